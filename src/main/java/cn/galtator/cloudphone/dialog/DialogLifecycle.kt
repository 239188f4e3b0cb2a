package cn.galtator.cloudphone.dialog

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Shows the dialog for as long as [owner] lives: it is dismissed when the owner is destroyed. */
fun Dialog.bindToLifecycle(owner: LifecycleOwner) {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }
    owner.lifecycle.addObserver(observer)
    setOnDismissListener { owner.lifecycle.removeObserver(observer) }
    show()
}
