/*
 * Handles the asynchronous result of a play request for either one instance or a group. Every
 * outcome first reports a timed event through reportEvent, and failures are turned into plugin
 * error codes passed to session.notifyError. On success it replaces the shared active instance
 * list and group control id in AppContextHolder, picks a server session, looks up the first
 * instance's access info and starts the session's connection. startTime should be taken when the
 * request is sent, because consume_time is measured from it.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayCallback extends BaseAsyncCallback<GroupControlResponse> {
    public final boolean groupPlay;

    @NonNull
    public final List<String> instanceIds;
    /**
     * Wall-clock milliseconds when the request began; each reported consume_time subtracts it from
     * the current time.
     */
    public final long startTime;

    @NonNull
    public final SessionImpl session;
    
    public PlayCallback(@NonNull SessionImpl session, @NonNull List instanceIds, boolean groupPlay, long startTime) {
        this.session = session;
        this.instanceIds = instanceIds;
        this.groupPlay = groupPlay;
        this.startTime = startTime;
    }

    /**
     * Builds the event map sent to EventReporter. consume_time is elapsed milliseconds, so
     * startTime 1000 and now 1250 give 250. i1 is 1 for group play, and i2 mirrors
     * session.reportFlag as 1 or 0.
     */
    public final void reportEvent(@NonNull String code, @NonNull String msg) {
        Map<String, Object> eventData = new HashMap<>();
        if (groupPlay) {
            eventData.put("event_code", "server_api_group_play");
        } else {
            eventData.put("event_code", "server_api_play");
        }
        eventData.put("event_result_code", code);
        eventData.put("event_result_msg", msg);
        long nowTime = System.currentTimeMillis();
        eventData.put("consume_time", nowTime - startTime);
        eventData.put("i1", groupPlay ? 1 : 0);
        eventData.put("i2", session.reportFlag ? 1 : 0);
        com.tencent.tcr.sdk.plugin.manager.EventReporter.INSTANCE.report(eventData);
    }

    @Override
    public void onFailure(int code, @NonNull String msg) {
        String msg2 = "access() play onFailure() code=" + code + ", msg=" + msg;
        LogUtils.e("TcrSessionImpl", msg2);

        reportEvent(String.valueOf(code), msg);
        
        // map the server error code to the plugin error code
        int pluginCode;
        // Only two server codes get their own plugin code: 100011 becomes 104016 and 100016
        // becomes 104013. Any other value, for example 5, becomes 104012.
        if (code == 100011) {
            pluginCode = 104016;
        } else if (code == 100016) {
            pluginCode = 104013;
        } else {
            pluginCode = 104012;
        }
        session.notifyError(pluginCode, msg2);
    }

    @Override
    public void onSuccess(@NonNull GroupControlResponse response) {
        // The request can reach onSuccess while the server still reports an error in Code; such a
        // response is reported, surfaced as 104009, and nothing is connected or stored.
        if (response.Code != 0) {
            String msg2 = "access() play onSuccess() response code=" + response.Code + ", msg=" + response.Message;
            LogUtils.e("TcrSessionImpl", msg2);

            reportEvent(String.valueOf(response.Code), "play onSuccess() response.Message: " + response.Message);

            session.notifyError(104009, msg2);
            return;
        }

        // Locked on the shared list so other threads never see it emptied but not yet refilled
        // between clear and addAll.
        synchronized (AppContextHolder.activeInstanceIds) {
            AppContextHolder.activeInstanceIds.clear();
            AppContextHolder.activeInstanceIds.addAll(instanceIds);
        }
        AppContextHolder.groupControlId = response.GroupControlId;
        LogUtils.i("TcrSessionImpl", "access() play onSuccess() GroupControlId=" + AppContextHolder.groupControlId);
        
        // group play connects through the first server session
        String srvSession = groupPlay ? (response.ServerSessions != null && !response.ServerSessions.isEmpty() ? response.ServerSessions.get(0) : null) : response.ServerSession;
        // A null or empty session reports 109001 and surfaces 104008 before any connection starts.
        // In group mode this includes a null or empty ServerSessions list.
        if (TextUtils.isEmpty(srvSession)) {
            LogUtils.e("TcrSessionImpl", "access() play onSuccess() srvSession empty");
            reportEvent("109001", "play onSuccess() srvSession empty.");

            String msg2 = "access() play onSuccess() srvSession empty";
            session.notifyError(104008, msg2);
            return;
        }

        // reverse proxy through the first instance's access info
        InstanceAccessInfo accessInfo = (InstanceAccessInfo) AppContextHolder.accessInfoMap.get(instanceIds.get(0));
        // instanceIds must be non-empty or get(0) throws. Without access info the connection still
        // starts, with a null proxy address and a null token.
        if (accessInfo == null) {
            LogUtils.w("TcrSessionImpl", "access() no accessInfo for reverse proxy.");
            session.startConnection(srvSession, null, null, true);
        } else {
            session.startConnection(srvSession, accessInfo.ReverseProxyAddress, accessInfo.Token, true);
        }
        // The success event is reported only after startConnection has been called.
        reportEvent("0", "success");
    }
}
