/*
 * Immutable row model: text, highlight flag and optional icon source.
 */
package cn.galtator.cloudphone.dialog

data class ServiceMenuOption(
    val label: String,
    val selected: Boolean = false,
    val icon: String? = null,
)
