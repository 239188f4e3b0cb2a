/*
 * Delegates to the activity's getStsToken so callers get the STS token as a PlayerResult.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.player.PlayerResult
import cn.galtator.cloudphone.service.vo.StsTokenResponse

internal suspend fun CvmElfActivity.fetchStsTokenResult(
    padCode: String
): PlayerResult<StsTokenResponse> {
    return getStsToken(padCode)
}
