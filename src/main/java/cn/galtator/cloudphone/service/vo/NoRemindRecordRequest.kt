/*
 * Request naming one popup dialog by its required, immutable id.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class NoRemindRecordRequest(
        val popDialogId: String
)
