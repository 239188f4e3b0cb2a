/*
 * Holds a download URL, a unique file id and an icon URL, none of them nullable.
 */
package com.belbelio.armcloudsdk.dto

data class FileMd5ResponseDto(
    val downloadUrl: String,
    val fileUniqueId: String,
    val iconUrl: String
)
