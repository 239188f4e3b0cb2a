/*
 * Wraps the list of image entries under the single imageManageList property.
 */
package cn.galtator.cloudphone.service.vo

data class MyImageListResponse(
    val imageManageList: List<MyImageListItem>
)
