// Stand-in for Android-PickerView (com.contrarywind, not served): items shown by a WheelView.
package com.contrarywind.adapter

interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
