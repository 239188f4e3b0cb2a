/*
 * Request payload that submits a custom image for the listed pad codes; every field is non-null
 * and required.
 */
package cn.galtator.cloudphone.service.vo

data class SubmitCustomImageRequest(
    val attachmentUrl: String,
    val contactAccount: String,
    val contactType: Int,
    val padCodes: List<String>,
    val riskDescription: String,
    val type: Int,
)
