/*
 * Describes a server-supplied activity popup: its content, images, target page or URL, time window
 * and status. The frequency field supersedes interval and notRemind, and getMMKVKey builds a
 * per-user, per-activity key for storing when the dialog last showed.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.galtator.user.UserManager

@Keep
data class ActivityResp(
        val activityId: String? = null,
        val createTime: String? = null,
        val creater: String? = null,
        val popType: String? = null,
        val popContent: String? = null,
        val endTime: String? = null,
        val id: Int,
        @Deprecated("被[frequency]取代")
        val interval: Long = 0,
        val modifier: String? = null,
        val modifyTime: String? = null,
        val name: String? = null,
        @Deprecated("被[frequency]取代")
        val notRemind: Int,
        val popImgUrl: String? = null,
        val popImgUrlZh: String? = null,
        val startTime: String? = null,
        val status: Int,
        val targetPage: String? = null,
        val targetUrl: String? = null,
        val targetUrlTitle: String? = null,
        val userType: Int? = null,
        val frequency: Int? = FREQUENCY.EVERY_TIME.value,
        val selectPage: Int?
) {

    /**
     * Codes for frequency; when frequency is omitted it defaults to 1, EVERY_TIME.
     */
    @Keep
    enum class FREQUENCY(val value: Int) {
        EVERY_TIME(1), ONLY_ONE(2), EVERY_DAY(3)
    }

    /**
     * MMKV key: lastActivityDialogShowTime_${userId}_${id}
     */
    fun getMMKVKey(): String {
        // With userId u1 and id 5 this gives lastActivityDialogShowTime_u1_5; with no user info
        // the middle reads null.
        return "lastActivityDialogShowTime_${UserManager.userInfo()?.userId}_$id"
    }
}
