package com.belbelio.armcloudsdk.dto

/**
 * All four fields are non-null strings with no defaults, including clientType.
 */
data class RoomInfoDto(
    val userId: String,//用户id
    val token: String,//token
    val padCode: String,//云手机code
    val clientType: String//android默认,不要修改
)
