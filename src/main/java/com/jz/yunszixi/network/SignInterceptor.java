/*
 * Signs requests that have a body and whose path contains one of two endpoint fragments by adding
 * sign and timestamp headers. makeData reads the body text, hashes it with a secret prefix and the
 * time in seconds, then hashes that digest again with the time. Other requests are forwarded
 * unchanged.
 */
package com.jz.yunszixi.network;

import com.jz.yunszixi.network.util.Md5Util;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (request.body() != null) {
            // A path containing "/video/ai/imageToPic" is signed with isImageToPic true, one
            // containing only "/common/send_code_check" with false, and any other path proceeds
            // without signing.
            return StringsKt.contains(path, "/common/send_code_check", false) || StringsKt.contains(path, "/video/ai/imageToPic", false) ? StringsKt.contains(path, "/video/ai/imageToPic", false) ? chain.proceed(makeData(chain, true)) : chain.proceed(makeData(chain, false)) : chain.proceed(request);
        }
        return chain.proceed(request);
    }

    /**
     * 根据请求体和时间戳计算签名，并添加 sign 和 timestamp 请求头
     */
    private Request makeData(Chain chain, boolean isImageToPic) {
        Request request = chain.request();
        String sign = "";
        // Seconds, not milliseconds; the same string is hashed and sent as the timestamp header.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign_msg = "";
        try {
            RequestBody body = request.body();
            if (body != null) {
                Buffer collector = new Buffer();
                // Copies the body into a buffer so its text can be hashed; the request still
                // carries the original body.
                body.writeTo(collector);
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    // A content type without a charset falls back to UTF-8; with no content type,
                    // sign_msg stays empty and only the secret and time are hashed.
                    Charset charset = mediaType.charset(Charset.forName("UTF-8"));
                    if (charset != null) {
                        sign_msg = collector.readString(charset);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String signData;
        String result;
        if (isImageToPic) {
            result = "YOUR_SIGN_SECRET" + sign_msg + time;
            // 该结果未被使用
            Md5Util.INSTANCE.md5Hex(result);
            // The image-to-pic branch signs with the short secret instead of the regular one.
            result = "YOUR_SIGN_SECRET_SHORT" + sign_msg + time;
            result = Md5Util.INSTANCE.md5Hex(result);
            // sign = md5(md5(secret + body + time) + time); with body "a=1" and time "100", the
            // inner input is the secret followed by "a=1100".
            signData = Md5Util.INSTANCE.md5Hex(result + time);
        } else {
            result = "YOUR_SIGN_SECRET" + sign_msg + time;
            result = Md5Util.INSTANCE.md5Hex(result);
            signData = Md5Util.INSTANCE.md5Hex(result + time);
        }
        Request.Builder builder = request.newBuilder();
        // Sends an empty sign if md5Hex returned null.
        builder.addHeader("sign", signData != null ? signData : sign);
        builder.addHeader("timestamp", time);
        return builder.build();
    }
}
