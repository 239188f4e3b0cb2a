/*
 * Reads and writes a cloud phone's share link and online ADB state through RequestHelper, each
 * call keyed by a StreamTarget. Reads first await the gate that the matching writes are started
 * on, and writes run as blocks handed to that gate. Every step checks that target.user is still
 * the logged-in user, giving null or a failed write when not. The last share read is cached in
 * shareState for currentShare.
 */
package cn.galtator.cloudphone.activity.ball

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp
import com.galtator.user.UserManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

class StreamControlsViewModel : ViewModel() {

	private val shareGate = StreamWriteGate<StreamTarget, StreamShareWrite>(viewModelScope)
	private val adbGate = StreamWriteGate<StreamTarget, BaseResponseV2<GetAdbResp?>?>(viewModelScope)

	var shareState: Pair<StreamTarget, StreamShareState>? = null

	suspend fun readShare(target: StreamTarget): StreamShareState? {
		shareGate.await(target)
		if (target.user != UserManager.userInfo()?.userId) return null

		val response = RequestHelper.request {
			getShareByEquipmentId(target.equipment)
		}
		// The user is checked again after the request, so a reply that arrives after an account
		// switch is neither returned nor cached.
		if (target.user != UserManager.userInfo()?.userId) return null
		// Only a non-null state from create is stored, paired with its target.
		return StreamShareState.create(
			response.isOk,
			response.data != null,
			response.data?.shareToken,
		)?.also { shareState = target to it }
	}

	suspend fun readAdb(target: StreamTarget): GetAdbResp? {
		adbGate.await(target)
		if (target.user != UserManager.userInfo()?.userId) return null

		val response = RequestHelper.request {
			padAdb(AdbPadReq(target.pad, true))
		}
		// Data is returned only when the response is ok and has a non-empty command.
		return response.data?.takeIf { response.isOk && !it.command.isNullOrEmpty() }
	}

	fun share(target: StreamTarget, enable: Boolean): Deferred<StreamShareWrite>? =
		shareGate.start(target) {
			// Without the feature flag, a failed write is returned and no request is sent.
			if (target.user != UserManager.userInfo()?.userId || !UserManager.isFeatureEnabled("cloud_phone_share")) {
				return@start StreamShareWrite(false)
			}

			val response = if (enable) {
				RequestHelper.request {
					getShareUUID(target.equipment, target.pad, target.session)
				}
			} else {
				RequestHelper.request {
					getDestroyShareUUIDWithAccount(target.equipment, target.session)
				}
			}
			StreamShareWrite(response.isOk, response.token)
		}

	fun adb(target: StreamTarget, enable: Boolean): Deferred<BaseResponseV2<GetAdbResp?>?>? =
		adbGate.start(target) {
			if (target.user != UserManager.userInfo()?.userId) return@start null

			val response = RequestHelper.request {
				openOnlineAdb(AdbPadReq(target.pad, enable), target.session)
			}
			// A successful enable keeps the block running one more second before its Deferred
			// completes.
			if (enable && response.isOk) delay(1_000)
			response
		}

	/**
	 * The cache is used only for an equal target whose user is still logged in.
	 */
	fun currentShare(target: StreamTarget): StreamShareState? =
		shareState?.takeIf { it.first == target && target.user == UserManager.userInfo()?.userId }?.second
}
