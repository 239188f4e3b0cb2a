/*
 * Turns raw proxy catalogue data into purchase choices and order payloads: it parses type lists,
 * cleans country lists, builds a market's location inventory from region rows, and filters and
 * picks goods. pickInventory yields an Inventory whose country row and chosen Location feed
 * buildQueryParams and buildOrderRequest, which both start from the params merged by buildParams.
 * The object holds no state, so calls can come in any order.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import cn.galtator.cloudphone.service.vo.ProxyTypeBean
import java.math.BigDecimal
import java.util.Locale

internal object StaticProxyPurchase {

    const val TYPE_1000 = 1000

    const val TYPE_3000 = 3000

    const val SHOP_ID_WITH_IP = 8

    const val VALUE_5 = 5

    const val VALUE_7 = 7

    /**
     * key is "ALL" for the country-wide entry and a regionKey string otherwise; anyCity is true
     * only for that "ALL" entry.
     */
    data class Location(

        val key: String,

        val row: GetProxyRegionResponse,

        val anyCity: Boolean,

    )

    data class Inventory(

        val country: GetProxyRegionResponse,

        val locations: List<Location>,

    )

    /**
     * Each entry is trimmed, folded by normalizeProxyType, kept only if it is 1000 or 3000, and
     * deduplicated, e.g. "2000, 3000,abc,1000" gives [1000, 3000]; null, empty or all-invalid
     * input falls back to both types.
     */
    fun parseProxyTypes(value: String?): List<Int> {

        val typeIds = value.orEmpty()

            .split(',')

            .mapNotNull { normalizeProxyType(it.trim().toIntOrNull()) }

            .filter { it == TYPE_1000 || it == TYPE_3000 }

            .distinct()

        return typeIds.ifEmpty { listOf(TYPE_1000, TYPE_3000) }

    }

    /**
     * Only types with id 1 or 2 contribute; non-numeric and non-positive ids are dropped and the
     * first order is kept, e.g. "8,6" and "6, 0" give "8,6", and no ids give an empty string.
     */
    fun joinShopIds(types: List<ProxyTypeBean>): String {

        val shopIds = types

            .filter { it.id == 1 || it.id == 2 }

            .flatMap { it.shopId.orEmpty().split(',') }

            .mapNotNull { it.trim().toIntOrNull()?.takeIf { shopId -> shopId > 0 } }

            .distinct()

        return shopIds.joinToString(",")

    }

    /**
     * Codes are trimmed and uppercased before filtering, so " cn" is dropped as CN, blank codes
     * are dropped and the first entry per code wins.
     */
    fun normalizeCountries(source: List<ProxyCountryResponse>): List<ProxyCountryResponse> {

        return source

            .map { it.copy(countryCode = it.countryCode.orEmpty().trim().uppercase(Locale.ROOT)) }

            .filter { !it.countryCode.isNullOrEmpty() && it.countryCode != "CN" }

            .distinctBy { it.countryCode }

    }

    // The first location is always the whole country ("ALL"); city-level rows follow unless the market is HK.
    fun pickInventory(

        source: List<GetProxyRegionResponse>,

        market: String,

        shopId: Int,

    ): Inventory? {

        // countryCode is rewritten per shop: SHOP_ID_WITH_IP prefers countryCode then country,
        // other shops prefer countryId; a blank region becomes the country name, so isValidRegion
        // treats that row as country-level.
        val rows = source.map {

            it.copy(

                countryCode = if (shopId == SHOP_ID_WITH_IP) {

                    it.countryCode?.takeIf { code -> code.isNotBlank() } ?: it.country

                } else {

                    it.countryId?.takeIf { id -> id.isNotBlank() }

                        ?: it.countryCode?.takeIf { code -> code.isNotBlank() }

                        ?: it.country

                },

                region = it.region?.takeIf { region -> region.isNotBlank() } ?: it.country,

            )

        }

        val marketRows = rows.filter { matchesMarket(it, market) }

        if (marketRows.isEmpty()) return null

        val marketCountryIds = marketRows.mapNotNull { row -> row.countryId?.takeIf { id -> id.isNotBlank() } }.toSet()

        // Rows that share a countryId with a market row are kept even when their own codes don't
        // match the market, so their cities stay in this country.
        val countryRows = rows.filter {

            matchesMarket(it, market) || it.countryId in marketCountryIds

        }

        // featured falls back to the first market row, which exists past the empty check, so it is
        // never null; it becomes Inventory.country and supplies the country name and base params
        // downstream.
        val featured = countryRows.firstOrNull { !isValidRegion(it, shopId) && matchesMarket(it, market) }

            ?: countryRows.firstOrNull { !isValidRegion(it, shopId) }

            ?: marketRows.first()

        // In HK the fallback is the first market row, so HK always gets an "ALL" entry; elsewhere
        // country stays null when every row is city-level.
        val country = countryRows.firstOrNull { !isValidRegion(it, shopId) && matchesMarket(it, market) }

            ?: if (market != "HK") countryRows.firstOrNull { !isValidRegion(it, shopId) } else marketRows.first()

        val regions = mutableListOf<Location>()

        if (country != null) {

            regions.add(Location("ALL", country, true))

        }

        // HK offers only the country-wide entry; other markets add one Location per distinct
        // regionKey.
        if (market != "HK") {

            regions.addAll(

                countryRows

                    .filter { isValidRegion(it, shopId) }

                    .distinctBy { regionKey(it) }

                    .map { Location(regionKey(it), it, false) },

            )

        }

        if (regions.isEmpty()) return null

        return Inventory(country = featured, locations = regions)

    }

    /**
     * A non-blank displayCountryCode decides alone; otherwise country or countryCode must equal
     * the market ignoring case and spaces, e.g. displayCountryCode "HK" matches "hk" whatever the
     * country is.
     */
    fun matchesMarket(row: GetProxyRegionResponse, market: String): Boolean {

        val displayCountry = row.displayCountryCode.orEmpty().trim()

        return if (displayCountry.isNotEmpty()) {

            displayCountry.equals(market, ignoreCase = true)

        } else {

            listOf(row.country, row.countryCode).any { it?.trim()?.equals(market, ignoreCase = true) == true }

        }

    }

    // A row is a city-level location when its region is neither "ALL" nor the country itself.
    fun isValidRegion(row: GetProxyRegionResponse, shopId: Int): Boolean {

        // For shopId 6 a row whose code is exactly two letters is always country-level, since
        // Regex.matches needs the whole string to match.
        if (shopId == 6 && Regex("[a-zA-Z]{2}").matches((row.countryCode ?: row.country).orEmpty())) return false

        val value = row.region.orEmpty().trim()

        return value.isNotEmpty() &&

            !value.equals("ALL", ignoreCase = true) &&

            !value.equals(row.country, ignoreCase = true) &&

            !value.equals(row.countryId, ignoreCase = true)

    }

    /**
     * Missing parts become empty, e.g. countryId "US", region "Dallas" and no params give
     * "US|Dallas||".
     */
    fun regionKey(row: GetProxyRegionResponse): String {

        return listOf(

            row.countryId,

            row.region,

            row.params?.get("provinceCode"),

            row.params?.get("cityCode"),

        ).joinToString("|") { it.orEmpty() }

    }

    // Folds the 2000/4000 types into 1000/3000.
    fun normalizeProxyType(value: Int?): Int? {

        return when (value) {

            1000, 2000 -> TYPE_1000

            3000, 4000 -> TYPE_3000

            else -> value

        }

    }

    /**
     * Order: the flagged default, then proxyGoodTime 43_200, then the first; null only for an
     * empty list.
     */
    fun pickDefaultGood(goods: List<GetProxyGoodsResponse>): GetProxyGoodsResponse? {

        return goods.firstOrNull { it.defaultSelection == true }

            ?: goods.firstOrNull { it.proxyGoodTime == 43_200L }

            ?: goods.firstOrNull()

    }

    /**
     * Discount mode divides by ten, 85 gives "8.5" and 80 gives "8"; otherwise the complement to
     * 100 is shown, 15 gives "85".
     */
    fun formatDiscount(value: Int, discountMode: Boolean): String {

        return if (discountMode) {

            BigDecimal(value).movePointLeft(1).stripTrailingZeros().toPlainString()

        } else {

            (100 - value).toString()

        }

    }

    fun filterGoods(

        source: List<GetProxyGoodsResponse>,

        shopId: Int,

        ipLevel: Int,

        bandwidthMbps: Int,

    ): List<GetProxyGoodsResponse> {

        // This is checked over all goods before the price filter; when no good carries ipLevel or
        // bandwidthMbps, the level and bandwidth match is skipped.
        val filterSupported = source.any { it.ipLevel != null || it.bandwidthMbps != null }

        return source

            .filter { it.proxyGoodId != null && it.proxyGoodPrice != null }

            .filter { item ->

                if (shopId != SHOP_ID_WITH_IP || !filterSupported) return@filter true

                // Both sides are normalized, so a 2000 item matches a requested 1000.
                normalizeProxyType(item.ipLevel) == normalizeProxyType(ipLevel) &&

                    item.bandwidthMbps == bandwidthMbps

            }

            .map { if (it.renewVisible == false) it.copy(renewVisible = false) else it }

    }

    fun buildQueryParams(

        type: Int,

        inventory: Inventory,

        location: Location,

        quality: String,

        ipLevel: Int,

        bandwidthMbps: Int,

    ): HashMap<String, String> {

        val params = buildParams(inventory, location)

        // These keys overwrite any same-named entries copied from the row params.
        params["proxyShopId"] = type.toString()

        params["country"] = inventory.country.country.orEmpty()

        params["proxyIdType"] = quality

        if (type == SHOP_ID_WITH_IP) {

            params["ipLevel"] = ipLevel.toString()

            params["bandwidthMbps"] = bandwidthMbps.toString()

        }

        return params

    }

    fun buildOrderRequest(

        type: Int,

        inventory: Inventory,

        location: Location,

        goods: GetProxyGoodsResponse,

        marketName: String,

        cityName: String,

        count: Int,

        quality: String,

        ipLevel: Int,

        bandwidthMbps: Int,

        autoRenew: Boolean,

        renewEligible: Boolean,

    ): CreatProxyOrderReq {

        // Throws IllegalArgumentException for counts outside 1 to 1000.
        require(count in 1..1000)

        val orderParams = buildParams(inventory, location)

        val country = inventory.country.country

        // E.g. market "US" and city "Dallas" give "US-Dallas"; the "ALL" entry or a matching name
        // gives just "US".
        val displayCity = if (location.anyCity || cityName == marketName) marketName else "$marketName-$cityName"

        val tradeRegion = location.row.region

        // Throws when the good has no id; goods from filterGoods always have one.
        val proxyGoodId = requireNotNull(goods.proxyGoodId)

        // The renew id is sent only when eligible and the good allows visible auto-renew; the
        // autoRenew argument only sets autoRenewal to 1 or 0.
        val renewId = proxyGoodId.takeIf {

            renewEligible && goods.autoRenew == true && goods.renewVisible != false

        }

        // For "ALL", cityCode is null and provinceCode is absent because buildParams strips both;
        // otherwise cityCode falls back to the row's region.
        return CreatProxyOrderReq(

            country = country,

            proxyAddress = displayCity,

            region = tradeRegion,

            num = count,

            proxyGoodId = proxyGoodId,

            proxyShopId = type,

            autoRenewGoodId = renewId,

            ipQuality = quality,

            autoRenewal = if (autoRenew) 1 else 0,

            ipLevel = ipLevel.takeIf { type == SHOP_ID_WITH_IP },

            bandwidthMbps = bandwidthMbps.takeIf { type == SHOP_ID_WITH_IP },

            provinceCode = orderParams["provinceCode"],

            cityCode = if (location.anyCity) null else orderParams["cityCode"] ?: location.row.region,

        )

    }

    /**
     * Location params are put after country params, so they win on shared keys; the "ALL" entry
     * then removes cityCode and provinceCode, so the request carries no city or province.
     */
    fun buildParams(inventory: Inventory, location: Location): HashMap<String, String> {

        return HashMap<String, String>().apply {

            putAll(inventory.country.params.orEmpty())

            putAll(location.row.params.orEmpty())

            if (location.anyCity) {

                remove("cityCode")

                remove("provinceCode")

            }

        }

    }

}
