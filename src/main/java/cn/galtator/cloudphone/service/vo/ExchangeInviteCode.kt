/*
 * Carries a single invitation code string for an exchange call.
 */
package cn.galtator.cloudphone.service.vo

data class ExchangeInviteCode(val invitationCode: String)
