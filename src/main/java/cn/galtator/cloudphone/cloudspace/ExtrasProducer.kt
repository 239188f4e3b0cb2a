/*
 * Yields CreationExtras for ViewModel creation. It uses the supplied producer when one is given
 * and falls back to the activity's default extras when that producer is null.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
