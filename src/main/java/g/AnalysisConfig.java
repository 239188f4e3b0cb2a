/*
 * Holds one app's analytics settings: endpoints, identity, version data, reporter, transports,
 * uploader, extensions and a map from data version to handler. The constructor fills in default
 * endpoints and registers a DefaultSettings instance both as the handler for its own versions and
 * as the uploader. Setters return this for chaining. setEnabled is the one that acts: it forwards
 * a changed value to the reporter and logs it, and ActionBar calls it from setup, from its setters
 * and from its cross-process receiver.
 */
package g;

import android.content.Context;
import android.os.Process;

import i.DataHandler;
import i.Uploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l.Extension;

import o.Reporter;

import p.Callback;
import p.DeviceIdCreator;
import p.Logger;

import k.Transport;

import t.DefaultSettings;

public class AnalysisConfig {

    private static final String URL = "https://analysis.vendor.example/open/event/analysisLog";

    /**
     * Holds the application context taken in the constructor rather than the context passed in.
     */
    public final Context context;
    public final String appId;
    public DeviceIdCreator deviceIdCreator;
    /**
     * Starts false; ActionBar.setup sets it to the client's enabled flag.
     */
    public boolean enabled;
    public String url;
    public String backupUrl;
    public Reporter reporter;
    public Callback callback;
    public Transport transport;
    public Transport fallbackTransport;
    public String versionName;
    public String channel;
    public int appVersionCode;
    public boolean logEnable;
    public Uploader uploader;
    public final ArrayList<Extension> extensions;
    /**
     * Maps each non-negative data version to a single handler; getTimeoutTask fills it.
     */
    public final HashMap<Integer, DataHandler> handlers;
    public boolean debug;

    
    /**
     * Runs at the end of ActionBar.init, after the reporter and modules are set up; it does
     * nothing unless a subclass overrides it.
     */
    public void onConfigured(ActionBar actionBar) {
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppId() { return appId; }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getContext() {
        return context;
    }

    public DeviceIdCreator getDeviceIdCreator() {
        return deviceIdCreator;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public Uploader getUploader() {
        return uploader;
    }

    public Callback getCallback() {
        return callback;
    }


    public Transport getTransport() {
        return transport;
    }

    public Transport getFallbackTransport() {
        return fallbackTransport;
    }


    /**
     * Null is ignored, but unlike ActionBar.addModule the same extension can be added twice.
     */
    public final AnalysisConfig addExtension(Extension extension) {

        if (extension != null) {

            this.extensions.add(extension);
        }
        return this;
    }

    public List<Extension> getExtensions() {
        return extensions;
    }

    public final AnalysisConfig removeExtension(Extension extension) {
        this.extensions.remove(extension);
        return this;
    }

    /**
     * A null argument leaves the current uploader in place.
     */
    public AnalysisConfig setUploader(Uploader uploader) {

        if (uploader != null) {

            this.uploader = uploader;
        }
        return this;
    }

    public AnalysisConfig setUrl(String url) {


        this.url = url;
        return this;
    }

    public AnalysisConfig setBackupUrl(String url) {


        this.backupUrl = url;
        return this;
    }


    public AnalysisConfig setVersionName(String versionName) {

        this.versionName = versionName;
        return this;
    }

    public AnalysisConfig setChannel(String channel) {

        this.channel = channel;
        return this;
    }


    public AnalysisConfig setAppVersionCode(int appVersionCode) {

        this.appVersionCode = appVersionCode;
        return this;
    }

    public AnalysisConfig setDeviceIdCreator(DeviceIdCreator deviceIdCreator) {

        this.deviceIdCreator = deviceIdCreator;
        return this;
    }

    public AnalysisConfig setTransport(Transport transport) {

        this.transport = transport;
        return this;
    }

    public AnalysisConfig setFallbackTransport(Transport transport) {

        this.fallbackTransport = transport;
        return this;
    }

    public AnalysisConfig setReporter(Reporter reporter) {

        this.reporter = reporter;
        return this;
    }


    public AnalysisConfig setCallback(Callback callback) {

        this.callback = callback;
        return this;
    }

    public AnalysisConfig setDebug(boolean debug) {

        this.debug = debug;
        return this;
    }

    // registers the handler under each data version it declares
    public AnalysisConfig getTimeoutTask(DataHandler handler) {
        // Null versions are skipped. Entries are put one at a time, so a handler declaring
        // versions 1 and 2 when 2 is already taken stores 1 and then throws on 2, leaving 1
        // registered.
        for (Integer version : handler.getVersions()) {
            if (version != null) {
                if (version < 0) {
                    throw new IllegalArgumentException("dataVersion must >= 0, current is " + version);
                }
                if (handlers.containsKey(version)) {
                    throw new IllegalArgumentException("dataVersion handler is contain: " + version);
                }
                handlers.put(version, handler);
            }
        }
        return this;
    }

    public Map<Integer, DataHandler> getHandlers() {
        return handlers;
    }

    public AnalysisConfig setLogEnable(boolean logEnable) {

        this.logEnable = logEnable;
        return this;
    }

    /**
     * Does the same as setReporter, but cannot be overridden.
     */
    public final AnalysisConfig bindReporter(Reporter reporter) {

        this.reporter = reporter;
        return this;
    }

    /**
     * Acts only on a real change: setting true when the value is already true neither calls the
     * reporter nor logs.
     */
    public final void setEnabled(boolean enabled) {

        if (this.enabled != enabled) {
            this.enabled = enabled;
            Reporter reporter = this.reporter;
            if (reporter != null) {
                reporter.setEnabled(enabled);
            }
            Logger.info(this, "process " + Process.myPid() + " enable change: " + enabled);
        }
    }

    /**
     * The context must be non-null, since getApplicationContext is called on it. The enabled flag
     * starts false until ActionBar.setup runs.
     */
    public AnalysisConfig(Context context, String appId, DeviceIdCreator deviceIdCreator) {
        this.enabled = false;
        this.url = URL;
        this.backupUrl = "http://event.vendor-staging.example/open/event/analysisLog";
        this.debug = false;
        this.extensions = new ArrayList<>();
        this.handlers = new HashMap<>();
        this.context = context.getApplicationContext();
        this.appId = appId;
        DefaultSettings defaultSettings = new DefaultSettings();
        // The handler map is still empty here, so a duplicate can only come from DefaultSettings
        // declaring the same version twice.
        getTimeoutTask(defaultSettings);
        setUploader(defaultSettings);
        uploader = defaultSettings;
        this.deviceIdCreator = deviceIdCreator;

    }

}
