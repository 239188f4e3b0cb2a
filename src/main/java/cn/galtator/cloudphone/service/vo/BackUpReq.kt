/*
 * Pairs a mutable list of pad codes with a remark for the backup.
 */
package cn.galtator.cloudphone.service.vo

data class BackUpReq(val padCodes: ArrayList<String>, val remark: String)
