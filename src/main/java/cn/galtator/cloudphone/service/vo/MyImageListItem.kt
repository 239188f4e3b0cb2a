/*
 * Holds one image list entry whose fields are all read-only except isCollect.
 */
package cn.galtator.cloudphone.service.vo

/**
 * Generated equals and hashCode include isCollect, so reassigning it alters an instance already
 * held in a hash set or as a map key.
 */
data class MyImageListItem(
    val buyoutSellingPrice: Int,
    val createTime: String,
    val customDes: String,
    val equipmentCount: Int,
    val equipmentImages: List<EquipmentImage>,
    val imageId: String,
    val imageIllustrate: String,
    val imageType: String,
    val installationCountDisplay: String,
    val installationPrice: Int,
    var isCollect: Boolean,
    val isPrivateImage: Boolean,
    val isSelfPrivate: Boolean,
    val modifyTime: String,
    val publishType: String,
    val remark: String,
    val romSdkName: String,
    val romSdkint: Int,
    val type: String,
    val version: Int,
    val versionName: String
)
