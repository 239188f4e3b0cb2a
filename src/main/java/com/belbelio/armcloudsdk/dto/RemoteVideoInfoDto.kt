/*
 * Mutable holder for optional raw bytes plus their width and height.
 */
package com.belbelio.armcloudsdk.dto

data class RemoteVideoInfoDto(
    var byteArray: ByteArray?,
    var width: Int,
    var height: Int,
)
