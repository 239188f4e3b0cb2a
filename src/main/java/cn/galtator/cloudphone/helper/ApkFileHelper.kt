/*
 * Gathers APK-type files and installed user apps into selection items. scanApkFiles queries the
 * MediaStore files table for .apk, .xapk and .apks paths, parses each archive with PackageManager,
 * and caches the items in selectableApks until a forced refresh. loadInstalledApks and
 * loadLocationApks walk getInstalledPackages with the same filters. The first returns a new list
 * with paths and icons; the second refills the shared locationApks with label and package name
 * only.
 */
package cn.galtator.cloudphone.helper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.service.vo.ApkFileSelectorInfo
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import com.galtator.MainApplication
import com.britenia.ability.base.ErrorLog
import java.io.File

object ApkFileHelper {
    /**
     * Cache filled by scanApkFiles and returned by reference, so a refresh clears and refills the
     * same list callers already hold.
     */
    @JvmField
    val selectableApks: MutableList<GlideSupportSelectableItemInfo> = ArrayList()

    /**
     * Rebuilt by every loadLocationApks call and returned by reference.
     */
    @JvmField
    val locationApks: MutableList<LocationApkInfo> = ArrayList()

    /**
     * Rescans only when the cache is empty or forceRefresh is true; otherwise the cached list is
     * returned as is, even with a null context. A scan that finds nothing leaves the cache empty,
     * so the next call scans again.
     */
    @WorkerThread
    fun scanApkFiles(
        forceRefresh: Boolean = false,
        context: Context? = null
    ): List<GlideSupportSelectableItemInfo> {
        if (selectableApks.isEmpty() || forceRefresh) {
            selectableApks.clear()
            val uri = Uri.parse("content://media/external/file")
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
            val extensions = listOf("apk", "xapk", "apks")
            // One LIKE clause per extension joined by OR, matched with args such as "%.apk", so
            // three extensions give three placeholders and three args.
            val selection = extensions.joinToString(" OR ") { "${MediaStore.Files.FileColumns.DATA} like ?" }
            val selectionArgs = extensions.map { "%.$it" }.toTypedArray()
            // On API 27 and below, a null context or a missing READ_EXTERNAL_STORAGE grant returns
            // the list already cleared above, so the caller gets it empty.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (context == null) {
                    return selectableApks
                }
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return selectableApks
                }
            }
            try {
                MainApplication.instance.appContext().contentResolver.query(
                    uri, projection, selection, selectionArgs, null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        if (columnIndex < 0) continue
                        val path = cursor.getString(columnIndex)
                        val packageManager =
                            MainApplication.instance.appContext().packageManager
                        // When the archive can't be parsed, packageInfo is null, so
                        // applicationInfo and the icon stay null and the item keeps only its path.
                        val packageInfo = packageManager.getPackageArchiveInfo(path, 0)
                        val applicationInfo = packageInfo?.applicationInfo
                        val drawable = applicationInfo?.loadIcon(packageManager)
                        val apkFileSelectorInfo = ApkFileSelectorInfo(
                            path, drawable
                        )
                        apkFileSelectorInfo.applicationInfo = applicationInfo
                        // One fixed package is dropped, and only when the archive parsed.
                        if (applicationInfo != null && TextUtils.equals(
                                applicationInfo.packageName,
                                "com.melvirel.overseasplatform"
                            )
                        ) {
                            continue
                        }
                        selectableApks.add(apkFileSelectorInfo)
                    }
                }
            } catch (e: Exception) {
                // A failure partway through the query keeps and returns the rows added before it.
                return selectableApks
            }
        }
        return selectableApks
    }

    /**
     * Builds a new list on each call under the object's lock. Only the loop is guarded: an
     * exception from getInstalledPackages reaches the caller, while one inside the loop goes to
     * ErrorLog and the items gathered so far are returned.
     */
    @Synchronized
    fun loadInstalledApks(): MutableList<GlideSupportSelectableItemInfo> {
        val list: MutableList<GlideSupportSelectableItemInfo> = ArrayList()
        val context = MainApplication.instance.appContext()
        val ownApplicationInfo = context.applicationInfo
        val packageManager = context.packageManager
        val installedPackageList = packageManager.getInstalledPackages(0)
        try {
            for (packageInfo in installedPackageList) {
                val applicationInfo = packageInfo.applicationInfo ?: continue
                val publicSourceDir = applicationInfo.publicSourceDir
                // The bit test drops system-flagged packages; a null publicSourceDir excludes the
                // package too.
                if (publicSourceDir == null || (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) continue
                // This app's own package is excluded.
                if (applicationInfo.packageName != ownApplicationInfo.packageName) {
                    val file = File(publicSourceDir)
                    if (file.exists()) {
                        val icon = applicationInfo.loadIcon(packageManager)
                        val apkFileSelectorInfo = ApkFileSelectorInfo(publicSourceDir, icon)
                        // The name is the app label plus ".apk", e.g. label Notes gives Notes.apk.
                        apkFileSelectorInfo.fileName = applicationInfo.loadLabel(packageManager).toString() + ".apk"
                        apkFileSelectorInfo.packageName = applicationInfo.packageName
                        apkFileSelectorInfo.applicationInfo = applicationInfo
                        list.add(apkFileSelectorInfo)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLog.report(e)
        }
        return list
    }

    /**
     * Not synchronized, and it clears the shared locationApks before refilling it, so callers
     * holding the list see it change. It uses the same package filters as loadInstalledApks but
     * has no file existence check.
     */
    fun loadLocationApks(): MutableList<LocationApkInfo> {
        locationApks.clear()
        val context = MainApplication.instance.appContext()
        val ownApplicationInfo = context.applicationInfo
        val packageManager = context.packageManager
        val installedPackageList = packageManager.getInstalledPackages(0)
        try {
            for (packageInfo in installedPackageList) {
                val applicationInfo = packageInfo.applicationInfo ?: continue
                val publicSourceDir = applicationInfo.publicSourceDir
                if (publicSourceDir == null || (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) continue
                if (applicationInfo.packageName != ownApplicationInfo.packageName) {
                    locationApks.add(
                        LocationApkInfo(
                            applicationInfo.loadLabel(packageManager).toString(),
                            packageInfo.packageName
                        )
                    )
                }
            }
        } catch (e: Exception) {
            ErrorLog.report(e)
        }
        return locationApks
    }
}
