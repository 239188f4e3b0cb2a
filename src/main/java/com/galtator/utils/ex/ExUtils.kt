package com.galtator.utils.ex

import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.math.BigDecimal

/** Small view helpers the goods cards use. */
object ExUtils {

    /** Calls [parsed] with the number [text] holds, or [orElse] when it holds none. */
    inline fun ifParsed(text: String?, parsed: (BigDecimal) -> Unit, orElse: () -> Unit) {
        val number = text?.trim()?.toBigDecimalOrNull()
        if (number != null) parsed(number) else orElse()
    }

    /** A good's recommendation line: shown with its text, hidden when there is none. */
    fun showRecommend(recommendContent: String?, view: TextView) {
        view.text = recommendContent
        view.visibility = if (recommendContent.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

/** A good's length for display: whole months when the days make them (30 days each), days otherwise. */
fun durationValue(days: Int): Int = if (days >= 30 && days % 30 == 0) days / 30 else days

/** The field's text after each change, while the flow is collected (the watcher goes when it ends). */
fun TextView.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = doAfterTextChanged { trySend(it?.toString().orEmpty()) }
    awaitClose { removeTextChangedListener(watcher) }
}
