/*
 * Shows an attached popup of seven sort orders and highlights the one passed in as current.
 * Clicking a row reports its SortType to the optional callback, then dismisses the popup. The
 * caller keeps the chosen order and must pass it back in when it builds the next popup.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.LayoutSortPopupBinding

class SortPopup(context: Context, private val currentSortType: SortType) : AttachPopupView(context) {
    private lateinit var binding: LayoutSortPopupBinding
    var callback: OnSortSelectedListener? = null

    override fun onCreate() {
        super.onCreate()

        // popupImplView is inflated from getImplLayoutId, so the binding is only usable from this
        // point on.
        binding = LayoutSortPopupBinding.bind(popupImplView)

        bindSortOption(binding.llCustom, SortType.CUSTOM)
        bindSortOption(binding.llNameDesc, SortType.NAME_DESC)
        bindSortOption(binding.llNameAsc, SortType.NAME_ASC)
        bindSortOption(binding.llCreateTimeDesc, SortType.CREATE_TIME_DESC)
        bindSortOption(binding.llCreateTimeAsc, SortType.CREATE_TIME_ASC)
        bindSortOption(binding.llRemainTimeDesc, SortType.REMAIN_TIME_DESC)
        bindSortOption(binding.llRemainTimeAsc, SortType.REMAIN_TIME_ASC)
    }

    private fun bindSortOption(layout: LinearLayoutCompat, sortType: SortType) {
        // All seven enum values are bound, so exactly one row is selected; for example, NAME_ASC
        // selects only llNameAsc.
        layout.isSelected = currentSortType == sortType
        layout.setOnClickListener {
            // With no callback set, the click still dismisses the popup and the choice is lost.
            callback?.onSortSelected(sortType)
            dismiss()
        }
    }

    interface OnSortSelectedListener {
        fun onSortSelected(sortType: SortType)
    }

    enum class SortType {
        CUSTOM,
        NAME_DESC,
        NAME_ASC,
        CREATE_TIME_DESC,
        CREATE_TIME_ASC,
        REMAIN_TIME_DESC,
        REMAIN_TIME_ASC
    }

    override fun getImplLayoutId(): Int = R.layout.layout_sort_popup
}
