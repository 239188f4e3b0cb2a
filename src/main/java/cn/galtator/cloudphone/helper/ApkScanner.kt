/*
 * Collects APK entries for selection lists from two sources: files found through the MediaStore
 * files table, and installed non-system packages from PackageManager. findApkFiles caches its
 * results in the shared apkFiles list and rescans only when that list is empty or a refresh is
 * forced. installedApks builds a new list on each call, while locationApks rebuilds the shared
 * locationApkList every time. Scanned files and installed packages both become ApkFileSelectorInfo
 * objects carrying the path, icon and ApplicationInfo.
 */
package cn.galtator.cloudphone.helper

import android.Manifest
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
import com.britenia.ability.base.ExceptionManager
import java.io.File

object ApkScanner {
    /**
     * Cache filled by findApkFiles and returned as the same list object, so later rescans clear
     * and refill what earlier callers hold.
     */
    @JvmField
    val apkFiles: MutableList<GlideSupportSelectableItemInfo> = mutableListOf()
    /**
     * Rebuilt in place by each locationApks call and returned directly.
     */
    @JvmField
    val locationApkList: MutableList<LocationApkInfo> = mutableListOf()

    /**
     * Returns a fixed LIKE clause on the data column with a single placeholder.
     */
    private fun selectionFor(extension: String): CharSequence {
        return "_data like ?"
    }

    /**
     * Queries the content resolver and parses archives, hence the worker-thread mark; with
     * forceRefresh false and a non-empty cache it returns the cache without querying.
     */
    @WorkerThread
    fun findApkFiles(
        forceRefresh: Boolean = false,
        context: Context? = null,
    ): List<GlideSupportSelectableItemInfo> {
        // A scan that found nothing leaves the cache empty, so the next call scans again even
        // without forceRefresh.
        if (apkFiles.isEmpty() || forceRefresh) {
            apkFiles.clear()
            val uri = Uri.parse("content://media/external/file")
            val projection =
                arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                )

            val selection = listOf("apk", "", "apks").joinToString("") {
                selectionFor(it)
            }
            val selectionArgs = arrayOf(
                "%.apk",
                "",
                "%.apks"
            )

            // On API 27 and below, a missing context or a missing storage grant returns the list
            // that was just cleared, so the caller gets it empty.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (context == null) {
                    return apkFiles
                }
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return apkFiles
                }
            }
            // Any exception during the query returns whatever entries were added before the
            // failure.
            try {
                // A null cursor skips the loop and leaves the list empty; use closes the cursor
                // afterwards.
                MainApplication.context.contentResolver.query(
                    uri, projection,
                    selection, selectionArgs, null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        if (index < 0) {
                            continue
                        }
                        val filePath = cursor.getString(index)
                        val packageManager = MainApplication.context.packageManager
                        // getPackageArchiveInfo returns null for a file it cannot parse, and such
                        // a file is still kept with a null icon and null ApplicationInfo.
                        val packageInfo = packageManager.getPackageArchiveInfo(filePath, 0)
                        val applicationInfo = packageInfo?.applicationInfo
                        val icon = applicationInfo?.loadIcon(packageManager)
                        val apkFileSelectorInfo =
                            ApkFileSelectorInfo(filePath, icon)
                        apkFileSelectorInfo.applicationInfo = applicationInfo
                        // One fixed package name is dropped; entries with a null ApplicationInfo
                        // never match this check.
                        if (applicationInfo != null && TextUtils.equals(
                                applicationInfo.packageName,
                                "com.melvirel.overseasplatform",
                            )
                        ) {
                            continue
                        }
                        apkFiles += apkFileSelectorInfo
                    }
                }
            } catch (e: Exception) {
                return apkFiles
            }
        }
        return apkFiles
    }


    /**
     * Fills only a local list, skipping system apps, paths containing this app's package name, and
     * entries whose file is missing.
     */
    @Synchronized
    fun installedApks(): List<GlideSupportSelectableItemInfo> {
        val currentApkInfo = mutableListOf<GlideSupportSelectableItemInfo>()
        val context = MainApplication.context
        val ownApplicationInfo = context.applicationInfo
        val packageManager = context.packageManager
        val packageInfos = packageManager.getInstalledPackages(0)
        try {
            for (packageInfo in packageInfos) {
                val applicationInfo = packageInfo.applicationInfo ?: continue
                val publicSourceDir = applicationInfo.publicSourceDir ?: continue
                // FLAG_SYSTEM is a single bit, so the masked value is positive only when that bit
                // is set.
                val isSystem = applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0
                if (isSystem) {
                    continue
                }
                val packageName = ownApplicationInfo.packageName
                // This is a plain substring test, so any source path containing this app's package
                // name, such as its own install directory, is excluded.
                if (publicSourceDir.contains(packageName)) {
                    continue
                }
                if (!File(applicationInfo.publicSourceDir).exists()) {
                    continue
                }
                val icon = applicationInfo.loadIcon(packageManager)
                val apkFileSelectorInfo = ApkFileSelectorInfo(
                    applicationInfo.publicSourceDir,
                    icon
                )
                // The display name is the app label plus .apk, so a label of Notes gives
                // Notes.apk.
                apkFileSelectorInfo.fileName =
                    applicationInfo.loadLabel(packageManager).toString() + ".apk"
                apkFileSelectorInfo.packageName = applicationInfo.packageName
                apkFileSelectorInfo.applicationInfo = applicationInfo
                currentApkInfo += apkFileSelectorInfo
            }
        } catch (e: Exception) {
            // After reporting, the list holds the packages processed before the exception.
            ExceptionManager.report(e)
        }
        return currentApkInfo
    }


    /**
     * Unlike installedApks, this does not check that the source file exists, and it keeps only the
     * label and package name.
     */
    fun locationApks(): List<LocationApkInfo> {
        // Clearing first keeps entries from an earlier call from accumulating.
        locationApkList.clear()
        val context = MainApplication.context
        val ownApplicationInfo = context.applicationInfo
        val packageManager = context.packageManager
        val packageInfos = packageManager.getInstalledPackages(0)
        try {
            for (packageInfo in packageInfos) {
                val applicationInfo = packageInfo.applicationInfo ?: continue
                val publicSourceDir = applicationInfo.publicSourceDir ?: continue
                val isSystem = applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0
                if (isSystem) {
                    continue
                }
                val packageName = ownApplicationInfo.packageName
                if (publicSourceDir.contains(packageName)) {
                    continue
                }
                locationApkList.add(
                    LocationApkInfo(
                        applicationInfo.loadLabel(packageManager).toString(),
                        packageInfo.packageName
                    )
                )
            }
        } catch (e: Exception) {
            // On failure, the list holds the packages added before the exception.
            ExceptionManager.report(e)
        }
        return locationApkList
    }
}
