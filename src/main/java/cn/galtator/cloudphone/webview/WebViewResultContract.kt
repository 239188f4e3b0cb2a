/*
 * Launches UploadActivity from UploadExtras through the activity-result API, and turns its reply
 * into a WebItemInfo only when the result is successful.
 */
package cn.galtator.cloudphone.webview

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras

class WebViewResultContract : ActivityResultContract<UploadExtras, WebItemInfo?>() {
    override fun createIntent(context: Context, input: UploadExtras): Intent {
        return UploadActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WebItemInfo? {
        // Gives null for any code other than RESULT_OK, a missing intent, or no "_extra_" entry,
        // so the returning activity must store its WebItemInfo under that key.
        return intent.takeIf { resultCode == Activity.RESULT_OK }
            ?.getParcelableExtra<WebItemInfo>("_extra_")
    }

}
