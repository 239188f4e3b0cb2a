/*
 * Indexes a fixed list of proxy records by country and by whether each is bound, and answers
 * filter queries against it. A record counts as bound when its proxyUseNumber is above 0. Counts
 * come from tables built once at construction, so countFor is a lookup, while matching rescans the
 * records on the default dispatcher and returns as many records as countFor reports for the same
 * filter.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.Record
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProxyResourceCatalog(
    val records: List<Record>,
) {
    /**
     * Sorted, duplicate-free country names; records whose country resolves blank are left out here
     * but still counted in countryCounts under that blank key.
     */
    val countries: List<String> =
        records.asSequence().map(::country).filter { it.isNotBlank() }.distinct().sorted().toList()
    /**
     * Keyed by (country, bound), so one country has up to two entries.
     */
    val countryCounts: Map<Pair<String, Boolean>, Int> =
        records.groupingBy { country(it) to (it.proxyUseNumber > 0) }.eachCount()
    val boundCount: Int = records.count { it.proxyUseNumber > 0 }

    /**
     * Prefers proxyCountry unless it is null or blank, then proxyLocation, or an empty string when
     * that is null.
     */
    fun country(record: Record): String = record.proxyCountry?.takeIf { it.isNotBlank() } ?: record.proxyLocation.orEmpty()

    fun countFor(filter: ProxyResourceFilter): Int {
        // An empty country means no country filter, so totals over all records are used instead of
        // the per-country table.
        val bound = if (filter.country.isNotEmpty()) countryCounts[filter.country to true] ?: 0 else boundCount
        val unbound = if (filter.country.isNotEmpty()) {
            countryCounts[filter.country to false] ?: 0
        } else {
            // Unbound is the remainder: 10 records with 4 bound gives 6.
            records.size - boundCount
        }
        return when (filter.binding) {
            BindFilter.ALL -> bound + unbound
            BindFilter.BOUND -> bound
            BindFilter.UNBOUND -> unbound
        }
    }

    suspend fun matching(filter: ProxyResourceFilter): List<Record> = withContext(Dispatchers.Default) {
        records.filter { record ->
            (filter.country.isEmpty() || country(record) == filter.country) &&
                    when (filter.binding) {
                        BindFilter.ALL -> true
                        BindFilter.BOUND -> record.proxyUseNumber > 0
                        BindFilter.UNBOUND -> record.proxyUseNumber <= 0
                    }
        }
    }
}
