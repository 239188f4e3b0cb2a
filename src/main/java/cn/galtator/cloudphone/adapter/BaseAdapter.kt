package cn.galtator.cloudphone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter whose rows are view bindings. [T] is the main row type; the list may also hold
 * other rows (slots such as the "add" tile), so the data is kept as [Any]. Rows can be dragged and
 * the list can load more pages.
 */
abstract class BaseAdapter<T, VB : ViewBinding> :
    BaseQuickAdapter<Any, BaseViewHolder>(0), DraggableModule, LoadMoreModule {

    /** A holder that keeps the binding of its row. */
    open class BindingHolder<B : ViewBinding>(val binding: B) : BaseViewHolder(binding.root)

    protected val inflater: LayoutInflater get() = LayoutInflater.from(context)

    protected fun <B : ViewBinding> ViewGroup.inflateBinding(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    ): B = inflate(LayoutInflater.from(context), this, false)

    /** Replaces the rows and redraws the list. */
    open fun updateList(list: List<Any>) {
        setList(list)
    }

    /** Position of [item] by identity or equality, or null when it is not in the list. */
    fun findPosition(item: Any): Int? = data.indexOf(item).takeIf { it >= 0 }
}
