package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.component.utils.LogUtils;

import java.util.Locale;

/**
 * Listener to handle redirect response of given request. Rebuilds a request to the returned location in
 * header and resend the request.
 */
public final class RedirectListener implements Response.ErrorListener {

    public final RequestQueue request;
    public final String url;
    public final Response.Listener responseListener;
    public final Response.ErrorListener errorListener;

    /**
     * @param request Queue to which the redirected request is added.
     * @param url Url of the original request.
     * @param responseListener Normal response listener
     * @param delegateListener Delegate listener which is also an error listener for errors other than redirection
     *     response.
     */
    public RedirectListener(RequestQueue request, String url, Response.Listener responseListener,
        Response.ErrorListener delegateListener) {
        this.request = request;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = delegateListener;
    }

    /**
     * Only a 302 that has a Location header is followed, and the first Location found wins. Any
     * other error, including a 302 without Location, is passed to the delegate listener.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        if (response != null && response.statusCode == 302
            && response.allHeaders != null) {
            for (Header header : response.allHeaders) {
                // The header name must be exactly "Location"; the comparison is case-sensitive.
                if (header.getName().equals("Location")) {
                    String redirectUrl = header.getValue();
                    LogUtils.d("RedirectStringRequest",
                        String.format(Locale.ENGLISH, "redirect to:%s old url:%s ", redirectUrl, url));
                    // redirect again.
                    request.add(
                        new RedirectRequest(request, redirectUrl, responseListener, errorListener));
                    return;
                }
            }
        }
        errorListener.onErrorResponse(volleyError);
    }
}
