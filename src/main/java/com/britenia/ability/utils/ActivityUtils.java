/*
 * Starts activities without letting a failure escape. Each entry point rejects a null caller or
 * intent and checks through canResolveIntent that some activity will accept the intent. It then
 * starts the activity and returns true, or logs and returns false. Exceptions from the start call
 * are logged and passed to ExceptionReporter.report instead of being rethrown. The plain Context
 * variants add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity; the Fragment and
 * for-result variants add no flag. start, launch and startActivity are plain aliases of
 * safeStartActivity.
 */
package com.britenia.ability.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Description: activity 工具类
 **/
public final class ActivityUtils {
    public static final String TAG = "ActivityUtils";
    /**
     * Upper bound of the request-code range the for-result method accepts without a warning:
     * 0xFFFF = 65535, so quiet codes run from 0 to 65535 inclusive.
     */
    public static final int REQUEST_CODE_MAX = 0xFFFF;

    /**
     * private constructor for utils class to prevent instantiation
     */
    private ActivityUtils() {

    }

    /**
     * 判断intent是否可以被resolve
     *
     * @param context 上下文
     * @param intent  需要被resolve的intent
     * @return 当intent可被resolve时，返回true，否则返回false
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null context or intent counts as unresolvable, so either one gives false without
        // querying the package manager.
        if (context != null && intent != null) {
            PackageManager packageManager = context.getPackageManager();
            // resolveActivity returns the component that would handle the intent, or null when no
            // installed activity matches; only a non-null match gives true.
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * safe start activity by context and intent
     *
     * @param context 上下文
     * @param intent  由{@link Context#startActivity(Intent)}所描述的Intent
     * @return 启动成功，返回true，否则返回false
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        // Each check below returns false before any start attempt, so callers branch on the result
        // instead of catching exceptions.
        if (context == null) {
            Log.w(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        }
        if (!canResolveIntent(context, intent)) {
            Log.w(TAG, "safeStartActivity by context, intent can not be resolved!");
            return false;
        }
        // context 为activity 时，在activity context 中startActivity，被启动的Activity在同一个Task中。
        // 如果context为application context，则需要加上{@link Intent#FLAG_ACTIVITY_NEW_TASK}
        if (!(context instanceof Activity)) {
            // addFlags changes the caller's Intent object itself, so the flag stays on it if the
            // same Intent is reused later.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Resolving and starting are separate steps, so the start can still throw.
        // ActivityNotFoundException is caught first so its log line names it; anything else falls
        // to the general catch, and both return false.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "safeStartActivity ActivityNotFoundException");
            com.britenia.ability.base.report.ExceptionReporter.report(ex);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity Exception");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        }
    }

    /**
     * start, launch and startActivity below behave exactly as safeStartActivity, with the same
     * checks, flag handling and result.
     */
    public static boolean start(Context context, Intent intent) {
        return safeStartActivity(context, intent);
    }

    public static boolean launch(Context context, Intent intent) {
        return safeStartActivity(context, intent);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return safeStartActivity(context, intent);
    }

    /**
     * safe start activity by context and intent
     *
     * @param context 上下文
     * @param intent  由{@link Context#startActivity(Intent)}所描述的Intent
     * @param options 指定启动的一些行为，比如切换动画,设置动画的时间等
     * @return 启动成功，返回true，否则返回false
     */
    public static boolean safeStartActivityWithOptions(Context context, Intent intent, Bundle options) {
        if (context == null) {
            Log.w(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        }
        if (!canResolveIntent(context, intent)) {
            Log.w(TAG, "safeStartActivity by context, intent can not be resolved!");
            return false;
        }
        // context 为activity 时，在activity context 中startActivity，被启动的Activity在同一个Task中。
        // 如果context为application context，则需要加上{@link Intent#FLAG_ACTIVITY_NEW_TASK}
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // options is passed through unchanged; every other step matches safeStartActivity.
            context.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "safeStartActivity with options ActivityNotFoundException");
            com.britenia.ability.base.report.ExceptionReporter.report(ex);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity with options Exception");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        }
    }

    /**
     * safe start activity by fragment and intent
     *
     * @param fragment {@link Fragment} 调用这个方法的fragment,不应该为null.
     * @param intent   由{@link Fragment#startActivity(Intent)}所描述的Intent
     * @return true if success or false otherwise.
     */
    public static boolean safeStartActivityByFragment(Fragment fragment, Intent intent) {
        if (fragment == null) {
            Log.w(TAG, "safeStartActivity by fragment, fragment can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be null!");
            return false;
        }
        // fragment.getContext() is null while the fragment is detached, and canResolveIntent then
        // returns false, so a detached fragment is refused here.
        if (!canResolveIntent(fragment.getContext(), intent)) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be resolved!");
            return false;
        }
        try {
            // The fragment itself issues the start and no FLAG_ACTIVITY_NEW_TASK is added.
            // IllegalStateException gets its own catch and log line ahead of the general one.
            fragment.startActivity(intent);
            return true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "safeStartActivity by fragment IllegalStateException");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivity by fragment ActivityNotFoundException");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity by fragment Exception");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        }
    }

    /**
     * safe start activity by activity and intent
     *
     * @param activity {@link Activity} 调用这个方法的activity,不应该为null.
     * @param intent   由{@link Activity#startActivityForResult(Intent, int)}所描述的Intent
     * @param code     如果值为负数，将等同于调用{@link Activity#startActivity(Intent)}
     * @return true if success or false otherwise.
     */
    public static boolean safeStartActivityForResult(Activity activity, Intent intent, int code) {
        if (activity == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, activity can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be null!");
            return false;
        }
        if (!canResolveIntent(activity, intent)) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be resolved!");
            return false;
        }
        // An out-of-range code is only logged; the call below still runs with the given value.
        if (code < 0 || code > REQUEST_CODE_MAX) {
            Log.w(TAG, "safeStartActivityForResult by activity, but requestCode is not illegal, should be [0,65535]: " + code);
        }
        try {
            // true only means the start was handed to the system; any result comes back later to
            // this activity under the same code.
            activity.startActivityForResult(intent, code);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivityForResult ActivityNotFoundException");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivityForResult Exception");
            com.britenia.ability.base.report.ExceptionReporter.report(e);
            return false;
        }
    }
}
