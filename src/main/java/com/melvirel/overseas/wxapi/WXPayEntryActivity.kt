/*
 * Receives WeChat Pay results and republishes them on the app's event bus. In onCreate, the SDK's
 * handleIntent reads the launching intent and calls back onReq or onResp on this activity. onResp
 * posts the result code and message as a WX_PAY_FINISH event, then closes the activity.
 */
package com.melvirel.overseas.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mars.xlog.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.britenia.ability.foundation.message.eventbus.EventManager
import com.britenia.ability.foundation.message.eventbus.EventMessage

class WXPayEntryActivity: AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i(TAG, "onCreate")
        // The api must exist before handleIntent runs; passing this makes the activity the handler
        // for onReq and onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Log.d(TAG, "baseReq" + GsonUtils.toJson(req) + "]")
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, " baseResp  ${GsonUtils.toJson(resp)}")
        val msg = EventMessage("WX_PAY_FINISH")
        // Subscribers read the SDK's errCode and errStr under these two keys of the WX_PAY_FINISH
        // message.
        msg.putInt("WX_PAY_CODE_KEY", resp.errCode)
        msg.putString("WX_PAY_MESSAGE_KEY", resp.errStr)

        EventManager.getInstance().bus.post(msg)

        // The activity closes only after the event has been posted, so each launch handles one
        // response.
        finish()
    }


}
