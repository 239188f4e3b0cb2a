/*
 * Gson-mapped response and request models for listing ROM image versions, with the image entries,
 * image type options, a publish type enum and a collect request nested inside one class. Image
 * lists are described by ImageInfo.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson can call it,
 * leaving null any key the JSON omits.
 */
@Keep
data class ImageVersionListResp(
    /**
     * 当前版本id
     */
    val nowImgId: String? = null,

    /**
     * 当前版本
     */
    val nowImg: ImageInfo? = null,

    /**
     * 最新可用版本
     */
    val latestImg: ImageInfo? = null,

    /**
     * 镜像列表详细
     */
    val imageManageList: List<ImageInfo>? = null,

    /**
     * 是否新版本
     */
    val hasNewVersion: Boolean? = null,
) {

    /**
     * isCollect and selected are non-null, mutable and default to false, so they stay false when
     * the JSON omits them and can be changed in place after parsing.
     */
    @Keep
    data class ImageInfo(
        /**
         * 镜像Id
         */
        val imageId: String? = null,

        /**
         * 备注
         */
        val remark: String? = null,

        /**
         * 版本号
         */
        val version: Int? = null,

        /**
         * 镜像类型
         */
        val type: String? = null,

        /**
         * 是否可用
         */
        val status: Boolean? = null,

        /**
         * 创建人Id
         */
        val creater: String? = null,

        /**
         * 创建时间
         */
        val createTime: String? = null,

        /**
         * 修改人
         */
        val modifier: String? = null,

        /**
         * 修改时间
         */
        val modifyTime: String? = null,

        /**
         * ROM版本号
         */
        val versionName: String? = null,

        /**
         * 发布类型
         */
        val publishType: String? = null,

        /**
         * 镜像介绍
         */
        val imageIllustrate: String? = null,

        /**
         * ROM SDK 名称
         */
        val romSdkName: String? = null,

        /**
         * ROM SDK 版本号
         */
        val romSdkint: Int? = null,

        /**
         * 适配机型
         */
        val customDes: String? = null,

        /**
         * 是否收藏
         */
        var isCollect: Boolean = false,

        var selected: Boolean = false,
    )

    /**
     * 镜像类型
     */
    @Keep
    data class ImageTypeInfo(
        val type: String? = null,
        val name: String? = null,
        var selected: Boolean = false
    )

    /**
     * 0 = 稳定版
     * 1 = beta 版
     */
    @Keep
    enum class PublishType {
        /**
         * Gson maps enums by constant name, so JSON text must be exactly "released" or "beta";
         * ordinals follow declaration order.
         */
        released, //稳定版
        beta, //beta版
    }

    data class ImageCollectRequest(
        @SerializedName("imageId")
        val imageId: String
    )
}
