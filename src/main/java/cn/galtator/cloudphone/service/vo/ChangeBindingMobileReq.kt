/*
 * Carries the old and new phone numbers, each with its own verification code.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ChangeBindingMobileReq(
  val oldMobilePhone: String? = "",
  val oldVerifyCode: String? = "",
  val newMobilePhone: String? = "",
  val newVerifyCode: String? = "",
)
