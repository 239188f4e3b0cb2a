/*
 * Carries the user account returned in a response: the outer class wraps one optional DataBean
 * holding profile, balance, storage and flag fields. DataBean can be passed as a Parcelable.
 * writeToParcel writes fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence, so both lists must change together.
 * beanDiscount, couponNumber and level are not written, so a rebuilt copy has them null. clone
 * gives a field-by-field copy.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
class UserInfoResponse :BaseResponse(){
    var data: DataBean? = null
        private set

    override fun toString(): String {
        return "UserInfoResponse(data=$data)"
    }

    @Keep
    class DataBean() : Cloneable, Parcelable {
        var token: String? = null
        /**
         * Defaults such as "0" here and "" for moBoxMsg hold only for a fresh instance; the Parcel
         * constructor replaces them with whatever was written, null included.
         */
        var autoStopFlag: String? = "0"
        var moBoxMsg:String? =""//魔盒消息
        var isMoBoxUser:Boolean =false
        var userId: String? = null
        var openId: String? = null
        var mobilePhone: String? = null
        var password: String? = null
        var nickName: String? = null
        var userImg: String? = null //用户头像
        /**
         * Primitive fields like this go through writeLong and readLong and can never be null,
         * while boxed ones such as userType go through writeValue and readValue, which also carry
         * null.
         */
        var accountBalance: Long = 0
        var userType: Long? = null
        var cumulativeUseTime: Long = 0
        var replacementCount=0
        var status: Int? = null
        var channelCode: String? = null
        var versionCode: String? = null
        var uuid: String? = null
        var createTime: String? = null
        var modifyTime: String? = null
        var modifier: String? = null
        var storageCapacityLimit //存储容量上限
                : Long = 0
        var storageUsedAvail //已使用存储容量
                : Long = 0
        var agentUserStatus: Int? = null
        var userMobileChangeLogTime: Long? = null
        var ts: Long? = null
        var registerChannelCode: String? = null
        var beanDiscount: BigDecimal? = null
        var couponNumber: Int? = null
            /**
             * Only code inside DataBean can assign this, and since it is not parceled it comes
             * back null after rebuilding.
             */
            private set
        /** The account's level; not parceled. */
        var level: com.galtator.user.util.UserInfo.UserLevel? = null

        /**
         * Reading even one field out of place shifts every later field. The as? casts turn a value
         * of another type into null rather than throwing.
         */
        constructor(parcel: Parcel) : this() {
            token = parcel.readString()
            autoStopFlag = parcel.readString()
            userId = parcel.readString()
            openId = parcel.readString()
            mobilePhone = parcel.readString()
            password = parcel.readString()
            nickName = parcel.readString()
            userImg = parcel.readString()
            accountBalance = parcel.readLong()
            userType = parcel.readValue(Long::class.java.classLoader) as? Long
            cumulativeUseTime = parcel.readLong()
            replacementCount = parcel.readInt()
            status = parcel.readValue(Int::class.java.classLoader) as? Int
            channelCode = parcel.readString()
            versionCode = parcel.readString()
            uuid = parcel.readString()
            createTime = parcel.readString()
            modifyTime = parcel.readString()
            modifier = parcel.readString()
            storageCapacityLimit = parcel.readLong()
            storageUsedAvail = parcel.readLong()
            agentUserStatus = parcel.readValue(Int::class.java.classLoader) as? Int
            userMobileChangeLogTime = parcel.readValue(Long::class.java.classLoader) as? Long
            ts = parcel.readValue(Long::class.java.classLoader) as? Long
            registerChannelCode = parcel.readString()
            // Parcel offers readBoolean and writeBoolean only from Android API level 29.
            isMoBoxUser =parcel.readBoolean()
            moBoxMsg =parcel.readString()
        }

        /**
         * Lists only some fields: autoStopFlag, userType, replacementCount, the storage figures,
         * agentUserStatus, the timestamps, beanDiscount, couponNumber and level are left out.
         */
        override fun toString(): String {
            return "DataBean(token=$token, userId=$userId, openId=$openId, mobilePhone=$mobilePhone," +
                    " password=$password, nickName=$nickName, userImg=$userImg, accountBalance=$accountBalance, cumulativeUseTime=$cumulativeUseTime," +
                    " status=$status, channelCode=$channelCode, versionCode=$versionCode, uuid=$uuid, " +
                    "createTime=$createTime, modifyTime=$modifyTime, modifier=$modifier" +
                    ",registerChannelCode=$registerChannelCode),isMoBoxUser=$isMoBoxUser,moBoxMsg=$moBoxMsg"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            parcel.writeString(autoStopFlag)
            parcel.writeString(userId)
            parcel.writeString(openId)
            parcel.writeString(mobilePhone)
            parcel.writeString(password)
            parcel.writeString(nickName)
            parcel.writeString(userImg)
            parcel.writeLong(accountBalance)
            parcel.writeValue(userType)
            parcel.writeLong(cumulativeUseTime)
            parcel.writeInt(replacementCount)
            parcel.writeValue(status)
            parcel.writeString(channelCode)
            parcel.writeString(versionCode)
            parcel.writeString(uuid)
            parcel.writeString(createTime)
            parcel.writeString(modifyTime)
            parcel.writeString(modifier)
            parcel.writeLong(storageCapacityLimit)
            parcel.writeLong(storageUsedAvail)
            parcel.writeValue(agentUserStatus)
            parcel.writeValue(userMobileChangeLogTime)
            parcel.writeValue(ts)
            // Written in the same form the Parcel constructor reads them back
            parcel.writeString(registerChannelCode)
            parcel.writeBoolean(isMoBoxUser)
            parcel.writeString(moBoxMsg)
        }

        /**
         * Zero declares that the parceled data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the static Parcelable creator; createFromParcel
         * delegates to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Object.clone copies each field by reference, so the copy shares objects such as level
         * with the original; Cloneable is implemented, so the exception is not thrown here.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): DataBean{
            return super.clone() as DataBean
        }
    }
}
