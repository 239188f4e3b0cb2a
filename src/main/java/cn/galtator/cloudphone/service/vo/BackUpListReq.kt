/*
 * Pairs a non-null backup type and backup status, both given as strings.
 */
package cn.galtator.cloudphone.service.vo

data class BackUpListReq(val backupType: String, val backupStatus: String)
