/*
 * Bottom sheet base class that applies edge-to-edge to its dialog window on start and can defer an
 * action until the fragment is resumed.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class VmosModalBottomSheet : BottomSheetDialogFragment() {
    override fun onStart() {
        // Done before super.onStart, which shows the dialog.
        dialog?.window?.applyEdgeToEdge()
        super.onStart()
    }

    suspend fun runWhenResumed(action: () -> Unit) {
        lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            // Skips the action if the fragment is detached, being removed, or has saved its state.
            if (isAdded && !isRemoving && !isStateSaved) {
                action()
            }
        }
    }
}
