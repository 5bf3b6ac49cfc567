/*
 * Adds shared headers to every outgoing OkHttp request before it is sent: a bearer token when the
 * session has one, platform and user-agent data, the app version, a device id and the current
 * time. The version name is read from the package manager on each request through getVersionName.
 */
package com.jz.yunszixi.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jz.yunszixi.network.session.UserSession;
import com.mm.pp.vv.ui.utils.AppHolder;
import com.mm.pp.vv.ui.utils.DeviceIdHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Returns the versionName from the app's own PackageInfo, or an empty string if the package
     * lookup throws NameNotFoundException.
     */
    public final String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = AppHolder.Companion.getApp().getBaseContext()
                    .getPackageManager()
                    .getPackageInfo(AppHolder.Companion.getApp().getBaseContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        UserSession userSession = UserSession.INSTANCE;
        // The session token must be non-null here; an empty token means no Authorization header is
        // sent.
        if (userSession.getToken().length() > 0) {
            builder.addHeader("Authorization", "Bearer " + userSession.getToken());
        }

        // The http.agent system property can be null, so an empty string is sent in its place.
        String userAgent = System.getProperty("http.agent");

        builder.addHeader("User-Agent-Platform", userAgent != null ? userAgent : "");
        builder.addHeader("platform", "android");
        // addHeader appends rather than replaces, so a same-named header already on the request is
        // kept alongside these.
        builder.addHeader("ver", getVersionName());
        builder.addHeader("qid", DeviceIdHelper.getQid());
        // Milliseconds since the epoch, taken fresh for each request.
        builder.addHeader("ClientUpdateTime", String.valueOf(System.currentTimeMillis()));
        builder.addHeader("udi", "12345");
        builder.addHeader("app-id", "YOUR_APP_ID");
        return chain.proceed(builder.build());
    }
}
