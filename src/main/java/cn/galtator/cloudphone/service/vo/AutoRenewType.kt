/*
 * Enumerates four auto-renewal kinds as plain constants with no extra fields.
 */
package cn.galtator.cloudphone.service.vo

enum class AutoRenewType {
    AUTO_RENEW_CLOUD, AUTO_RENEW_STATIC_TP, AUTO_RENEW_DYNAMIC_IP, AUTO_RENEW_CLOUD_SPACE
}
