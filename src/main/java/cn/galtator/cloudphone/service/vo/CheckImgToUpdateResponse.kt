/*
 * Holds the result of a check for an image update, and every property has a default so it can be
 * built empty.
 */
package cn.galtator.cloudphone.service.vo

data class CheckImgToUpdateResponse constructor(
    val fileName: String? = null,
    val hasUploadImage: Boolean = false,
    val imageVersion: String? = null,
    val msg: String? = null,
    val packageName: String? = null,
    val title: String? = null,
    val updateImageId: String? = null
)
