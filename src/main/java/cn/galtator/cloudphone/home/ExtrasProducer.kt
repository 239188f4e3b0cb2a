/*
 * Builds creation extras for activity-scoped view models and prefers a producer the caller passes
 * in.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // With no producer, it falls back to the host activity's default extras, which needs the
        // fragment attached.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
