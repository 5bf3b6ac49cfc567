/*
 * Reads the body of each response and, when its JSON error_code is 400, replaces the body with
 * only error_code and error_message. Requests carrying the header skipCheckLogin equal to "true"
 * get their response back untouched.
 */
package com.jz.yunszixi.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoginCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the exact value "true" skips the check; the header is still sent with the request.
        boolean skipCheck = Intrinsics.areEqual(request.header("skipCheckLogin"), "true");
        Response response = chain.proceed(request);
        if (skipCheck) {
            return response;
        }

        ResponseBody body = response.body();
        // string() consumes the body, so a fresh body is always built from bodyString below.
        String bodyString = body == null ? null : body.string();
        try {
            // A null or non-JSON body throws here; the exception is caught and the text passes on
            // unchanged.
            JSONObject jsonObject = new JSONObject(bodyString);
            // optInt yields 0 when error_code is missing, so such bodies are kept as is.
            int errorCode = jsonObject.optInt("error_code");
            String error_message = jsonObject.optString("error_message");
            if (errorCode == 400) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("error_code", errorCode);
                map.put("error_message", error_message);
                // For example {"error_code":400,"error_message":"x","data":{}} becomes
                // {"error_code":400,"error_message":"x"}.
                bodyString = new Gson().toJson(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResponseBody newBody = ResponseBody.create(body == null ? null : body.contentType(), bodyString);
        Response.Builder newBuilder = response.newBuilder();
        newBuilder.body(newBody);
        return newBuilder.build();
    }
}
