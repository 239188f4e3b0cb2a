/*
 * Shared type letting mixed renewal items report their AutoRenewType.
 */
package cn.galtator.cloudphone.service.vo

interface AutoRenewItem {
    fun getAutoType(): AutoRenewType
}
