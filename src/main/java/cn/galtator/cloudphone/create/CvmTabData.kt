/*
 * Describes a group tab: name, id, optional hint and initial selection.
 */
package cn.galtator.cloudphone.create

data class CvmTabData(
    val groupName: String,
    val groupId: Int,
    val hintText: String? = null,
    val defaultSelected: Boolean = false
)
