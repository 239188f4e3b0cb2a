/*
 * Maps a successful response's Android versions into VersionItem entries on the activity, then
 * refreshes the version adapter and views; otherwise it sets an empty list.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal fun ImageUpdateActivity.applyAndroidVersions(response: BaseResponseV2<List<AndroidVersion>>?) {
    if (response?.isOk == true && response.data != null) {
        androidVersions = response.data?.map { VersionItem(it) }?.toMutableList()
        updateVersionAdapter()
        updateVersionViews()
    } else {
        // A failed response or null data leaves the views untouched.
        androidVersions = ArrayList()
    }
}
