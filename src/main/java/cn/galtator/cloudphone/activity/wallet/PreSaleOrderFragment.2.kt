package cn.galtator.cloudphone.activity.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceRequests
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.widget.NumberEditView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Fragment for presale orders.
 */
class PreSaleOrderFragment : Fragment() {

    /**
     * Runs in lifecycleScope, so the request is cancelled once the fragment is destroyed.
     */
    private fun searchPreSaleOrders() {
        lifecycleScope.launch {
            // Trade type dictionary
            val typeList: Deferred<BaseResponseV2<List<DictItem>>> = async {
                ServiceRequests.request { getDictItems("trade_type") }
            }
        }
    }

    private fun showAccelerationPackDialog(numberEditView: NumberEditView) {
        lifecycleScope.launch {
            // The fragment may have been detached before the coroutine runs
            if (isAdded) {
                // currentNumber is read when the coroutine body runs, not when this method is
                // called.
                buyAccelerationPack(AccelerationPack(numberEditView.currentNumber))
            }
        }
    }
}
