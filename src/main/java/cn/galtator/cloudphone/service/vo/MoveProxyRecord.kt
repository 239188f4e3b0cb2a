/*
 * Describes one proxy entry with host, port, credentials and audit fields, and can be passed
 * between Android components as a Parcelable.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code; mobileProxyAuthMapId is the only mutable, nullable field
 * and defaults to null in the constructor.
 */
@Parcelize
data class MoveProxyRecord(
    val authed: Boolean,
    val bindNum: Int,
    val checkerStatus: Int,
    val countryCode: String,
    val createTime: String,
    val creater: String,
    val description: String,
    val id: Int,
    var mobileProxyAuthMapId:String?=null,
    val password: String,
    val platformUserId: Int,
    val proxyHost: String,
    val proxyPort: Int,
    val proxySession: String,
    val proxyShop: Int,
    val proxyType: String,
    val proxyUseType: String,
    val time: Int,
    val updateTime: String,
    val updater: String,
    val userId: Int,
    val userName: String
):Parcelable
