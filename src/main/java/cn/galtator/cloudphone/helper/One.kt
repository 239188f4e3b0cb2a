/*
 * Holds a single mutable value of any type in a wrapper.
 */
package cn.galtator.cloudphone.helper

data class One<T>(
    var value: T
)
