/*
 * Sends one UploadPayload as an HTTP POST with OkHttp and reports the outcome as an UploadResult:
 * 1 for a 2xx response, 2 for anything else. The client is built once in the constructor and
 * reused for every upload. The URL comes from Config, switched by the Analytics debug mode, and
 * the headers come from the payload plus an appId header. Exceptions raised while building or
 * sending the request are logged and turned into result 2 instead of being thrown.
 */
package net;

import android.util.Log;

import com.galtator.analysis.Analytics;
import com.galtator.analysis.Config;
import com.galtator.analysis.network.Uploader;
import com.galtator.analysis.utils.UploadPayload;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import upload.UploadResult;

public final class OkHttpUploader implements Uploader {
    /**
     * Stays null if building the client throws; upload then fails inside its try block and returns
     * 2.
     */
    public OkHttpClient client;

    public OkHttpUploader() {
        try {
            // The whole call and each of its connect, read and write phases are capped at 30
            // seconds.
            client = new OkHttpClient.Builder()
                    .callTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public UploadResult upload(Config config, UploadPayload data) {
        // Used only to log how many events were sent.
        List<?> eventsData = data.getEvents();
        try {
            byte[] body = data.getBody();
            RequestBody requestBody = RequestBody.create(MediaType.get(data.getContentType()), body);
            // The URL is chosen on every call, so switching debug mode takes effect on the next
            // upload.
            Request.Builder requestBuilder = new Request.Builder()
                    .url(Analytics.getInstance().isDebugMode() ? config.debugUrl : config.url)
                    .post(requestBody);
            Map<String, String> headers = data.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // header() replaces an earlier value of the same name instead of adding a
                    // second one.
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }
            // Set after the payload headers, so it overrides any appId the payload supplied.
            requestBuilder.header("appId", Analytics.getInstance().getAppId());
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            // try-with-resources closes the response on both branches, and execute blocks the
            // calling thread until the response or a timeout.
            try (Response response = call.execute()) {
                // result code 1 means success, 2 means failure
                if (response.isSuccessful()) {
                    Logger.info("upload success " + eventsData.size() + " " + System.currentTimeMillis());
                    return new UploadResult(1);
                } else {
                    Logger.warn("upload exception, http code:" + response.code());
                    return new UploadResult(2);
                }
            }
        } catch (Exception e) {
            Logger.log(Log.ERROR, "upload error", e);
            return new UploadResult(2);
        }
    }
}
