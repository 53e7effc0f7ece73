/*
 * An OkHttp interceptor that adds a fixed set of app headers to each outgoing request. It then
 * copies each Set-Cookie header of the response into the app's cookie manager, keyed by the
 * request URL. Each response code is logged. An I/O failure is logged wrapped in
 * InterceptorException and then rethrown, so the caller still gets the original exception.
 */
package mobi.zennotix.android.pellatix.hln.api;

import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zennotix.android.pellatix.hln.utils.CrashlyticsUtils;
import mobi.zennotix.android.pellatix.hln.utils.HttpUtils;
import mobi.zennotix.android.pellatix.hln.webview.HlnCookieManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class PellatixHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays and the new value is added next to it.
        for (Map.Entry<String, String> header : getDefaultHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        Request request = builder.build();
        try {
            Response response = chain.proceed(request);

            // Store cookies manually in the CookieManager
            if (!response.headers("Set-Cookie").isEmpty()) {
                List<String> cookies = response.headers("Set-Cookie");
                for (String cookie : cookies) {
                    HlnCookieManager.getInstance().setCookie(request.url().toString(), cookie);
                }
            }
            CrashlyticsUtils.log(Log.INFO, "RESPONSE CODE " + response.code(), request.url().toString());

            return response;
        } catch (IOException e) {
            CrashlyticsUtils.log("InterceptorException " + request.url().toString(), new InterceptorException(e));
            throw e;
        }
    }

    /**
     * Builds a new map on each call; the OS version header holds the device's
     * Build.VERSION.RELEASE string.
     */
    private Map<String, String> getDefaultHeaders() {
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("x-pellatix-mobile-app", "true");
        defaultHeaders.put("x-pellatix-os", "android");
        defaultHeaders.put("x-pellatix-os-version", Build.VERSION.RELEASE);
        defaultHeaders.put("x-pellatix-backend-version", "3.0.0");

        if ("acceptance".equals("production")) {
            HttpUtils.addBasicAuthHeader(defaultHeaders);
        }

        return defaultHeaders;
    }

    /**
     * Wraps the I/O exception only for the log call, so the reported entry has its own type and
     * keeps the original as its cause.
     */
    private class InterceptorException extends Exception {
        InterceptorException(Throwable e) {
            super(e);
        }
    }

}
