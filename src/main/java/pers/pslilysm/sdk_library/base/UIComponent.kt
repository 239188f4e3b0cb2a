/*
 * Describes a screen-like unit that creates its view binding, supplies an inflater and context,
 * and starts activities.
 */
package pers.pslilysm.sdk_library.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

interface UIComponent<VB : ViewBinding> : LifecycleOwner {

  fun createBinding(): VB?

  fun onCreate(savedInstanceState: Bundle?)

  val layoutInflater: LayoutInflater

  val context: Context

  /**
   * Default teardown calls releaseView only when the implementer is also a BaseView, so overrides
   * must call super to keep it.
   */
  fun onDestroy() {
    if (this is BaseView) {
      releaseView()
    }
  }

  fun startActivity(intent: Intent)

  fun startActivityForResult(intent: Intent, requestCode: Int)

}
