/*
 * Describes a request to create boxes, serialized by Gson under the JSON keys given in each
 * annotation.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * All four fields are non-null and have no defaults.
 */
data class CreateBoxCaseRequest(

	@SerializedName("createNum")
	val createNum: Int,

	@SerializedName("configId")
	val configId: Int,

	@SerializedName("deviceCodeList")
	val deviceCodeList: List<String>,

	@SerializedName("androidVersion")
	val androidVersion: Int
)
