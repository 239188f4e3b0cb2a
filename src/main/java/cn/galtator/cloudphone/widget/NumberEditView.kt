package cn.galtator.cloudphone.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The quantity editor under the name the cloud-phone screens, their bindings and layouts use: the
 * same view as [com.galtator.pro.view.NumberEditView].
 */
class NumberEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    com.galtator.pro.view.NumberEditView(context, attrs, defStyleAttr)
