/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept there share the
 * activity's store.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
