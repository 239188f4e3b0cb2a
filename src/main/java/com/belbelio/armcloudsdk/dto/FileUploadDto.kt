/*
 * Has the same three strings as FileMd5ResponseDto, but positional construction takes fileUniqueId
 * first.
 */
package com.belbelio.armcloudsdk.dto

data class FileUploadDto(
    val fileUniqueId: String,
    val downloadUrl: String,
    val iconUrl: String
)
