/*
 * Small helpers for lists, maps, unit conversion, fragments, views, node adapters and Parcels.
 * Clicks routed through setThrottledClickListener go to throttleClick, which keeps the last
 * accepted click time in the view's R.id.r4 tag. writeParcelableList and readParcelableListInto
 * share one format: a count (-1 for null) followed by that many items, so they must be used as a
 * pair. The sp and dp conversions read display metrics from AppContext.get() on every call.
 */
package com.galtator.utils

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.R
import com.britenia.ability.utils.AppContext

/**
 * Copies the receiver into a new mutable list and filters that copy, so the original list is left
 * as it was; Java callers see this function as removeIf.
 */
@JvmName("removeIf")
infix fun <T> List<T>.withoutMatching(block: (T) -> Boolean): List<T> =
    toMutableList().removeWhereInPlace(block)

/**
 * Removes through the iterator, so elements can be dropped during the pass without a
 * ConcurrentModificationException; returns the same list for chaining.
 */
fun <T> MutableList<T>.removeWhereInPlace(block: (T) -> Boolean): MutableList<T> {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        if (block(iterator.next())) {
            iterator.remove()
        }
    }
    return this
}

fun <T, K, R> List<T>.associateGroups(
    keySelector: (T) -> Pair<K, R>
): Map<K, List<R>> {
    // A linked map keeps keys in first-seen order, e.g. [("a",1),("b",2),("a",3)] gives {a=[1,3],
    // b=[2]}.
    val returnMap = linkedMapOf<K, MutableList<R>>()
    forEach {
        val (k, v) = keySelector(it)
        returnMap.getOrPut(k, ::arrayListOf).add(v)
    }
    return returnMap
}

inline fun <T> List<T>.forEachAndReturn(block: (T) -> Unit): List<T> {
    forEach(block)
    return this
}

/**
 * Unlike the standard fold there is no initial value: the accumulator always starts at 0L, e.g.
 * [2,3] with acc + it gives 5, and an empty receiver throws instead of returning 0.
 */
inline fun <T> Iterable<T>.fold(operation: (acc: Long, T) -> Long): Long {
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        throw UnsupportedOperationException("Empty collection can't be reduced.")
    }
    var sum: Long = 0L
    while (iterator.hasNext()) {
        sum = operation(sum, iterator.next())
    }
    return sum
}

/**
 * Returns the first matching entry in the map's iteration order, or null if none match.
 */
inline fun <K, V> Map<K, V>.findEntry(block: (Map.Entry<K, V>) -> Boolean): Map.Entry<K, V>? =
    entries.find {
        block(it)
    }

/**
 * The +0.5f makes the later toInt truncation round to the nearest pixel, e.g. 10sp at
 * scaledDensity 2.75 gives 27.5 + 0.5 = 28.0, so 28.
 */
fun spToPx(spValue: Float): Float {
    return spValue * AppContext.get().resources.displayMetrics.scaledDensity + 0.5f
}

fun spToPx(spValue: Int): Float {
    return spValue * AppContext.get().resources.displayMetrics.scaledDensity + 0.5f
}

fun spToPxInt(spValue: Float): Int {
    return spToPx(spValue).toInt()
}

fun spToPxInt(spValue: Int): Int {
    return spToPx(spValue).toInt()
}

/**
 * Same rounding as spToPx, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
 */
fun dpToPx(dpValue: Float): Float {
    return dpValue * AppContext.get().resources.displayMetrics.density + 0.5f
}

fun dpToPx(dpValue: Int): Float {
    return dpValue * AppContext.get().resources.displayMetrics.density + 0.5f
}

fun dpToPxInt(dpValue: Float): Int {
    return dpToPx(dpValue).toInt()
}

fun dpToPxInt(dpValue: Int): Int {
    return dpToPx(dpValue).toInt()
}

fun toStringOrNull(any: Any?) = ObjectUtils.toString(any)

/**
 * Both null and the literal text "null" give def; an empty string is returned unchanged.
 */
fun stringOrDefault(value: String?, def: String = "") =
    if (value == null || value == "null") {
        def
    } else {
        value
    }

/**
 * Does nothing when the fragment is not attached to an activity.
 */
fun Fragment.setActivityResult(resultCode: Int, intent: Intent) {
    activity?.setResult(resultCode, intent)
}

/**
 * The result is set before finishing so that it is delivered with the activity's finish.
 */
fun Fragment.setResultAndFinish(resultCode: Int, intent: Intent) {
    setActivityResult(resultCode, intent)
    finishActivity()
}

fun Fragment.finishActivity() {
    activity?.finish()
}

/**
 * Like any registerForActivityResult call, this must run before the caller reaches STARTED,
 * typically as a field initializer or in onCreate.
 */
fun ActivityResultCaller.registerStartActivityForResult(
    callback: ActivityResultCallback<ActivityResult>,
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        callback,
    )
}

fun View.visibleOrGone(boolean: Boolean) {
    if (boolean) {
        visible()
    } else {
        gone()
    }
}

/**
 * Assigns only when the value differs, which skips redundant visibility updates.
 */
fun View.visible() {
    if (View.VISIBLE != visibility) {
        visibility = View.VISIBLE
    }
}

fun View.gone() {
    if (View.GONE != visibility) {
        visibility = View.GONE
    }
}

fun View.invisible() {
    if (View.INVISIBLE != visibility) {
        visibility = View.INVISIBLE
    }
}

/**
 * Passing null clears the listener; otherwise every click is filtered by throttleClick.
 */
fun View.setThrottledClickListener(listener: View.OnClickListener?) {
    if (listener == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener { throttleClick(listener, it) }
    }
}

/**
 * Forwards the click only if more than 800 ms passed since the last accepted click on this view.
 */
fun throttleClick(
    listener: View.OnClickListener,
    view: View,
) {
    // With no Long tag yet (first click), the click is always forwarded. Example: accepted at 1000
    // ms, a click at 1700 is dropped (700 ms), and a click at 1900 is forwarded (900 ms) and
    // becomes the new baseline. Dropped clicks never move the baseline, and elapsedRealtime is
    // unaffected by wall-clock changes.
    val lastClickTimeTag = view.getTag(R.id.r4)
    if (lastClickTimeTag is Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTimeTag > 800) {
            view.setTag(R.id.r4, elapsedRealtime)
            listener.onClick(view)
        }
    } else {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        view.setTag(R.id.r4, elapsedRealtime)
        listener.onClick(view)
    }
}

/**
 * Walks backward from the node's position in the flat data list to the nearest earlier node whose
 * childNode contains it. The node cannot be at index 0, since no parent can come before it, so
 * that case throws along with a missing node.
 */
inline fun BaseNodeAdapter.findParentChildNodes(node: BaseNode): MutableList<BaseNode> {
    val indexOfSelf = data.indexOf(node)
    if (indexOfSelf == -1 || indexOfSelf == 0) {
        throw IllegalArgumentException("can't find self node list by $node")
    }

    for (index in indexOfSelf - 1 downTo 0) {
        val currentNode = data[index] as BaseNode
        val childNodes = currentNode.childNode
        if (childNodes != null && childNodes.contains(node)) {
            // Returns the parent's own child list, so changes to it change the tree.
            return currentNode.childNode!!
        }
    }

    throw IllegalArgumentException("can't find self node list by $node")
}

/**
 * Writes -1 for null, otherwise the size and then each item in order, which readParcelableListInto
 * expects.
 */
fun <T : Parcelable> Parcel.writeParcelableList(list: List<T>?, parcelableFlags: Int) {
    if (list == null) {
        writeInt(-1)
    } else {
        val N: Int = list.size
        writeInt(N)
        for (index in 0 until N) {
            writeParcelable(list[index], parcelableFlags)
        }
    }
}

fun <T : Parcelable> Parcel.readParcelableListInto(
    list: ArrayList<T>,
    loader: ClassLoader?,
): ArrayList<T> {
    // A -1 count (null when written) yields an emptied list, not null.
    val newSize: Int = readInt()
    if (newSize == -1) {
        list.clear()
        return list
    }
    val oldSize: Int = list.size
    var i: Int = 0
    // Reuses existing slots, appends any extra items, then trims the tail. Example: old size 5,
    // new size 3 overwrites indices 0 to 2, then removeAt(3) runs twice, because each removal
    // shifts the next element down into index 3.
    while (i < oldSize && i < newSize) {
        list[i] = readParcelable<T>(loader) as T
        i++
    }
    while (i < newSize) {
        list.add(readParcelable<T>(loader) as T)
        i++
    }
    while (i < oldSize) {
        list.removeAt(newSize)
        i++
    }
    return list
}
