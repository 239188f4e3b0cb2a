/*
 * Keeps at most one ActivatableItem active: activating another deactivates the current one first,
 * and activating the current item again does nothing.
 */
package cn.galtator.cloudphone.adapter

class ActiveItemController {

    private var current: ActivatableItem? = null

    fun activate(next: ActivatableItem) {
        if (isCurrent(next)) return
        clear()
        current = next
        next.activate()
    }

    fun isCurrent(item: ActivatableItem): Boolean = current === item

    fun deactivateIfCurrent(item: ActivatableItem) {
        if (isCurrent(item)) {
            clear()
        }
    }

    fun clear() {
        val previous = current
        // Cleared before deactivate so that callbacks from deactivate no longer see the item as
        // current.
        current = null
        previous?.deactivate()
    }
}
