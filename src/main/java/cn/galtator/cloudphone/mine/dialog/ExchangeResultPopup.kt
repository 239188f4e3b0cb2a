/*
 * Shows a centered popup that polls one batch task by its taskId and lists the result for each
 * device. onShow launches pollTaskStatus in a main-thread scope. Each round replaces devices and
 * failedDevices from the response, refreshes three counters and rebuilds the list adapter.
 * onDismiss cancels that scope, so the loop ends at its next suspension point, such as the delay.
 * The copy button reads failedDevices, so it copies whatever the last completed round found.
 */
package cn.galtator.cloudphone.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.mine.adapter.ExchangeResultAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.DeviceItem
import cn.galtator.cloudphone.service.vo.QueryBatchByTaskIdRequest
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.click
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupExchangeActiveCodeResultBinding
import com.galtator.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ExchangeResultPopup(context: Context, private val taskId: String) : CenterPopupView(context) {
    private lateinit var binding: PopupExchangeActiveCodeResultBinding
    /**
     * The Main dispatcher lets the polling loop write to binding views directly, and this scope is
     * the one cancelled in onDismiss.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var devices = emptyList<DeviceItem>()
    private var failedDevices = emptyList<DeviceItem>()

    override fun onCreate() {
        super.onCreate()
        // The loop started from onShow reads binding, so it relies on this assignment having
        // happened first.
        binding = PopupExchangeActiveCodeResultBinding.bind(popupImplView)
        binding.exchangeRecycler.layoutManager = LinearLayoutManager(context)

        binding.exchangeText4.click {
            dismiss()
        }

        binding.exchangeText5.click {
            // Puts one padCode on each line, so failed devices A and B give "A\nB".
            val text = failedDevices.joinToString("\n") { it.padCode }
            ClipboardUtils.copyText(text)
            ToastUtils.showShort(R.string.v7)
        }
    }

    // Queries the task every 2 seconds until it reports status 2 or a request fails
    private suspend fun pollTaskStatus() {
        // The loop ends only on status 2, on a failed request, or when the scope is cancelled.
        while (true) {
            val response = request(false) {
                queryBatchByTaskId(
                    QueryBatchByTaskIdRequest(taskId)
                )
            }
            if (!response.isOk()) {
                ToastUtils.showShort(response.msg)
                break
            }
            val task = response.data?.task
            // If data is null, both lists become empty, and the copy button is hidden.
            devices = response.data?.list ?: emptyList()
            // Only devices with status 3 count as failed. They are taken from the same list as
            // devices.
            failedDevices = response.data?.list?.filter { it.status == 3 } ?: emptyList()
            if (failedDevices.size > 0) {
                binding.exchangeText5.visible()
            } else {
                binding.exchangeText5.armdevice_ap()
            }

            // If task is null, the three counters keep the values from the previous round.
            task?.let {
                binding.exchangeText3.text = context.getString(R.string.Lb, it.successSize)
                binding.exchangeText1.text = context.getString(R.string.Jb, it.failSize)
                binding.exchangeText2.text = context.getString(R.string.Kb, it.doingSize)
            }

            // A new adapter is built every round from the fresh list instead of updating the old
            // one.
            binding.exchangeRecycler.adapter = ExchangeResultAdapter(devices)

            // A null task never equals 2, so in that case polling goes on.
            if (task?.taskStatus == 2) {
                break
            }
            delay(2000)
        }
    }

    override fun onDismiss() {
        // Stops a pending delay or request, so no round writes to the views after dismissal.
        scope.coroutineContext.cancel()
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.j6
    override fun onShow() {
        super.onShow()
        scope.launch {
            pollTaskStatus()
        }
    }
}
