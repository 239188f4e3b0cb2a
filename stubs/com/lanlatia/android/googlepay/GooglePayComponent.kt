// Stand-in for the com.lanlatia.android checkout SDK (not served): the googlepay payment component.
package com.lanlatia.android.googlepay

import com.lanlatia.android.core.ComponentProvider

class GooglePayComponent {
    companion object {
        @JvmField
        val PROVIDER = ComponentProvider("googlepay")
    }
}
