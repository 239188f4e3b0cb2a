/*
 * Gson maps each property of this device record from the JSON key named in its SerializedName
 * annotation.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * signExpirationTime, equipmentId and specStatus are non-null primitives, so a missing key leaves
 * them at zero rather than null; configId and cvmStatus are typed Any?, leaving their JSON shape
 * open.
 */
data class CaseDetails (

  @SerializedName("configName"          ) val configName          : String?,
  @SerializedName("padCode"             ) val padCode             : String?,
  @SerializedName("deviceIp"            ) val deviceIp            : String?,
  @SerializedName("signExpirationTime"  ) val signExpirationTime  : Long,
  @SerializedName("configId"            ) val configId            : Any?,
  @SerializedName("androidVersion"      ) val androidVersion      : String?,
  @SerializedName("cvmStatus"           ) val cvmStatus           : Any?,
  @SerializedName("equipmentName"       ) val equipmentName       : String?,
  @SerializedName("equipmentId"         ) val equipmentId         : Int,
  @SerializedName("specStatus"          ) val specStatus          : Int,

    )
