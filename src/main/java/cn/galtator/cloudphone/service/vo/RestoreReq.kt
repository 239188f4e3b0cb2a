/*
 * Pairs a required list of pad codes with a required backup name.
 */
package cn.galtator.cloudphone.service.vo

import java.util.ArrayList

data class RestoreReq(
    val padCodes: ArrayList<String>,
    val backupName: String
)
