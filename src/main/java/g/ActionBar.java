/*
 * Sets up and runs an analytics client that shares its on/off and logging state across the
 * processes of one app. init checks its inputs and registers a receiver for config-change
 * broadcasts sent by other processes. It then keeps the application context and runs setup on the
 * new instance, then the reporter's init, each registered module's setup and the config's
 * onConfigured hook, in that order. setup reads the package version, broadcasts the current state
 * and either takes or releases a file lock, so that only one process keeps reporting. The setters
 * broadcast each change, and report refuses events until setup has marked the instance
 * initialized.
 */
package g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import l.Module;

import m.StateListAnimator;

import o.Reporter;

import p.DeviceIdCreator;
import p.Logger;

import v.ProcessLock;

public class ActionBar implements l.Module {
    public ActionBar() {
        this.listeners = new ArrayList<>();
        this.initialized = false;
        this.reportEnabled = true;
    }

    /**
     * The analysisConfig parameter must be non-null, because getAppId is called on it before
     * anything else. Each call builds a new instance and registers another receiver on the context
     * passed in.
     */
    public static ActionBar init(Context context, boolean enable, AnalysisConfig analysisConfig) {
        final AnalysisConfig config;
        ActionBar analyies = new ActionBar();
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        } else if (TextUtils.isEmpty(analysisConfig.getAppId())) {
            throw new IllegalArgumentException("appId can not set null or empty");
        } else {
            config = analysisConfig;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CONFIG_CHANGE);
            //注册广播,接收其它进程事件
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context,Intent intent) {
                    if (intent != null && Objects.equals(intent.getAction(), ACTION_CONFIG_CHANGE)) {
                        // A missing pid extra reads as 0, so the intent is ignored.
                        int intExtra = intent.getIntExtra(EXTRA_PID, 0);
                        if (intExtra != 0) {
                           //筛选其它进程事件
                            if (intExtra != Process.myPid() && ACTION_CONFIG_CHANGE.equals(intent.getAction())) {
                                // Only the config's logEnable and enabled values are updated here;
                                // the instance's enabled field is left as it is.
                                config.setLogEnable(intent.getBooleanExtra(EXTRA_LOG_ENABLE, false)).setEnabled(intent.getBooleanExtra(EXTRA_ENABLE, false));
                            }
                        }
                    }
                }
            };
            // The permission string has to match the one sendConfigChange passes to sendBroadcast,
            // or broadcasts from other processes are not received.
            String permission = context.getPackageName() + ".vmos.analysis.EVENT";
            // From API 33 the receiver is registered with an explicit export flag;
            // RECEIVER_NOT_EXPORTED accepts only broadcasts from the app itself, which is what
            // sendConfigChange sends.
            if (Build.VERSION.SDK_INT >= 33) {
                //接收其它进程的事件
                context.registerReceiver(receiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter, permission, null);
            }
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                analyies.context = applicationContext.getApplicationContext();
            } else {
                analyies.context = null;
            }
            // Both flags start from the same argument, but setup may later clear reportEnabled if
            // another process already holds the lock.
            analyies.reportEnabled = enable;
            analyies.enabled = enable;
            // The new instance's config field is still null, so for a non-null config this branch
            // runs and wires the instance.
            if (config != analyies.config) {
                analyies.config = config;
                // The instance's own setup runs first, so the version fields, lock and initialized
                // flag are in place before the reporter and the modules see the instance.
                analyies.setup(analyies);
                analysisConfig.getReporter().init(analyies);
                // Sets up each module that is in the list at this point; an exception from one
                // module is logged and the loop moves on to the next.
                Iterator<l.Module> it = analyies.listeners.iterator();
                while (it.hasNext()) {
                    try {
                        it.next().setup(analyies);
                    } catch (Exception e2) {
                        p.Logger.error(analysisConfig, e2);
                    }
                }
                analysisConfig.onConfigured(analyies);
                return analyies;
            }
            return analyies;
        }
    }


    /**
     * Does nothing when there is no context. The pid is added so receivers can drop their own
     * event, and setPackage keeps delivery inside this app.
     */
    public final void sendConfigChange() {
        if (this.context != null) {
            try {
                Intent intent = new Intent(ACTION_CONFIG_CHANGE);
                intent.putExtra(EXTRA_ENABLE, this.enabled);
                intent.putExtra(EXTRA_LOG_ENABLE, this.config.isLogEnable());
                intent.putExtra(EXTRA_PID, Process.myPid());
                intent.setPackage(this.context.getPackageName());
                this.context.sendBroadcast(intent, this.context.getPackageName() + ".vmos.analysis.EVENT");
                return;
            } catch (Exception e2) {
                p.Logger.error(this.config, e2);
                return;
            }
        }
    }

    @Override // l.Module
    public void setup(ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        AnalysisConfig config = actionBar.getConfig();
        if (config == null) {
            return;
        }
        Context context = config.getContext();
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                config.setAppVersionCode(packageInfo.versionCode);
                config.setVersionName(packageInfo.versionName);
            } catch (Exception e2) {
                Logger.error(config, e2);
            }
        }
        // Broadcasts before locking, so the state sent always carries this instance's enabled
        // flag.
        sendConfigChange();
        try {
            // When reporting is off, any lock held is released under the ProcessLock class
            // monitor, and its key is removed from LOCKS so the same path can be acquired again.
            if (!this.reportEnabled) {
                if (this.lockHolder != null) {
                    ProcessLock processLock = this.lockHolder;
                    synchronized (ProcessLock.class) {
                        FileLock fileLock = processLock.fileLock;
                        if (fileLock != null) {
                            fileLock.release();
                            processLock.fileLock = null;
                            ProcessLock.LOCKS.remove(processLock.key);
                        }
                    }
                    this.lockHolder = null;
                }
            } else if (this.lockHolder == null) {
                // Base64 flag 8 is URL_SAFE, so the encoded appId gives '-' and '_' in place of
                // '+' and '/'. This keeps path separators out of the lock file name, which is per
                // app id.
                File file = new File(config.getContext().getFilesDir().getAbsolutePath(), String.format("vmos_analysis_lock_%s.lock", new String(Base64.encode(config.getAppId().getBytes(), 8))));
                if (!file.exists()) {
                    file.createNewFile();
                }
                // only one process may hold the report lock
                try {
                    // If acquire or lock throws, another process is taken to hold the lock. This
                    // process then turns reporting off but still finishes setup.
                    this.lockHolder = ProcessLock.acquire(file.getAbsolutePath());
                    this.lockHolder.lock();
                } catch (Exception e3) {
                    Logger.warn(config, "more than one process is configured to report process, " + Process.myPid() + " configured failed");
                    this.reportEnabled = false;
                }
            }
        } catch (IOException e5) {
            Logger.error(config, e5);
        }
        this.initialized = true;
        config.setEnabled(this.enabled);
    }

    /**
     * A null module or one already in the list is ignored, so a module is kept only once.
     */
    public ActionBar addModule(l.Module module) {
        if (module != null && !this.listeners.contains(module)) {
            this.listeners.add(module);
        }
        return this;
    }

    public ActionBar removeModule(l.Module module) {
        this.listeners.remove(module);
        return this;
    }

    /**
     * The field is set before sendConfigChange, so the broadcast carries the new value; the config
     * and its reporter are updated after that.
     */
    public ActionBar setEnabled(boolean enabled) {
        this.enabled = enabled;
        sendConfigChange();
        AnalysisConfig analysisConfig = this.config;
        if (analysisConfig != null) {
            analysisConfig.setEnabled(enabled);
        }
        return this;
    }

    /**
     * The broadcast carries only the enable and logEnable values, so other processes do not
     * receive the debug flag.
     */
    public ActionBar setDebug(boolean debug) {
        config.setDebug(debug);
        sendConfigChange();
        return this;
    }

    public ActionBar setLogEnable(boolean enable) {
        config.setLogEnable(enable);
        sendConfigChange();
        return this;
    }
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The value is created once and cached. A creator result of 32 characters is accepted; 33
     * characters, or null, throws and leaves deviceId null, so the next call asks the creator
     * again.
     */
    public synchronized String getDeviceId() {
        DeviceIdCreator deviceIdCreator = config.getDeviceIdCreator();
        if (deviceIdCreator == null) {
            throw new IllegalStateException("deviceid creator is null");
        }
        if (deviceId == null) {
            String iDString = deviceIdCreator.create(getContext());
            if (iDString == null || iDString.length() > 32) {
                throw new IllegalArgumentException("The device id must not be null and its length must be less than or equal to 32");
            }
            deviceId = iDString;
        }
        return deviceId;
    }

    public boolean isReportEnabled() {
        return this.reportEnabled;
    }
    
    /**
     * The event id goes into the event's state field before the event is passed to report.
     */
    public void reportEvent(String eventId, Map<String, String> params) {
        StateListAnimator event = new StateListAnimator();
        event.state = eventId;
        event.setParams(params);
        report(event);
    }

    /**
     * A null event is silently dropped. The exceptions for a missing event id or a
     * not-yet-initialized instance are caught and logged, so callers never see them.
     */
    public void report(final StateListAnimator event) {
        if (event == null) {
            return;
        }
        try {
            if (this.isInitialized()) {
                if (event.getEventId() == null) {
                    throw new IllegalArgumentException("eventId is null");
                }
                StateListAnimator params = event;
                this.config.getReporter().report(params);
                return;
            }
            throw new IllegalStateException("You must first initialized before calling reportEvent");
        } catch (Exception e2) {
            p.Logger.error(this.config, e2);
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Needs config to be set, since getReporter is called on it; a null reporter is skipped.
     */
    public void flush() {
        Reporter reporter = this.config.getReporter();
        if (reporter != null) {
            reporter.flush();
        }
    }

    public AnalysisConfig getConfig() {
        return this.config;
    }

    public static final String ACTION_CONFIG_CHANGE = "com.galtator.analysis.CONFIG_CHANGE";
    public static final String ACTION_CACHE_CHANGE = "com.galtator.analysis.CACHE_CHANGE";
    public static final String EXTRA_ENABLE = "enable";
    public static final String EXTRA_LOG_ENABLE = "logEnable";
    public static final String EXTRA_PID = "pid";
    public AnalysisConfig config;
    public Context context;
    public volatile boolean enabled;
    public volatile String deviceId;
    public final ArrayList<l.Module> listeners;
    public volatile boolean initialized;
    public volatile boolean reportEnabled;
    /**
     * Set only while this process holds the report file lock; setup takes or releases it.
     */
    public volatile ProcessLock lockHolder;

}
