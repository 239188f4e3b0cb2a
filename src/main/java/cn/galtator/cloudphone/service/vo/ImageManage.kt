/*
 * Holds one image record as twenty constructor properties; every value except isCollect is fixed
 * once the object is built.
 */
package cn.galtator.cloudphone.service.vo

/**
 * Because isCollect is a var and data-class equality and hashCode cover it, changing it on an
 * instance held in a HashSet or as a map key breaks lookups.
 */
data class ImageManage(
  val createTime: String,
  val imageId: String,
  val imageType: String,
  val installationCountDisplay: String,
  var isCollect: Boolean,
  val isPrivateImage: Boolean,
  val isSelfPrivate: Boolean,
  val modifyTime: String,
  val publishType: String,
  val romSdkName: String,
  val romSdkint: Int,
  val type: String,
  val version: Int,
  val versionName: String,
  val remark: String,
  val imageIllustrate: String,
  val isF2fs: Boolean,
  val customDes: String,
  val installationPrice: Int,
  val buyoutSellingPrice: Int
)
