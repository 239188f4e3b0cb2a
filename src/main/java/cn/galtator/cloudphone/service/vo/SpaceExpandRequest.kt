/*
 * Request pairing a size with the storageId it targets.
 */
package cn.galtator.cloudphone.service.vo

data class SpaceExpandRequest(
    val size:Int,
    val storageId:Int
)
