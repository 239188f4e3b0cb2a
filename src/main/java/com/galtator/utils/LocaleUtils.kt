/*
 * Maps a locale, or its toString form such as "zh_CN" or "pt_BR", to the app's numeric language id
 * and to a language name written in that language. Both lookups use case-sensitive prefix checks
 * in a fixed order, and unmatched input falls back to English. The Locale overloads and the format
 * and getDisplayName aliases all lead into the String versions.
 */
package com.galtator.utils

import java.util.Locale

/** The app's language indexes, as SetLanguageDialog numbers its rows (1 to 21). */
object LanguageIds {
    /**
     * These are compile-time constants inlined at each use site, so changing a value requires
     * rebuilding the callers as well.
     */
    const val english = 1
    const val simplifiedChinese = 2
    const val russian = 3
    const val korean = 4
    const val japanese = 5
    const val vietnamese = 6
    const val traditionalChinese = 7
    const val thai = 8
    const val malay = 9
    const val arabic = 10
    const val indonesian = 11
    const val urdu = 12
    const val filipino = 13
    const val portuguese = 14
    const val khmer = 15
    const val french = 16
    const val ukrainian = 17
    const val spanish = 18
    const val turkish = 19
    const val hindi = 20
    const val german = 21
}

object LocaleUtils {

    fun languageIndex(locale: Locale): Int {
        // Locale.toString gives language_COUNTRY plus any variant or script suffix; for example,
        // zh-Hant-TW becomes "zh_TW_#Hant", which still starts with "zh_TW".
        return languageIndex(locale.toString())
    }

    fun languageIndex(localeString: String): Int {
        return when {
            // Plain "zh" and anything starting with "zh_CN" map to 2, while "zh_TW" and "zh_HK"
            // reach their own branch below and map to 7. Another region such as "zh_SG" matches no
            // branch and ends as english, 1. Matching is case-sensitive, so "PT_BR" also ends as
            // 1.
            localeString == "zh" || localeString.startsWith("zh_CN")       -> LanguageIds.simplifiedChinese
            localeString.startsWith("en")                 -> LanguageIds.english
            localeString.startsWith("ru")                 -> LanguageIds.russian
            localeString.startsWith("ko")                 -> LanguageIds.korean
            localeString.startsWith("ja")                 -> LanguageIds.japanese
            localeString.startsWith("vi")                 -> LanguageIds.vietnamese
            localeString.startsWith("zh_TW") || localeString.startsWith("zh_HK") -> LanguageIds.traditionalChinese
            localeString.startsWith("th")                 -> LanguageIds.thai
            localeString.startsWith("ms")                 -> LanguageIds.malay
            localeString.startsWith("ar")                 -> LanguageIds.arabic
            localeString.startsWith("id")                 -> LanguageIds.indonesian
            localeString.startsWith("ur")                 -> LanguageIds.urdu
            localeString.startsWith("fil")                -> LanguageIds.filipino
            localeString.startsWith("pt")                 -> LanguageIds.portuguese
            localeString.startsWith("km")                 -> LanguageIds.khmer
            localeString.startsWith("es")                 -> LanguageIds.spanish
            localeString.startsWith("fr")                 -> LanguageIds.french
            localeString.startsWith("uk")                 -> LanguageIds.ukrainian
            localeString.startsWith("tr")                 -> LanguageIds.turkish
            localeString.startsWith("hi")                 -> LanguageIds.hindi
            localeString.startsWith("de")                 -> LanguageIds.german
            else                                 -> LanguageIds.english
        }
    }

    fun languageName(locale: Locale): String {
        return languageName(locale.toString())
    }

    /**
     * Unlike Locale.getDisplayName, neither alias translates into the current UI language; both
     * return the same native name that languageName gives.
     */
    fun format(locale: Locale): String = languageName(locale)

    fun getDisplayName(locale: Locale): String = languageName(locale)

    /**
     * This uses the same prefix rules as languageIndex. Unknown input gives lowercase "english".
     */
    fun languageName(localeString: String): String {
        // The branch order differs from languageIndex, but no prefix here overlaps another, so
        // each input resolves to the same language in both tables. A new language must be added to
        // both tables with the same prefix to keep them in step.
        return when {
            localeString == "zh" || localeString.startsWith("zh_CN") -> "简体中文"
            localeString.startsWith("zh_TW") || localeString.startsWith("zh_HK") -> "繁体中文"
            localeString.startsWith("en") -> "english"
            localeString.startsWith("ja") -> "日本語"
            localeString.startsWith("vi") -> "Tiếng Việt"
            localeString.startsWith("ru") -> "Русский"
            localeString.startsWith("ko") -> "한국어"
            localeString.startsWith("th") -> "ไทย"
            localeString.startsWith("ms") -> "Bahasa Melayu"
            localeString.startsWith("ar") -> "العربية"
            localeString.startsWith("id") -> "Bahasa Indonesia"
            localeString.startsWith("ur") -> "اردو"
            localeString.startsWith("fil") -> "Filipino"
            localeString.startsWith("pt") -> "Português"
            localeString.startsWith("km") -> "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a"
            localeString.startsWith("fr") -> "Français"
            localeString.startsWith("uk") -> "Українська"
            localeString.startsWith("es") -> "Español"
            localeString.startsWith("tr") -> "Türkçe"
            localeString.startsWith("hi") -> "हिन्दी"
            localeString.startsWith("de") -> "Deutsch"
            else -> "english"
        }
    }
}

/**
 * A second name for the same object, so callers can use either.
 */
typealias LanguageUtils = LocaleUtils
