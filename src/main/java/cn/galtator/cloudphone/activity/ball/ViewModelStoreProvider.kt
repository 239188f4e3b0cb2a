/*
 * Supplies the host activity's ViewModelStore, so a ViewModel obtained through it is shared with
 * the activity and its other fragments.
 */
package cn.galtator.cloudphone.activity.ball

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** 返回宿主 Activity 的 ViewModelStore。*/
class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
