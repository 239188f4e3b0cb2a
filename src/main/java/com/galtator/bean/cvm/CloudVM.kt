/*
 * Holds the data of one cloud virtual machine and moves it between Android components, either as a
 * Parcelable or through Java serialization. The Parcel constructor reads fields in exactly the
 * order that writeToParcel writes them. A field added to one must go at the same position in the
 * other, or every later field is read into the wrong slot. Derived getters use status and
 * cvmStatus to decide whether a stream can be shown. Others map supplierType to a short pad code
 * or a supplier label, and compare authorizedUserId with the logged-in user from UserStore to tell
 * which way a grant runs.
 */
package com.galtator.bean.cvm

import android.os.Parcel
import android.os.Parcelable
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import com.galtator.user.UserStore
import java.io.Serializable

/**
 * Mutable bean whose no-argument primary constructor leaves every field at its default until it is
 * set. By default status is BOOT, cvmStatus is NORMAL and bootTime is the moment the object was
 * built.
 */
class CloudVM() : Parcelable, Serializable {

    /**
     * Kept as a string and matched against literals such as "1" or "5" in the getters below, so a
     * value like "01" matches no supplier branch.
     */
    var supplierType: String? = null // (1: 百度；2：火山；3：云游云；4： 本地存储)
    var padIp: String? = null
    var padSn: String? = null
    var deviceIp: String? = null

    /**
     * 机型 ID
     */
    var equipmentId: Int = 0

    /**
     * 虚拟云机文件系统ID
     */
    var fileId: Int = 0

    /**
     * 虚拟云机名字
     */
    var padName: String? = null

    /**
     * 虚拟云机编号
     */
    var padCode: String? = null

    /**
     * 虚拟云机状态; 1:开机, 2: 关机, 3: 开机中, 4: 关机中, 5: 开机失败
     */
    var status: Int = Status.BOOT

    /**
     * 虚拟云机截图链接
     */
    var screenshotLink: String? = null

    /**
     * 开机时间戳，默认为当前时间
     */
    var bootTime: Long = System.currentTimeMillis()

    /**
     * 虚拟云机接口状态；
     * @see CVMStatus	99：加载中；100：云机正常；101：正在刷机；102：重启中；103：重置中；104：重启失败；
     *          105：重置失败；106：正在维护；107：更新版本；119：初始化中；122：待机中
     */
    var cvmStatus: Int = CVMStatus.NORMAL

    /**
     * 公网IP
     */
    var publicIp: String? = "https://api.cloud.example"

    /**
     * 内网IP
     */
    var privateIp: String? = "https://test.cloud.example"

    /**
     * 最近备份时间
     */
    var lastBackupTime: String? = null

    /**
     * 任务id
     */
    var taskId: Long? = null


    /**
     * 开始时间
     */
    var startupTime: Long? = null

    /**
     * 创建时间
     */
    var createTime: Long? = null

    /**
     * 签约到期时间戳
     */
    var signExpirationTimeTamp: Long = 0

    var taskType: Int? = null

    var taskStatus: Int? = null

    var goodId: Int? = null

    var taskContent: String? = null

    var taskResult: String? = null

    var maintainContent: String? = null

    var goodName: String? = null

    /**
     * 虚拟云机安卓版本logo
     */
    var androidVersionAvatar: String? = null

    /**
     * 安卓版本
     */
    var androidVersion: String? = null

    /**"区域"中文展示文字
     */
    var displayName: String? = null

    var signExpirationTime: String? = null

    /**
     * Starts at -1, not 0, until it is assigned.
     */
    var configId: Int = -1//配置id

    /**
     * Defaults to an empty string rather than null.
     */
    var selectedInputText: String? = ""


    var authorizedUserId: String? = null

    var authorizedExpirationTime: String? = null

    var authorizedExpirationTimeTamp: Long? = null


    var dcName: String? = null

    var monthTransferSwitch: Boolean? = null


    /**
     * Travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    var isSelected: Boolean = false

    var index: Int = 0
    var markRemark: String? = null

    var markColor: String? = null

    var custom: Int? = null

    var error: String? = null

    var countryCode: String? = null
    var armCountryMsg: String? = null

    var sort: Int? = null

    var groupName: String? = null

    var groupId: Int? = null
    var configName: String? = null

    var isTrialEquipment: Boolean? = null

    var autoRenewGoodId: Int? = null

    var goodMonthName: String? = null
    var imageId: String? = null

    // Device details the pad list also carries (the home list copies them into a held device).
    var imei: String? = null
    var modelNumber: String? = null
    var physicalRegion: String? = null
    var padEnv: String? = null
    var padClass: String? = null
    var remark: String? = null
    var driverImgId: String? = null
    var adbStatus: Int? = null
    var padPic: String? = null

    /** Position in the user's own order of the group (lower first); not sent by the server. */
    var sortValue: Int = -1


    /**
     * Nullable Int, Long and Boolean fields are read with readValue and a safe cast, so a null
     * written by writeValue comes back as null instead of 0 or false. Non-null primitives use
     * readInt and readLong, matching writeInt and writeLong on the write side.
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
        taskId = parcel.readValue(Long::class.java.classLoader) as? Long
        startupTime = parcel.readValue(Long::class.java.classLoader) as? Long
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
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
        displayName = parcel.readString()
        signExpirationTime = parcel.readString()
        configId = parcel.readInt()
        authorizedUserId = parcel.readString()
        authorizedExpirationTime = parcel.readString()
        authorizedExpirationTimeTamp = parcel.readValue(Long::class.java.classLoader) as? Long
        dcName = parcel.readString()
        monthTransferSwitch = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Any nonzero byte counts as selected, which matches the 1 that writeToParcel writes for
        // true.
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
        selectedInputText = parcel.readString()
        imei = parcel.readString()
        modelNumber = parcel.readString()
        physicalRegion = parcel.readString()
        padEnv = parcel.readString()
        padClass = parcel.readString()
        remark = parcel.readString()
        driverImgId = parcel.readString()
        adbStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        padPic = parcel.readString()
        // Read last because writeToParcel writes it last; keep both ends in step.
        sortValue = parcel.readInt()
    }

    /**
     * Needs the power state to be BOOT and cvmStatus to be NORMAL or REFRESHING. For example,
     * status 1 with cvmStatus 101 gives true, status 1 with 102 gives false, and status 3 gives
     * false whatever the cvmStatus.
     */
    fun canRenderStream(): Boolean {
        return status == Status.BOOT && (cvmStatus == CVMStatus.NORMAL || cvmStatus == CVMStatus.REFRESHING)

    }

    /**
     * Searches the list from VmosHelper.cvmStatusConfigs() from the front and returns the first
     * entry with the same cvmStatus, or null when none matches.
     */
    fun getStatusConfig(): CvmStatusConfig? =
        VmosHelper.cvmStatusConfigs().find { it.cvmStatus == cvmStatus }


    // 按供应商截取云机编号末尾若干位作为短编号
    fun getSubCode(): String? {
        // A null padCode gives null, and takeLast returns the whole code when it is shorter than
        // the count. Type "1" keeps baiduShortNumber characters, or 6 when there is no common
        // config, so "ABCDEFGHIJ" becomes "EFGHIJ". Types "2" and "4" use volcanoShortNumber or
        // 10, type "3" always keeps 12, and any other type keeps the full code.
        return when {
            supplierType == "1" -> {
                padCode?.takeLast(
                    VmosHelper.commonConfig()?.baiduShortNumber ?: 6
                )
            }

            supplierType == "2" || supplierType == "4" -> {
                padCode?.takeLast(
                    VmosHelper.commonConfig()?.volcanoShortNumber ?: 10
                )
            }

            isKyyPod -> {
                padCode?.takeLast(12)
            }

            else -> {
                padCode
            }
        }
    }

    /**
     * Returns the first label only for supplier type "1"; every other value, including null, gets
     * the second label.
     */
    fun getSupplierName(): String {
        return if (isBaiduPod) "baidu" else "byteDance"
    }

    val isBaiduPod: Boolean
        get() = supplierType == "1"
    val isByteDancePod: Boolean
        get() = supplierType == "2"
    val isKyyPod: Boolean
        get() = supplierType == "3"
    /**
     * Three distinct supplier codes all count as this one kind.
     */
    val isElfPod: Boolean
        get() = supplierType == "5" || supplierType == "6" || supplierType == "9"

    //本地存储
    val isLocalStorage: Boolean
        get() = supplierType == "4"

    //是否是被授权者
    val isGrantedToMe: Boolean
        get() {
            // False when authorizedUserId is null. If no user is logged in, the right side is
            // null, so the result is false for any non-null id.
            return authorizedUserId != null && authorizedUserId == UserStore.userInfo()?.userId
        }

    //是否是给他人授权
    val isGrantedToOther: Boolean
        get() {
            // With no logged-in user the current id is null, so any non-null authorizedUserId
            // makes this true.
            return authorizedUserId != null && authorizedUserId != UserStore.userInfo()?.userId
        }

    /**
     * Prints only the fields up to index. Marks, device details, grant data and sortValue do not
     * appear in the output.
     */
    override fun toString(): String {
        return "CloudVM(supplierType=$supplierType, padIp=$padIp, padSn=$padSn, deviceIp=$deviceIp, equipmentId=$equipmentId, fileId=$fileId, padName=$padName, padCode=$padCode, status=$status, screenshotLink=$screenshotLink, bootTime=$bootTime, cvmStatus=$cvmStatus, publicIp=$publicIp, privateIp=$privateIp, lastBackupTime=$lastBackupTime, taskId=$taskId, startupTime=$startupTime, createTime=$createTime, signExpirationTimeTamp=$signExpirationTimeTamp, taskType=$taskType, taskStatus=$taskStatus, goodId=$goodId, taskContent=$taskContent, taskResult=$taskResult, maintainContent=$maintainContent, goodName=$goodName, androidVersionAvatar=$androidVersionAvatar, signExpirationTime=$signExpirationTime, configId=$configId, isSelected=$isSelected, index=$index)"
    }

    /**
     * Values compared with cvmStatus. They sit in a companion object, so callers write
     * CloudVM.CVMStatus.NORMAL.
     */
    interface CVMStatus {
        companion object {
            //加载中
            const val LOADING: Int = 99

            //正常
            const val NORMAL: Int = 100

            //刷机中
            const val REFRESHING: Int = 101

            //重启中
            const val REBOOTING: Int = 102

            //重置中
            const val RESETTING: Int = 103

            //重启失败
            const val REBOOT_FAIL: Int = 104

            //重置失败
            const val RESET_FAIL: Int = 105

            const val DEVICE_MAINTAIN: Int = 106

            const val UPDATE_VERSION: Int = 107

            //初始化中
            const val INITING: Int = 119

            //待机
            const val STANDBY: Int = 122
        }
    }


    /**
     * Power-state codes held in status, which is separate from the cvmStatus codes above.
     * canRenderStream needs both to be in the right state.
     */
    interface Status {
        companion object {
            /**
             * 开机 1
             */
            const val BOOT: Int = 1

            /**
             * 关机 2
             */
            const val SHUTDOWN: Int = 2

            /**
             * 开机中 3
             */
            const val BOOTING: Int = 3

            /**
             * 关机中 4
             */
            const val SHUTTING_DOWN: Int = 4

            /**
             * 开机失败 5
             */
            const val BOOT_ERROR: Int = 5
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them. custom, sort, groupName,
     * groupId and autoRenewGoodId are not written, so a copy rebuilt from the parcel has them at
     * their defaults.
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
        // Nullable boxed values go through writeValue, which tags each value with its type and so
        // can store null. A plain writeLong has no way to write null.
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
        parcel.writeString(displayName)
        parcel.writeString(signExpirationTime)
        parcel.writeInt(configId)
        parcel.writeString(authorizedUserId)
        parcel.writeString(authorizedExpirationTime)
        parcel.writeValue(authorizedExpirationTimeTamp)
        parcel.writeString(dcName)
        parcel.writeValue(monthTransferSwitch)
        // The Boolean becomes one byte because the read side checks for a nonzero byte.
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
        parcel.writeString(selectedInputText)
        parcel.writeString(imei)
        parcel.writeString(modelNumber)
        parcel.writeString(physicalRegion)
        parcel.writeString(padEnv)
        parcel.writeString(padClass)
        parcel.writeString(remark)
        parcel.writeString(driverImgId)
        parcel.writeValue(adbStatus)
        parcel.writeString(padPic)
        // Must remain the final write to line up with the last read in the constructor.
        parcel.writeInt(sortValue)
    }

    /**
     * Naming the companion CREATOR exposes it as a static CREATOR field on CloudVM. This is the
     * field that Android's Parcelable machinery needs in order to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CloudVM> {
        /**
         * Hands the parcel to the secondary constructor, which reads each field in the written
         * order.
         */
        override fun createFromParcel(parcel: Parcel): CloudVM {
            return CloudVM(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; Android fills it when it
         * unparcels a typed array.
         */
        override fun newArray(size: Int): Array<CloudVM?> {
            return arrayOfNulls(size)
        }
    }
}
