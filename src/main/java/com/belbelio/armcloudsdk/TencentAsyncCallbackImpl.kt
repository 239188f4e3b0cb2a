/*
 * Concrete subclass of TencentAsyncCallback that adds no members of its own.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.innerapi.TencentAsyncCallback

class TencentAsyncCallbackImpl : TencentAsyncCallback()
