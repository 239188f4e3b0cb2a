/*
 * Mutable holder of four side values for padding, each defaulting to 0.
 */
package com.galtator.pro.view.util

class Padding(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0
)
