/*
 * Holds one cloud phone's data as a mutable bean, with Int codes for power and service state and
 * nullable fields for server data. Objects move between Android components as a Parcelable,
 * through writeToParcel and the Parcel constructor, which must keep the same field order, and they
 * can also be Java-serialized. Helper methods read supplierType, the current user from UserManager
 * and configuration from VmosHelper. From these they derive a short display code, a supplier
 * label, a matching status config and whether the stream can be shown.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcel
import android.os.Parcelable
import cn.galtator.cloudphone.helper.VmosHelper
import com.galtator.user.UserManager
import java.io.Serializable

/**
 * The status and cvmStatus fields start as BOOT and NORMAL, so a freshly built object already
 * passes canRenderStream until other values replace them.
 */
class MobileCloudVM() : Parcelable, Serializable {

    /**
     * 自动续费商品ID
     */
    var autoRenewGoodId: Int? = null

    /**
     * 0为系统提供的云机，1为用户导入的云机
     */
    var custom: Int? = null

    /**
     * 云机分类id
     */
    var groupId: Int? = null

    /**
     * 分类名称
     */
    var groupName: String? = null

    /**
     * 云机排序权重
     */
    var sort: Int? = null

    /**
     * Holds one of the Status codes as a plain Int; nothing here rejects other values, and it
     * crosses the parcel through writeInt.
     */
    var status = Status.BOOT

    /**
     * Defaults to the creation time in epoch milliseconds; a copy rebuilt from a Parcel takes the
     * sender's value instead.
     */
    var bootTime = System.currentTimeMillis()
    /**
     * Compared with CvmStatusConfig.cvmStatus in getStatusConfig and checked against NORMAL and
     * REFRESHING in canRenderStream.
     */
    var cvmStatus = CVMStatus.NORMAL
    var publicIp: String? = "https://api.example"
    var privateIp: String? = "https://test.example"
    /**
     * Starts at -1 and keeps that value until it is set; it is parcelled as a plain Int.
     */
    var configId = -1

    /**
     * 供应商类型
     */
    var supplierType: String? = null

    /**
     * 云机客户端上显示的IP地址（最后一位为0, 如192.168.119.0）
     */
    var padIp: String? = null

    /**
     * 云机硬件序列号
     */
    var padSn: String? = null

    /**
     * 云机客户端的当前网络的对外IP
     */
    var deviceIp: String? = null

    /**
     * 云机设备ID
     */
    var equipmentId = 0

    /**
     * 云机文件ID
     */
    var fileId = 0

    /**
     * 云机名称
     */
    var padName: String? = null

    /**
     * 云机id
     */
    var padCode: String? = null



    /**
     * 设备截图链接
     */
    var screenshotLink: String? = null

    /**
     * 最后云备份时间, 以格式为yyyy-MM-dd hh:mm:ss为基础的时间
     */
    var lastBackupTime: String? = null

    /**
     * 云机执行任务ID
     */
    var taskId: Long? = null

    /**
     * 云机启动时间(格式:yyyy-MM-dd HH:mm:ss), 本地存的是时间戳,用于判读是否处于启动5分钟之内,
     * 如果出现启动失败的情况下，则返回1970年1月1日
     */
    var startupTime: Long? = null

    /**
     * 冷静期 到期时间
     */
    var createTime: String? = null

    /**
     * 签名到期时间戳（单位：毫秒）
     */
    var signExpirationTimeTamp: Long = 0


    var maintainContent: String? = null

    /**
     * 商品名称
     */
    var goodName: String? = null

    /**
     * 商品头像
     */
    var androidVersionAvatar: String? = null

    /**
     * 安卓版本
     */
    var androidVersion: String? = null

    /**
     * 签名到期时间(yyyy-MM-dd)
     */
    var signExpirationTime: String? = null


    /**
     * 授权该云机的用户ID
     */
    var authorizedUserId: String? = null

    /**
     * 授权到期时间(yyyy-MM-dd)
     */
    var authorizedExpirationTime: String? = null

    /**
     * 授权到期时间戳（单位：毫秒）
     */
    var authorizedExpirationTimeTamp: Long? = null

    var dcName: String? = null

    /**
     * A nullable Boolean sent through writeValue and readValue, so null, true and false all
     * survive the parcel round trip.
     */
    var monthTransferSwitch: Boolean? = null

    /**
     * 是否选中
     */
    var isSelected: Boolean = false

    /**
     * 云机在列表中的下标
     */
    var index: Int = 0

    /**
     * 云机备注
     */
    var markRemark: String? = null

    /**
     * 云机备注颜色
     * #66e66e
     * #23d32d
     */
    var markColor: String? = null

    /**
     * 错误提示（前端自定义）
     * 如，真正云机启动错误或pad界面异常等
     */
    var error: String? = null

    /**
     * 国家(流量不足)
     */
    var countryCode: String? = null

    /**
     * 剩余流量(流量不足)
     */
    var armCountryMsg: String? = null

    /**
     * 云机配置名称
     */
    var configName: String? = null

    /**
     * 是否试用云机
     */
    var isTrialEquipment: Boolean? = null

    /**
     * 月租放置时常
     */
    var goodMonthName: String? = null

    var imageId: String? = null


    /**
     * Codes are Int constants in an interface companion rather than an enum, so they can be stored
     * in status, compared with == and written with writeInt directly.
     */
    interface Status {
        companion object {
            const val BOOT = 1
            const val SHUTDOWN = 2
            const val BOOTING = 3
            const val SHUTTING_DOWN = 4
            const val BOOT_ERROR = 5
        }
    }

    /**
     * Values are not contiguous (99 to 107, then 119 and 122), so compare against the named
     * constants rather than a numeric range.
     */
    interface CVMStatus {
        companion object {
            const val LOADING = 99
            const val NORMAL = 100
            const val REFRESHING = 101
            const val REBOOTING = 102
            const val RESETTING = 103
            const val REBOOT_FAIL = 104
            const val RESET_FAIL = 105
            const val DEVICE_MAINTAIN = 106
            const val UPDATE_VERSION = 107
            const val INITING = 119
            const val STANDBY = 122
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a field on one side shifts every later read.
     * Nullable boxed values use readValue with a safe cast, which gives null when writeValue
     * stored null. Fields not read here (autoRenewGoodId, custom, groupId, groupName, sort) keep
     * their null defaults in the rebuilt object.
     */
    constructor(parcel: Parcel) : this() {
        supplierType = parcel.readString()
        padIp = parcel.readString()
        padSn = parcel.readString()
        deviceIp = parcel.readString()
        equipmentId = parcel.readInt()
        fileId = parcel.readInt()
        padName = parcel.readString()
        padCode = parcel.readString()
        status = parcel.readInt()
        screenshotLink = parcel.readString()
        bootTime = parcel.readLong()
        cvmStatus = parcel.readInt()
        publicIp = parcel.readString()
        privateIp = parcel.readString()
        lastBackupTime = parcel.readString()
        // The as? cast turns a stored null or a value of another type into null instead of
        // throwing.
        taskId = parcel.readValue(Long::class.java.classLoader) as? Long
        startupTime = parcel.readValue(Long::class.java.classLoader) as? Long
        createTime = parcel.readValue(String::class.java.classLoader) as? String
        signExpirationTimeTamp = parcel.readLong()
        taskType = parcel.readValue(Int::class.java.classLoader) as? Int
        taskStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        goodId = parcel.readValue(Int::class.java.classLoader) as? Int
        taskContent = parcel.readString()
        taskResult = parcel.readString()
        maintainContent = parcel.readString()
        goodName = parcel.readString()
        androidVersionAvatar = parcel.readString()
        androidVersion = parcel.readString()
        signExpirationTime = parcel.readString()
        configId = parcel.readInt()
        authorizedUserId = parcel.readString()
        authorizedExpirationTime = parcel.readString()
        authorizedExpirationTimeTamp = parcel.readValue(Long::class.java.classLoader) as? Long
        dcName = parcel.readString()
        monthTransferSwitch = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // isSelected travels as one byte, and any non-zero byte reads back as true.
        isSelected = parcel.readByte() != 0.toByte()
        index = parcel.readInt()
        markRemark = parcel.readString()
        markColor = parcel.readString()
        error = parcel.readString()
        countryCode = parcel.readString()
        armCountryMsg = parcel.readString()
        configName = parcel.readString()
        isTrialEquipment = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        goodMonthName = parcel.readString()
        imageId = parcel.readString()
    }

    /**
     * 是否是百度云机
     *
     * @return true-百度云机，false-非百度云机
     */
    fun isBaiduPod(): Boolean = supplierType == "1"

    /**
     * 是否是字节跳动云机
     *
     * @return true-字节跳动云机，false-非字节跳动云机
     */
    fun isByteDancePod(): Boolean = supplierType == "2"

    /**
     * 是否是KYY云机
     *
     * @return true-KYY云机，false-非KYY云机
     */
    fun isKyyPod(): Boolean = supplierType == "3"

    /**
     * 是否是本地存储云机
     *
     * @return true-本地存储云机，false-非本地存储云机
     */
    fun isLocalStorage(): Boolean = supplierType == "4"

    /**
     * 是否是精灵云机
     *
     * @return true-精灵云机，false-非精灵云机
     */
    fun isElfPod(): Boolean = supplierType == "5" || supplierType == "6" || supplierType == "9"

    /**
     * Shortens padCode with take, which returns the whole string when it is shorter than the limit
     * and null when padCode is null. For supplierType "1" with no common config, padCode
     * "ABCDEFGHIJ" becomes "ABCDEF". Types "2" and "4" use volcanoShortNumber or 10, KYY pods use
     * 12, and every other type, null included, returns padCode unchanged. A negative configured
     * length would make take throw IllegalArgumentException.
     */
    fun getSubCode(): String? {
        if (supplierType == "1") {
            return padCode?.take(VmosHelper.commonConfig()?.baiduShortNumber  ?: 6)
        } else if (supplierType == "2" || supplierType == "4") {
            return padCode?.take(VmosHelper.commonConfig()?.volcanoShortNumber ?: 10)
        } else if (isKyyPod()) {
            return padCode?.take(12)
        } else {
            return padCode
        }
    }

    /**
     * Only supplierType "1" yields "baidu"; every other value, null included, yields "byteDance".
     */
    fun getSupplierName(): String {
        return if (isBaiduPod()) {
            "baidu"
        } else {
            "byteDance"
        }
    }

    /**
     * 获取云机状态配置
     */
    fun getStatusConfig(): CvmStatusConfig? {
        // Scans the list in order. The return inside the inline forEach leaves getStatusConfig
        // itself, so the first config whose cvmStatus matches wins and any later duplicates are
        // ignored.
        VmosHelper.cvmStatusConfigs().forEach { config ->
            if (config.cvmStatus == this.cvmStatus) {
                return config
            }
        }
        // Reached when the list is empty or no config has this cvmStatus.
        return null
    }

    /**
     * 判断云机是否授权给当前用户
     */
    fun isGrantedToMe(): Boolean {
        // The null check on authorizedUserId stops a match when both it and the user id are null,
        // for example when no user is logged in, so an unassigned pod gives false.
        return authorizedUserId != null && authorizedUserId == UserManager.userInfo()?.userId
    }

    /**
     * 判断云机是否授权给其他用户
     */
    fun isGrantedToOther(): Boolean {
        // With no logged-in user, userInfo()?.userId is null, so any non-null authorizedUserId
        // counts as granted to another user; both grant checks give false when authorizedUserId is
        // null.
        return authorizedUserId != null && authorizedUserId != UserManager.userInfo()?.userId
    }

    /**
     * 返回是否可以渲染pad
     *
     * @return true-可以，否则不可以
     */
    fun canRenderStream(): Boolean {
        // Requires status BOOT and a cvmStatus of NORMAL or REFRESHING. For example, status 1 with
        // cvmStatus 101 gives true, while status 1 with REBOOTING (102), or status 3 with NORMAL,
        // gives false.
        return status == Status.BOOT
                && (cvmStatus == CVMStatus.NORMAL
                || cvmStatus == CVMStatus.REFRESHING)
    }

    /**
     * 任务类型，1-启动，2-重启，3-重置，4-关机，8-刷新，5-全量，6-增量恢复
     */
    var taskType: Int? = null

    /**
     * 任务状态，0-彻底失败，3-成功 6-已取消，7-设备维护中
     */
    var taskStatus: Int? = null

    /**
     * 商品ID
     */
    var goodId: Int? = null

    /**
     * 最后一次操作内容
     */
    var taskContent: String? = null

    /**
     * 任务结果
     */
    var taskResult: String? = null

    /**
     * Prints the fields from supplierType to index under the label CloudVM; the grouping,
     * authorization, remark and later fields are not included.
     */
    override fun toString(): String {
        return "CloudVM(supplierType=$supplierType, " +
                "padIp=$padIp, " +
                "padSn=$padSn, " +
                "deviceIp=$deviceIp, " +
                "equipmentId=$equipmentId, " +
                "fileId=$fileId, " +
                "padName=$padName, " +
                "padCode=$padCode, " +
                "status=$status, " +
                "screenshotLink=$screenshotLink, " +
                "bootTime=$bootTime, " +
                "cvmStatus=$cvmStatus, " +
                "publicIp=$publicIp, " +
                "privateIp=$privateIp, " +
                "lastBackupTime=$lastBackupTime, " +
                "taskId=$taskId, " +
                "startupTime=$startupTime, " +
                "createTime=$createTime, " +
                "signExpirationTimeTamp=$signExpirationTimeTamp, " +
                "taskType=$taskType, " +
                "taskStatus=$taskStatus, " +
                "goodId=$goodId, " +
                "taskContent=$taskContent, " +
                "taskResult=$taskResult, " +
                "maintainContent=$maintainContent, " +
                "goodName=$goodName, " +
                "androidVersionAvatar=$androidVersionAvatar, " +
                "signExpirationTime=$signExpirationTime, " +
                "configId=$configId, " +
                "isSelected=$isSelected, " +
                "index=$index)"
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, so both lists must change
     * together. Nullable boxed values (Long?, Int?, Boolean?) and createTime go through
     * writeValue, which stores a type tag so that null can be told apart on read. Non-null
     * primitives use the fixed-width writers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(supplierType)
        parcel.writeString(padIp)
        parcel.writeString(padSn)
        parcel.writeString(deviceIp)
        parcel.writeInt(equipmentId)
        parcel.writeInt(fileId)
        parcel.writeString(padName)
        parcel.writeString(padCode)
        parcel.writeInt(status)
        parcel.writeString(screenshotLink)
        parcel.writeLong(bootTime)
        parcel.writeInt(cvmStatus)
        parcel.writeString(publicIp)
        parcel.writeString(privateIp)
        parcel.writeString(lastBackupTime)
        parcel.writeValue(taskId)
        parcel.writeValue(startupTime)
        parcel.writeValue(createTime)
        parcel.writeLong(signExpirationTimeTamp)
        parcel.writeValue(taskType)
        parcel.writeValue(taskStatus)
        parcel.writeValue(goodId)
        parcel.writeString(taskContent)
        parcel.writeString(taskResult)
        parcel.writeString(maintainContent)
        parcel.writeString(goodName)
        parcel.writeString(androidVersionAvatar)
        parcel.writeString(androidVersion)
        parcel.writeString(signExpirationTime)
        parcel.writeInt(configId)
        parcel.writeString(authorizedUserId)
        parcel.writeString(authorizedExpirationTime)
        parcel.writeValue(authorizedExpirationTimeTamp)
        parcel.writeString(dcName)
        parcel.writeValue(monthTransferSwitch)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(index)
        parcel.writeString(markRemark)
        parcel.writeString(markColor)
        parcel.writeString(error)
        parcel.writeString(countryCode)
        parcel.writeString(armCountryMsg)
        parcel.writeString(configName)
        parcel.writeValue(isTrialEquipment)
        parcel.writeString(goodMonthName)
        parcel.writeString(imageId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field it needs to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MobileCloudVM> {
        override fun createFromParcel(parcel: Parcel): MobileCloudVM {
            return MobileCloudVM(parcel)
        }

        /**
         * Returns an array of nulls of the given size, and the framework fills the slots.
         */
        override fun newArray(size: Int): Array<MobileCloudVM?> {
            return arrayOfNulls(size)
        }
    }

}
