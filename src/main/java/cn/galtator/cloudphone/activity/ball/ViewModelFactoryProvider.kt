/*
 * Supplies the host activity's default ViewModelProvider.Factory, so ViewModels are built the way
 * the activity builds them.
 */
package cn.galtator.cloudphone.activity.ball

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** 返回宿主 Activity 的默认 ViewModelProvider.Factory。*/
class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
