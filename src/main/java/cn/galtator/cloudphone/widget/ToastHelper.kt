/*
 * Shows a toast built from a custom layout holding the message text, shown for a short time at the
 * top of the screen unless the caller passes other values.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.galtator.R

object ToastHelper {
    fun showToast(
        context: Context, message: String, iconRes: Int? = null,
        duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.TOP
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_toast, null).apply {
            findViewById<TextView>(R.id.toast_message).text = message
        }
        // Gravity is applied with zero x and y offsets, so no extra shift is added to the chosen
        // position.
        Toast(context).apply { this.duration = duration; this.view = view; setGravity(gravity, 0, 0) }.show()
    }
}
