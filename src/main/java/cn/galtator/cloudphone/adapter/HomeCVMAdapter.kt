package cn.galtator.cloudphone.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.UserHelper
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.RestoreDeviceRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemListHomeCvmAddBinding
import com.galtator.databinding.ItemListHomeCvmBinding
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.EventBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeCVMAdapter : BaseAdapter<CloudVM, ViewDataBinding>() {

    /**
     * MainScope runs on the main dispatcher, so each coroutine below can update views right after
     * its network call returns.
     */
    private val mainScope = MainScope()

    private fun bindVerticalVH(
        vh: VerticalVH,
        vm: CloudVM,
    ) {
        vh.binding.clRestore.setOnClickListener {
            mainScope.launch {
                val response =
                    apiCall(false) {
                        restoreDevice(RestoreDeviceRequest(vm.equipmentId))
                    }
                // Views change only when the restore call reports OK; otherwise the item is left
                // as it was.
                if (response.isOk()) {
                    ToastUtils.armdevice_ax(context.getString(R.string.restore_success))
                    vh.binding.clRestore.visibility = View.GONE
                    vh.binding.clStandbyLayout.armdevice_ap()
                    vh.binding.ivScreenshot.setImageBitmap(null)
                }
            }
        }
    }

    private fun handleDeviceOverdue(
        vh: VerticalVH,
        vm: CloudVM,
    ) {
        vh.binding.btnAutoRenew.setOnClickListener {
            mainScope.launch {
                val response =
                    apiRequest {
                        onRequest {
                            ServiceProvider.api.cancelAutoRenew(MigrationRequest(vm.equipmentId))
                        }
                        onError {
                            ToastUtils.armdevice_ax(context.getString(R.string.request_failed) + it.message)
                        }
                    }
                // A null response gets no further handling here; request errors are reported only
                // through the onError toast.
                if (response != null && response.isOk()) {
                    ToastUtils.armdevice_ax(context.getString(R.string.cancel_auto_renew_success))
                    vh.binding.btnAutoRenew.armdeviceInfo_e(false)
                    vm.autoRenewGoodId = -1
                }
            }
        }
    }

    private class VerticalVH(
        val binding: ItemListHomeCvmBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    private fun startCountDown(
        endTime: Long,
        vh: AddVH,
    ) {
        /**
         * Ticks about once a second, but the last delay is cut to the time left, so the loop ends
         * at endTime rather than up to a second late. An endTime already past skips straight to
         * hiding the new-user UI.
         */
        mainScope.launch {
            while (true) {
                val remainingTime = endTime - System.currentTimeMillis()
                if (remainingTime <= 0L) break
                updateCountDown(vh, remainingTime)
                delay(minOf(remainingTime, 1000L))
            }
            UserHelper.newUserPopup?.showFloatBall = false
            UserHelper.newUserPopup?.showNewUserPop = false
            vh.binding.clNewUser.visibility = View.GONE
            EventBus.getInstance().bus().post(BusEvent("REFRESH_NEW_USER_UI"))
        }
    }

    private fun updateCountDown(
        vh: AddVH,
        remainingTime: Long,
    ) {
        // For 125000 ms this gives 2 minutes and 5 seconds. Minutes are not capped at 60, so
        // 3725000 ms shows 62 and 5.
        val minutes = (remainingTime / 1000L / 60L).toInt()
        val seconds = ((remainingTime / 1000L) % 60L).toInt()
        vh.binding.newUserTitle.text = String.format(
            context.getString(R.string.new_user_countdown),
            minutes,
            seconds,
        )
    }

    private class AddVH(
        val binding: ItemListHomeCvmAddBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
