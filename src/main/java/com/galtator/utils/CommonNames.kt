package com.galtator.utils

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils

typealias JsonUtils = GsonUtils
typealias RangeInputFilter = IntRangeFilter

object ListUtils {
    fun <T> isNotEmpty(list: Collection<T>?): Boolean = !list.isNullOrEmpty()

    fun <T, R> map(list: List<T>, transform: (T) -> R): List<R> = list.map(transform)

    /** The list without the items [remove] matches. */
    fun <T> filterList(list: List<T>, remove: (T) -> Boolean): List<T> = list.filterNot(remove)
}

object ParcelUtils {
    fun <T : Parcelable> readList(parcel: Parcel, list: ArrayList<T>, loader: ClassLoader?): ArrayList<T> =
        parcel.readParcelableListInto(list, loader)

    fun <T : Parcelable> readArrayList(parcel: Parcel, list: ArrayList<T>, loader: ClassLoader?): ArrayList<T> =
        parcel.readParcelableListInto(list, loader)

    fun <T : Parcelable> writeList(parcel: Parcel, list: List<T>?, flags: Int) = parcel.writeParcelableList(list, flags)
}

object StringUtils {
    fun safe(text: String?): String = text.orEmpty()
}

fun String?.orDefault(default: String = ""): String = this ?: default

fun String?.toDisplayText(): String = this.orEmpty()

fun <T> MutableList<T>.removeWhere(block: (T) -> Boolean): MutableList<T> = removeWhereInPlace(block)

object ToastUtils {
    fun showToast(@androidx.annotation.StringRes text: Int) = com.blankj.utilcode.util.ToastUtils.showShort(text)
    fun showToast(text: CharSequence?) = com.blankj.utilcode.util.ToastUtils.showShort(text)
}
