/*
 * Sends a JSON body by POST through Volley, taking its request headers from
 * headerProvider.setPendingBytes() each time Volley calls getHeaders, so the headers are not fixed
 * when the request is built.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public final class AuthHeaderJsonRequest extends JsonObjectRequest {
    public final BaseCallbackRequest headerProvider;

    public AuthHeaderJsonRequest(BaseCallbackRequest headerProvider, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, jsonRequest, listener, errorListener);
        this.headerProvider = headerProvider;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headerProvider.setPendingBytes();
    }
}
