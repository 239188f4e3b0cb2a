/*
 * An activity that shows a short-lived dialog, made of an icon with a main line and an optional
 * second line, built from a DialogBuilder.Config. The caller passes a key in the intent. onCreate
 * reuses a config retained across recreation, or else takes the matching entry from ObjectPool,
 * then sizes the window and fills the views. Unless the need_Delay extra is false, the activity
 * finishes itself after delayMillis.
 */
package com.britenia.baseview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.utils.DisplayUtils
import com.britenia.ability.utils.WindowUtils
import com.britenia.ability.utils.pool.ObjectPool

class DialogActivity : AppCompatActivity() {
    companion object {
        const val configKeyExtra = "dialogActivityConfigKey"
        const val needDelayExtra = "need_Delay"
    }

    /**
     * The auto-close delay shared by onCreate and initWindow.
     */
    private var delayMillis: Long = 2500L
    /**
     * Returned from onRetainCustomNonConfigurationInstance so a recreated activity still has its
     * config after the pool entry is gone.
     */
    private var retainedConfig: DialogBuilder.Config? = null

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = retainedConfig
    fun setMessageRes(@StringRes message: Int) {
        setMessage(getString(message))
    }

    fun setMessage(message: CharSequence?) {
        findViewById<TextView>(R.id.Ql)?.text = message
    }

    fun setSubMessage(message: CharSequence?) {
        // Null or empty text leaves the sub-message view with whatever visibility the layout gives
        // it.
        message.takeUnless { it.isNullOrEmpty() }?.let {
            findViewById<TextView>(R.id.Rl)?.apply {
                visibility = View.VISIBLE
                text = it
            }
        }
    }

    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.Pl)!!.apply {
            setImageDrawable(drawable)
            armdevice_ad {
                finish()
            }
        }
    }

    fun initWindow() {
        findViewById<View>(android.R.id.content)?.postDelayed({ finish() }, delayMillis)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowUtils.setStatusBarTransparent(window, true)
        super.onCreate(savedInstanceState)
        // With a missing or empty key, the activity finishes at once, before any layout is set.
        val configInstanceKey = intent.getStringExtra(configKeyExtra)
        if (configInstanceKey.isNullOrEmpty()) {
            finish()
            return
        }
        // A missing pool entry leaves icon and texts null. The entry is taken out of the pool.
        @Suppress("DEPRECATION")
        val configData = (lastCustomNonConfigurationInstance as? DialogBuilder.Config)
            ?: ObjectPool.getInstance().removeValue<DialogBuilder.Config>(configInstanceKey)
        retainedConfig = configData
        setContentView(R.layout.R)
        // The width is ScreenUtils.getScreenWidth() minus 120 dp. Reassigning the attributes applies the
        // change.
        window.attributes.apply {
            width = (ScreenUtils.getScreenWidth() - DisplayUtils.dp(120)).toInt()
            window.attributes = this
        }
        setIcon(configData?.icon)
        // The title is the main line with the message below it; a message alone is the main line.
        setMessage(configData?.title ?: configData?.message)
        setSubMessage(configData?.message.takeIf { configData?.title != null })
        // The extra defaults to true, so a caller must pass false to keep the dialog open.
        if (intent.getBooleanExtra(needDelayExtra, true)) {
            findViewById<View>(android.R.id.content).postDelayed({ finish() }, delayMillis)
        }
    }
}
