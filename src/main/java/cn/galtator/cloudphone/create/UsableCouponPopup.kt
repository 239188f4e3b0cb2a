/*
 * Shows a bottom popup that lists coupons in usable and unusable tabs and reports the chosen one.
 * onCreate binds the layout, attaches the adapter and a click handler that keeps at most one
 * coupon selected, then calls bindCoupons. Outside reader mode, each coupon's enable flag is set
 * from the current group config, the selected item and the raw total price. The tabs then swap the
 * adapter's list.
 */
package cn.galtator.cloudphone.create

import android.annotation.SuppressLint
import android.content.Context
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.mine.coupon.CouponAdapter
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.PopupUsableCouponsBinding
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class UsableCouponPopup(
    context: Context,
    val currCvmState: CloudGroupManager,
    val coupons: List<CouponItem>? = emptyList(),
    val rawTotalPrice: BigDecimal? = null,
    val readerMode: Boolean = false,
    val onSelected: ((CouponItem?) -> Unit)? = null
) : BaseBottomPopupView(context) {

    lateinit var binding: PopupUsableCouponsBinding

    private val couponAdapter: CouponAdapter by lazy { CouponAdapter() }

    /**
     * The first coupon in the adapter's current list with selected set, or null when none is.
     */
    private val selectedCoupon get() = couponAdapter.data.filter { it.selected }.take(1).firstOrNull()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()

        binding = PopupUsableCouponsBinding.bind(popupImplView)

        binding.recyclerView.adapter = couponAdapter

        couponAdapter.onBind = { holder, item ->

            holder.binding.root.clickWithTrigger {
                // A click toggles this coupon; when it becomes selected, every other coupon in the
                // list is cleared, so at most one stays selected.
                item.selected = !item.selected

                if (item.selected) {
                    (couponAdapter.data - item).forEach {
                        it.selected = !item.selected
                    }
                }

                couponAdapter.notifyDataSetChanged()
            }
        }

        bindCoupons()
    }

    fun bindCoupons() {

        // Reader mode returns early, so no confirm handler is set, the list is not split and
        // enable flags are left untouched.
        if (readerMode) {
            binding.tvTip.visible()
            binding.tab.gone()
            binding.tvConfirm.gone()
            coupons?.forEach {
                it.requirement = BigDecimal(0)
            }
            couponAdapter.setList(coupons?.toMutableList())
            return
        }

        binding.tvConfirm.clickWithTrigger {
            onSelected?.invoke(selectedCoupon)
            dismiss()
        }

        // A coupon is usable only if it fits the config and selected item and its condition holds
        // for rawTotalPrice; null coupons give an empty list.
        val usable = coupons?.filter {
            it.canUsable(currCvmState.config?.goodId, currCvmState.config?.configId, currCvmState.selectedItem)
                    && it.isConditioned(rawTotalPrice)
        } ?: listOf()
        usable.forEach {
            it.enable = true
        }

        // Unusable is every remaining coupon, removed by equality against the usable set.
        val unusable = (coupons ?: listOf()) - usable.toSet()
        unusable.forEach {
            it.enable = false
        }

        binding.tab.getTabAt(0)?.text = "可用优惠券(${usable.size})"
        binding.tab.getTabAt(1)?.text = "不可用优惠券(${unusable.size})"
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabChanged(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting the open tab reloads its list too.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabChanged(tab)
            }

            private fun onTabChanged(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    couponAdapter.setList(usable.toMutableList())
                } else if (tab?.position == 1) {
                    couponAdapter.setList(unusable.toMutableList())
                }
            }
        })
        // Selecting the first tab fires the listener, as either selected or reselected, which
        // loads the usable list at start.
        binding.tab.getTabAt(0)?.select()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_usable_coupons

}
