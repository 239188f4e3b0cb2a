/*
 * Wraps a ComponentActivity as a function that, on each call, returns that activity's default
 * ViewModel factory.
 */
package cn.galtator.cloudphone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
