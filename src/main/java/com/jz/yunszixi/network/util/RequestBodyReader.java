/*
 * Turns an OkHttp request's body into a string by writing it into an okio Buffer and decoding it
 * with the body's declared charset. A missing body or any exception gives an empty string.
 */
package com.jz.yunszixi.network.util;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public final class RequestBodyReader {
    public static final RequestBodyReader INSTANCE = new RequestBodyReader();

    private RequestBodyReader() {
    }

    public final String readBody(Request request) {
        String result;
        try {
            RequestBody body = request.body();
            if (body == null) {
                return "";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            MediaType mediaType = body.contentType();
            // charset(default) already falls back to UTF-8 when the content type names no charset.
            // The check below covers a body with no content type at all.
            Charset charset = mediaType == null ? null : mediaType.charset(Charset.forName("UTF-8"));
            if (charset == null) {
                charset = Charset.forName("UTF-8");
            }
            result = buffer.readString(charset);
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }
}
