/*
 * Turns a payment-finished event message into a PayResult posted on the PayManager's LiveData.
 * Only that one action is handled, and any other action is ignored after being logged. The code is
 * read with -1 as the fallback passed to getInt, so that fallback leads into the branch that shows
 * a toast. Codes -1 and -2 both post Failure, but only -1 shows the message; 0 posts Success, and
 * any other code posts nothing.
 */
package cn.galtator.cloudphone.helper.message.receiver

import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventMessageReceiver

class WxMessageReceiver(private val payManager: PayManager) : EventMessageReceiver {

    override fun onEventMessageReceive(eventMessage: EventMessage) {
        Log.d(TAG, "onEventMessageReceive:${eventMessage.action()}")

        when (eventMessage.action()) {
            "WX_PAY_FINISH" -> {
                val code = eventMessage.getInt("WX_PAY_CODE_KEY", -1)
                val msg = eventMessage.getString("WX_PAY_MESSAGE_KEY")
                val orderId = payManager.orderId()
                // A blank or null order id is only logged, and the result is still posted.
                if (orderId.isNullOrBlank()) {
                    Log.w(TAG, "what??? order id is null.")
                }
                when (code) {
                    -1 -> {
                        payManager.resultLiveData().postValue(PayResult.Failure)
                        ToastUtils.showShort(msg)
                    }
                    -2 -> {
                        payManager.resultLiveData().postValue(PayResult.Failure)

                    }
                    0 -> {
                        payManager.resultLiveData().postValue(PayResult.Success)
                    }
                }

            }
        }
    }

    companion object {
        const val TAG = "WxMessageReceiver"
    }
}
