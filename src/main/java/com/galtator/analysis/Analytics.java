/*
 * Keeps one process-wide analytics object that timestamps reported events, queues them in an event
 * buffer and, once a config exists, gives each one to the config's upload strategy. init checks
 * its arguments, then sets the context, channel, app id and process-lock flag before setConfig,
 * because setConfig runs onConfigChanged and that reads the stored context to place its flag and
 * lock files. onConfigChanged reads the app version, derives analysisEnabled from a flag file,
 * takes a file lock so one process reports, and marks the object initialized. report and setConfig
 * flush the buffer only after that. Registered listeners get each new config after this object has
 * handled it.
 */
package com.galtator.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galtator.analysis.listener.ConfigListener;
import com.galtator.analysis.listener.EventListener;
import com.galtator.analysis.model.EventData;
import com.galtator.analysis.strategy.EventStrategy;
import com.galtator.analysis.utils.DefaultConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import core.BufferConsumer;
import core.EventBuffer;
import core.Logger;
import v.FileLocker;
import v.UuidUtil;

public class Analytics implements ConfigListener {
    /**
     * Holder idiom: the JVM builds INSTANCE on the first access to Holder, which is the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    public static final class Holder {
        public static final Analytics INSTANCE = new Analytics();
    }

    /**
     * Null until setConfig; while null, the buffer consumer passes no event on.
     */
    public Config config;
    public boolean debug = false;
    public boolean reportingEnabled;
    public boolean analysisEnabled;
    /**
     * Defaults to true. onConfigChanged sets it to false when the lock can't be acquired, so a
     * later config change takes the release branch instead of retrying.
     */
    public volatile boolean processLockEnabled = true;
    public Context context;
    /**
     * Set by onConfigChanged for any non-null config; report and setConfig flush the buffer only
     * once it is true.
     */
    public volatile boolean initialized = false;

    /**
     * Plain ArrayList with no locking; addListener keeps out nulls and entries that are equal to
     * existing ones.
     */
    public final ArrayList<ConfigListener> listeners = new ArrayList<>();
    /**
     * Non-null while this process holds, or tried to take, the reporting lock; released and
     * cleared when the lock is turned off.
     */
    public volatile FileLocker processLock;
    public String channel;
    /**
     * Each event the buffer flushes reaches accept below, which first notifies the config's event
     * callbacks and then hands the event to the upload strategy.
     */
    public final EventBuffer<EventData> eventBuffer = new EventBuffer<EventData>().setConsumer(
            new BufferConsumer<EventData>() {
                @Override
                public void accept(final EventData data) {
                    // With no config yet the event goes no further here: an empty or null id
                    // returns silently, any other id logs a warning first.
                    if (config == null) {
                        if (TextUtils.isEmpty(data.getEventId())) {
                            return;
                        }
                        Logger.warn("config not found");
                        return;
                    }
                    // Only events with a non-empty id reach the callbacks. Each callback's
                    // exception is logged, so one failing callback doesn't stop the others or the
                    // upload below.
                    if (!Objects.equals(data.getEventId(), "")) {
                        Config currentConfig = Analytics.getInstance().getConfig();
                        if (currentConfig != null) {
                            for (EventListener callback : currentConfig.getEventCallbacks()) {
                                try {
                                    callback.onEvent(data);
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                            }
                        }
                    }
                    // Without an upload strategy the event is only logged. Otherwise version,
                    // channel, a fresh formatted random UUID and the debug flag are stamped here,
                    // so they reflect values at delivery time, not at report time.
                    EventStrategy uploadStrategy = config.getUploadStrategy();
                    if (uploadStrategy == null) {
                        Logger.warn("uploadStrategy is null");
                    } else {
                        data.setVersionCode(versionCode);
                        data.setChannel(channel);
                        data.setVersionName(versionName);
                        data.setEventUid(UuidUtil.formatUuid(UUID.randomUUID()));
                        data.setDebug(Analytics.getInstance().isDebug());
                        uploadStrategy.onEvent(data);
                    }
                }
            }
    );

    /**
     * 当前版本号
     */
    public int versionCode;

    /**
     * 当前版本名称
     */
    public String versionName;

    /**
     * 开启分析的标识文件
     */
    public File enableFlagFile;

    /**
     * appId
     */
    public String appId;

    /**
     * Upload each event as soon as it is reported, instead of in batches.
     */
    public volatile boolean realtimeEnabled;

    /**
     * Upload bodies compressed and encrypted with the config's key (when it has one).
     */
    public volatile boolean encryptEnabled;

    /**
     * 获取单例
     *
     * @return {@link Analytics}
     */
    public static Analytics getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context {@link Context}
     * @param appId   应用程序id
     */
    public static void init(final Context context, final String appId) {
        // Same as the channel overload with a null channel.
        init(context, appId, null);
    }

    /**
     * 初始化
     *
     * @param context {@link Context}
     * @param appId   应用id
     * @param channel 渠道名称
     */
    public static void init(final Context context, final String appId, final String channel) {
        // Defaults to process locking on and a DefaultConfig built from the caller's context, not
        // the application context.
        init(context, appId, channel, true, new DefaultConfig(context));
    }

    /**
     * 初始化
     *
     * @param context            {@link Context}
     * @param appId              应用id
     * @param channel            渠道号
     * @param processLockEnabled 开启进程锁
     * @param config             {@link Config}
     */
    public static void init(
            final Context context, final String appId, final String channel,
            final boolean processLockEnabled, final Config config
    ) {
        // Both checks run before any state changes, so a bad call leaves the object untouched.
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not set null or empty");
        }
        // Order matters: setConfig triggers onConfigChanged, which needs the context and
        // process-lock flag already set.
        getInstance().setContext(context.getApplicationContext())
                .setChannel(channel)
                .setAppId(appId)
                .setProcessLockEnabled(processLockEnabled)
                .setConfig(config);
    }

    /**
     * 刷新
     */
    public void flush() {
        // Needs a config; with none set, the call on config throws NullPointerException.
        EventStrategy uploadStrategy = config.getUploadStrategy();
        if (uploadStrategy != null) {
            uploadStrategy.flush();
        }
    }

    @Override
    public void onConfigChanged(Config config) {
        // A null config changes nothing, so initialized keeps its previous value.
        if (config != null) {
            Context configContext = config.getContext();
            if (configContext != null) {
                // Version info comes from the config's context package; on failure the error is
                // logged and the previous values stay.
                try {
                    PackageManager packageManager = configContext.getPackageManager();
                    PackageInfo packageInfo =
                            packageManager.getPackageInfo(configContext.getPackageName(), 0);
                    this.versionCode = packageInfo.versionCode;
                    this.versionName = packageInfo.versionName;
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            // Uses this object's context, not the config's, so setContext must have run first.
            this.enableFlagFile = new File(getContext().getFilesDir().getAbsolutePath(),
                    "vmos_analysis_enable");
            try {
                // The file's presence persists the enabled state across restarts;
                // setAnalysisEnabled creates or deletes it.
                this.analysisEnabled = enableFlagFile.exists();
            } catch (Exception e) {
                Logger.error(e);
            }
            // 通过文件锁保证只有一个进程负责上报
            try {
                // Locking off: release any held lock so another process can take over reporting.
                if (!processLockEnabled) {
                    if (processLock != null) {
                        processLock.release();
                        processLock = null;
                    }
                } else if (processLock == null) {
                    File lock =
                            new File(
                                    config.getContext().getFilesDir().getAbsolutePath(),
                                    "vmos_analysis_lock.lock"
                            );
                    if (!lock.exists()) {
                        lock.createNewFile();
                    }
                    try {
                        processLock = FileLocker.obtain(lock.getAbsolutePath());
                        processLock.acquire();
                    } catch (Exception e) {
                        Logger.warn(
                                "more than one process is configured to report process, " +
                                        android.os.Process.myPid() + " configured failed"
                        );
                        this.processLockEnabled = false;
                    }
                }
            } catch (IOException e) {
                Logger.error(e);
            }
            // Set whatever the lock outcome, so events flow even when this process didn't get the
            // lock.
            initialized = true;
            // Copies the state read from the flag file into the new config.
            config.setAnalysisEnabled(this.analysisEnabled);
        }
    }

    /**
     * 添加监听器
     *
     * @param configListener 配置监听器
     * @return {@link Analytics}
     */
    public Analytics addListener(ConfigListener configListener) {
        // Ignores null and listeners equal to one already registered, so each gets one callback
        // per change.
        if (configListener != null && !listeners.contains(configListener)) {
            listeners.add(configListener);
        }
        return this;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * 得到应用id
     *
     * @return {@link String}
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 得到上下文
     *
     * @return {@link Context}
     */
    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        // Needs a config; the id provider is asked with this object's context.
        return config.getIdProvider().getValue(getContext());
    }

    /**
     * 是否需要开启debug模式
     *
     * @return boolean
     */
    public boolean isDebug() {
        return debug;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 是否开启了上报功能
     *
     * @return boolean
     */
    public boolean isReportingEnabled() {
        return reportingEnabled;
    }

    /**
     * 是进程锁启用
     *
     * @return boolean
     */
    public boolean isProcessLockEnabled() {
        return processLockEnabled;
    }

    /**
     * 移除配置监听器
     *
     * @param configListener 配置监听器
     * @return {@link Analytics}
     */
    public Analytics removeListener(ConfigListener configListener) {
        // Removing a listener that was never added has no effect.
        listeners.remove(configListener);
        return this;
    }

    /**
     * 上报事件
     *
     * @param eventData 事件数据
     */
    public void report(EventData eventData) {
        try {
            // This exception is caught below and only logged, so callers never see it; an empty id
            // is accepted.
            if (eventData.getEventId() == null) {
                throw new IllegalArgumentException("eventId is null");
            }
            // Overwrites any timestamp the caller set, using report time.
            eventData.setTimestamp(System.currentTimeMillis());
            eventBuffer.add(eventData);
            // Before initialization events just wait in the buffer; setConfig flushes them once a
            // config has been handled.
            if (isInitialized()) {
                eventBuffer.flush();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 上报
     *
     * @param eventId 事件id
     * @param params  事件需要携带的参数
     */
    public void report(String eventId, Map<String, String> params) {
        // Builds an EventData from the id and params and goes through the same path as
        // report(EventData).
        EventData eventData = new EventData();
        eventData.setEventId(eventId);
        eventData.setParams(params);
        report(eventData);
    }

    /**
     * 配置参数
     *
     * @param config {@link Config}
     * @return {@link Analytics}
     */
    public Analytics setConfig(Config config) {
        // Callbacks run only when the config object changes identity, and before the field is
        // assigned, so during onConfigChanged getConfig still returns the old config. Listeners
        // are called after this object.
        if (config != this.config) {
            this.onConfigChanged(config);
            for (ConfigListener listener : listeners) {
                listener.onConfigChanged(config);
            }
        }
        this.config = config;
        // Setting the same config again skips the callbacks but still flushes.
        if (config != null && initialized) {
            eventBuffer.flush();
        }
        return this;
    }

    /**
     * 设置是否启用功能
     *
     * @param analysisEnabled 启用功能
     * @return {@link Analytics}
     */
    public Analytics setAnalysisEnabled(boolean analysisEnabled) {
        // The in-memory flag is set first. If onConfigChanged hasn't run, enableFlagFile is null;
        // the resulting exception is caught and logged, and no file is written.
        this.analysisEnabled = analysisEnabled;
        if (config != null) {
            config.setAnalysisEnabled(analysisEnabled);
        }
        try {
            if (enableFlagFile.exists()) {
                if (!this.analysisEnabled) {
                    enableFlagFile.delete();
                }
            } else if (this.analysisEnabled) {
                enableFlagFile.createNewFile();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return this;
    }

    /**
     * 设置应用程序id
     *
     * @param appId 应用程序id
     * @return {@link Analytics}
     */
    public Analytics setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 设置通道
     *
     * @param channel 渠道号
     * @return {@link Analytics}
     */
    public Analytics setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * 设置上下文
     *
     * @param context {@link Context}
     * @return {@link Analytics}
     */
    public Analytics setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 设置debug模式
     *
     * @param debug 是debug模式
     * @return {@link Analytics}
     */
    public Analytics setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * 设置日志输出
     *
     * @param logEnabled 输出日志
     * @return {@link Analytics}
     */
    public Analytics setLogEnabled(boolean logEnabled) {
        // Logging is switched globally through Logger, not per instance.
        Logger.setEnabled(logEnabled);
        return this;
    }

    public Analytics setEncryptEnabled(boolean encryptEnabled) {
        // Only stored here; readers use isEncryptEnabled.
        this.encryptEnabled = encryptEnabled;
        return this;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public Analytics setRealtimeEnabled(boolean realtimeEnabled) {
        // Only stored here; readers use isRealtimeEnabled.
        this.realtimeEnabled = realtimeEnabled;
        return this;
    }

    public boolean isRealtimeEnabled() {
        return realtimeEnabled;
    }

    /**
     * 设置进程锁启用
     *
     * @param processLockEnabled 进程锁启用
     * @return {@link Analytics}
     */
    public Analytics setProcessLockEnabled(boolean processLockEnabled) {
        // Takes effect on the next onConfigChanged, which acquires or releases the lock.
        this.processLockEnabled = processLockEnabled;
        return this;
    }

    /**
     * 设置已启用上报
     *
     * @param reportingEnabled 上报启用
     * @return {@link Analytics}
     */
    public Analytics setReportingEnabled(boolean reportingEnabled) {
        // Only stored here and read through isReportingEnabled.
        this.reportingEnabled = reportingEnabled;
        return this;
    }
}
