package pers.pslilysm.sdk_library.base

import androidx.lifecycle.LifecycleOwner

/**
 * Releasable according to lifecycle
 */
interface BaseView : LifecycleOwner {

  /**
   * Called by [UIComponent.onDestroy]
   */
  fun releaseView() {}

}
