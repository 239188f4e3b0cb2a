/*
 * Builds an AlertDialog-based dialog fragment from the DialogBean stored in the fragment
 * arguments. onCreateDialog reads the bean through parseArgs, picks a themed or plain
 * AlertDialog.Builder, attaches the key listener, adds a button for each non-empty button text,
 * and inflates a layout whose content panel holds an optional subclass view and whose message
 * TextView shows the bean's message. Button clicks go through a ButtonClickListener that holds the
 * fragment weakly, then to dispatchButtonClick and the ButtonListener. The window background is
 * applied again in onStart and onConfigurationChanged, and the listeners are cleared on dismiss
 * and destroy.
 */
package com.britenia.baseview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Log;
import com.galtator.R;
import com.britenia.ability.utils.DrawableUtils;
import com.britenia.ability.utils.StringUtils;
import com.britenia.ability.utils.ViewUtils;
import com.britenia.baseview.api.ButtonListener;
import com.britenia.baseview.api.DestroyListener;
import com.britenia.baseview.api.KeyHandler;
import com.britenia.baseview.bean.DialogBean;

import java.lang.ref.WeakReference;

public class BaseAlertDialog extends BaseDialog {

    public static final String TAG = "BaseAlertDialog";

    public String message;
    public TextView messageView;//显示消息的TextView.
    public View contentView;
    public ButtonListener buttonListener;
    public KeyHandler keyHandler;
    public DestroyListener destroyListener;

    public LinearLayout mButtonPanel;

    /**
     * The builder's buttons reach this fragment only through a weak reference, so once the
     * fragment has been collected their clicks are dropped.
     */
    public DialogInterface.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Returns false when no keyHandler is set, which leaves the key unconsumed so the dialog's
     * default handling still runs.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyHandler != null) {
                return keyHandler.onKey(dialog, keyCode, event);
            }
            return false;
        }
    };

    /**
     * With a null bean no arguments are set, so parseArgs later fails and onCreateDialog returns
     * null; the message set here is read again from the bean in onCreateDialog.
     */
    public static BaseAlertDialog newInstance(DialogBean dialogBean) {
        BaseAlertDialog me = new BaseAlertDialog();

        if (dialogBean != null) {
            setBean(me, dialogBean);
            me.message = dialogBean.getMessage();
        }

        return me;
    }

    /**
     * 子类可以重写这个函数，将自己的contentView返回回来.
     */
    public View createContentView() {
        return null;
    }

    /**
     * 子类可以重写这个函数，修改消息文本的对齐方式.
     *
     * @return 消息文本的gravity
     */
    public int getGravity() {
        return Gravity.CENTER;//在中间显示.
    }

    public int getWindowBackground() {
        return R.drawable.vpi_baseview_dialog_background;
    }

    /**
     * 继承类重写此方法，执行列表或者button等点击事件.
     * @param which
     */
    public void dispatchButtonClick(int which) {
        // Any which value other than the three button constants is ignored here; subclasses
        // override this to handle other values such as list item indices.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (buttonListener != null) {
                buttonListener.onPositiveClick();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (buttonListener != null) {
                buttonListener.onNegativeClick();
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            if (buttonListener != null) {
                buttonListener.onNeutralClick();
            }
        }
    }

    /**
     * 允许子类在Buttons即将被构建时，去修改一些属性
     *
     * @param buttonPanel
     */
    public void onPrepareButtons(LinearLayout buttonPanel) {}

    public void onBindLayout(LinearLayout buttonPanel) {}

    /**
     * 根据DialogBean中的文字添加按钮.
     *
     * @param builder
     */
    public final void addButtons(AlertDialog.Builder builder) {
        // Requires dialogBean to be set, which parseArgs does; a button whose text is null or
        // empty is simply not added.
        String positiveStr = dialogBean.getPositiveText();
        String negativeStr = dialogBean.getNegativeText();
        String neutralStr = dialogBean.getNeutralText();

        if (!TextUtils.isEmpty(positiveStr)) {
            builder.setPositiveButton(positiveStr, clickListener);
        }

        if (!TextUtils.isEmpty(neutralStr)) {
            builder.setNeutralButton(neutralStr, clickListener);
        }

        if (!TextUtils.isEmpty(negativeStr)) {
            builder.setNegativeButton(negativeStr, clickListener);
        }
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setDestroyListener(DestroyListener listener) {
        this.destroyListener = listener;
    }

    public void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    /**
     * Expects the inflated layout to contain R.id.message; CENTER is left to the layout, so only
     * other gravities are set, and an empty message hides the TextView.
     */
    private void initView(View view) {
        messageView = ViewUtils.findView(view, R.id.message);//TextView.
        int gravity = getGravity();
        if (gravity != Gravity.CENTER) {
            Log.i(TAG, "initView, setGravity: " + gravity);
            messageView.setGravity(gravity);
        }

        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
            ViewUtils.setVisible(messageView, true);
        } else {
            ViewUtils.setVisible(messageView, false);
        }
    }

    public void setButtonPadding(int left, int top, int right, int bottom) {
        if (mButtonPanel != null) {
            mButtonPanel.setPadding(left, top, right, bottom);
        }
    }

    /**
     * DrawableUtils resolves the resource returned by getWindowBackground, so subclasses change
     * the background by overriding that method.
     */
    public void applyWindowBackground(Dialog dialog) {
        if (dialog == null) {
            Log.w(TAG, "setWindowBg:dialog is null.");
        } else {
            int res = getWindowBackground();
            dialog.getWindow().setBackgroundDrawable(DrawableUtils.getDrawable(res));
        }
    }

    /**
     * The contentView field keeps the whole inflated layout, while the local contentView is the
     * subclass view. When a subclass supplies a view, onPrepareButtons gets the button panel and
     * onBindLayout gets the content panel; with no view the content panel is hidden.
     */
    public void buildView(AlertDialog.Builder builder) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.vpi_baseview_dialog_layout, null);
        contentView = view;
        LinearLayout contentPanel = ViewUtils.findView(view, R.id.contentPanel);
        mButtonPanel = ViewUtils.findView(view, R.id.buttonPanel);
        View contentView = createContentView();
        if (contentView != null) {
            onPrepareButtons(mButtonPanel);
            onBindLayout(contentPanel);
            // Every child of the panel at this point is removed, including any that onBindLayout
            // added, so the subclass view is its only child.
            contentPanel.removeAllViews();
            contentPanel.addView(contentView);
            ViewUtils.setVisibility(contentPanel, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(contentPanel, View.GONE);
        }

        initView(view);

        builder.setView(view);
    }

    /**
     * Reapplies the background so the drawable is resolved again under the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyWindowBackground(getDialog());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a parsed bean no dialog is built and null is returned.
        if (!parseArgs()) {
            return null;
        }

        Context context = getActivity();
        //解析参数.
        int themeId = dialogBean.getThemeId();
        // The wrapper is built in every case but used only when themeId is non-zero; with 0 the
        // builder takes the activity's own theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, themeId);
        AlertDialog.Builder builder;
        if (themeId != 0) {
            builder = new AlertDialog.Builder(ctw);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        builder.setOnKeyListener(keyListener);

        // parseArgs has already rejected a null bean, so this check passes whenever execution gets
        // here.
        if (dialogBean != null) {
            // The message field is not saved with the fragment, so it is read from the arguments
            // again; a fragment re-created from its arguments still shows its message.
            message = dialogBean.getMessage();
            //添加按钮.
            addButtons(builder);
            //设置dialog能否Cancel.
            setCancelable(dialogBean.isCancelable());
            //设置窗口的内容.
            buildView(builder);
        }

        AlertDialog dialog = builder.create();

        return dialog;
    }

    @Override
    public void onDestroy() {
        // destroyListener is fired once and then set to null, so it runs at most once per
        // instance.
        super.onDestroy();

        buttonListener = null;
        keyHandler = null;

        if (destroyListener != null) {
            destroyListener.onDestroy();
            destroyListener = null;
        }
    }

    /**
     * Dialog消失时要执行的操作.
     *
     * @param dialog Dialog实例对象.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // After dismissal, later clicks and key events find no listener and do nothing; the base
        // onDismiss fires the DismissListener.
        super.onDismiss(dialog);
        buttonListener = null;
        keyHandler = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowBackground(getDialog());
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Being static, this class holds no hidden reference to the outer fragment, only the weak one
     * below.
     */
    public static class ButtonClickListener implements DialogInterface.OnClickListener {

        public WeakReference<BaseAlertDialog> dialogRef;

        public ButtonClickListener(BaseAlertDialog dialog) {
            dialogRef = new WeakReference<BaseAlertDialog>(dialog);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            BaseAlertDialog dialogFrag = dialogRef.get();
            if (dialogFrag != null) {
                dialogFrag.dispatchButtonClick(which);
            }
        }
    }
}
