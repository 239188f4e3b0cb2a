/*
 * Supplies the host activity's ViewModelStore, so the view models it holds are scoped to the
 * activity.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
