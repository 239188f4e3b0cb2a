/*
 * Sends an uncached string POST whose error listener, a RedirectListener, resends a 302 to its
 * Location header through the same queue and passes other errors to delegateListener.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class RedirectRequest extends StringRequest {

    public RedirectRequest(RequestQueue request, String url, Response.Listener responseListener,
        Response.ErrorListener delegateListener) {
        super(Request.Method.POST, url, responseListener,
            new RedirectListener(request, url, responseListener, delegateListener));
        setShouldCache(false);
    }
}
