package cn.galtator.cloudphone.service.vo

/**
 * deviceModelId is null here, which sets this entry apart from real device models.
 */
fun randomTimingDeviceUiConfig(displayName: String): Config =
    Config(deviceModelId = null, name = displayName, isSelected = false, isRecommended = false)
