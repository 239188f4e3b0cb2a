/*
 * Wraps an AndroidVersion and exposes its code and its version as text.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.AndroidVersion

data class AndroidVersionItem(val source: AndroidVersion) {

    fun androidCode() = source.androidCode

    fun versionString() = source.version.toString()

}
