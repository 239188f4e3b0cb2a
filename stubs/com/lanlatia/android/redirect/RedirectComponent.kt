// Stand-in for the com.lanlatia.android checkout SDK (not served): the redirect payment component.
package com.lanlatia.android.redirect

import com.lanlatia.android.core.ComponentProvider

class RedirectComponent {
    companion object {
        @JvmField
        val PROVIDER = ComponentProvider("redirect")
    }
}
