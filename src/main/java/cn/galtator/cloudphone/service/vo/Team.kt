/*
 * Holds a team record, where type and userRole are optional and default to null.
 */
package cn.galtator.cloudphone.service.vo

data class Team(
    val id: Int,
    val isDeleted: Int,
    val ownerUserId: Int,
    val status: Int,
    val teamName: String,
    val type: Int? = null,
    val userRole: String? = null
)
