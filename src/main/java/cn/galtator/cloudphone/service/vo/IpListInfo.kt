/*
 * Converts each proxy country response into a region response, with the country code filling both
 * countryCode and countryId.
 */
package cn.galtator.cloudphone.service.vo

fun convertCountriesToProxyRegions(countries: List<ProxyCountryResponse>): List<GetProxyRegionResponse> {
  return countries.map { country ->
    GetProxyRegionResponse(
      country = country?.countryName,
      countryCode = country?.countryCode,
      countryId = country?.countryCode
    )
  }
}
