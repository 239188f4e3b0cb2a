/*
 * Process-wide singleton holding shared SDK resources: a Volley request queue, one
 * AndroidInstanceImpl, an EGL base for rendering and at most one SessionImpl. createTcrSession
 * hands out a session only while none is held, so clearTcrSession must run before another can be
 * made. Construction reads the default shared preferences and starts background device detection,
 * so isEmulatorOrX86 returns false until that task finishes. AppContextHolder.context must be set
 * before the first getInstance, because field initializers and the constructor use it.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.content.Context;
import android.opengl.EGLContext;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.component.utils.LogUtils;
import com.tencent.monet.api.MonetSDK;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.TcrSessionConfig;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.hide.ThreadPools;
import com.tencent.tcr.sdk.plugin.manager.PreferencesHolder;
import com.tencent.tcr.sdk.plugin.utils.DeviceUtils;

import org.twebrtc.EglBase;
import org.twebrtc.EglBase14;

/**
 * TCR SDK 核心管理类
 */
public class TcrSdkPlugin {

    private static final String TAG = "TcrSdkPlugin";

    /**
     * Volatile so double-checked locking in getInstance never hands a thread a partly built
     * instance.
     */
    private static volatile TcrSdkPlugin sInstance = null;

    private final RequestQueue mRequestQueue = Volley.newRequestQueue(AppContextHolder.context);

    private final AndroidInstanceImpl mAndroidInstance = new AndroidInstanceImpl();

    /**
     * Guards creating and clearing mTcrSessionImpl; getTcrSession reads it without this lock.
     */
    private final Object mTcrSessionImplLock = new Object();

    private SessionImpl mTcrSessionImpl;

    /**
     * Starts with no shared context; setEGLContext replaces it with a base sharing a caller's
     * context.
     */
    private EglBase mEglBase = EglBase.create(null, EglBase.CONFIG_RGBA);

    /**
     * Written by the background detection task; volatile so reader threads see the result once it
     * is set.
     */
    private volatile boolean mIsEmulatorOrX86 = false;

    private TcrSdkPlugin() {
        PreferencesHolder.INSTANCE.preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context.getApplicationContext());
        // device detection runs in the background
        ThreadPools.backgroundExecutor.execute(() -> mIsEmulatorOrX86 = !DeviceUtils.isArmDevice() || DeviceUtils.isEmulatorOrX86(AppContextHolder.context));
    }

    public static TcrRenderView createTcrRenderView(Context context, TcrSession tcrSession, TcrRenderView.TcrRenderViewType type) {
        return new TcrRenderViewImpl(context, type, tcrSession);
    }

    public static TcrSdkPlugin getInstance() {
        // The second check inside the lock stops two threads that both passed the first check from
        // each building an instance.
        if (sInstance == null) {
            synchronized (TcrSdkPlugin.class) {
                if (sInstance == null) {
                    sInstance = new TcrSdkPlugin();
                }
            }
        }

        return sInstance;
    }

    private static void setMonetSOLoader(String libPath) {
        LogUtils.d("TcrSdkPlugin", "load monet.so");
        MonetSDK.setExternalLibLoader(new MonetSoLoader(libPath));
    }

    public void clearTcrSession() {
        synchronized (mTcrSessionImplLock) {
            this.mTcrSessionImpl = null;
        }
    }

    @Nullable
    public TcrSession createTcrSession(@NonNull TcrSessionConfig config, @Nullable String libPath) {
        // 设置monet的so加载器
        if (!TextUtils.isEmpty(libPath)) {
            // The loader is set before the session check, so it is applied even when a session
            // already exists and null is returned.
            setMonetSOLoader(libPath);
        }

        synchronized (mTcrSessionImplLock) {
            if (mTcrSessionImpl == null) {
                mTcrSessionImpl = new SessionImpl(config, libPath);
                return mTcrSessionImpl;
            }

            // A second call while a session is held returns null rather than the existing session.
            LogUtils.e(TAG, "Only one TcrSession instance allowed");
            return null;
        }
    }

    public AndroidInstanceImpl getAndroidInstance() {
        return mAndroidInstance;
    }

    @Nullable
    public EGLContext getEGLContext() {
        EglBase.Context context = getEglBaseContext();
        if (context == null) {
            LogUtils.w(TAG, "getEGLContext() context=null");
            return null;
        }
        // The cast requires an EglBase14.Context; any other kind throws ClassCastException.
        return ((EglBase14.Context) context).getRawContext();
    }

    public EglBase.Context getEglBaseContext() {
        return mEglBase.getEglBaseContext();
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    @Nullable
    public SessionImpl getTcrSession() {
        return this.mTcrSessionImpl;
    }

    public boolean isEmulatorOrX86() {
        return mIsEmulatorOrX86;
    }

    public void setEGLContext(EGLContext EGLContext) {
        LogUtils.i(TAG, "setEGLContext");
        // Only later calls to getEglBaseContext and getEGLContext see the new base; contexts
        // fetched earlier still come from the previous one.
        mEglBase = EglBase.createEgl14(EGLContext, EglBase.CONFIG_RGBA);
    }

}
