/*
 * Treats a fragment as active only while it is added, attached and not being removed.
 */
package cn.galtator.cloudphone.helper

import androidx.fragment.app.Fragment

internal object FragmentState {
    fun isActive(fragment: Fragment): Boolean =
        fragment.isAdded && !fragment.isDetached && !fragment.isRemoving
}
