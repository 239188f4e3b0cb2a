/*
 * Holds a title and a failure time, both as plain strings.
 */
package cn.galtator.cloudphone.cloudspace

data class OtherSpaceData(val title: String,val failureTime: String)
