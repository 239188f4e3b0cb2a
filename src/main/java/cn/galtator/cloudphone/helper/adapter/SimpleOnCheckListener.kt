package cn.galtator.cloudphone.helper.adapter

import android.view.View

/** Told when a row's check state is flipped: its position, its value, the view and the new state. */
fun interface SimpleOnCheckListener<T> {
    fun onCheck(position: Int, value: T, view: View, checked: Boolean)
}
