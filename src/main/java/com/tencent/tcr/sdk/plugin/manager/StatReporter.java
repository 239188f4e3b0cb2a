/*
 * Gathers device-wide fields and buffers metric records and log lines for upload as signed JSON
 * batches. start stores the Volley queue and schedules flush every 10 s. flush swaps out
 * pendingMetrics under the lock and passes the batch to doReport, which puts it back on failure.
 * reportLog either appends to the log buffer or, when that buffer is null, sends the line at once
 * as a single cg_client_log record. Nothing is sent unless signatureKey is non-empty, and doReport
 * needs the queue that start sets.
 */
package com.tencent.tcr.sdk.plugin.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.tencent.component.utils.CpuUtils;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.PropertyUtils;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.hide.ThreadPools;
import com.tencent.tcr.sdk.hide.utils.DeviceInfo;
import com.tencent.tcr.sdk.plugin.utils.CharsetConstants;
import com.tencent.tcr.sdk.plugin.utils.NetworkUtils;
import com.tencent.tcr.sdk.plugin.utils.SignUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatReporter {
   /**
    * Copied into every metric record by addTimestampRecord; reportLog reads request_id, server_ip,
    * user_id and device_id from it.
    */
   public final ConcurrentHashMap commonParams = new ConcurrentHashMap();
   public volatile String signatureKey;
   /**
    * Set by start; doReport adds its requests to this queue.
    */
   public volatile RequestQueue requestQueue;
   /**
    * Non-null while periodic flushing is scheduled; start checks it to avoid a second schedule,
    * and stop clears it.
    */
   public volatile ScheduledFuture flushTask;
   public final byte[] lock = new byte[0];
   /**
    * Separate from lock, so buffering a log line never waits on a metric swap.
    */
   public final byte[] logLock = new byte[0];
   public volatile ArrayList pendingMetrics = new ArrayList(100);
   /**
    * reportLog sends directly only when this is null; clearPendingLogs replaces it with an empty
    * list, which discards any buffered lines.
    */
   public volatile ArrayList pendingLogs = new ArrayList();

   /**
    * Values are captured once here, so network_type and network_operator reflect the state at
    * construction, not at each report. Memory and core count are stored as Long.
    */
   public StatReporter() {
      Context context = AppContextHolder.context;
      this.commonParams.put("pkg_name", context.getApplicationInfo().packageName);
      this.commonParams.put("device_id", DeviceInfo.getDeviceId(context));
      this.commonParams.put("memory", (long) DeviceInfo.getMemory(context));
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
      String simOperatorValue = telephonyManager.getSimOperator();
      String mcc = "UNKNOWN";
      if (!TextUtils.isEmpty(simOperatorValue)) {
         // Map the SIM operator code to the carrier name
         switch (simOperatorValue) {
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
            break;
         }
      }

      this.commonParams.put("network_operator", mcc);
      this.commonParams.put("version", "3.37.0");
      this.commonParams.put("platform", 1L);
      this.commonParams.put("build_time", "20261017_1519");
      this.commonParams.put("commit_hash", "ab212fce6");
      this.commonParams.put("client_cpu_core", (long) CpuUtils.getNumCores());
      this.commonParams.put("brand", Build.BRAND);
      this.commonParams.put("model", Build.MODEL);
      this.commonParams.put("network_type", NetworkUtils.getNetworkType(context));
      // client_cpu is added only when this lookup yields a non-empty string.
      String socModel = PropertyUtils.getQuickly("ro.board.platform", Build.BOARD);
      if (!TextUtils.isEmpty(socModel)) {
         this.commonParams.put("client_cpu", socModel);
      }
   }

   /**
    * Takes any AbstractMap, so both a caller's HashMap and the ConcurrentHashMap of common params
    * fit. A JSONException stops the copy and keeps the entries already put.
    */
   public static void putParams(JSONObject record, AbstractMap params) {
      try {
         for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            record.put((String) entry.getKey(), entry.getValue());
         }
      } catch (JSONException jsonException) {
         LogUtils.e("TcrReporter", "putParams2Record e=" + jsonException.getMessage());
      }

   }

   public final void clearPendingLogs() {
      synchronized (this.logLock) {
         this.pendingLogs = new ArrayList();
      }
   }

   /**
    * cancel(false) lets a running flush finish; a final flush is then queued so metrics pending at
    * stop are still sent. Clearing flushTask lets start schedule again.
    */
   public final void stop() {
      ScheduledFuture reportTask = this.flushTask;
      if (reportTask != null) {
         LogUtils.i("TcrReporter", "stop() call cancel");
         boolean cancel = reportTask.cancel(false);
         if (!cancel) {
            LogUtils.w("TcrReporter", "stop() cancel fail");
         }

         ThreadPools.scheduler.execute(this::flush);
      }

      this.flushTask = null;
   }

   /**
    * Errors are logged and swallowed, so the record is left without that key.
    */
   public static void putParam(JSONObject record, String key, Object value) {
      try {
         record.put(key, value);
      } catch (JSONException jsonException) {
         LogUtils.e("TcrReporter", "putParams2Record key=" + key + " value=" + value + " e=" + jsonException.getMessage());
      }

   }

   public final void addCommonParam(String key, Object value) {
      if (value == null) {
         LogUtils.d("TcrReporter", "addCommonParamIfNotNull() key=" + key + " value=" + value);
      } else {
         this.commonParams.put(key, value);
      }
   }

   /**
    * The queue is replaced on every call, but the task is scheduled only once: the first run is
    * immediate, then every 10 s after each run ends.
    */
   public final void start(RequestQueue requestQueue) {
      this.requestQueue = requestQueue;
      if (this.flushTask == null) {
         LogUtils.i("TcrReporter", "start() scheduleAtFixedRate");
         this.flushTask = ThreadPools.scheduler.scheduleWithFixedDelay(this::flush, 0L, 10L, TimeUnit.SECONDS);
      }

   }

   /**
    * The unlocked null test skips the lock when no buffer exists; the second test inside the lock
    * confirms the field is still non-null before adding.
    */
   public final void reportLog(String content) {
      if (this.pendingLogs != null) {
         synchronized (this.logLock) {
            if (this.pendingLogs != null) {
               this.pendingLogs.add(content);
               return;
            }
         }
      }

      // The direct send runs on the scheduler as a one-record batch of type 10000. A missing
      // common param makes put drop that key, and failures are only logged, never retried.
      ThreadPools.scheduler.execute(() -> {
         try {
            long timestamp = System.currentTimeMillis();
            String requestId = (String) this.commonParams.get("request_id");
            String serverIp = (String) this.commonParams.get("server_ip");
            String userId = (String) this.commonParams.get("user_id");
            String deviceId = (String) this.commonParams.get("device_id");
            JSONObject record = new JSONObject();
            record.put("timestamp", timestamp);
            record.put("request_id", requestId);
            record.put("server_ip", serverIp);
            record.put("device_id", deviceId);
            record.put("user_id", userId);
            record.put("content", content);
            JSONArray dataArray = new JSONArray();
            dataArray.put(record);
            this.doReport(10000, dataArray, "https://stats-api.example/report_log_bulk", null);
         } catch (JSONException e) {
            LogUtils.d("TcrReporter", "put " + content + " failed:" + e.getMessage());
         }

      });
   }

   /**
    * The size check is inclusive, so a record is still accepted at 100 pending and the list can
    * reach 101. At 101 the record is dropped with an error log and false is returned.
    */
   public final boolean addRecord(JSONObject record) {
      synchronized (this.lock) {
         int size = this.pendingMetrics.size();
         if (size <= 100) {
            return this.pendingMetrics.add(record);
         }

         LogUtils.e("TcrReporter", "addRecord() fail. size=" + size);
      }

      return false;
   }

   /**
    * Common params go in first, so timestamp and key override a common entry of the same name. The
    * result of addRecord is ignored, so a full buffer drops the record with only a log line.
    */
   public final void addTimestampRecord(String key, Long value) {
      JSONObject recordObject = new JSONObject();
      putParams(recordObject, this.commonParams);
      putParam(recordObject, "timestamp", System.currentTimeMillis());
      putParam(recordObject, key, value);
      this.addRecord(recordObject);
   }

   public final void flush() {
      ArrayList toSend;
      synchronized (this.lock) {
         if (this.pendingMetrics.isEmpty()) {
            return;
         }

         // The swapped-out list is handed to doReport, whose failure listener appends it back to
         // the current list.
         toSend = this.pendingMetrics;
         this.pendingMetrics = new ArrayList(100);
      }
      JSONArray jsonArray = new JSONArray();
      for (JSONObject jsonObject : (ArrayList<JSONObject>) toSend) {
         jsonArray.put(jsonObject);
      }

      this.doReport(10001, jsonArray, "https://stats-api.example/report_metric_bulk", toSend);
   }

   // reportType 10001 sends metrics (re-queued on failure), any other value sends logs
   public final void doReport(int reportType, JSONArray jsonArray, String baseUrl, ArrayList toSend) {
      // With no key, nothing is sent and the batch taken by flush is not put back, so those
      // metrics are not reported.
      if (TextUtils.isEmpty(this.signatureKey)) {
         LogUtils.w("TcrReporter", "doReport() mSignatureKey empty");
      } else {
         JSONObject bodyObject = new JSONObject();

         try {
            if (reportType == 10001) {
               bodyObject.put("metric", "cg_client_stat");
            } else {
               bodyObject.put("metric", "cg_client_log");
            }

            bodyObject.put("bulk", jsonArray);
         } catch (JSONException e) {
            LogUtils.e("TcrReporter", "doReport() e=" + e.getMessage());
         }

         String body = bodyObject.toString();
         // The signature covers the exact UTF-8 body that BulkReportRequest sends and is passed as
         // the sig query parameter.
         String sign = SignUtils.sign(body.getBytes(CharsetConstants.UTF_8), this.signatureKey);
         String url = baseUrl + "?sig=" + sign;
         // Code 0 means accepted; other codes and unparsable replies are only logged, and the
         // batch is not re-queued.
         Response.Listener<String> responseListener = (response) -> {
            try {
               JSONObject jsonResponse = new JSONObject(response);
               if (jsonResponse.getInt("code") == 0) {
                  return;
               }
            } catch (JSONException e) {
               LogUtils.w("TcrReporter", "doReport() json error. response=" + response);
               return;
            }

            LogUtils.e("TcrReporter", "doReport() code error. response=" + response);
         };
         Response.ErrorListener errorListener = (error) -> {
            // Only metric batches are put back; toSend is null for logs, so the log branch does
            // not touch it.
            if (reportType == 10001) {
               LogUtils.e("TcrReporter", "report metric failure:" + String.valueOf(error) + " msg=" + error.getMessage());
               synchronized (this.lock) {
                  this.pendingMetrics.addAll(toSend);
               }
            } else {
               LogUtils.d("TcrReporter", "report log failure:" + String.valueOf(error) + " msg=" + error.getMessage());
            }

         };
         Request<String> request = new BulkReportRequest(this.requestQueue, url, responseListener, errorListener, body);
         // Same policy as client events: a 2500 ms timeout and one retry that waits up to 7500 ms.
         request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 2.0F));
         this.requestQueue.add(request);
      }
   }
}
