/*
 * Provides a Dialog extension that shows the dialog only while a LifecycleOwner is at least
 * STARTED and dismisses it when that owner is destroyed. It also provides a helper that fills the
 * container from showDialog with the Google verification hint layout.
 */
package cn.galtator.cloudphone.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.galtator.cloudphone.create.cvm.showDialog

import com.galtator.R
import com.galtator.databinding.GoogleVerifyDialogHintBinding

fun Dialog.showForViewLifecycle(owner: LifecycleOwner) {
    if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        // owner isn't started, so don't show anything
        return
    }

    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dismiss()
        }
    }

    owner.lifecycle.addObserver(observer)

    // make sure the observer is removed even if dialog is dismissed without destroying lifecycle
    setOnDismissListener {
        owner.lifecycle.removeObserver(observer)
    }

    // show() runs after the observer and the dismiss listener are both in place, so any dismissal
    // cleans up the observer.
    show()
}

fun showGoogleVerifyDialog(context: Context, owner: LifecycleOwner) {
    showDialog(
        context,
        owner,
        R.string.google_verify_title,
        R.string.google_verify_confirm
    ) { content, _ ->
        GoogleVerifyDialogHintBinding.inflate(LayoutInflater.from(context), content, true)
    }
}
