/*
 * A dialog with three options that marks one as selected. setSelectedType sets the starting
 * highlight, and selectedListener stores a callback; both return the dialog so calls can be
 * chained. Tapping a different option moves the highlight, passes the option's position to the
 * callback and closes the dialog.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.galtator.R
import com.galtator.pro.view.BaseAnimationDialog
import com.galtator.utils.function.SafeClickListener

class CloudDataTypeChooseDialog(context: Context) : BaseAnimationDialog(context), SafeClickListener {

    var optionContainer: ViewGroup
    val defaultView: View
    val typeFourView: View
    val typeThreeView: View

    var selectedView: View? = null

    /**
     * May stay null; a tap then still moves the selection and dismisses the dialog.
     */
    var onSelectedListener: ((type: Int) -> Unit)? = null

    init {
        setContentLayout(R.layout.cloud_data_type_choose)

        optionContainer = requireViewById(R.id.optionContainer)
        defaultView = requireViewById(R.id.defaultView)
        typeFourView = requireViewById(R.id.typeFourView)
        typeThreeView = requireViewById(R.id.typeThreeView)

        defaultView.setOnClickListener(this)
        typeFourView.setOnClickListener(this)
        typeThreeView.setOnClickListener(this)
    }

    /**
     * 设置默认选中类型
     * @param taskType 4、3 分别选中对应选项，其余选中默认项
     */
    fun setSelectedType(taskType: Int?): CloudDataTypeChooseDialog {
        val v = when (taskType) {
            4 -> typeFourView
            3 -> typeThreeView
            else -> defaultView
        }
        // Clearing the previous view first keeps at most one option highlighted.
        selectedView?.isSelected = false
        v.isSelected = true
        selectedView = v
        return this
    }

    fun selectedListener(listener: (index: Int) -> Unit): CloudDataTypeChooseDialog {
        onSelectedListener = listener
        return this
    }

    override fun onSafeClick(v: View) {
        // Clicks from any other view are ignored.
        if (v.id != R.id.defaultView && v.id != R.id.typeFourView && v.id != R.id.typeThreeView) return

        // Tapping the option that is already selected neither notifies nor dismisses.
        if (v == selectedView) return

        selectedView?.isSelected = false
        v.isSelected = true
        selectedView = v
        // The reported value is the child position minus one, not the 4/3 codes used by
        // setSelectedType; an option at child index 1 reports 0.
        onSelectedListener?.invoke(optionContainer.indexOfChild(v) - 1)
        dismissDialog()
    }
}
