/*
 * Shows a four-column grid of brand labels that opens for a tab-bar trigger view and closes on a
 * second tap or a brand click. showAt and clearSelection move the tab bar's selected state between
 * the trigger and the previously selected tab, which is kept in selectedTab. While selectedTrigger
 * is non-null the picker counts as open. setOptions supplies the brands and click callback, and
 * updateSelection syncs the highlighted brand and tab with outside state.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtator.R
import kotlin.math.roundToInt

class PurchaseBrandPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var brands = emptyList<String>()
    private var selectedBrand: String? = null
    /**
     * Non-null only while the picker is shown, and clearSelection uses it to tell whether there is
     * anything to close.
     */
    private var selectedTrigger: View? = null
    private var selectedTab: View? = null
    private var onSelect: ((String) -> Unit)? = null

    private val choices = object : RecyclerView.Adapter<BrandHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandHolder {
            val label = LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_brand, parent, false) as TextView
            val holder = BrandHolder(label)
            label.setOnClickListener {
                // bindingAdapterPosition is -1 while the holder is unbound, so getOrNull yields
                // null and the click is dropped.
                val brand = brands.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                // Closing first restores the previous tab before the callback runs.
                clearSelection()
                onSelect?.invoke(brand)
            }
            return holder
        }

        override fun onBindViewHolder(holder: BrandHolder, position: Int) {
            val brand = brands[position]
            holder.label.text = brand
            holder.label.isSelected = brand == selectedBrand
        }

        override fun getItemCount(): Int = brands.size
    }

    init {
        val gridLayoutManager = GridLayoutManager(context, 4)
        layoutManager = gridLayoutManager
        adapter = choices
        itemAnimator = null
    }

    fun setOptions(brands: List<String>, onSelect: ((String) -> Unit)? = null) {
        this.onSelect = onSelect
        // Lists compare by content, so an equal list skips the rebind, but the callback is still
        // replaced.
        if (this.brands == brands) {
            return
        }
        this.brands = brands
        // An open picker with no brands is closed, because showAt would not open it.
        if (brands.isEmpty()) {
            clearSelection()
        }
        choices.notifyDataSetChanged()
    }

    fun updateSelection(tabBar: ViewGroup, selectedIndex: Int, brand: String?) {
        val selectedFilter = tabBar.getChildAt(selectedIndex)
        // While the picker is open, the trigger keeps the highlight and the tab at selectedIndex
        // is only remembered for restoring on close.
        val activeView = selectedTrigger ?: selectedFilter
        if (selectedTrigger != null) {
            selectedTab = selectedFilter
        }
        for (view in tabBar.children) {
            view.isSelected = view === activeView
        }
        if (selectedBrand != brand) {
            selectedBrand = brand
            choices.notifyDataSetChanged()
        }
    }

    fun showAt(trigger: View) {
        // A call while the picker is open just closes it, so showAt works as a toggle.
        if (clearSelection() || brands.isEmpty()) {
            return
        }
        selectedTrigger = trigger
        val container = trigger.parent as? ViewGroup
        val previousTab = container?.children?.firstOrNull { it.isSelected }
        selectedTab = previousTab
        previousTab?.isSelected = false
        trigger.isSelected = true
        visibility = View.VISIBLE
        // A null or missing brand gives index -1, which maxOf turns into 0, the top row.
        scrollToPosition(maxOf(0, selectedBrand?.let(brands::indexOf) ?: -1))
    }

    fun clearSelection(): Boolean {
        val trigger = selectedTrigger ?: return false
        trigger.isSelected = false
        selectedTab?.isSelected = true
        selectedTrigger = null
        selectedTab = null
        visibility = View.GONE
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is capped at 156dp, or at the parent's limit if that is smaller.
        val expectedHeight = (156 * resources.displayMetrics.density).roundToInt()
        val measuredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            expectedHeight
        } else {
            minOf(expectedHeight, MeasureSpec.getSize(heightMeasureSpec))
        }
        // AT_MOST lets the grid shrink below the cap when there are few rows. For example, at
        // density 2.0 the cap is 312px, and a parent limit of 200px gives 200.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        )
    }

    class BrandHolder(val label: TextView) : ViewHolder(label)
}
