/*
 * Starts and stops trial cloud sessions through two JSON POST endpoints, using a lazily built
 * singleton that owns one Volley queue. The first startSession creates the queue and loads or
 * creates a per-install user ID. Each startSession then picks the regional or staging host and
 * posts the session parameters; a zero Code in the reply delivers the session string to the
 * success listener. stopSession reuses the host and user ID left by the last startSession, so it
 * sends nothing until startSession has run at least once.
 */
package com.tencent.tcr.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.tcr.sdk.api.data.GameStartParam;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TcrTestEnv {
    private static final String TAG = "CloudRenderTestEnv";

    /**
     * Paths appended to whichever host startSession last selected.
     */
    private static final String CREATE_SESSION = "/CreateExperienceSession";
    private static final String STOP_SESSION = "/StopExperienceSession";

    private static String SERVER_URL = "https://api.example";
    private static String INTL_SERVER_URL = "https://api-global.example";

    /**
     * Static host chosen by the most recent startSession; stopSession posts to it, so a staging or
     * international choice carries over to the stop call.
     */
    private static String requestUrl;

    private RequestQueue mQueue;
    /**
     * Starts as the stored per-install UUID; a non-empty userId passed to startSession replaces it
     * in memory for later calls, including stopSession.
     */
    private String mUserID;
    /**
     * Set only by startSession; guards the one-time queue setup and lets stopSession return early
     * before any host has been chosen.
     */
    private boolean mInit = false;

    private TcrTestEnv() {}

    /**
     * Holder idiom: the JVM creates sINSTANCE when Holder is first initialized, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    public static final class Holder {
        private static final TcrTestEnv sINSTANCE = new TcrTestEnv();

        private Holder() {}

        public static TcrTestEnv getInstance() {
            return sINSTANCE;
        }
    }

    public static TcrTestEnv getInstance() {
        return com.tencent.tcr.sdk.api.TcrTestEnv.Holder.getInstance();
    }

    private void init(Context context) {
        mQueue = Volley.newRequestQueue(context);
        mUserID = getIdentity(context);
    }

    /**
     * Short form with no user override, host user or role, sent to the production,
     * non-international host.
     */
    public void startSession(Context context, String experienceCode, String token, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        startSession(context, experienceCode, token, null, null, null, false, false, successListener, errorListener);
    }

    /**
     * 开启体验模式
     *
     * @param context         上下文
     * @param experienceCode  体验码
     * @param token           体验token
     * @param userId          体验时用户ID，为空时使用本地生成的ID
     * @param hostUserId      房主ID
     * @param role            角色标识
     * @param isDebug         是否使用测试服
     * @param isIntl          是否使用国际版网址
     * @param successListener 成功回调，返回ServerSession
     * @param errorListener   失败回调
     */
    public void startSession(Context context, String experienceCode, String token, String userId, String hostUserId, String role, boolean isDebug, boolean isIntl, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        // The queue and identity are built from the first caller's Context only; Contexts passed
        // on later calls are not used for setup.
        if (!mInit) {
            mInit = true;
            init(context);
        }
        Log.i(TAG, "startSession() experienceCode=" + experienceCode);
        GameStartParam paramEnv = new GameStartParam(token);
        paramEnv.setGameCode(experienceCode);

        if (!TextUtils.isEmpty(userId)) {
            mUserID = userId;
        }

        paramEnv.setUserId(mUserID);

        if (!TextUtils.isEmpty(hostUserId)) {
            paramEnv.setHostUserId(hostUserId);
        }

        if (!TextUtils.isEmpty(role)) {
            paramEnv.setRole(role);
        }

        // The staging hosts apply to this call only.
        String serverUrl = SERVER_URL;
        String intlServerUrl = INTL_SERVER_URL;
        if (isDebug) {
            serverUrl = "https://api-staging.example";
            intlServerUrl = "https://api-global-staging.example";
        }

        // Kept in the static field so a later stopSession targets the same host.
        requestUrl = isIntl ? intlServerUrl : serverUrl;
        JsonObjectRequest request = createRequest(requestUrl + CREATE_SESSION, paramEnv, response -> {
            Log.i(TAG, "onResponse() response=" + response);
            ServerResponse serverResponse = new Gson().fromJson(response.toString(), ServerResponse.class);
            // Code 0 means success, and a reply without a Code field also parses as 0. Any other
            // code becomes a VolleyError whose message is the raw reply JSON, so server-side and
            // transport failures both reach errorListener.
            if (serverResponse.code == 0) {
                successListener.onResponse(serverResponse.serverSession);
            } else {
                errorListener.onErrorResponse(new VolleyError(response.toString()));
            }
        }, error -> {
            Log.e(TAG, "onErrorResponse() error=" + error);
            errorListener.onErrorResponse(error);
        });
        mQueue.add(request);
    }


    public void stopSession(String serverSession) {
        if (!mInit) {
            Log.w(TAG, "stopSession() mInit=false");
            return;
        }
        // The session string goes in RequestParam's second argument, which Gson writes under
        // ExperienceCode, together with the current user ID and a fresh RequestId; the reply is
        // only logged.
        JsonObjectRequest request = createRequest(requestUrl + STOP_SESSION, new RequestParam(mUserID, serverSession), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "stopSession.onResponse() response=" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "stopSession.onErrorResponse() error=" + error);
            }
        });
        mQueue.add(request);
    }


    /**
     * Returns a random UUID stored in the default SharedPreferences under identity, so later
     * launches reuse it; apply writes to disk in the background while the value is available in
     * memory at once.
     */
    private static String getIdentity(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("identity", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("identity", id);
            edit.apply();
        }
        return id;
    }

    private static JsonObjectRequest createRequest(String requestAddress,
                                                   GameStartParam requestParam,
                                                   Response.Listener<JSONObject> listener,
                                                   Response.ErrorListener errListener) {
        // If the parameter JSON cannot be parsed, the exception is only logged and requestJson
        // stays null for the request.
        JSONObject requestJson = null;
        try {
            requestJson = new JSONObject(requestParam.toJson());
        } catch (JSONException e) {
            Log.e(TAG, "createRequest() e=" + e.getMessage());
        }
        Log.d(TAG, "createRequest() requestAddress= " + requestAddress + " requestJson=" + requestJson);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, requestAddress, requestJson, listener, errListener);
        // 15 s timeout with one retry; with backoff multiplier 1.0 Volley adds the current timeout
        // again, so the retry waits up to 30 s.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        return mRequest;
    }

    private static JsonObjectRequest createRequest(String requestAddress, RequestParam requestParam,
                                                   Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        JSONObject requestJson = null;
        try {
            Gson gson = new Gson();
            requestJson = new JSONObject(gson.toJson(requestParam));
        } catch (JSONException e) {
            Log.e(TAG, "createRequest() e=" + e.getMessage());
        }
        Log.d(TAG, "createRequest() requestAddress= " + requestAddress + " requestJson=" + requestJson);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, requestAddress, requestJson, listener, errListener);
        mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        return mRequest;
    }

    /**
     * Body for the stop call; each instance gets its own random RequestId.
     */
    public static class RequestParam {
        @SerializedName("RequestId")
        public final String requestId;
        @SerializedName("UserId")
        public final String userId;
        @SerializedName("ExperienceCode")
        public final String experienceCode;

        public RequestParam(String userId, String experienceCode) {
            this.requestId = java.util.UUID.randomUUID().toString();
            this.userId = userId;
            this.experienceCode = experienceCode;
        }
    }

    /**
     * Filled by Gson through the private constructor; fields map to the capitalized JSON keys
     * Code, Message and ServerSession.
     */
    public static class ServerResponse {
        @SerializedName("Code")
        public int code;
        @SerializedName("Message")
        public String message;
        @SerializedName("ServerSession")
        public String serverSession;

        private ServerResponse() {}

        @Override
        public String toString() {
            return "ServerResponse{" + "code=" + code + ", message='" + message + '\'' + ", serverSession='" + serverSession + '\'' + '}';
        }
    }
}
