// Stand-in for the com.lanlatia.android checkout SDK (not served): the card payment component.
package com.lanlatia.android.card

import com.lanlatia.android.core.ComponentProvider

class CardComponent {
    companion object {
        @JvmField
        val PROVIDER = ComponentProvider("card")
    }
}
