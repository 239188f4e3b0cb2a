/*
 * Gathers device, locale and app identity values behind DataCollector. Package info, the telephony
 * service and the app label are read once at construction, and most getters return values cached
 * then; timeZone and networkCountry are read on each call. Both locales can be injected through
 * the constructor, defaulting to the system configuration and the JVM default.
 */
package com.lanlatia.risk

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

internal class DeviceDataCollector(
    applicationContext: Context,
    private val systemLocale: Locale = if (DeviceBuild.isNougatOrLater()) {
        Resources.getSystem().configuration.locales[0]
    } else {
        Resources.getSystem().configuration.locale
    },
    private val appLocale: Locale = Locale.getDefault()
) : DataCollector {

    private val packageInfo: PackageInfo =
        if (DeviceBuild.isTiramisuOrLater()) {
            applicationContext.packageManager.getPackageInfo(
                applicationContext.packageName,
                PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
        }

    private val telephonyManager: TelephonyManager =
        applicationContext.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private val packageName: String = packageInfo.packageName
    override fun userAgent(): String = userAgent

    override fun systemLanguage(): String = systemLocale.language

    override fun manufacturer(): String = manufacturer

    override fun model(): String = model

    // Falls back to an empty string when no network country is reported.
    override fun networkCountry(): String = telephonyManager.networkCountryIso ?: ""

    override fun appVersion(): String = appVersion

    override fun brand(): String = brand

    override fun appName(): String = appName

    private val appName: String =
        if (applicationContext.applicationInfo.labelRes != 0) {
            applicationContext.getString(applicationContext.applicationInfo.labelRes)
        } else {
            applicationContext.applicationInfo.nonLocalizedLabel?.toString() ?: ""
        }

    private val appVersion: String = packageInfo.versionName ?: ""

    private val osName: String = "Android"

    override fun osName(): String = osName

    private val model: String = DeviceBuild.model()

    private val manufacturer: String = DeviceBuild.manufacturer()

    private val brand: String = DeviceBuild.brand()

    override fun timeZone(): String = TimeZone.getDefault().id

    override fun appLanguage(): String = appLocale.language

    /**
     * Example: MyApp/1.0.0 (com.mycompany.myapp)
     */
    private val userAgent = "$appName/$appVersion ($packageName)"

    override val sdkVersion: String = "1.0.9"
}
