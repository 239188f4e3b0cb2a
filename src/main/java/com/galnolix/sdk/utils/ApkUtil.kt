/*
 * Reads an APK archive's label and icon through PackageManager and writes the icon as a PNG file
 * under the app's files directory. saveApkIcon drives the flow: loadApkInfo yields the label and
 * icon drawable, a file named by the current millisecond time is created in the icon directory,
 * then saveDrawable renders the drawable with toBitmap and saveBitmap compresses it. Failures are
 * logged and turned into a null result instead of propagating.
 */
package com.galnolix.sdk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.belbelio.armcloudsdk.config.SdkConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ApkUtil {
    const val TAG = "ApkUtil"

    /**
     * Returns the label paired with the saved PNG's absolute path, or null when the archive can't
     * be parsed, saving reports false, or anything throws.
     */
    fun saveApkIcon(context: Context, apkFilePath: String): Pair<String, String>? {
        return try {
            val appInfoPair = loadApkInfo(context, apkFilePath)
            val path = appInfoPair?.second?: return null

            val iconPath =
                context.filesDir.absolutePath + SdkConfig.Paths.iconDir
            val dir = File(iconPath)
            if (!dir.exists()) dir.mkdirs()
            val iconPathDir =  dir.absolutePath
            val iconFilePath = iconPathDir + File.separator + System.currentTimeMillis() + ".png"

            val file = File(iconFilePath)
            if (!file.exists()) {
                file.createNewFile()
            }
            val savedSuccess = saveDrawable(path, file)
            if (!savedSuccess) {
                SdkLogger.log(TAG, "图片保存失败")
                return null
            }
            val savedPath = file.absolutePath
            appInfoPair.first to savedPath
        } catch (e: Throwable) {
            SdkLogger.log(TAG, "图片保存失败 error: ${e.message}")
            return null
        }
    }

    /**
     * A drawable without an intrinsic size reports -1, so createBitmap throws; saveApkIcon's
     * Throwable catch turns that into null.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * getPackageArchiveInfo parses an uninstalled archive; returns null when it isn't a readable
     * package.
     */
    fun loadApkInfo(context: Context, apkFilePath: String): Pair<String, Drawable>? {
        val pm = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES)
        if (packageInfo == null) return null
        // apply returns the same applicationInfo object, so the paths set here also serve the
        // loadIcon call below; without them label and icon resources can't be read from the
        // archive.
        val appInfo = packageInfo.applicationInfo.apply {
            sourceDir = apkFilePath
            publicSourceDir = apkFilePath
        }
        val appLabel = appInfo.loadLabel(pm).toString()
        val appIcon = packageInfo.applicationInfo.loadIcon(pm)
        return appLabel to appIcon
    }

    /**
     * Case-sensitive, so "app.APK" yields false.
     */
    fun isApk(path: String): Boolean = path.endsWith(".apk", ignoreCase = false)


    private fun saveBitmap(bitmap: Bitmap?, file: File?): Boolean {
        if (bitmap == null || file == null) return false
        return  try {
            val fileOutputStream = FileOutputStream(file)
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                //保证图片保存生效
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun saveDrawable(drawable: Drawable?, file: File?): Boolean {
        if (drawable == null || file == null) return false
        return saveBitmap(toBitmap(drawable), file)
    }
}
