/*
 * Collects analysis settings: an enable flag, a report address and a backup address, interceptors,
 * a strategy, a cache, a network, listeners and handlers keyed by data version. Most setters
 * return this so calls can be chained. The constructor keeps the application context and registers
 * a DefaultDataHandler both as a data-version handler and as the code handler, so a new config
 * already has handlers. setEnabled calls AnalysisManager.report the first time the flag goes from
 * false to true.
 */
package com.galtator.analysis;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analysiscore.AnalysisLog;
import analysiscore.DefaultAnalysisHelper;

public class AnalysisConfig {

    /**
     * Passed as the first argument to AnalysisManager.report when analysis is switched on.
     */
    public static final String EMPTY = "";

    public boolean enabled = false;

    public com.galtator.analysis.interceptor.AnalysisInterceptor secondaryInterceptor;

    public com.galtator.analysis.interceptor.AnalysisInterceptor interceptor;

    public com.galtator.analysis.strategy.AnalysisStrategy strategy;

    /**
     * Default report address; setAnalysisUrl replaces it, as setBackupUrl does for backupUrl
     * below.
     */
    public String analysisUrl = "https://analysis.eventhub.example/open/event/analysisLog";

    public String backupUrl = "http://test-server.example:28080/open/event/analysisLog";

    public com.galtator.analysis.cache.AnalysisCache cache;

    public com.galtator.analysis.code.CodeHandler codeHandler;
    public com.galtator.analysis.network.AnalysisNetwork network;

    /**
     * getListeners returns this same list, so changes a caller makes through it alter this
     * config's listeners.
     */
    public final ArrayList<com.galtator.analysis.listener.AnalysisListener> listeners = new ArrayList<>();

    /**
     * registerHandler keeps one handler per version and rejects negative versions, so each key
     * here is 0 or greater.
     */
    public final HashMap<Integer, com.galtator.analysis.code.DataVersionHandler> dataVersionHandlers = new HashMap<>();

    public com.galtator.analysis.utils.AnalysisHelper helper = new DefaultAnalysisHelper();

    /**
     * Replaceable through setProcessNameProvider, which, unlike setCodeHandler, also accepts null.
     */
    public com.galtator.analysis.utils.ProcessNameProvider processNameProvider = new AnalysisConfig$DefaultProvider();

    public final Context appContext;

    public Context getContext() {
        return appContext;
    }

    public Map<Integer, com.galtator.analysis.code.DataVersionHandler> getDataVersionHandlers() {
        return dataVersionHandlers;
    }

    public com.galtator.analysis.utils.ProcessNameProvider getProcessNameProvider() {
        return processNameProvider;
    }

    public com.galtator.analysis.code.CodeHandler getCodeHandler() {
        return codeHandler;
    }

    public List<com.galtator.analysis.listener.AnalysisListener> getListeners() {
        return listeners;
    }

    public com.galtator.analysis.utils.AnalysisHelper getHelper() {
        return helper;
    }

    public com.galtator.analysis.network.AnalysisNetwork getNetwork() {
        return network;
    }

    public com.galtator.analysis.interceptor.AnalysisInterceptor getSecondaryInterceptor() {
        return secondaryInterceptor;
    }

    public com.galtator.analysis.strategy.AnalysisStrategy getStrategy() {
        return strategy;
    }

    public com.galtator.analysis.cache.AnalysisCache getCache() {
        return cache;
    }

    public com.galtator.analysis.interceptor.AnalysisInterceptor getInterceptor() {
        return interceptor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AnalysisConfig(Context context) {
        // Stores the application context rather than the context passed in; a null context throws
        // NullPointerException here.
        appContext = context.getApplicationContext();
        analysiscode.DefaultDataHandler defaultDataHandler = new analysiscode.DefaultDataHandler();
        // Because the default handler is registered first, a later registerHandler call claiming
        // any of its versions throws.
        this.registerHandler(defaultDataHandler);
        setCodeHandler(defaultDataHandler);
        codeHandler = defaultDataHandler;
    }

    public final AnalysisConfig setCache(com.galtator.analysis.cache.AnalysisCache cache) {
        this.cache = cache;
        return this;
    }

    public AnalysisConfig setStrategy(com.galtator.analysis.strategy.AnalysisStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public final AnalysisConfig setStrategyFinal(com.galtator.analysis.strategy.AnalysisStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public final AnalysisConfig setNetwork(com.galtator.analysis.network.AnalysisNetwork network) {
        this.network = network;
        return this;
    }

    public final void setEnabled(boolean enable) {
        // Only the false-to-true transition reports; calling setEnabled(true) twice reports once.
        // The report runs before the field is set, so isEnabled still returns false during that
        // call.
        if (!enabled && enable) {
            AnalysisManager manager = AnalysisManager.getInstance();
            manager.report(EMPTY, null);
            AnalysisLog.log("process " + android.os.Process.myPid() + " analysis is enable ");
        }
        enabled = enable;
    }

    public AnalysisConfig setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
        return this;
    }

    public AnalysisConfig setInterceptor(com.galtator.analysis.interceptor.AnalysisInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * A null listener is ignored, but the same listener may be added twice.
     */
    public final AnalysisConfig addListener(com.galtator.analysis.listener.AnalysisListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public final AnalysisConfig removeListener(com.galtator.analysis.listener.AnalysisListener listener) {
        // Removes only the first occurrence; removing a listener that is absent, or null, leaves
        // the list unchanged.
        listeners.remove(listener);
        return this;
    }

    public AnalysisConfig setSecondaryInterceptor(com.galtator.analysis.interceptor.AnalysisInterceptor secondaryInterceptor) {
        this.secondaryInterceptor = secondaryInterceptor;
        return this;
    }

    public AnalysisConfig setProcessNameProvider(com.galtator.analysis.utils.ProcessNameProvider provider) {
        processNameProvider = provider;
        return this;
    }

    public AnalysisConfig setHelper(com.galtator.analysis.utils.AnalysisHelper helper) {
        this.helper = helper;
        return this;
    }

    public AnalysisConfig setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
        return this;
    }

    public AnalysisConfig setCodeHandler(com.galtator.analysis.code.CodeHandler codeHandler) {
        // A null argument keeps the current handler, so codeHandler is never reset to null through
        // this setter.
        if (codeHandler != null) {
            this.codeHandler = codeHandler;
        }
        return this;
    }

    public AnalysisConfig registerHandler(com.galtator.analysis.code.DataVersionHandler handler) {
        // Null entries are skipped. A negative or already-registered version throws, but versions
        // put before that point stay registered; if the third version is a duplicate, the first
        // two remain mapped to this handler.
        for (Integer version : handler.getDataVersions()) {
            if (version != null) {
                if (version < 0) throw new IllegalArgumentException("dataVersion must >= 0, current is "+ version);
                if (dataVersionHandlers.containsKey(version))  {
                    throw new IllegalArgumentException("dataVersion handler is contain: " + version);
                }
                dataVersionHandlers.put(version, handler);
            }
        }
        return this;
    }
}
