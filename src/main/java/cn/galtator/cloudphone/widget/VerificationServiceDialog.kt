/*
 * Bottom popup that runs two email service requests: placing an order and loading the list of
 * services. Each request starts a new coroutine on the IO dispatcher and calls ApiHelper.call with
 * false. It then switches to the main dispatcher for all UI work, and dismisses the loading state
 * in every outcome except cancellation. Cancellation is rethrown, while any other exception is
 * shown to the user with its message.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import cn.galtator.cloudphone.activity.EmailServiceListActivity
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.EmailServiceOrderRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class VerificationServiceDialog(context: Context) : BottomPopupView(context) {

    /**
     * 创建邮箱服务订单，成功后打开邮箱服务列表
     * @param request 订单参数
     * @param orderParam 随订单一起提交的参数
     */
    private fun createEmailOrder(request: EmailServiceOrderRequest, orderParam: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiHelper.call(false) {
                    createEmailServiceOrder(request, orderParam, null)
                }
                // The response is handled on the main dispatcher because this block touches the
                // dialog, its resources and an activity.
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    if (response.isOk) {
                        purchaseReview.dismiss()
                        EmailServiceListActivity.start(activity)
                    } else {
                        // 服务端消息为空白时使用默认提示
                        showError(
                            response.msg.takeIf { it.isNotBlank() }
                                ?: resources.getString(R.string.D5)
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of reaching
                // the general handler below and showing an error.
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    // A null exception message falls back to the same default string used for a
                    // blank server message.
                    showError(e.message ?: resources.getString(R.string.D5))
                }
            }
        }
    }

    /**
     * 获取邮箱服务列表并刷新列表
     */
    private fun getEmailServiceList() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiHelper.call(false) {
                    getEmailServiceList()
                }
                val list = response.data
                // Both the ok flag and non-null data are required, so an ok response with null
                // data takes the failure branch.
                if (response.isOk && list != null) {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        emailServiceList = list
                        refreshEmailServiceView()
                        emailServiceAdapter.c0(list)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.armdevice_ax(resources.getString(R.string.Hk))
                        dismissLoading()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // toString turns a null message into the literal text null rather than a
                    // default string.
                    ToastUtils.armdevice_ax(e.message.toString())
                    dismissLoading()
                }
            }
        }
    }
}
