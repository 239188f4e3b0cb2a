/*
 * Entry point of the SDK, reached through a singleton. init sets up global app state and logging,
 * then loads the built-in plugin by reflection; the other methods forward EGL, session,
 * render-view and Android-instance calls to that plugin through ReflectInvoker. init drives a
 * volatile three-value state (INIT, INITING, INITED). The factory methods return null until the
 * state reaches INITED, so callers must wait for the init callback's onSuccess. Any non-empty
 * plugin path fails init with ERR_PLUGIN_DO_NOT_EXIST and resets the state to INIT, so init can be
 * called again.
 */
package com.tencent.tcr.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.PropertyUtils;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.hide.LogConfigProvider;
import com.tencent.tcr.sdk.hide.LogProxy;
import com.tencent.tcr.sdk.hide.LogWriter;
import com.tencent.tcr.sdk.hide.LogWriterHolder;
import com.tencent.tcr.sdk.hide.SdkPlugin;
import com.tencent.tcr.sdk.hide.utils.DeviceInfo;
import com.tencent.tcr.sdk.hide.utils.ReflectInvoker;

/**
 * TcrSdk is the entry class of the SDK, which manages the lifecycle of the SDK.
 * <p>
 * \~chinese
 * TcrSdk是SDK的管理类。
 */
public class TcrSdk {

    /**
     * init looks this class up with Class.forName. If it is not on the classpath, init fails with
     * ERR_PLUGIN_DO_NOT_EXIST.
     */
    private static final String CLS_TCR_SDK_PLUGIN = "com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin";

    private static final String TAG = "TcrSdk";

    public static String getPluginUrl() {
        // The checked value is empty, so this always returns null.
        if (TextUtils.isEmpty("")) {
            return null;
        }
        return "https://sdk-cdn.example/tcrsdk/plugins/";
    }

    /**
     * Returns a global singleton object of the TcrSdk class.
     * \~chinese
     * @return TcrSdk实例对象
     */
    public static TcrSdk getInstance() {
        // INSTANCE is created when Holder is first loaded, which is the first getInstance call.
        // JVM class initialization makes that creation thread-safe without explicit locking.
        return Holder.INSTANCE;
    }

    /**
     * A successful init moves INIT to INITING to INITED, and a failed one moves INITING back to
     * INIT. Nothing in this class leaves INITED.
     */
    public enum State {
        INIT,           // 初始态
        INITING,        // 初始化中
        INITED          // 已初始化
    }

    public static final class Holder {
        private static final TcrSdk INSTANCE = new TcrSdk();

        private Holder() {
        }
    }

    /**
     * init stores this in AppContextHolder.sdkType and uses CloudRender when config.type is null.
     */
    public enum SdkType {
        CloudGame,
        CloudRender,
        CloudPhone,
        CloudStream
    }

    /**
     * This one proxy is installed into LogUtils by init. Both setLogger and a non-null
     * config.logger write its logger field, so whichever runs last wins.
     */
    private final LogProxy mLogProxyImpl = new LogProxy();
    private volatile SdkPlugin mPlugin; // 插件实例
    /**
     * Holds the object returned by the plugin's getInstance. It is the target of the forwarded
     * EGL, session and Android-instance calls, and it stays null until init reaches the built-in
     * plugin branch.
     */
    private volatile Object mPluginInstance; // 插件实例
    private volatile ClassLoader mDexClassLoader;
    /**
     * It is volatile so that unsynchronized readers, such as createTcrSession, see the value
     * written inside synchronized init.
     */
    private volatile State mState = State.INIT;

    /**
     * Common configuration of the TcrSdk instance.
     * \~chinese
     * TcrSdk实例通用参数配置类。
     */
    public static class TcrConfig {
        public Context ctx;
        public SdkType type; // 默认CloudRender
        /**
         * Must be null or empty. Any other value makes init fail with ERR_PLUGIN_DO_NOT_EXIST.
         */
        public String pluginPath; // 本地插件，为空则使用内置插件
        public TcrLogger logger; // 日志回调
        public String accessInfo;
        public String token;
        /**
         * Required: init throws IllegalArgumentException when it is null.
         */
        public AsyncCallback<Void> callback; // 初始化结果回调
    }

    private TcrSdk() {
    }

    /**
     * Sets the EGL context used by the plugin.
     * \~chinese
     * 设置插件使用的EGL context。
     *
     * @param eglContext The context of the EGL.
     *                   EGL的context。
     */
    public void setEGLContext(EGLContext eglContext) {
        // A null context is only logged, and the plugin is not called.
        if (eglContext == null) {
            LogUtils.w(TAG, "setEGLContext() failed, eglContext should not be null");
            return;
        }
        ReflectInvoker.invokeWithArgs("setEGLContext",
                mPluginInstance,
                new Object[]{eglContext},
                mDexClassLoader);
    }

    /**
     * Returns the EGL context used by the plugin.
     * \~chinese
     * 获取插件使用的EGL context。
     */
    public EGLContext getEGLContext() {
        return (EGLContext) ReflectInvoker.invoke("getEGLContext", null, mPluginInstance, null, mDexClassLoader);
    }

    /**
     * Sets the access info and token.
     * \~chinese
     * 设置访问信息和token
     */
    public void setAccessToken(String accessInfo, String token) {
        // The values are stored globally in AppContextHolder, not per session. init also calls
        // this with config.accessInfo and config.token, which replaces any values set earlier,
        // even with nulls.
        AppContextHolder.setAccessToken(accessInfo, token);
    }

    /**
     * Set log proxy.
     *
     * @param logProxy The log proxy
     */
    @Deprecated
    public void setLogger(TcrLogger logProxy) {
        // Sets only the logger field. A later init with a non-null config.logger replaces it.
        mLogProxyImpl.logger = logProxy;
    }

    /**
     * Initializes the sdk. If no plugin path is given, the built-in plugin is used.
     * <p>
     * \~chinese
     * SDK初始化
     *
     * @param config The initialization configuration tcr sdk instance.
     *               TcrSdk实例通用参数配置
     */
    public synchronized void init(TcrConfig config) {
        // Both checks throw before mState changes, so a bad config leaves the state as it was.
        if (config.ctx == null) {
            throw new IllegalArgumentException("TcrConfig.ctx cannot be null");
        }
        AsyncCallback<Void> callback = config.callback;
        if (callback == null) {
            throw new IllegalArgumentException("TcrConfig.callback cannot be null");
        }
        String pluginPath = config.pluginPath;
        // If init is called again after success, it reports onSuccess right away and ignores the
        // new config. While INITING, the call is rejected with ERR_SDK_STATE_INITIALIZING. Since
        // init is synchronized and finishes within one call, INITING can be seen here only by a
        // re-entrant call on the same thread, for example from the failure callback.
        if (mState == State.INITED) {
            LogUtils.w(TAG, "TcrSdk already init");
            callback.onSuccess(null);
            return;
        } else if (mState == State.INITING) {
            LogUtils.w(TAG, "sdk is initializing");
            callback.onFailure(TcrCode.ERR_SDK_STATE_INITIALIZING, "sdk is initializing");
            return;
        }
        // The state is set before any work, so a re-entrant init is rejected instead of running a
        // second setup.
        mState = State.INITING;
        
        AppContextHolder.sdkType = config.type != null ? config.type : SdkType.CloudRender;
        // The application context is stored instead of the given one, so this global reference
        // does not keep an Activity alive.
        AppContextHolder.appContext = config.ctx.getApplicationContext();

        // The fixed value is written to private preferences only when the stored value differs, so
        // repeated inits add no writes. apply() saves it asynchronously.
        final SharedPreferences buglyPrefs = AppContextHolder.appContext.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
        String existingVersion = buglyPrefs.getString("8ba9714660", null);
        if (!"3.37.0".equals(existingVersion)) {
            SharedPreferences.Editor editor = buglyPrefs.edit();
            editor.putString("8ba9714660", "3.37.0");
            editor.apply();
        }

        // Logging is enabled only when the system property equals the string "true". A missing
        // property gives the null default, which leaves logging off.
        mLogProxyImpl.enableLog = "true".equals(PropertyUtils.getQuickly("log.tag.tcr.enable-log", null));
        mLogProxyImpl.config = LogConfigProvider.getConfig();
        // The file tag combines the version string with the process id. For example, pid 4321
        // gives a tag ending in _4321, so each process writes separately tagged logs.
        String processId = "3.37.0_" + android.os.Process.myPid();
        // The writer is a shared singleton. Its fields are overwritten on every init that reaches
        // this point.
        LogWriter logWriter = LogWriterHolder.INSTANCE;
        logWriter.context = AppContextHolder.appContext.getApplicationContext();
        logWriter.logDirName = "tcrlogs";
        logWriter.fileTag = processId;
        logWriter.levelPropertyKey = "tcr.log-level";
        // The HandlerThread is started only once. Later inits reuse the existing handler instead
        // of starting another thread.
        if (logWriter.handler == null) {
            HandlerThread thread = new HandlerThread("LogWriter-Thread");
            thread.start();
            logWriter.handler = new Handler(thread.getLooper());
        }
        // A logger set earlier through setLogger is kept when config.logger is null.
        if (config.logger != null) {
            mLogProxyImpl.logger = config.logger;
        }
        // The proxy is installed before the next log line, so that line already goes through it.
        LogUtils.setProxy(mLogProxyImpl);

        LogUtils.i(TAG, "init() version="
                + "3.37.0"
                + ", plugin="
                + ""
                + ", time="
                + "20261017_1519"
                + ", git="
                + "ab212fce6"
                + ", level="
                + "3"
                + ", pkg=" + AppContextHolder.appContext.getApplicationInfo().packageName
                + ", SdkType=" + AppContextHolder.sdkType
                + ", deviceId=" + DeviceInfo.getDeviceId(AppContextHolder.appContext)
                + ", board=" + PropertyUtils.getQuickly("ro.board.platform", Build.BOARD)
                + ", brand=" + Build.BRAND
                + ", model=" + Build.MODEL
                + ", memInGb=" + DeviceInfo.getMemInGb(AppContextHolder.appContext));

        setAccessToken(config.accessInfo, config.token);
        // A null or empty path selects the built-in plugin, which is the only branch that can
        // succeed.
        if (TextUtils.isEmpty(pluginPath)) {
            // 使用内置插件
            Class<?> pluginClazz = null;
            try {
                // If the class is not found, the exception is logged and pluginClazz stays null,
                // which leads to onInitFailed below.
                pluginClazz = Class.forName(CLS_TCR_SDK_PLUGIN);
            } catch (ClassNotFoundException e) {
                LogUtils.e(TAG, "init() TcrSdkPlugin ClassNotFound");
            }
            if (pluginClazz == null) {
                onInitFailed(callback, TcrCode.ERR_PLUGIN_DO_NOT_EXIST, null);
            } else {
                // The built-in plugin is loaded by this class's own loader. It is then passed to
                // every later ReflectInvoker call.
                mDexClassLoader = getClass().getClassLoader();
                // The returned object becomes mPluginInstance, the target of later forwarded
                // calls.
                mPluginInstance = ReflectInvoker.invoke("getInstance",
                        null, null, null, mDexClassLoader);
                onInitSuccess(callback);
            }
        } else {
            // Every non-empty path ends here. onInitFailed resets the state to INIT, so a later
            // init without a path can still succeed.
            LogUtils.e(TAG, "init() local plugin path is not supported: " + pluginPath);
            onInitFailed(callback, TcrCode.ERR_PLUGIN_DO_NOT_EXIST, "local plugin path is not supported");
        }
    }

    /**
     * The callback runs before the state returns to INIT. An init called from inside onFailure
     * therefore still sees INITING and is rejected.
     */
    private void onInitFailed(AsyncCallback<Void> callback, int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
        mState = State.INIT;
    }

    /**
     * INITED is set before onSuccess runs, so the callback can call createTcrSession right away.
     */
    private void onInitSuccess(AsyncCallback<Void> callback) {
        LogUtils.d(TAG, "init success.");
        mState = State.INITED;
        if (null != callback) {
            callback.onSuccess(null);
        }
    }

    /**
     * This overload leaves type, logger, accessInfo and token null. The SDK type therefore
     * defaults to CloudRender and the stored access info becomes null.
     */
    @Deprecated
    public synchronized void init(Context context,
                                  String pluginPath,
                                  AsyncCallback<Void> callback) {
        final TcrConfig config = new TcrConfig();
        config.ctx = context;
        config.pluginPath = pluginPath;
        config.callback = callback;
        init(config);
    }

    /**
     * Creates a TcrSession object, need to be called after init, and the initialization is successful,
     * can create a session by this API.
     * <p>
     * \~chinese
     * 创建TcrSession对象，需在init调用之后，初始化成功之后，可调用该API创建session。
     *
     * @param config The session configuration.
     *               会话配置。
     */
    public TcrSession createTcrSession(TcrSessionConfig config) {
        // Returns null when the state is not INITED, so callers must check the result.
        if (mState != State.INITED) {
            LogUtils.w(TAG, "createTcrSession() failed, TcrSdk is not initialized, mState= " + mState);
            return null;
        } else {
            // Passes the config together with an empty string as a second argument to the plugin's
            // createTcrSession.
            return (TcrSession) ReflectInvoker.invokeWithArgs("createTcrSession", mPluginInstance, new Object[]{config, ""}, mDexClassLoader);
        }
    }

    /**
     * Create a TcrRenderView object to display the screen.
     * \~chinese
     * 创建一个TcrRenderView对象，可以用于展示画面。
     *
     * @param context Android context.
     *                Android context。
     * @param session Used to associate TcrRenderView.
     *                用于关联TcrRenderView。
     * @param type The type of the render view.
     *             渲染视图类型。
     */
    public TcrRenderView createTcrRenderView(Context context,
                                             TcrSession session,
                                             TcrRenderView.TcrRenderViewType type) {
        if (mState != State.INITED) {
            LogUtils.w(TAG, "createTcrRenderView() failed, TcrSdk is not initialized,mState=+ " + mState);
            return null;
        } else {
            // The explicit parameter types select the plugin method by its exact signature.
            return (TcrRenderView) ReflectInvoker.invoke("createTcrRenderView",
                    new Class[]{Context.class, TcrSession.class, TcrRenderView.TcrRenderViewType.class},
                    null,
                    new Object[]{context, session, type},
                    mDexClassLoader);
        }
    }

    /**
     * Returns the Android instance.
     * \~chinese
     * 获得安卓云手机实例。
     */
    public AndroidInstance getAndroidInstance() {
        // Returns null when the state is not INITED.
        if (mState != State.INITED) {
            LogUtils.w(TAG, "getAndroidInstance() failed, TcrSdk is not initialized, mState= " + mState);
            return null;
        } else {
            return (AndroidInstance) ReflectInvoker.invoke("getAndroidInstance", null, mPluginInstance, null, mDexClassLoader);
        }
    }

}
