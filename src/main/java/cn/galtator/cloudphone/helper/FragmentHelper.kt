/*
 * Reports whether the fragment is attached and not being torn down.
 */
package cn.galtator.cloudphone.helper

import androidx.fragment.app.Fragment

object FragmentHelper {

    fun isActive(fragment: Fragment): Boolean {
        return fragment.isAdded && !fragment.isDetached && !fragment.isRemoving
    }
}
