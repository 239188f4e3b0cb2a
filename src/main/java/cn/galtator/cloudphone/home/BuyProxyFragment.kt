/*
 * Loads the data for a proxy purchase screen: the country list, the region inventory for each
 * country and the discount list, each kept in a field. Every load runs through launchRequest,
 * which ties it to the view lifecycle and shows failures as a toast, and through data, which
 * unwraps a response or throws. On view creation, countries load first and inventory after. Picker
 * callbacks rerun one of these loads, and each resume refreshes the discounts.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DiscountItem
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BuyProxyFragment : Fragment(), KoinComponent {

    private val service by inject<ApiService>()

    private var bandwidth: Int = 0

    private var regionId: Int = 0
    private var countryIds: List<Int> = emptyList()

    private var countries: List<ProxyCountryResponse> = emptyList()
    /**
     * Pairs each requested country id with the regions returned for it, in the same order as
     * countryIds.
     */
    private var catalogs: List<Pair<Int, List<GetProxyRegionResponse>>> = emptyList()
    private var discounts: List<DiscountItem> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindPicker(::countryName) { launchRequest { loadCatalog() } }
        bindPicker(::cityName) { launchRequest { loadGoods() } }
        launchRequest { loadShops() }
    }

    override fun onResume() {
        super.onResume()
        launchRequest {
            // This runs on every resume, not only the first, so coming back to the screen reloads
            // the discounts.
            discounts = data { service.getProxyList() }
        }
    }

    /**
     * Requests are bound to the view lifecycle, so they are cancelled when the view is destroyed.
     * A failed request shows its message and leaves the lists as they were.
     */
    private fun launchRequest(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                // This is rethrown so that cancellation on view destruction stops the coroutine
                // instead of showing a toast.
                throw e
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    // Runs the request and unwraps its payload; a failed request is rethrown with its message.
    private suspend fun <T> data(request: suspend () -> BaseResponseV2<T>): T {
        val response = ApiResult.of(request).onFailure { failure ->
            throw IllegalStateException(failure.message())
        }
        return response.data()
    }

    private suspend fun loadCatalog() {
        countries = data { service.getProxyCountry() }
    }

    private suspend fun loadInventory(region: Int, countries: List<Int>): List<Pair<Int, List<GetProxyRegionResponse>>> {
        // One request per country is started at once. If any fails, the rest are cancelled and the
        // whole call throws, so catalogs keeps its old value. For ids [3, 7] the result is [(3,
        // regions of 3), (7, regions of 7)]. An empty list sends no request and gives an empty
        // list.
        val catalogs = coroutineScope {
            countries.map { country ->
                async {
                    country to data {
                        service.getProxyRegion(region, country, bandwidth)
                    }
                }
            }.awaitAll()
        }
        return catalogs
    }

    private fun countryName(country: ProxyCountryResponse): String = country.country()

    private fun cityName(location: StaticProxyPurchase.Location): String = location.storageKey()

    private suspend fun loadShops() {
        // Countries load before inventory, and a failure in loadCatalog skips loadGoods.
        loadCatalog()
        loadGoods()
    }

    private suspend fun loadGoods() {
        catalogs = loadInventory(regionId, countryIds)
    }
}
