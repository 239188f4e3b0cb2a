/*
 * Extends RedirectRequest so a string given at construction is sent as the request body, while the
 * queue, URL and listeners go to the parent.
 */
package com.tencent.tcr.sdk.plugin.impl;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.tencent.tcr.sdk.plugin.network.RedirectRequest;
import com.tencent.tcr.sdk.plugin.utils.CharsetConstants;

public final class StringBodyRequest extends RedirectRequest {
    public final String body;

    public StringBodyRequest(@NonNull RequestQueue queue, @NonNull String url,
                        @NonNull Response.Listener<String> listener,
                        @NonNull Response.ErrorListener errorListener, String body) {
        super(queue, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Encodes on each call with CharsetConstants.CHARSET; body must be non-null by then, since
        // getBytes is called on it directly.
        return body.getBytes(CharsetConstants.CHARSET);
    }
}
