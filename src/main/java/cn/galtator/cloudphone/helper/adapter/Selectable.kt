/*
 * Contract for reading, setting and changing a single selected list position, with a callback on
 * change.
 */
package cn.galtator.cloudphone.helper.adapter

interface Selectable {

    fun setPosition(position: Int)

    fun currentPosition(): Int

    fun isPosition(position: Int): Boolean

    fun updatePosition(position: Int, block: (position: Int) -> Unit)
}
