/*
 * Connects a presenter to its view and model. onCreate attaches them; onDestroy first releases the
 * view, then detaches the presenter.
 */
package pers.pslilysm.sdk_library.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * 具备MVP基本结构的页面
 */
interface MvpUIComponent<M, V : BaseView, P : Presenter<V, M>, VB : ViewBinding> : UIComponent<VB> {

  val model: M

  val presenter: P

  val view: V

  override fun onCreate(savedInstanceState: Bundle?) {
    presenter.attach(view, model)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detach()
  }

}
