/*
 * Returns the hosting activity's ViewModelStore, so ViewModels are shared with the activity;
 * throws if the fragment is detached.
 */
package cn.galtator.cloudphone.home

class ActivityViewModelStore(private val fragment: androidx.fragment.app.Fragment): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = this.fragment.requireActivity().getViewModelStore()
}
