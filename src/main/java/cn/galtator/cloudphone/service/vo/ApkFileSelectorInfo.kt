/*
 * Describes a selectable APK file known by its path, with an optional drawable and application
 * info that can be set after construction.
 */
package cn.galtator.cloudphone.service.vo

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

class ApkFileSelectorInfo(filePath: String, private var imageDrawable: Drawable? = null) :
    GlideSupportSelectableItemInfo(filePath) {

    var applicationInfo: ApplicationInfo? = null

    /**
     * Hands out the drawable given at construction as the source to load, or null when none was
     * given.
     */
    override fun getGlideLoadableSource(): Any? = imageDrawable

    override fun equals(other: Any?): Boolean {
        if (other !is ApkFileSelectorInfo) return false
        val packageName = applicationInfo?.packageName
        val otherPackageName = other.applicationInfo?.packageName
        // Compare by package name when both are known, by file path when both are unknown
        return if (packageName != null && otherPackageName != null) {
            packageName == otherPackageName
        } else {
            // False when only one side has a package name; when neither has one, the file paths
            // decide.
            packageName == otherPackageName && filePath == other.filePath
        }
    }

    override fun hashCode(): Int {
        // Equal items hash alike because both sides pick the package name when present and the
        // path otherwise; setting applicationInfo later changes the hash.
        return (applicationInfo?.packageName ?: filePath).hashCode()
    }
}
