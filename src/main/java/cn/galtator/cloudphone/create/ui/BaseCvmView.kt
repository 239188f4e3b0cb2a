/*
 * Abstract FrameLayout base with no members of its own, extended by CvmItemCloudPhoneView.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseCvmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

}
