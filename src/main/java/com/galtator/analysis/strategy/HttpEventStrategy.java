package com.galtator.analysis.strategy;

import com.galtator.analysis.Analytics;
import com.galtator.analysis.Config;
import com.galtator.analysis.code.GzipCodec;
import com.galtator.analysis.model.EventData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import core.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts events to the config's URL as JSON ({"appId", "events": [...]}) on one background thread:
 * every event at once in realtime mode, otherwise in batches of {@link #BATCH_SIZE} or on flush.
 * A failed batch is kept (up to {@link #MAX_PENDING} events) and sent again with the next one.
 */
public class HttpEventStrategy implements EventStrategy {
    public static final int BATCH_SIZE = 20;
    public static final int MAX_PENDING = 500;

    private final Config config;
    private final List<EventData> pending = new ArrayList<>();
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "analysis-upload");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public HttpEventStrategy(Config config) {
        this.config = config;
    }

    @Override
    public void onEvent(EventData data) {
        int size;
        synchronized (pending) {
            pending.add(data);
            if (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
            size = pending.size();
        }
        if (Analytics.getInstance().isRealtimeEnabled() || size >= BATCH_SIZE) {
            flush();
        }
    }

    @Override
    public void flush() {
        executor.execute(this::upload);
    }

    private void upload() {
        List<EventData> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        String url = config.getUrl();
        if (url == null || url.isEmpty()) {
            Logger.warn("no upload url");
            requeue(batch);
            return;
        }
        Analytics analytics = Analytics.getInstance();
        JsonObject json = new JsonObject();
        json.addProperty("appId", analytics.getAppId());
        json.add("events", gson.toJsonTree(batch));
        byte[] body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        Request.Builder request = new Request.Builder().url(url);
        String appId = analytics.getAppId();
        if (appId != null) {
            request.header("appId", appId);
        }
        MediaType type = MediaType.get("application/json; charset=utf-8");
        byte[] key = config.getEncryptKey();
        if (analytics.isEncryptEnabled() && key != null) {
            body = new GzipCodec(key).encode(body);
            type = MediaType.get("application/octet-stream");
            request.header("X-Encryption", "AES-128");
        }
        try (Response response = client.newCall(request.post(RequestBody.create(body, type)).build()).execute()) {
            if (response.isSuccessful()) {
                Logger.debug("upload success " + batch.size());
            } else {
                Logger.warn("upload failed, http code: " + response.code());
                requeue(batch);
            }
        } catch (Exception e) {
            Logger.error(e);
            requeue(batch);
        }
    }

    private void requeue(List<EventData> batch) {
        synchronized (pending) {
            pending.addAll(0, batch);
            while (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
        }
    }

    /**
     * Events waiting for upload.
     */
    public int pendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }
}
