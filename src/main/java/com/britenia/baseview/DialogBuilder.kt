/*
 * Collects a dialog's title, message and icon through chained setters and shows them by starting
 * DialogActivity. Every setter writes into one private Config and returns the same builder, so
 * calls can come in any order and a later call overwrites an earlier one. show() stores that
 * Config in ObjectPool under a fresh key and puts only the key and the needDelay flag into the
 * Intent.
 */
package com.britenia.baseview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.galtator.R
import com.britenia.ability.utils.ActivityUtils
import com.britenia.ability.utils.pool.ObjectPool
import java.util.UUID

class DialogBuilder(val context: Context, val needDelay: Boolean = true) {
    /**
     * Mutable holder for the values show() hands over; a field left null was never set.
     */
    class Config {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var icon: Drawable? = null
    }

    private val config = Config()

    fun setMessage(@StringRes message: Int): DialogBuilder {
        return setMessage(context.getString(message))
    }

    fun setMessage(message: CharSequence?): DialogBuilder {
        config.message = message
        return this
    }

    /**
     * An id that is not a resource at all throws from getResourceTypeName before getString is
     * reached.
     */
    fun setTitle(@StringRes title: Int): DialogBuilder {
        // Some callers pass the title icon here; a drawable id sets the icon.
        if (context.resources.getResourceTypeName(title) == "drawable") return setIcon(title)
        return setTitle(context.getString(title))
    }

    fun title(@StringRes title: Int): DialogBuilder = setTitle(title)

    fun title(title: CharSequence?): DialogBuilder = setTitle(title)

    fun message(@StringRes message: Int): DialogBuilder = setMessage(message)

    fun message(message: CharSequence?): DialogBuilder = setMessage(message)

    fun icon(@DrawableRes iconId: Int): DialogBuilder = setIcon(iconId)

    fun setTitle(title: CharSequence?): DialogBuilder {
        config.title = title
        return this
    }

    fun setIcon(@DrawableRes iconId: Int): DialogBuilder {
        return setIcon(ResourcesCompat.getDrawable(context.resources, iconId, context.theme))
    }

    fun setIcon(iconDrawable: Drawable?): DialogBuilder {
        config.icon = iconDrawable
        return this
    }

    fun show() {
        val intent = Intent(context, DialogActivity::class.java)
        intent.putExtra("need_Delay", needDelay)
        // Config holds a Drawable and is not Parcelable, so it travels through ObjectPool under
        // this key instead of as an extra; the random UUID keeps two shown builders from sharing a
        // key.
        val key = "DialogActivity:${UUID.randomUUID()}"
        ObjectPool.getInstance().put(key, config)
        intent.putExtra("dialogActivityConfigKey", key)
        ActivityUtils.safeStartActivity(context, intent)
    }

    fun showDialog() = show()

    fun setMessageWithIcon(@StringRes message: Int): DialogBuilder {
        return setMessageWithIcon(context.getString(message))
    }

    fun setMessageWithIcon(message: CharSequence?): DialogBuilder {
        // Sets a fixed drawable first, so a later setIcon call can still replace it.
        setIcon(R.drawable.id)
        setMessage(message)
        return this
    }


    fun setMessageAndTitleWithIcon(
        @StringRes message: Int,
        @StringRes title: Int,
    ): DialogBuilder {
        // setTitle runs after setIcon, so a drawable id passed as title replaces the fixed icon
        // set here and leaves the title unchanged.
        setIcon(R.drawable.id)
        setMessage(message)
        setTitle(title)
        return this
    }


    fun setMessageAndTitleWithIcon(
        message: CharSequence?,
        title: CharSequence?,
    ): DialogBuilder {
        setIcon(R.drawable.id)
        setTitle(title)
        setMessage(message)
        return this
    }

    fun setMessageWithOtherIcon(@StringRes message: Int): DialogBuilder {
        return setMessageWithOtherIcon(context.getString(message))
    }

    fun setMessageWithOtherIcon(message: CharSequence?): DialogBuilder {
        // Same steps as setMessageWithIcon, with a different fixed drawable.
        setIcon(R.drawable.jd)
        setMessage(message)
        return this
    }


}

/**
 * Each alias names the same builder, so all of them behave the same.
 */
typealias MessageDialog = DialogBuilder
typealias CommonDialog = DialogBuilder
typealias ConfirmDialog = DialogBuilder
typealias MessageDialogBuilder = DialogBuilder
typealias TipDialogBuilder = DialogBuilder
