/*
 * Reads an APK archive's label and icon through the PackageManager and saves the icon as a PNG
 * under the app's files directory. extractApkIcon is the public entry point: it calls
 * getApkLabelAndIcon, then saveDrawable, which rasterises the icon with toBitmap and writes it
 * with saveBitmap. It returns the label together with the saved file's path, or null on any
 * failure.
 */
package com.galnolix.sdk.core

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.belbelio.armcloudsdk.config.SdkConfig
import com.galnolix.sdk.utils.ArmLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ApkUtil {
    private const val TAG = "ApkUtil"


    @Suppress("DEPRECATION")
    private fun toBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned as is and nothing is
        // drawn.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // The bitmap takes the drawable's intrinsic size. A drawable with no intrinsic size
        // reports -1, which makes createBitmap throw; extractApkIcon's runCatching catches that.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    fun getApkLabelAndIcon(context: Context, apkFilePath: String): Pair<String, Drawable>? {
        val packageManager = context.packageManager
        val packageArchiveInfo =
            packageManager.getPackageArchiveInfo(
                apkFilePath, PackageManager.GET_ACTIVITIES
            )
        packageArchiveInfo?.let {
            val appInfo = it.applicationInfo ?: return null
            // Both source paths are pointed at the archive file so that loadLabel and loadIcon
            // below read resources from the uninstalled APK.
            appInfo.sourceDir = apkFilePath
            appInfo.publicSourceDir = apkFilePath
            // 获取应用程序的名称
            return Pair(
                appInfo.loadLabel(packageManager).toString(),
                appInfo.loadIcon(packageManager)
            )
        }
        return null
    }


    private fun saveBitmap(bitmap: Bitmap?, picturePath: File?): Boolean {
        if (bitmap == null || picturePath == null) {
            return false
        }
        try {
            val fos = FileOutputStream(picturePath)
            try {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    private fun saveDrawable(drawable: Drawable?, picturePath: File?): Boolean {
        return if (drawable != null && picturePath != null) {
            val bitmap = toBitmap(drawable)
            saveBitmap(bitmap, picturePath)
        } else {
            false
        }

    }

    fun extractApkIcon(context: Context, apkPath: String): Pair<String, String>? {
        // runCatching is inline, so each return null or return Pair inside the block leaves
        // extractApkIcon directly. Any exception thrown in the block is logged in onFailure and
        // ends in the final return null.
        Result.runCatching {
            val info = getApkLabelAndIcon(context, apkPath)
            info ?: return null
            val bitmap = info.second
            val pictureFolderPath =
                context.filesDir.absolutePath + SdkConfig.Storage.ICON_DIR
            val fileFolder = File(pictureFolderPath)
            if (fileFolder.exists().not()) {
                fileFolder.mkdirs()
            }
            // The name comes from the current time in milliseconds, so repeated calls write new
            // files and nothing is deleted. Two calls in the same millisecond would write to the
            // same file.
            val picturePath = fileFolder.absolutePath + File.separator + System.currentTimeMillis() + ".png"
            val photoFile = File(picturePath)
            if (!photoFile.exists()) {
                photoFile.createNewFile()
            }
            if (saveDrawable(bitmap, photoFile)) {
                return Pair(info.first, photoFile.absolutePath)
            } else {
                ArmLog.e("ApkUtil", "图片保存失败")
            }
        }.onFailure {
            ArmLog.e("ApkUtil", "图片保存失败 error: $it")
        }
        return null
    }

    /**
     * The suffix check is case-sensitive, so "app.APK" returns false.
     */
    fun isApk(updatePath: String): Boolean {
        return updatePath.endsWith(".apk")
    }
}
