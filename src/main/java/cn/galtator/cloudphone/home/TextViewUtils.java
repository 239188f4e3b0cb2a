/*
 * Sets a TextView's text and shows it, or hides it when the text is empty; a null view is ignored
 * in both cases.
 */
package cn.galtator.cloudphone.home;

import android.widget.TextView;

import com.galtator.utils.ViewUtils;
import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

/**
 * @DESC TextView工具类
 */
public final class TextViewUtils {
    public static final void setTextOrHide(@Nullable String text, @Nullable TextView textView) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the view and leave its previous
        // text in place.
        if (TextUtils.isEmpty(text)) {
            if (null != textView) {
                ViewUtils.INSTANCE.hide(textView);
            }
        } else {
            if (null != textView) {
                ViewUtils.INSTANCE.show(textView);
            }
            if (null != textView) {
                textView.setText(text);
            }
        }
    }
}
