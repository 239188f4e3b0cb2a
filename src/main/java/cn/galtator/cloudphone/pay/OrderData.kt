/*
 * Wraps one required order id; @Keep stops shrinking from renaming or removing it.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep

@Keep
data class OrderData(val orderId: String)
