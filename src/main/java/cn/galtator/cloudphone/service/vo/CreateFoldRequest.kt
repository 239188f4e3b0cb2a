/*
 * Request body that carries one directory name.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CreateFoldRequest(
	/**
	 * 目录名称
	 */
	var directoryName: String? = "",
)
