/*
 * Holds a value of any type together with its name and code.
 */
package cn.galtator.cloudphone.home

data class LocationOption<T>(
    val value: T,
    val name: String,
    val code: String,
)
