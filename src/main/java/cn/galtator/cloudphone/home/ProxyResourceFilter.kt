/*
 * Country and binding criteria for proxy records; the defaults select everything, so isFiltered is
 * false.
 */
package cn.galtator.cloudphone.home

data class ProxyResourceFilter(
    val country: String = "",
    val binding: BindFilter = BindFilter.ALL,
) {
    val isFiltered: Boolean get() = country.isNotEmpty() || binding != BindFilter.ALL
}
