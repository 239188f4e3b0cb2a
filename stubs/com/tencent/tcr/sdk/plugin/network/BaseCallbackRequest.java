/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.network;

import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON request of the SDK: its url, body and headers, the reply's type, and the callback that gets the reply. */
public abstract class BaseCallbackRequest<T> {
    public final BaseAsyncCallback<T> callback;
    public final String url;
    public final String requestId = UUID.randomUUID().toString();

    public BaseCallbackRequest(BaseAsyncCallback<T> callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    public abstract JSONObject buildRequestBody() throws JSONException;

    public abstract Map<String, String> buildHeaders();

    public abstract TypeToken<T> getResponseTypeToken();

    public abstract String buildUrl();
}
