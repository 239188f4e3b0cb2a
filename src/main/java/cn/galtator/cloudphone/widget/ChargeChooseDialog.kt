/*
 * Bottom-sheet filter dialog with two two-column grids of PayFilterTag, one for pay type and one
 * for region. The caller fills regionTagList and sets a listener before showing it. Confirm passes
 * the selected pair to the listener, clear passes the two "all" tags, and both then dismiss. Once
 * set up, it turns off the pay-filter tip flag in KVPool.
 */
package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.mine.adapter.PayFilterTagAdapter
import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.DialogChargeChooseBinding

@SuppressLint("ViewConstructor")
class ChargeChooseDialog(context: Context) : BaseBottomPopupView(context) {
    private val tag = ChargeChooseDialog::class.java.simpleName
    private lateinit var binding: DialogChargeChooseBinding

    private lateinit var payTypeAdapter: PayFilterTagAdapter
    private lateinit var regionAdapter: PayFilterTagAdapter
    /**
     * onCreate inserts an "all" tag at index 0, so a region the caller put at index i is shown at
     * position i + 1.
     */
    var regionTagList: MutableList<PayFilterTag> = ArrayList()
    private var itemSelectedListener: OnItemSelectedListener? = null
    fun setOnItemSelectedListener(itemSelectedListener: OnItemSelectedListener?) {
        this.itemSelectedListener = itemSelectedListener
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate() {
        super.onCreate()
        binding = DialogChargeChooseBinding.bind(popupImplView)

        binding.close.armdevice_ad {
            dismiss()
        }
        // Label text is the price string, a slash, then the unit string.
        binding.tvPriceUnit.text = resources.getString(R.string.charge_price) + "/" + resources.getString(R.string.charge_unit)

        binding.payTypeRecycler.layoutManager = GridLayoutManager(context, 2)
        // The first entry is the "all" option and is the fallback used by both confirm and clear.
        val payTypeList = listOf(
            PayFilterTag("", context.getString(R.string.pay_type_all)),
            PayFilterTag("0", context.getString(R.string.pay_type_0)),
            PayFilterTag("1", context.getString(R.string.pay_type_1)),
            PayFilterTag("2", context.getString(R.string.pay_type_2))
        )
        payTypeAdapter = PayFilterTagAdapter()
        payTypeAdapter.setList(payTypeList)
        binding.payTypeRecycler.adapter = payTypeAdapter

        val regionAllTag = PayFilterTag("", context.getString(R.string.region_all))
        regionTagList.add(
            0,
            regionAllTag
        )
        regionAdapter = PayFilterTagAdapter()
        regionAdapter.setList(regionTagList)

        binding.regionRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.regionRecycler.adapter = regionAdapter

        // 修改
        binding.tvCharge.armdevice_ad {
            var payFilterItem = payTypeList[0]
            var regionFilterItem = regionAllTag
            // A selected position at or past the list size falls back to the "all" entry; with
            // four pay types, position 4 still reports payTypeList[0].
            if (payTypeAdapter.getSelectedPosition() < payTypeList.size) {
                payFilterItem = payTypeList[payTypeAdapter.getSelectedPosition()]
            }
            // The index is checked against regionTagList, which already holds the "all" tag at 0,
            // so it matches the adapter's positions.
            if (regionAdapter.getSelectedPosition() < regionTagList.size) {
                regionFilterItem = regionTagList[regionAdapter.getSelectedPosition()]
            }
            itemSelectedListener?.onItemSelected(
                payFilterItem,
                regionFilterItem
            )
            dismiss()
        }

        // 清空
        binding.tvClear.armdevice_ad {
            // Only the listener receives the defaults; the adapters' selected positions are not
            // reset before dismissing.
            val defaultTag = payTypeList[0]
            val regionDefaultTag = regionAllTag
            itemSelectedListener?.onItemSelected(defaultTag, regionDefaultTag)
            dismiss()
        }

        // Posting defers the write until after onCreate returns, so the tip is marked as shown
        // once the dialog has been set up.
        binding.tvCharge.post {
            KVPool.setShowPayFilterTip(false)
        }
    }

    /**
     * This layout is inflated into popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId() = R.layout.dialog_charge_choose

    /**
     * Called at most once per tap on confirm or clear, always with both a pay-type and a region
     * tag, before the dialog dismisses.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(payType: PayFilterTag, region: PayFilterTag)
    }
}
