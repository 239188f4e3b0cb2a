/*
 * Holds a flag for opening the cloud phone together with its parameter string.
 */
package com.belbelio.armcloudsdk.dto

data class RequestOptionsDto(
    val isOpen: Boolean,//是否打开云手机
    val requestOptions: String//云手机参数，默认不要传
)
