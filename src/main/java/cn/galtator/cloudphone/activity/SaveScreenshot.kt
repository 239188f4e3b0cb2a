/*
 * Saves a screenshot bitmap as a PNG into the album via ImageUtils, then toasts either the saved
 * path or a failure on the UI thread. Any exception is printed and reported as a failure.
 */
package cn.galtator.cloudphone.activity

import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import java.io.File

internal fun saveScreenshot(activity: CvmElfActivity, mBitmap: Bitmap) {
    try {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "com.example.overseasplatform"
        )
        // If the DCIM subfolder is missing and cannot be created, the save is abandoned with a
        // failure toast.
        if (!file.exists() && !file.mkdirs()) {
            activity.runOnUiThread { showScreenshotFailed(activity) }
            return
        }

        // A null path means the album save failed.
        val filePath = ImageUtils.save2Album(mBitmap, Bitmap.CompressFormat.PNG)
        activity.runOnUiThread {
            if (filePath == null) showScreenshotFailed(activity) else showScreenshotSaved(activity, filePath)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        activity.runOnUiThread { showScreenshotFailed(activity) }
    }
}

private fun showScreenshotSaved(activity: CvmElfActivity, filePath: File?) {
    ToastUtils.showShort(activity.resources.getString(R.string.screenshot_saved_to) + filePath?.path)
}

private fun showScreenshotFailed(activity: CvmElfActivity) {
    ToastUtils.showShort(activity.getString(R.string.screenshot_save_failed))
}
