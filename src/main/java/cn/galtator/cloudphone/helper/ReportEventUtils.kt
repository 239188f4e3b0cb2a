/*
 * Logs an event ID through xlog and builds a parameter map for it. createParams starts an empty
 * map, reportWithUseTime adds useTime, and addCommonParams fills in device and user fields.
 */
package cn.galtator.cloudphone.helper

import android.os.Build
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.user.UserManager
import java.util.HashMap

object ReportEventUtils {

    private const val TAG = "ReportEventUtils"


    fun createParams(): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        return params
    }

    fun report(eventId: String) {
        Log.i(
            TAG,
            "report event id is:$eventId"
        )
        // Any exception while building parameters is caught and dropped, so report never throws to
        // its caller.
        try {
            addCommonParams(eventId, createParams())
        } catch (ignore: Exception) {
        }
    }

    fun reportWithUseTime(eventId: String, time: Long) {
        Log.i(
            TAG,
            "report event id is:$eventId"
        )
        try {
            val params = createParams()
            params["useTime"] = time
            addCommonParams(eventId, params)
        } catch (ignore: Exception) {
        }
    }


    private fun addCommonParams(eventId: String, params: MutableMap<String, Any?>) {
        // The brand is stored upper-cased so that the same brand gives one value whatever its
        // case.
        val brand = Build.BRAND.uppercase()
        params["device_brand"] = brand
        params["app_channel"] = MainApplication.appChannel()
        params["app_version"] = 1189
        params["android_version"] = Build.VERSION.SDK_INT
        params["newUser"] = DeviceInfo.isNewUser().toString()
        val userInfoData = UserManager.currentUser()
        // With no current user, the safe call yields null, and toString() on null stores the
        // string "null".
        params["userId"] = userInfoData?.userId.toString()
    }
}
