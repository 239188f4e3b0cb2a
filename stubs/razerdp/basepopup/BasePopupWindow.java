// Stand-in for BasePopup (razerdp, not served): a full-screen PopupWindow over the activity holding a
// dimmed background and the content layout, placed by gravity on the screen or next to an anchor
// view, with optional show/dismiss animators. armdeviceUtil_c is the onViewCreated hook,
// armdeviceInfo_f/armdeviceInfo_b the show/dismiss animators, armdevice_h dismiss and armdevice_m
// the context, under the names some callers use.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupWindow {
    public enum GravityMode { RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE }

    private final Context context;
    private final FrameLayout root;
    private final PopupWindow window;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean outSideDismiss = true;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackground(new ColorDrawable(Color.parseColor("#8f000000")));
        root.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setClippingEnabled(false);
        window.setOnDismissListener(this::onDismiss);
    }

    public Context getContext() {
        return context;
    }

    public Context armdevice_m() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    public void q(int layoutId) {
        setContentView(layoutId);
    }

    public void setContentView(View view) {
        contentView = view;
        view.setClickable(true);
        root.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        root.addView(view, new FrameLayout.LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        onViewCreated(view);
        armdeviceUtil_c(view);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void onViewCreated(View contentView) {}

    public void armdeviceUtil_c(View contentView) {}

    public Animator onCreateShowAnimation() { return null; }

    public Animator onCreateDismissAnimation() { return null; }

    public Animator onCreateShowAnimator() { return null; }

    public Animator onCreateDismissAnimator() { return null; }

    public Animator armdeviceInfo_f() { return null; }

    public Animator armdeviceInfo_b() { return null; }

    public void onDismiss() {}

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow e0(int gravity) {
        return setPopupGravity(gravity);
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        gravityMode = mode;
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setBackground(Drawable background) {
        root.setBackground(background);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow e(boolean outSideDismiss) {
        return setOutSideDismiss(outSideDismiss);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public boolean armdevice_ao() {
        return isShowing();
    }

    public void showPopupWindow() {
        place(null);
    }

    public void q0() {
        showPopupWindow();
    }

    public void showPopupWindow(View anchor) {
        place(anchor);
    }

    public void s0(View anchor) {
        showPopupWindow(anchor);
    }

    public void showAsDropDown(View anchor) {
        showPopupWindow(anchor);
    }

    private void place(View anchor) {
        if (contentView == null || window.isShowing()) return;
        View host = anchor != null ? anchor.getRootView() : hostDecor();
        if (host == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = anchor == null ? gravity : Gravity.START | Gravity.TOP;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        lp.bottomMargin = 0;
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            boolean above = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
            lp.leftMargin = gravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.CENTER_HORIZONTAL ? at[0] : 0;
            if (above) {
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                lp.bottomMargin = host.getHeight() - at[1];
            } else {
                lp.topMargin = at[1] + anchor.getHeight();
            }
        }
        contentView.setLayoutParams(lp);
        window.showAtLocation(host, Gravity.NO_GRAVITY, 0, 0);
        Animator show = first(onCreateShowAnimator(), onCreateShowAnimation(), armdeviceInfo_f());
        if (show != null) {
            show.setTarget(contentView);
            show.start();
        }
    }

    private View hostDecor() {
        Context c = context;
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : null;
    }

    public void dismiss() {
        if (!window.isShowing() || dismissing) return;
        Animator hide = first(onCreateDismissAnimator(), onCreateDismissAnimation(), armdeviceInfo_b());
        if (hide == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        hide.setTarget(contentView);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                window.dismiss();
            }
        });
        hide.start();
    }

    public void armdevice_h() {
        dismiss();
    }

    /** Dismisses; without animation the window closes at once. */
    public void armdevice_i(boolean animateDismiss) {
        if (animateDismiss) dismiss();
        else if (window.isShowing()) window.dismiss();
    }

    private static Animator first(Animator... animators) {
        for (Animator a : animators) if (a != null) return a;
        return null;
    }
}
