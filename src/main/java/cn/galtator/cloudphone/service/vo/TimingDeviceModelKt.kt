package cn.galtator.cloudphone.service.vo

/**
 * configId (the device model id) is null here, which sets this entry apart from real device models.
 */
fun randomTimingDeviceUiConfig(displayName: String): Config =
    Config(configId = null, configName = displayName, defaultSelection = false)
