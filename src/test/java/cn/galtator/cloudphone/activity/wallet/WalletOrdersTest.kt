package cn.galtator.cloudphone.activity.wallet

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Account

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WalletOrdersTest {

    /** From the app's start: Me → Wallet. */
    private fun openWallet(): WalletActivity {
        AppStart.find(AppStart.openTab(AppStart.signIn(), "Me"), "Wallet")!!.performClick()
        return AppStart.nextActivity() as WalletActivity
    }

    /** From the app's start: the wallet's six tabs each have their own title. */
    @Test
    fun eachOrderTabHasItsOwnTitle() {
        TestBackend.start()
        val tabs = openWallet().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(6, tabs.tabCount)
        assertEquals("Pre-sale", tabs.getTabAt(5)!!.text)
        assertEquals(6, (0 until 6).map { tabs.getTabAt(it)!!.text }.toSet().size)
    }

    /** From the app's start, on each filtered page: after a search, loading more adds no record the search left out. */
    @Test
    fun loadingMoreAfterASearchKeepsToTheSearchOnEveryPage() {
        val backend = TestBackend.start()
        // Per kind 25 paid orders and one unpaid, and 25 top-ups beside one other trade: all fill two pages, a search's one.
        val added = listOf("static", "dynamic", "mobile", null).flatMap { proxy ->
            (1..26).map { n ->
                Account.Order().apply {
                    orderId = "W${proxy ?: "cloud"}$n"; goodName = "Order"; createTime = "2024-01-01 00:00:00"
                    kind = if (proxy == null) "cloud" else "proxy"; proxyKind = proxy; orderStatus = if (n == 1) 0 else 1
                }
            }
        }
        val trades = (1..26).map { n -> Account.Transaction().apply { recordId = "T$n"; completeTime = "2024-01-01 00:00:00"; tradeType = if (n == 1) 2 else 1 } }
        backend.account().orders.addAll(added)
        backend.account().transactions.addAll(trades)
        try {
            val wallet = openWallet()
            val unpaid = TransactionRequest(orderStatus = "0")
            val lists = listOf("selectAccountBalanceDetailList", "selectOrderList", "selectProxyOrderList", "getDynamicProxyOrders", "vcMobileProxyOrder/list", "selectProBuyList")
            // Tab, its page, and its search as the filter sheet runs it.
            val pages = listOf<Triple<Int, Fragment, () -> Unit>>(
                Triple(0, wallet.transactionDetailFragment!!) { wallet.transactionDetailFragment!!.searchTransactionDetails(TransactionRequest(tradeType = "2")) },
                Triple(1, wallet.cloudMachineOrderFragment!!) { wallet.cloudMachineOrderFragment!!.searchCloudMachineOrders(unpaid) },
                Triple(2, wallet.staticIpOrderFragment!!) { wallet.staticIpOrderFragment!!.searchStaticIpOrders(unpaid) },
                Triple(3, wallet.dynamicIpOrderFragment!!) { wallet.dynamicIpOrderFragment!!.searchDynamicIpOrders(unpaid) },
                Triple(4, wallet.mobileIpOrderFragment!!) { wallet.mobileIpOrderFragment!!.searchMobileIpOrders(unpaid) },
                Triple(5, wallet.preSaleOrderFragment!!) { wallet.preSaleOrderFragment!!.applyFilter(unpaid) })
            val appended = pages.filter { (tab, page, search) ->
                wallet.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
                fun list() = page.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as TransactionAdapter?
                check(waitFor { (list()?.itemCount ?: 0) >= 20 }) { "tab $tab lists its records" }
                search()
                check(waitFor { list()!!.itemCount in 1..19 }) { "tab $tab shows the search's records" }
                val found = list()!!.getItems().toList()
                val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                val loadMore = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
                val calls = backend.calls().size
                (loadMore.get(layout) as OnLoadMoreListener).onLoadMore(layout)
                waitFor { backend.calls().drop(calls).any { call -> lists.any { it in call } } }
                AppStart.idle(1000)
                found != list()!!.getItems()
            }.map { it.first }
            assertEquals(emptyList<Int>(), appended)
        } finally {
            backend.account().orders.removeAll(added)
            backend.account().transactions.removeAll(trades)
        }
    }
}
