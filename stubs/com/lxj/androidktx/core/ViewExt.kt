// Stand-in for AndroidKTX (com.lxj.androidktx, not served): the view, click, toast and main-thread
// helpers the app calls, under the names it calls them (armdevice_ap gone, armdeviceInfo_d visible,
// armdeviceInfo_e visible-or-gone, armdeviceInfo_g visible-or-invisible, armdevice_au is-visible,
// armdevice_ak/armdevice_ah enable/disable, armdevice_aq/armdeviceInfo_i width/height,
// armdevice_ad click, armdevice_ac throttled click, armdevice_b toast, armdevice_am main thread).
package com.lxj.androidktx.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

fun View.gone() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }

fun View.visible(flag: Boolean) = visibleOrGone(flag)

fun View.show() = visible()

fun View.showView() = visible()

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.visibleOrGone(flag: Boolean) { visibility = if (flag) View.VISIBLE else View.GONE }

fun View.visibleIf(flag: Boolean) = visibleOrGone(flag)

fun View.visibleOrInvisible(flag: Boolean) { visibility = if (flag) View.VISIBLE else View.INVISIBLE }

fun View.armdevice_ap() = gone()

fun View.armdeviceInfo_d() = visible()

fun View.armdeviceInfo_e(flag: Boolean) = visibleOrGone(flag)

fun View.armdeviceInfo_g(flag: Boolean) = visibleOrInvisible(flag)

fun View.armdevice_au(): Boolean = isVisible()

fun View.armdevice_ak() { isEnabled = true; alpha = 1f }

fun View.armdevice_ah() { isEnabled = false; alpha = 0.5f }

fun View.armdevice_aq(width: Int): View = apply { layoutParams = layoutParams?.also { it.width = width } }

fun View.armdeviceInfo_i(height: Int): View = apply { layoutParams = layoutParams?.also { it.height = height } }

/** The same helpers as statics for callers that name the file class. */
object armdevice_as {
    @JvmStatic fun armdevice_ap(view: View) = view.gone()
    @JvmStatic fun armdeviceInfo_d(view: View) = view.visible()
    @JvmStatic fun armdeviceInfo_e(view: View, flag: Boolean) = view.visibleOrGone(flag)
    @JvmStatic fun armdevice_al(view: View) = view.armdevice_ak()
}

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.armdevice_ad(action: (View) -> Unit) = click(action)

fun View.onClick(action: (View) -> Unit) = click(action)

/** Runs [block] at most once per [time] ms; later taps inside the window are dropped. */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= time) {
            last = now
            block(it as T)
        }
    }
}

fun <T : View> T.armdevice_ac(time: Long = 600, block: (T) -> Unit) = clickWithTrigger(time, block)

fun <T : View> T.throttleClick(time: Long = 600, callback: (T) -> Unit) = clickWithTrigger(time, callback)

fun <T : View> T.setOnSingleClick(time: Long = 600, block: (T) -> Unit) = clickWithTrigger(time, block)

fun <T : View> T.clickWithThrottle(time: Long = 600, onClick: (T) -> Unit) = clickWithTrigger(time, onClick)

fun <T : View> T.clickWithDelay(time: Long = 600, block: (T) -> Unit) = clickWithTrigger(time, block)

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [action] on the main thread, at once when already there. */
fun armdevice_am(delay: Long = 0, action: () -> Unit) {
    if (delay == 0L && Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.postDelayed(action, delay)
}

private fun contextOf(receiver: Any?): Context = when (receiver) {
    is Context -> receiver
    is Fragment -> receiver.context ?: Utils.getApp()
    is View -> receiver.context
    else -> Utils.getApp()
}

/** Shows [msg] as a short toast; a null or empty message shows nothing. */
fun Any?.toast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    val context = contextOf(this).applicationContext
    armdevice_am { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
}

fun Any?.armdevice_b(msg: CharSequence?) = toast(msg)

@JvmName("armdeviceToast")
fun armdevice_b(receiver: Any?, msg: CharSequence?) = receiver.toast(msg)

fun armdevice_b(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

object armdevice_ai {
    @JvmStatic fun armdevice_b(receiver: Any?, msg: CharSequence?) = receiver.toast(msg)
}

/** True for a string with some non-blank content. */
fun String?.armdevice_c(): Boolean = !isNullOrBlank()

fun dp2px(dpValue: Float): Int = (dpValue * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
