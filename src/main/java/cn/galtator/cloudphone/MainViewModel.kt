/*
 * Drives the main screen's new-user gift claims and the upload of the local package list, with all
 * network work run in viewModelScope. The two context-taking claim methods follow one path: show
 * loading on a MainActivity, call vmosHttpRequest, then on the Main dispatcher hide loading and
 * handle the result. On success each clears the two flags on the shared
 * UserDataHelper.newUserPopupResp and posts "REFRESH_NEW_USER_UI" on the EventBus.
 * receiveEquipment instead returns a cold Flow, so nothing runs until it is collected and the
 * collector handles the UI.
 */
package cn.galtator.cloudphone

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.helper.UserDataHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetGuideResponse
import cn.galtator.cloudphone.service.vo.GuideCaptchaVerifyRequest
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainViewModel : ViewModel() {
    val TAG = MainViewModel::class.java.simpleName

    var pendingIntent: Intent? = null

    var pendingGuideId: Long? = null

    // 查询是否有礼物
    fun queryGiftRecordMsg(context: Context, guideId: Int? = null) {
        // Loading is shown only for a MainActivity, and every hide call is guarded the same way,
        // so other contexts get toasts but no loading UI.
        if (context is MainActivity) {
            context.showLoading()
        }
        viewModelScope.launch {
            // A null guideId sends no request and only undoes the loading; guideId gates the call,
            // but getGiftRecord is called without it.
            if (guideId == null) {
                withContext(Dispatchers.Main) {
                    if (context is MainActivity) {
                        context.hideLoading()
                    }
                }
            } else {
                val response = vmosHttpRequest<BaseResponseV2<GetGuideResponse>> {
                    request {
                        ApiClient.apiService.getGiftRecord()
                    }
                    // The error handler reports the failure with its message, toasts that message
                    // or a fallback string when it is blank, and hides loading itself.
                    onError {
                        Reporter.fireV2(REvent.new_user_gift("receive_fail", "", it.message))
                        if (!it.message.isNullOrBlank()) {
                            ToastUtils.showToast(
                                context,
                                it.message
                            )
                        } else {
                            ToastUtils.showToast(context, context.getString(R.string.receive_gift_failed))
                        }
                        if (context is MainActivity) {
                            context.hideLoading()
                        }
                    }
                }
                // This block runs whether or not onError fired; when response is null, neither
                // branch below runs, so nothing more is toasted or reported.
                withContext(Dispatchers.Main) {
                    if (context is MainActivity) {
                        context.hideLoading()
                    }
                    // 领取成功
                    if (response?.isOk() == true) {
                        Reporter.fireV2(REvent.new_user_gift("receive_success"))
                        // Both flags are cleared before the event is posted, so any handler of
                        // "REFRESH_NEW_USER_UI" that reads them sees false.
                        UserDataHelper.newUserPopupResp?.showNewUserPop = false
                        UserDataHelper.newUserPopupResp?.showFloatBall = false
                        EventBus.getInstance().eventBus.post(MessageEvent("REFRESH_NEW_USER_UI"))
                        ToastUtils.showToast(context, response.data?.message)
                    } else if (response != null) {
                        ToastUtils.showToast(context, response?.msg)
                        Reporter.fireV2(REvent.new_user_gift("receive_fail", "", response?.msg))
                    }
                }
            }
        }
    }

    // 请求礼物
    fun receiveEquipment(newUserConfig: NewUserPopupResp?): Flow<Unit> = flow {
        val guideId = newUserConfig?.guideId
        val iconUrl = newUserConfig?.iconUrl
        // Fails fast before any request: a null guideId, or an iconUrl that is present but blank
        // such as " ", throws. A null iconUrl passes because null?.isBlank() gives null, not true.
        if (guideId == null || (iconUrl?.isBlank() == true)) {
            throw Exception()
        }
        val response = vmosHttpRequest<BaseResponse> {
            request {
                ApiClient.apiService.getNewUserReceiveEquipment(guideId, newUserConfig.armCountryCode)
            }
            // Rethrowing turns a request error into an exception inside the flow, so the collector
            // sees it as a failed claim, carrying the error's message.
            onError {
                throw Exception(it.message)
            }
        }
        // Here success means only that a response came back, and emit(Unit) signals it exactly
        // once to the collector.
        if (response == null) {
            throw Exception()
        }
        emit(Unit)
    }

    // 通过广告领取礼物
    fun receiveEquipmentFromAd(
        context: Context,
        guideId: Int? = null,
        countryCode: String? = null,
        captchaVerifyParam: String? = null
    ) {
        if (context is MainActivity) {
            context.showLoading()
        }
        viewModelScope.launch {
            if (guideId == null) {
                withContext(Dispatchers.Main) {
                    if (context is MainActivity) {
                        context.hideLoading()
                    }
                }
            } else {
                // The request body replaces a null countryCode or captchaVerifyParam with an empty
                // string, so guideId is the only value that must be present.
                val response = vmosHttpRequest<BaseResponse> {
                    request {
                        ApiClient.apiService.getUserReceiveEquipment(
                            GuideCaptchaVerifyRequest(
                                countryCode ?: "", guideId, captchaVerifyParam ?: ""
                            )
                        )
                    }
                    onError {
                        Reporter.fireV2(REvent.new_user_gift("receive_fail", "", it.message))
                        if (!it.message.isNullOrBlank()) {
                            ToastUtils.showToast(
                                context,
                                it.message
                            )
                        } else {
                            ToastUtils.showToast(context, context.getString(R.string.receive_gift_failed))
                        }
                        if (context is MainActivity) {
                            context.hideLoading()
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    if (context is MainActivity) {
                        context.hideLoading()
                    }
                    // 领取成功
                    if (response?.isOk() == true) {
                        Reporter.fireV2(REvent.new_user_gift("receive_success"))
                        UserDataHelper.newUserPopupResp?.showNewUserPop = false
                        UserDataHelper.newUserPopupResp?.showFloatBall = false
                        EventBus.getInstance().eventBus.post(MessageEvent("REFRESH_NEW_USER_UI"))
                    } else {
                        Reporter.fireV2(REvent.new_user_gift("receive_fail", "", response?.msg))
                    }
                }
            }
        }
    }

    // 上报应用列表
    fun uploadLocalPkgInfo(apkInfoList: List<LocationApkInfo>) {
        // The upload runs in viewModelScope, so it is cancelled if the view model is cleared, and
        // its result is never returned to the caller.
        viewModelScope.launch {
            requestApi(false) {
                submitLocalPkgEscalation(false, apkInfoList)
            }
        }
    }
}
