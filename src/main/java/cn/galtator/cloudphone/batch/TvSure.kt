/*
 * Runs the batch screen's confirm action, choosing by actionType between stopping, starting or
 * uninstalling apps and enabling or disabling root. Each branch sends its request through
 * ServiceRequest.request and stores the result in the shared ref, so the caller can read it
 * afterwards. For the app actions, success posts a bus event and finishes the activity, and
 * failure calls a fallback on the main dispatcher. The root branches report confirm and result
 * events, then always hand the ref to their fallback on the main dispatcher.
 */
package cn.galtator.cloudphone.batch

import android.util.Log
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BatchActionActivity.onTvSure(response: Ref.ObjectRef<BaseResponseV2<Unit>>) {
    Log.w(BatchActionActivity.TAG, "initClick: tvSure type = $actionType")
    when (actionType) {
        11 -> {
            response.element = ServiceRequest.request(false) {
                stopAppsRequest(this)
            }
            Log.w(BatchActionActivity.TAG, "initClick: tvSure forceStopApps response = ${response.element.isOk()}")
            if (response.element.isOk()) {
                // The event name tells listeners which batch action succeeded before the screen
                // closes.
                MessageBus.getInstance().getPublisher().post(EventMessage("BATCH_STOP_APP"))
                finish()
            } else {
                // Only the fallback is moved to the main dispatcher; the request above runs in the
                // caller's context.
                withContext(Dispatchers.Main) {
                    stopAppsFallback(this@onTvSure)
                }
            }
        }


        10 -> {
            response.element = ServiceRequest.request(false) {
                startAppsRequest(this)
            }
            Log.w(BatchActionActivity.TAG, "initClick: tvSure BatchAppsReq response = ${response.element.isOk()}")
            if (response.element.isOk()) {
                MessageBus.getInstance().getPublisher().post(EventMessage("BATCH_START_APP"))
                finish()
            } else {
                withContext(Dispatchers.Main) {
                    startAppsFallback(this@onTvSure)
                }
            }


        }

        19 -> {
            // The confirm event fires before the request, so it is reported whatever the outcome;
            // the second event carries isOk as text.
            Reporter.fireV2(REvent.one_click_root("root_enable_confirm"))
            response.element = ServiceRequest.request(false) {
                rootEnableRequest(this)
            }
            Log.w(BatchActionActivity.TAG, "initClick: tvSure BatchRootReq response = ${response.element.isOk()}")
            Reporter.fireV2(REvent.one_click_root("root_enable", "${response.element.isOk()}"))

            // Unlike the app branches, nothing here finishes the activity, and the whole ref is
            // passed on, so success and failure are both handled by the fallback.
            withContext(Dispatchers.Main) {
                rootEnableFallback(response, this@onTvSure)
            }
        }

        20 -> {
            Reporter.fireV2(REvent.disable_root("root_disable_confirm"))
            response.element = ServiceRequest.request(false) {
                rootDisableRequest(this)
            }
            Log.w(BatchActionActivity.TAG, "initClick: tvSure BatchCancelRootsReq response = ${response.element.isOk()}")
            Reporter.fireV2(REvent.disable_root("root_disable", "${response.element.isOk()}"))
            withContext(Dispatchers.Main) {
                rootDisableFallback(response, this@onTvSure)
            }
        }

        // Any other type, including none, uninstalls the selected apps
        else -> {
            response.element = ServiceRequest.request(false) {
                uninstallAppsRequest(this)
            }
            Log.w(BatchActionActivity.TAG, "initClick: tvSure BatchAppsReq response = ${response.element.isOk()}")
            if (response.element.isOk()) {
                MessageBus.getInstance().getPublisher().post(EventMessage("BATCH_UNINSTALL_APP"))
                finish()
            } else {
                withContext(Dispatchers.Main) {
                    uninstallFallback(this@onTvSure)
                }
            }
        }


    }
}
