package com.galtator.analysis;

import android.content.Context;

import com.galtator.analysis.listener.EventListener;
import com.galtator.analysis.strategy.EventStrategy;
import com.galtator.analysis.utils.ContextValueProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings of the analytics SDK: where events are uploaded and how, the callbacks that fill in each
 * event's common parameters before upload, and the device id source.
 */
public class Config {
    private final Context context;
    private final List<EventListener> eventCallbacks = new CopyOnWriteArrayList<>();
    private EventStrategy uploadStrategy;
    private ContextValueProvider idProvider;
    private volatile boolean analysisEnabled;
    private volatile String url;
    private byte[] encryptKey;

    public Config(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public List<EventListener> getEventCallbacks() {
        return eventCallbacks;
    }

    public Config addEventCallback(EventListener callback) {
        if (callback != null && !eventCallbacks.contains(callback)) {
            eventCallbacks.add(callback);
        }
        return this;
    }

    public EventStrategy getUploadStrategy() {
        return uploadStrategy;
    }

    public Config setUploadStrategy(EventStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
        return this;
    }

    public ContextValueProvider getIdProvider() {
        return idProvider;
    }

    public Config setIdProvider(ContextValueProvider idProvider) {
        this.idProvider = idProvider;
        return this;
    }

    public boolean isAnalysisEnabled() {
        return analysisEnabled;
    }

    public void setAnalysisEnabled(boolean analysisEnabled) {
        this.analysisEnabled = analysisEnabled;
    }

    /**
     * The URL events are posted to.
     */
    public String getUrl() {
        return url;
    }

    public Config setUrl(String url) {
        this.url = url;
        return this;
    }

    public byte[] getEncryptKey() {
        return encryptKey;
    }

    public Config setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }
}
