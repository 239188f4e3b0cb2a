/*
 * Supplies the empty-state view for a list adapter and returns the VerificationOption that matches
 * it. It returns null when the view is disabled or the adapter has data. Otherwise it returns
 * NO_MATCH for a non-blank search query and NO_QUOTE for every other case.
 */
package cn.galtator.cloudphone.widget

import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ViewVerificationOptionEmptyBinding

internal class VerificationOptionStates(
    private val inflater: LayoutInflater,
) {
    private val emptyBindings = mutableMapOf<BaseQuickAdapter<*, *>, ViewVerificationOptionEmptyBinding>()

    fun stateFor(
        adapter: BaseQuickAdapter<*, *>,
        query: String,
        enabled: Boolean,
        hasSearch: Boolean,
    ): VerificationOption? {
        if (!enabled || adapter.data.isNotEmpty()) return null
        // Inflated and attached once per adapter, and later calls only rewrite the texts.
        val binding = emptyBindings.getOrPut(adapter) {
            ViewVerificationOptionEmptyBinding.inflate(inflater).also { adapter.setEmptyView(it.root) }
        }
        val noMatch = hasSearch && query.isNotBlank()
        binding.titleText.setText(if (noMatch) R.string.bD else R.string.eD)
        binding.messageText.setText(if (noMatch) R.string.cD else R.string.fD)
        return if (noMatch) VerificationOption.NO_MATCH else VerificationOption.NO_QUOTE
    }
}
