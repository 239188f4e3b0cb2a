package cn.galtator.cloudphone.activity.ball

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp
import com.galtator.user.UserCenter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

class StreamControlsViewModel : ViewModel() {

	private val shareGate = StreamWriteGate<ShareTarget, ShareOutcome>(viewModelScope)
	private val adbGate = StreamWriteGate<ShareTarget, BaseResponseV2<GetAdbResp>?>(viewModelScope)

	var shareState: Pair<ShareTarget, ShareInfo>? = null

	suspend fun readShare(target: ShareTarget): ShareInfo? {
		shareGate.awaitSettled(target)
		if (target.ownerId != UserCenter.userInfo()?.userId) return null

		val response = RequestHelper.request {
			getShareByEquipmentId(target.equipmentId)
		}
		// The user can change while the request is suspended, so ownership is checked again;
		// otherwise shareState could store another account's share.
		if (target.ownerId != UserCenter.userInfo()?.userId) return null
		return ShareInfo.create(
			response.isOk,
			response.data != null,
			response.data?.shareToken,
		)?.also { shareState = target to it }
	}

	suspend fun readAdb(target: ShareTarget): GetAdbResp? {
		adbGate.awaitSettled(target)
		if (target.ownerId != UserCenter.userInfo()?.userId) return null

		val response = RequestHelper.request {
			padAdb(AdbPadReq(target.padCode, true))
		}
		// Data is returned only for an OK response with a non-empty command; failures and empty
		// commands both give null.
		return response.data?.takeIf { response.isOk && !it.command.isNullOrEmpty() }
	}

	fun share(target: ShareTarget, enable: Boolean): Deferred<ShareOutcome>? =
		shareGate.writeAsync(target) {
			// A non-owner, or a disabled share feature, gets a failed outcome without any request.
			if (target.ownerId != UserCenter.userInfo()?.userId || !UserCenter.isFeatureEnabled("cloud_phone_share")) {
				return@writeAsync ShareOutcome(false)
			}

			val response = if (enable) {
				RequestHelper.request {
					getShareUuidWithAccount(target.equipmentId, target.padCode, target.auth)
				}
			} else {
				RequestHelper.request {
					getDestroyShareUUIDWithAccount(target.equipmentId, target.auth)
				}
			}
			ShareOutcome(response.isOk, response.token)
		}

	fun adb(target: ShareTarget, enable: Boolean): Deferred<BaseResponseV2<GetAdbResp>?>? =
		adbGate.writeAsync(target) {
			if (target.ownerId != UserCenter.userInfo()?.userId) return@writeAsync null

			val response = RequestHelper.request {
				openOnlineAdb(AdbPadReq(target.padCode, enable), target.auth)
			}
			// Only a successful enable holds the result back one second; a disable or a failure
			// completes at once.
			if (enable && response.isOk) delay(1_000)
			response
		}

	/**
	 * The cached share counts only for the same target while its owner is still signed in.
	 */
	fun currentShare(target: ShareTarget): ShareInfo? =
		shareState?.takeIf { it.first == target && target.ownerId == UserCenter.userInfo()?.userId }?.second
}
