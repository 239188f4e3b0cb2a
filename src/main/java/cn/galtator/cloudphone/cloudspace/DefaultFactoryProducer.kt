/*
 * Hands out the activity's default ViewModel factory each time it is invoked, as a function
 * object.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
