package cn.galtator.cloudphone.create.cvm

import com.galtator.pro.view.NumberEditView

/** The quantity editor's defaults: counts from 1 and starts at 1; [editable] lets the number be typed. */
fun NumberEditView.applyEditorDefaults(editable: Boolean) {
    setMin(1).setNumber(1)
    editText.isEnabled = editable
}
