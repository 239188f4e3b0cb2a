/*
 * Describes where a package archive comes from and how it is named.
 */
package cn.galtator.cloudphone.helper

data class PackageArchiveSource(
    val displayName: String?,
    val localPaths: List<String> = emptyList(),
    val downloadUrl: String? = null,
    val forcePackageArchive: Boolean = false,
)
