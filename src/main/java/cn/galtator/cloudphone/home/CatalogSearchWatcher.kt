/*
 * Filters a list as the user types, keeping items whose first or second label contains the trimmed
 * text in any case, then refills the adapter with their first labels.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import kotlin.jvm.internal.Ref

/**
 * 文本变更后按两个标签筛选源列表，并用筛选结果刷新适配器。
 */
class CatalogSearchWatcher<R>(
    private val resultRef: Ref.ObjectRef<List<R>>,
    private val source: List<R>,
    private val adapter: ArrayAdapter<CharSequence>,
    private val firstLabel: (R) -> CharSequence,
    private val secondLabel: (R) -> CharSequence,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        // An empty query after trimming matches every item, because every label contains the empty
        // string.
        val q = editable.toString().trim()
        // The matches go into the shared ref in the same order as the adapter rows filled below.
        resultRef.element = source.filter { r ->
            firstLabel(r).contains(q, ignoreCase = true)
                    || secondLabel(r).contains(q, ignoreCase = true)
        }
        adapter.clear()
        adapter.addAll(resultRef.element.map(firstLabel))
        adapter.notifyDataSetChanged()
    }
}
