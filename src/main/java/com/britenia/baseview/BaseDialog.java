/*
 * DialogFragment base that carries a DialogBean in its arguments under the key "DialogBean",
 * blocks a second show through the shown flag, and notifies a DismissListener at most once.
 * Callers store the bean with setBean or putBeanArguments before showing, and subclasses read it
 * back with parseArgs when building their dialog. showSafely refuses null, finishing or destroyed
 * activities and repeat shows, and dismiss tolerates state loss.
 */
package com.britenia.baseview;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mars.xlog.Log;
import com.britenia.ability.utils.CastUtils;
import com.britenia.baseview.api.DismissListener;
import com.britenia.baseview.bean.DialogBean;

import java.util.UUID;

/**
 * Base BaseDialog
 * 1，防重复弹出.
 * 2，防统一处理的Dialog.
 */
public class BaseDialog extends DialogFragment {

    public static final String TAG = "BaseDialog";
    public DismissListener dismissListener;
    /**
     * 标识是否是通过弹出：show()举行dialog的.
     */
    public boolean shown = false;
    public DialogBean dialogBean;
    /**
     * A random tag per instance means no two instances share a fragment tag in show.
     */
    public String tag = UUID.randomUUID().toString();

    /**
     * Stores an empty default bean in the caller's bundle and sets that bundle as the arguments.
     */
    public static void initArguments(@NonNull BaseDialog me, @NonNull Bundle bundle) {
        putBeanArguments(me, bundle, new DialogBean());
    }

    /**
     * 将Bean类put到bundle中，
     *
     * @param me
     * @param bundle
     * @param dialogBean
     */
    public static void putBeanArguments(@NonNull BaseDialog me, @NonNull Bundle bundle, @NonNull DialogBean dialogBean) {
        bundle.putSerializable("DialogBean", dialogBean);
        me.setArguments(bundle);
    }

    /**
     * Uses a new Bundle, so any existing arguments are replaced; like any setArguments call, it
     * must run before the fragment's state is saved.
     */
    public static void setBean(@NonNull BaseDialog me, @NonNull DialogBean dialogBean) {
        Bundle bundle = new Bundle();
        putBeanArguments(me, bundle, dialogBean);
    }

    @Override
    public void dismiss() {
        // shown is reset before dismissing, so showSafely can show the dialog again even if the
        // dismiss below throws.
        shown = false;
        try {
            Log.i(TAG, "dismissAllowingStateLoss");
            // dismissAllowingStateLoss lets a dismiss after the activity saved its state go
            // through without an exception; any other exception is logged.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, TAG, e);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.i(TAG, "onDismiss");

        shown = false;
        super.onDismiss(dialog);
        // The listener is cleared after its call, so this and dispatchDismiss fire it only once
        // between them.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    public void dispatchDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    /**
     * Returns false when there are no arguments or when the cast yields null; on success
     * dialogBean is set for the caller.
     */
    public boolean parseArgs() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            Log.e(TAG, "parseArgs bundle cannot be null");
            return false;
        }

        this.dialogBean = CastUtils.cast(bundle.getSerializable("DialogBean"), DialogBean.class);
        if (dialogBean == null) {
            Log.e(TAG, "parseArgs dialogBean cannot be null");
            return false;
        }
        return true;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean showSafely(FragmentActivity act) {
        boolean isSuccess = false;
        // A null, finishing or destroyed activity gives false without showing.
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            //ignored.
        } else {
            Log.i(TAG, "show mIsAdded: " + shown);

            if (shown) {
                return false;
            } else {
                try {
                    // shown becomes true only after show returns. If show throws, the
                    // DismissListener is fired and cleared, so a caller waiting for dismissal is
                    // still notified.
                    show(act.getSupportFragmentManager(), tag);
                    shown = true;
                    isSuccess = true;
                } catch (RuntimeException e) {
                    Log.e(TAG, "RuntimeException:", e);
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                        dismissListener = null;
                    }
                }
            }
        }

        Log.i(TAG, "show, isSuccess = " + isSuccess);
        return isSuccess;
    }

}
