/*
 * Fetches the Android version list from the API service, and logs any result's string form at
 * error level under the ImageUpdateActivity tag.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.tencent.mars.xlog.Log

internal suspend fun fetchAndroidVersions(): BaseResponseV2<List<AndroidVersion>> {
    return ApiClient.apiService().getAndroidVersion2()
}

internal fun logVersionResult(result: Any) {
    Log.e("ImageUpdateActivity", result.toString())
}
