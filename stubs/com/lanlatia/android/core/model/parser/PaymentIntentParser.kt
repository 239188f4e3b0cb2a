// Stand-in for the com.lanlatia.android checkout SDK (not served): reads a payment intent from the
// server's JSON (id, amount, currency, client_secret).
package com.lanlatia.android.core.model.parser

import com.lanlatia.android.core.model.PaymentIntent
import org.json.JSONObject

class PaymentIntentParser {
    fun parse(json: JSONObject): PaymentIntent = PaymentIntent(
        id = json.optString("id"),
        amount = json.optDouble("amount", 0.0),
        currency = json.optString("currency"),
        clientSecret = json.optString("client_secret").takeIf { it.isNotEmpty() },
    )
}
