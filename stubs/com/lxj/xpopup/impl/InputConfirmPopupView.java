// Stand-in for XPopup (com.lxj.xpopup, not served): a centred title, text field and OK/Cancel; OK
// hands the text to the listener and dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content;
    private final OnInputConfirmListener listener;
    private EditText editText;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content, OnInputConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int pad = XPopupUtils.armdevice_q(getContext(), 16);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        box.addView(titleView);
        editText = new EditText(getContext());
        editText.setText(content);
        box.addView(editText);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(editText.getText().toString());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        centerPopupContainer.addView(box);
        popupImplView = box;
    }

    @Override
    protected void onShow() {
        if (popupInfo.autoOpenSoftInput) editText.requestFocus();
    }
}
