/*
 * Request body holding a country code, a guide id and a captcha verification parameter.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the Gson JSON key, so renaming a property keeps the wire format.
 */
data class GuideCaptchaVerifyRequest(
    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("guideId")
    val guideId: Int,

    @SerializedName("captchaVerifyParam")
    val captchaVerifyParam: String
)
