/*
 * Collects client event records and uploads them in batches as the cg_client_event metric.
 * addEvent builds each record from the time, the network type, an operator label, the shared
 * common params and the caller's params, then queues it under the lock. A repeating 5-second task
 * calls flush, and addEvent also calls it when the queue is nearly full. flush swaps out the queue
 * under the lock and sends the batch as one JSON body, signing the URL only when signatureKey is
 * set. If the request fails, the batch goes back into the queue.
 */
package com.tencent.tcr.sdk.plugin.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.hide.ThreadPools;
import com.tencent.tcr.sdk.hide.utils.DeviceInfo;
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin;
import com.tencent.tcr.sdk.plugin.utils.CharsetConstants;
import com.tencent.tcr.sdk.plugin.utils.NetworkUtils;
import com.tencent.tcr.sdk.plugin.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientEventReporter {
  /**
   * Copied into every event; it is a concurrent map because addCommonParam writes it without the
   * lock while records are being built.
   */
  public final ConcurrentHashMap commonParams = new ConcurrentHashMap();
  /**
   * Optional here: when empty, flush posts to the bare URL without a sig parameter.
   */
  public volatile String signatureKey;
  /**
   * Guards reading, swapping and refilling pendingEvents; addEvent, flush and the failure callback
   * all take it.
   */
  public final byte[] lock = new byte[0];
  /**
   * Replaced by a fresh list on each flush rather than cleared, so a batch in flight keeps its own
   * list.
   */
  public volatile ArrayList pendingEvents = new ArrayList(100);

  /**
   * AppContextHolder.context must be set before construction. flush is scheduled with no initial
   * delay and then 5 s after each run ends; no handle is kept, so nothing here cancels it.
   */
  public ClientEventReporter() {
    Context context = AppContextHolder.context;
    this.commonParams.put("pkg_name", context.getApplicationInfo().packageName);
    this.commonParams.put("sdk_version", "3.37.0");
    this.commonParams.put("device_id", DeviceInfo.getDeviceId(context));
    this.commonParams.put("platform", "1");
    this.commonParams.put("brand", Build.BRAND);
    this.commonParams.put("model", Build.MODEL);
    this.commonParams.put("os_version", Build.VERSION.RELEASE);
    ThreadPools.scheduler.scheduleWithFixedDelay(this::flush, 0L, 5L, TimeUnit.SECONDS);
  }

  /**
   * A null value is logged and skipped, so any existing entry under the key stays in place.
   */
  public final void addCommonParam(String key, Object value) {
    if (value == null) {
      LogUtils.d("TcrReportEvent", "addCommonParamIfNotNull() key=" + key + " value=" + value);
    } else {
      this.commonParams.put(key, value);
    }
  }

  /**
   * Later puts overwrite earlier ones: common params replace the time, network and operator fields
   * of the same name, and the caller's params replace both.
   */
  public final void addEvent(HashMap params) {
    Context context = AppContextHolder.context;
    JSONObject record = new JSONObject();
    long now = System.currentTimeMillis();
    StatReporter.putParam(record, "event_time", now);
    StatReporter.putParam(record, "timestamp", now);
    StatReporter.putParam(record, "network_type", NetworkUtils.getNetworkType(context));
    String mcc = "UNKNOWN";
    // A null context only skips the operator lookup and leaves UNKNOWN; the network type was
    // already read above.
    if (context != null) {
      String simOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
      if (!TextUtils.isEmpty(simOperator)) {
        // Map the SIM operator code to the carrier name
        switch (simOperator) {
          case "46000":
          case "46002":
          case "46007":
            mcc = "CMCC";
            break;
          case "46001":
            mcc = "CUCC";
            break;
          case "46003":
            mcc = "CTC";
            break;
          default:
            mcc = "UNKNOWN";
            break;
        }
      } else {
        mcc = "UNKNOWN";
      }
    }

    StatReporter.putParam(record, "network_operator", mcc);
    StatReporter.putParams(record, this.commonParams);
    StatReporter.putParams(record, params);
    synchronized (this.lock) {
      // At 99 pending, the batch is sent first, so this record starts the new list. For example,
      // the 100th call flushes 99 records and queues one. synchronized is reentrant, so flush can
      // take the lock again here.
      if (this.pendingEvents.size() >= 99) {
        this.flush();
      }

      this.pendingEvents.add(record);
    }
  }

  // Sends the queued events in one bulk request; a failed batch is queued again
  public final void flush() {
    ArrayList toSend;
    // Only the swap needs the lock; events added after it go to the new list and are not part of
    // this batch.
    synchronized (this.lock) {
      if (this.pendingEvents.isEmpty()) {
        return;
      }

      toSend = this.pendingEvents;
      this.pendingEvents = new ArrayList(100);
    }
    JSONArray jsonArray = new JSONArray();
    for (JSONObject jsonObject : (ArrayList<JSONObject>) toSend) {
      jsonArray.put(jsonObject);
    }

    JSONObject bodyObject = new JSONObject();

    try {
      bodyObject.put("metric", "cg_client_event");
      bodyObject.put("bulk", jsonArray);
    } catch (JSONException e) {
      LogUtils.e("TcrReportEvent", "doReport() e=" + e.getMessage());
    }

    String body = bodyObject.toString();
    String url = "https://stats-api.example/report_metric_bulk";
    // The signature covers the UTF-8 body bytes, which EventReportRequest sends unchanged.
    if (!TextUtils.isEmpty(this.signatureKey)) {
      String sign = SignUtils.sign(body.getBytes(CharsetConstants.UTF_8), this.signatureKey);
      url = url + "?sig=" + sign;
    }

    // Code 0 counts as success; another code is logged as an error and unparsable JSON only warns.
    // Neither case re-queues the batch.
    Response.Listener<String> responseListener = (response) -> {
      try {
        JSONObject jsonResponse = new JSONObject(response);
        if (jsonResponse.getInt("code") == 0) {
          return;
        }
      } catch (JSONException e) {
        LogUtils.w("TcrReportEvent", "doReport() json error. response=" + response);
        return;
      }

      LogUtils.e("TcrReportEvent", "doReport() code error. response=" + response);
    };
    Response.ErrorListener errorListener = (error) -> {
      // The message is chosen by precedence: the HTTP status plus the decoded body when a response
      // exists, then the timeout, no-connection or auth-failure label, then the error's own
      // message. If the charset is unsupported, the message keeps the status only.
      String errorStr = "未知网络错误";
      if (error.networkResponse != null) {
        errorStr = "HTTP错误: " + error.networkResponse.statusCode;

        try {
          errorStr = errorStr + ", 响应: " + new String(error.networkResponse.data,
                  HttpHeaderParser.parseCharset(error.networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
        }
      } else if (error instanceof TimeoutError) {
        errorStr = "请求超时";
      } else if (error instanceof NoConnectionError) {
        errorStr = "无网络连接";
      } else if (error instanceof AuthFailureError) {
        errorStr = "认证失败";
      } else if (error.getMessage() != null) {
        errorStr = error.getMessage();
      }

      LogUtils.w("TcrReportEvent", "response() failure:" + errorStr);
      // The failed batch is appended to whatever list is current, so the next flush retries it
      // along with newer events.
      synchronized (this.lock) {
        this.pendingEvents.addAll(toSend);
      }
    };
    RequestQueue requestQueue = TcrSdkPlugin.getInstance().getRequestQueue();
    Request<String> request = new EventReportRequest(requestQueue, url, responseListener, errorListener, body);
    // 2500 ms initial timeout, one retry and backoff 2.0, so the retry waits up to 2500 + 2500×2 =
    // 7500 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 2.0F));
    requestQueue.add(request);
  }
}
