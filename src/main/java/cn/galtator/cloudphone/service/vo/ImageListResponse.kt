/*
 * Response with two boolean flags and a list of ImageManage entries.
 */
package cn.galtator.cloudphone.service.vo

data class ImageListResponse(

    val exclusiveImage: Boolean,
    val hasNewVersion: Boolean,

    val imageManageList: List<ImageManage>
)
