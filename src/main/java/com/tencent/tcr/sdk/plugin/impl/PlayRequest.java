/*
 * Builds the HTTP play request sent to an instance's WebRTC address, in single or group form; the
 * parsed GroupControlResponse goes to the supplied callback, such as PlayCallback. buildUrl
 * chooses the primary or backup address and the single or group path, and buildRequestBody and
 * buildHeaders shape the payload by mode. Group mode reads per-instance tokens from the shared
 * AppContextHolder.accessInfoMap, so that map must hold entries for the ids before the body is
 * built.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;
import com.tencent.tcr.sdk.plugin.network.BaseCallbackRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayRequest extends BaseCallbackRequest<GroupControlResponse> {
    @NonNull
    public final InstanceAccessInfo accessInfo;
    /**
     * When true, buildUrl uses WebRTCBackupAddress instead of WebRTCAddress.
     */
    public final boolean backup;
    @NonNull
    public final String clientSession;
    @NonNull
    public final String androidInstanceId;
    @NonNull
    public final List<String> instanceIds;

    public final boolean groupPlay;

    public PlayRequest(@NonNull BaseAsyncCallback<GroupControlResponse> callback, String url, boolean groupPlay, @NonNull InstanceAccessInfo accessInfo, boolean backup,
                        @NonNull String clientSession, @NonNull String androidInstanceId, @NonNull List<String> instanceIds) {
        super(callback, url);
        this.groupPlay = groupPlay;
        this.accessInfo = accessInfo;
        this.backup = backup;
        this.clientSession = clientSession;
        this.androidInstanceId = androidInstanceId;
        this.instanceIds = instanceIds;
    }

    @Override
    public final JSONObject buildRequestBody() throws JSONException {
        JSONObject requestData = new JSONObject();
        // requestId comes from the base request class.
        requestData.put("RequestID", requestId);
        // Single mode uses only the fields of accessInfo; instanceIds and accessInfoMap are not
        // read.
        if (!groupPlay) {
            requestData.put("ClientSession", clientSession);
            requestData.put("AndroidInstanceId", androidInstanceId);
            requestData.put("Token", accessInfo.Token);
        } else {
            // Group mode still sends one client session, wrapped in a one-element array.
            JSONArray clientSessions = new JSONArray();
            clientSessions.put(this.clientSession);
            requestData.put("ClientSessions", clientSessions);

            JSONArray tokenInfos = new JSONArray();
            JSONArray instancesInfoArray = new JSONArray();
            // Ids missing from accessInfoMap are logged and skipped, so TokenInfos may be shorter
            // than instanceIds or empty. InstancesInfo is added only where present, so the arrays
            // can differ: ids a, b, c with b missing and c lacking InstancesInfo give two token
            // entries and one info entry.
            for (String instanceId : this.instanceIds) {
                InstanceAccessInfo info = (InstanceAccessInfo) AppContextHolder.accessInfoMap.get(instanceId);
                if (info == null) {
                    LogUtils.e("AndroidInstanceImpl", "executePlayRequest() buildRequest() accessInfo==null for instanceId=" + instanceId);
                    continue;
                }
                JSONObject instanceToken = new JSONObject();
                instanceToken.put("AndroidInstanceId", instanceId);
                instanceToken.put("Token", info.Token);
                tokenInfos.put(instanceToken);
                if (info.InstancesInfo != null) {
                    // Parses the string form of InstancesInfo into a new JSONObject; a string that
                    // is not a JSON object throws JSONException out of buildRequestBody.
                    instancesInfoArray.put(new JSONObject(info.InstancesInfo.toString()));
                }
            }
            requestData.put("TokenInfos", tokenInfos);
            requestData.put("InstancesInfo", instancesInfoArray);
        }

        return requestData;
    }

    @Override
    public final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Only single mode sends instance info, URI-encoded in a header; group mode carries it in
        // the body and returns an empty header map.
        if (!groupPlay && accessInfo.InstancesInfo != null) {
            headers.put("Crtr-Proxy-Instance-Info", Uri.encode(accessInfo.InstancesInfo.toString()));
        }
        return headers;
    }

    @Override
    public final TypeToken<GroupControlResponse> getResponseTypeToken() {
        return new InstanceInfoTypeToken();
    }

    @Override
    public final String buildUrl() {
        String baseUrl;
        if (backup) {
            baseUrl = accessInfo.WebRTCBackupAddress;
        } else {
            baseUrl = accessInfo.WebRTCAddress;
        }
        // A base address B gives B/play, replaced by B/group/play in group mode.
        String url = baseUrl + "/play";
        if (groupPlay) {
            url = baseUrl + "/group/play";
        }

        LogUtils.i("AndroidInstanceImpl", "executePlayRequest() using " + (backup ? "backup" : "primary") + " address: " + url);
        return url;
    }
}
