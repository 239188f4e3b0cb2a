/*
 * Picks the splash image at inflation time from the language saved under language_key, and falls
 * back to the first system locale when nothing usable is stored.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import cn.galtator.cloudphone.helper.SpHelper

import com.galtator.R

import java.util.Locale

class SplashArtworkView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    init {
        // Underscores become hyphens before parsing, so a stored zh_TW yields the language zh. A
        // blank value uses the system locale.
        val currentLanguage = SpHelper.sp().getString("language_key", null)
            .let { languageTag ->
                languageTag?.takeIf(String::isNotBlank)?.let { tag ->
                    Locale.forLanguageTag(tag.replace('_', '-')).language
                } ?: resources.configuration.locales[0].language
            }
            ?: resources.configuration.locales[0].language

        // Any Chinese language tag gets the Chinese artwork, and every other language gets the
        // default image.
        setImageResource(
            when (currentLanguage) {
                Locale.CHINESE.language -> R.drawable.splash_artwork_zh
                else -> R.drawable.splash_artwork
            }
        )
    }
}
