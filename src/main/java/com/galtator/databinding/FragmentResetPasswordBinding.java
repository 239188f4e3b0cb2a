/*
 * Inflates or wraps the fragment_reset_password layout and exposes six of its child views as typed
 * fields next to the LinearLayout root. Both inflate overloads call bind, which looks each view up
 * in a fixed order. bind throws a NullPointerException naming the first id it cannot find and
 * otherwise calls the private constructor, so every field of a built instance is non-null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.Toolbar;
import com.galtator.widget.PasswordInputView;
import com.galtator.widget.SmsVerifyCodeView;

/**
 * Fragment布局的ViewBinding类
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmPasswordText;

    /**
     * newPasswordInput and newPasswordText share the type PasswordInputView, so the compiler
     * cannot catch them being swapped in the constructor call. bind passes them in declaration
     * order.
     */
    @NonNull
    public final PasswordInputView newPasswordInput;

    @NonNull
    public final PasswordInputView newPasswordText;

    @NonNull
    public final TextView resetPasswordText;

    /**
     * This is com.galtator.pro.view.Toolbar; the view with id toolbar must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Read from id sms_code_view as the last lookup in bind, so it is named in the error only when
     * the five views before it were all found.
     */
    @NonNull
    public final SmsVerifyCodeView smsCodeView;

    private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirmPasswordText, @NonNull PasswordInputView newPasswordInput,
            @NonNull PasswordInputView newPasswordText, @NonNull TextView resetPasswordText,
            @NonNull Toolbar toolbar, @NonNull SmsVerifyCodeView smsCodeView) {
        this.rootView = rootView;
        this.confirmPasswordText = confirmPasswordText;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordText = newPasswordText;
        this.resetPasswordText = resetPasswordText;
        this.toolbar = toolbar;
        this.smsCodeView = smsCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's LayoutParams. Attaching is done below with
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it holding the id that came back null.
        // Only the first missing view of the six is reported.
        missingId: {
            id = R.id.confirm_password_text;
            TextView confirmPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordText == null) {
                break missingId;
            }

            id = R.id.new_password_input;
            PasswordInputView newPasswordInput = (PasswordInputView) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.new_password_text;
            PasswordInputView newPasswordText = (PasswordInputView) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordText == null) {
                break missingId;
            }

            id = R.id.reset_password_text;
            TextView resetPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.sms_code_view;
            SmsVerifyCodeView smsCodeView = (SmsVerifyCodeView) ViewBindings.findChildViewById(rootView, id);
            if (smsCodeView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six children are found, and any
            // subclass of LinearLayout passes that cast.
            return new FragmentResetPasswordBinding((LinearLayout) rootView, confirmPasswordText,
                    newPasswordInput, newPasswordText, resetPasswordText, toolbar, smsCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
