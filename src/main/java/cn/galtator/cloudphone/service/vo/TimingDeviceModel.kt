package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class TimingDeviceModel(
    val deviceModelId: Int,
    val name: String?,
    val brand: String?,
    val model: String?,
    val androidVersion: String?
) {
    /**
     * If name, brand and model are all missing or blank, the display name is empty.
     */
    fun toUiConfig(): Config {
        // Falls back to "brand model" when the name is missing or blank
        val display = name?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(brand, model).filter { it.isNotBlank() }.joinToString(" ")
        // Selection always starts false, and callers set it later.
        return Config(
            configId = deviceModelId,
            configName = display,
            defaultSelection = false,
            androidVersion = androidVersion,
            configModel = brand
        )
    }
}
