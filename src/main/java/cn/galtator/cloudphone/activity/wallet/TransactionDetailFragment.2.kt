package cn.galtator.cloudphone.activity.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.pay.PayRepository
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionDetailFragment : Fragment() {
    private val payVm: PayRepository = PayRepository()

    private fun updateItemStatusFor(status: Int) {}

    private fun loadTransactionDetails() {
        lifecycleScope.launch {
            val typeList = withContext(Dispatchers.IO) {
                ApiHelper.request { getDictItems("trade_type") }
            }
            // first page, 20 records per page
            val response = withContext(Dispatchers.IO) {
                ApiHelper.request { selectAccountBalanceDetailList(TransactionRequest(1, 20)) }
            }
        }
    }

    private fun refreshPageDetails(page: Int) {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Page size stays 20, as in the first load, so page numbers map to the same record
                // ranges.
                ApiHelper.request { selectAccountBalanceDetailList(TransactionRequest(page, 20)) }
            }
        }
    }

    private fun observePayStatue() {
        // Launched in lifecycleScope, so the wait on the payment is cancelled once the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // wait for the WeChat payment to finish, then notify on the main thread
                payVm.observe(PayType.WEIXIN).await()
                withContext(Dispatchers.Main) {
                    // context is null once the fragment is detached, so the string is read with a
                    // safe call.
                    ToastUtils.armdevice_ax(context?.getString(R.string.pay_success))
                    updateItemStatusFor(4)
                }
            }
        }
    }
}
