/*
 * Mutable record of device, network and SDK details, nested as basicInfo inside
 * ReportStreamInfoDto.
 */
package com.galnolix.lib_rtc.dtos

data class ReportBasicInfoDto (
    var systemType:String,
    var brand:String,
    var model:String,
    var deviceName:String,
    var ipAddress:String,
    var networkType:String,
    var sdkVersion:String,
    var isPushStream:Boolean
)
