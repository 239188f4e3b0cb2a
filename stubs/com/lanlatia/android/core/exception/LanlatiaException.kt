// Stand-in for the com.lanlatia.android checkout SDK (not served): a checkout error.
package com.lanlatia.android.core.exception

open class LanlatiaException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
