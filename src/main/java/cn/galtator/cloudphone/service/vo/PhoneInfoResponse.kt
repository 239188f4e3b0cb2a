/*
 * Immutable record of device attributes such as versions, network addresses, location, SIM data
 * and time zone. Every property is non-null, and only operatorNumeric and proxyId are integers;
 * the rest are strings.
 */
package cn.galtator.cloudphone.service.vo

data class PhoneInfoResponse(

    val androidVersion: String,

    val bluetoothAddress: String,

    val country: String,

    val explain: String,

    val groupId: String,

    val ipAddress: String,

    val language: String,

    val latitude: String,

    val longitude: String,

    val operatorNumeric: Int,

    val padCode: String,

    val padImei: String,

    val padName: String,

    val padType: String,

    val phoneNumber: String,

    val proxyId: Int,

    val publicIp: String,

    val simCountry: String,
    val simIso: String,
    val simJson: String,

    val timeZone: String,

    val wlanMac: String,
)
