/*
 * Keeps nullable view and model references between attach and detach. isAttached requires both to
 * be non-null, and lifecycle delegates to the view, throwing if called while the view is detached.
 */
package pers.pslilysm.sdk_library.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.JvmField

open class Presenter<V : BaseView, M> :
  LifecycleOwner {

  @JvmField
  protected var view: V? = null

  @JvmField
  protected var model: M? = null

  open fun attach(
    v: V,
    m: M
  ) {
    this.view = v
    this.model = m
  }

  open fun detach() {
    this.view = null
    this.model = null
  }

  open fun isAttached(): Boolean {
    return view != null && model != null
  }

  /**
   * get entire lifecycle
   */
  override val lifecycle: Lifecycle
    get() = view!!.lifecycle

}
