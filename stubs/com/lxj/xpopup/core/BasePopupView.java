// Stand-in for XPopup (com.lxj.xpopup, not served): a popup is a FrameLayout holding the layout of
// getImplLayoutId(); show() puts it in a full-screen translucent Dialog over the activity (with the
// shadow background, outside-touch and back-press handling of PopupInfo), dismiss() takes it down.
// The armdevice_* members are the names the app's code calls: armdevice_as() show, armdevice_u()
// dismiss, armdevice_aj() isShow, armdevice_al() onCreate hook, armdevice_am() onDismiss hook.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public View popupImplView;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Dialog hostDialog;
    private boolean dismissing;
    private FrameLayout shadowLayer;
    private boolean created;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    public int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    public int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    public int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    protected int getShadowBgColor() {
        return popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : Color.parseColor("#7F000000");
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public Window getHostWindow() {
        return hostDialog == null ? null : hostDialog.getWindow();
    }

    /** Where the popup sits in the full-screen layer. */
    protected FrameLayout.LayoutParams createPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Inflates the implementation layout; subclasses wrap it in their container. */
    protected void initPopupContent() {
        popupImplView = inflateImpl(this);
    }

    protected View inflateImpl(ViewGroup parent) {
        if (getImplLayoutId() == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
        parent.addView(view);
        return view;
    }

    protected void onCreate() {}

    protected void armdevice_al() {}

    protected void beforeShow() {}

    protected void onShow() {}

    protected void doAfterShow() {}

    protected void onDismiss() {}

    protected void armdevice_am() {}

    protected void onDestroy() {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(clamp(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                clamp(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
    }

    private static int clamp(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        if (max <= 0) return spec;
        int size = MeasureSpec.getSize(spec);
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }

    public BasePopupView show() {
        if (isShow() || destroyed) return this;
        Activity activity = XPopupUtils.activityOf(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return this;
        XPopupCallback callback = popupInfo.xPopupCallback;
        // As in XPopup, the host window exists before onCreate runs (popups style it there).
        hostDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        if (!created) {
            created = true;
            initPopupContent();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
            onCreate();
            armdevice_al();
            if (callback != null) callback.onCreated(this);
        }
        shadowLayer = new FrameLayout(getContext());
        shadowLayer.setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        shadowLayer.setOnClickListener(v -> {
            if (callback != null) callback.onClickOutside(this);
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        shadowLayer.addView(this, createPopupLayoutParams());
        hostDialog.setCancelable(false);
        hostDialog.setContentView(shadowLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hostDialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                boolean consumed = onBackPressed() || callback != null && (callback.onBackPressed(this) | callback.armdevice_c(this));
                if (!consumed) dismiss();
            }
            return true;
        });
        Window window = hostDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (popupInfo.navigationBarColor != 0) window.setNavigationBarColor(popupInfo.navigationBarColor);
            if (popupInfo.statusBarColor != 0) window.setStatusBarColor(popupInfo.statusBarColor);
            if (!popupInfo.isRequestFocus) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        beforeShow();
        if (callback != null) callback.beforeShow(this);
        hostDialog.show();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (callback != null) {
            callback.onShow(this);
            callback.armdevice_b(this);
        }
        post(this::doAfterShow);
        return this;
    }

    public BasePopupView armdevice_as() {
        return show();
    }

    /** The popup's own back handling; true when it used the back press itself. */
    protected boolean onBackPressed() {
        return false;
    }

    public Activity getActivity() {
        return XPopupUtils.activityOf(getContext());
    }

    public void dismiss() {
        // As in XPopup, a popup that is already dismissing ignores further calls (a callback may call dismiss again).
        if (!isShow() || dismissing) return;
        dismissing = true;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
            callback.armdevice_f(this);
        }
        hostDialog.dismiss();
        shadowLayer.removeView(this);
        hostDialog = null;
        dismissing = false;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        armdevice_am();
        if (callback != null) {
            callback.onDismiss(this);
            callback.armdevice_i(this);
        }
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public void armdevice_u() {
        dismiss();
    }

    public void hide() {
        dismiss();
    }

    public void smartDismiss() {
        dismiss();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public void delayDismissWith(long delay, Runnable after) {
        postDelayed(() -> dismissWith(after), delay);
    }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    public boolean isShow() {
        return hostDialog != null && hostDialog.isShowing();
    }

    public boolean armdevice_aj() {
        return isShow();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    public void destroy() {
        if (destroyed) return;
        if (isShow()) {
            hostDialog.dismiss();
            hostDialog = null;
        }
        destroyed = true;
        if (created) lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    static FrameLayout.LayoutParams wrap(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    static final int TOP_START = Gravity.TOP | Gravity.START;
}
