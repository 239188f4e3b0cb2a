/*
 * Volley request whose body is a prebuilt report string, sent through the redirect-aware base
 * request; ClientEventReporter uses it for event batches.
 */
package com.tencent.tcr.sdk.plugin.manager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.tencent.tcr.sdk.plugin.network.RedirectRequest;
import com.tencent.tcr.sdk.plugin.utils.CharsetConstants;

public final class EventReportRequest extends RedirectRequest {
    public final String body;

    public EventReportRequest(
            RequestQueue requestQueue,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener,
            String body
    ) {
        super(requestQueue, url, responseListener, errorListener);
        this.body = body;
    }

    /**
     * Encodes as UTF-8, the same bytes that were signed when a key is set, so the sig parameter
     * matches the payload.
     */
    @Override
    public final byte[] getBody() {
        return body.getBytes(CharsetConstants.UTF_8);
    }
}
