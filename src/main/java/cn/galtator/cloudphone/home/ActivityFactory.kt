/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws
 * when the fragment is not attached.
 */
package cn.galtator.cloudphone.home

class ActivityFactory(private val fragment: androidx.fragment.app.Fragment): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory()
}
