/*
 * Helpers over Config lists. One expands a Config into one record per country. Others check
 * sell-out flags on both the Config and the per-country record. The rest group configs by model
 * into a map, then order that map's keys with "hot" first. organizeConfigsByModelMutable builds
 * the map and sortMapKeysByListSizeMutable takes its result.
 */
package cn.galtator.cloudphone.service.vo

/** 最重要的功能是展开创建 RedundantConfigWithCountryStatus 实例 */
fun Config.expandToRedundantList(): List<RedundantConfigWithCountryStatus> {
    // A null or empty countryList gives an empty list, so a Config with no countries produces no
    // records.
    return this.countryList?.map { countryStatus ->
        // 将每个 CountryStatus 与当前 Config 合并，生成新的 RedundantConfigWithCountryStatus 实例
        return@map this.toRedundant(countryStatus)
    } ?: emptyList()
}


/** 详情版本 */
fun Config?.isSellOut(): Boolean {
    // A null receiver and a null flag both count as not sold out.
    return this?.sellOutFlag == true
}

fun Config?.isTimingSellOut(): Boolean {
    // Same null handling as isSellOut above, but reads the timed sell-out flag.
    return this?.timingSellOutFlag == true
}

/**
 * Groups configs by configModel, with null or blank models put under default. It then adds a "hot"
 * entry. A null or empty list returns an empty map. A config whose model is "hot" loses its group,
 * since the hot entry overwrites it.
 */
fun organizeConfigsByModelMutable(configs: List<Config>?, default: String): MutableMap<String, MutableList<Config>> {
    val result = configs?.toMutableList() ?: mutableListOf()
    val dataMap = mutableMapOf<String, MutableList<Config>>()
    if (result.isEmpty()) return dataMap
    for (config in result) {
        val key = config.configModel.orEmpty().ifBlank { default }
        dataMap.getOrPut(key) { mutableListOf() }.add(config)
    }
    // Hot holds the first ten configs in input order, and they also stay in their model groups.
    // For example, 25 configs give configs 0 to 9 as hot, and 4 configs give all 4.
    val top10 = result.take(10)
    if (top10.isNotEmpty()) {
        dataMap["hot"] = top10.toMutableList()
    }
    return dataMap
}

/**
 * A null map returns an empty list. sortedWith is stable, so keys with equal group sizes keep the
 * map's insertion order. For example, hot(10), A(3), B(7) gives hot, B, A.
 */
fun sortMapKeysByListSizeMutable(dataMap: MutableMap<String, MutableList<Config>>?): MutableList<String> {
    return dataMap?.keys?.toMutableList()?.sortedWith { key1, key2 ->
        when {
            key1 == "hot" && key2 != "hot" -> -1  // "hot" 排在最前面
            key1 != "hot" && key2 == "hot" -> 1
            else -> (dataMap[key2]?.size ?: 0) - (dataMap[key1]?.size ?: 0) // 按列表长度降序排序
        }
    }?.toMutableList() ?: mutableListOf()
}

// Config 转 RedundantConfig // 添加了 country_status 为前缀，防止重名属性覆盖
fun Config.toRedundant(countryStatus: CountryStatus): RedundantConfigWithCountryStatus {
    // Every Config field is copied, and the source Config is kept as orginConfig.
    return RedundantConfigWithCountryStatus(
        configId = configId,
        configName = configName,
        goodTimes = goodTimes,
        reorder = reorder,
        config_sellOutFlag = sellOutFlag,
        defaultSelection = defaultSelection,
        equipmentId = equipmentId,
        goodId = goodId,
        padCode = padCode,
        padName = padName,
        signExpirationTimeTamp = signExpirationTimeTamp,
        supplierType = supplierType,
        id = id,
        preOrderEquipmentNumber = preOrderEquipmentNumber,
        icons = icons,
        custom = custom,
        gameIcons = gameIcons,
        configLogo = configLogo,
        configBlurb = configBlurb,
        configTitle1 = configTitle1,
        configTitle2 = configTitle2,
        timingGoodTimes = timingGoodTimes,
        config_timingSellOutFlag = timingSellOutFlag,
        defaultTimeSelection = defaultTimeSelection,
        configModel = configModel,
        countryList = countryList,
        // 将 CountryStatus 的值赋给 RedundantConfig
        armCountryCode = countryStatus.armCountryCode,
        countryStatus_sellOutFlag = countryStatus.sellOutFlag,
        soutienTime = countryStatus.soutienTime,
        countryStatus_timingSellOutFlag = countryStatus.timingSellOutFlag,
        armCountryMsg = countryStatus.armCountryMsg,
        orginConfig = this
    )
}

/** 冗余版本 */
fun RedundantConfigWithCountryStatus?.isSellOut(): Boolean {
    // Reads the country-level flag, not config_sellOutFlag, so the answer is per country.
    return this != null && this.countryStatus_sellOutFlag == true
}

fun RedundantConfigWithCountryStatus?.isTimingSellOut(): Boolean {
    // Per country, like isSellOut above, but uses the country's timed flag.
    return this != null && this.countryStatus_timingSellOutFlag == true
}
