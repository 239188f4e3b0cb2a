package cn.galtator.cloudphone.create

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.create.cvm.TimingPurchaseOptions
import cn.galtator.cloudphone.create.cvm.fragment.TimedFragment
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.service.vo.Config as ModelConfig
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.AppStart
import com.galtator.AppStart.find
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.Account
import java.net.URL

/**
 * From the app's start: a plan of the Buy tab is bought with the coupon, its checkout ends unpaid, the wallet lists the
 * order as pending, and once paid its details list the phone it made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BuyCloudPhoneTest {

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The pay sheet's window (the sheets open in their own window over the page). */
    private fun sheet(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    private val app get() = RuntimeEnvironment.getApplication()

    /** From the app's start: Buy → the Standard plan's card, which opens its purchase screen. */
    private fun openStandardPlan(): CvmActivity {
        val main = AppStart.signIn()
        val buy = AppStart.openTab(main, "Buy")
        waitFor { find(buy, "Standard") != null }
        (find(buy, "Standard")!!.parent.parent as View).performClick()
        return AppStart.nextActivity() as CvmActivity
    }

    /** The plan's pay sheet, its coupons in and its terms agreed. */
    private fun openSheet(): View {
        val page = openStandardPlan().window.decorView
        waitFor { page.text(R.id.purchase_total) == "US$ 9.90" }
        page.findViewById<View>(R.id.tv_create_now).performClick()
        waitFor { sheet().text(R.id.tv_final_price) == "US$ 8.90" }
        sheet().findViewById<View>(R.id.iv_platform).performClick()
        return sheet()
    }

    /** Taps Pay on the sheet and returns the order it made. */
    private fun pay(backend: standin.backend.StandInBackend): Account.Order {
        val ordersBefore = backend.account().orders.size
        sheet().findViewById<View>(R.id.tv_pay).performClick()
        check(waitFor { backend.account().orders.size > ordersBefore }) { "Pay creates an order" }
        AppStart.idle(1000)
        return backend.account().orders[0]
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { AppStart.texts(it).joinToString() }

    /** The first screen started that [page] picks; screens started before it (a permission request, say) are passed over. */
    private fun opened(page: (Intent) -> Boolean): Intent? {
        val started = shadowOf(app)
        var found: Intent? = null
        waitFor { generateSequence { started.nextStartedActivity }.firstOrNull(page)?.also { found = it } != null }
        return checkNotNull(found) { "the screen is started" }
    }

    @Test
    fun aPlanIsPricedWithTheCouponAndItsOrderStaysUnpaidInTheWallet() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val buy = AppStart.openTab(main, "Buy")
        waitFor { find(buy, "Standard") != null }
        assertNotNull(find(buy, "4 cores, 8 GB, 64 GB storage"))
        // The Standard plan's card opens the purchase screen, Standard for 30 days: 9.90 for one phone.
        (find(buy, "Standard")!!.parent.parent as View).performClick()
        val cvm = AppStart.nextActivity() as CvmActivity
        val page = cvm.window.decorView
        waitFor { page.text(R.id.purchase_total) == "US$ 9.90" }
        assertEquals("US$ 9.90", page.text(R.id.purchase_total))

        // The default coupon (1 USD off orders over 5 USD) is taken off the price.
        page.findViewById<View>(R.id.tv_create_now).performClick()
        waitFor { sheet().text(R.id.tv_final_price) == "US$ 8.90" }
        assertEquals("- US$ 1.00", sheet().text(R.id.tv_coupon))
        assertEquals("US$ 8.90", sheet().text(R.id.tv_final_price))

        val ordersBefore = backend.account().orders.size
        sheet().findViewById<View>(R.id.iv_platform).performClick()
        // The pay methods come by a request of their own; until they are shown, Pay only asks for one.
        check(waitFor { sheet().findViewById<RecyclerView>(R.id.rv_pay).childCount > 0 }) { "the sheet's pay methods are shown" }
        sheet().findViewById<View>(R.id.tv_pay).performClick()
        check(waitFor { backend.account().orders.size > ordersBefore }) { "Pay creates an order" }
        val order = backend.account().orders[0]
        // The order goes to its checkout in the web view, and nothing pays it.
        val checkout = opened { it.component?.className == WebViewFragment::class.java.name }!!.getStringExtra(WebViewFragment.EXTRA_URL)!!
        assertEquals(backend.baseUrl() + "checkout?orderId=" + order.orderId, checkout)
        assertTrue(URL(checkout).readText().contains("Unpaid"))
        assertEquals(0, order.orderStatus)
        // The coupon is taken off the price to pay.
        assertEquals(890, order.payPrice)

        // Me → Wallet → Cloud phones lists the new order as pending.
        val me = AppStart.openTab(main, "Me")
        find(me, "Wallet")!!.performClick()
        val wallet = AppStart.nextActivity() as WalletActivity
        (find(wallet.window.decorView, "Cloud phones")!!.parent as View).performClick()
        check(waitFor { find(wallet.window.decorView, order.orderId) != null }) { "the wallet lists the order" }
        var row = find(wallet.window.decorView, order.orderId)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        assertNotNull(find(row, wallet.getString(R.string.status_pending)))

        // Once paid (the test's own call), the order's quantity opens the list of the phones it made.
        backend.markPaid(order.orderId)
        row.findViewById<View>(R.id.expire_time).performClick()
        val phone = "Device ID: " + order.padCodes[0]
        waitFor { find(sheet(), phone) != null }
        assertNotNull(find(sheet(), phone))
        // Its phone and the paid order are taken off again: other tests count the seeded phones and paid orders.
        backend.account().pads.removeIf { it.padCode in order.padCodes }
        backend.account().orders.remove(order)
    }

    /** From the app's start: the plan's Timed tab opens its page, whose quantity counts up and down. */
    @Test
    fun theTimedPageOpensAndItsQuantityCounts() {
        val cvm = openStandardPlan()
        cvm.binding.tabTimed.performClick()
        AppStart.idle(1500)
        val quantity = cvm.timedFragment.requireView().findViewById<View>(R.id.number_edit_view)
        val count = quantity.findViewById<EditText>(R.id.b7)
        val first = count.text.toString().toInt()
        quantity.findViewById<View>(R.id.a7).performClick()
        quantity.findViewById<View>(R.id.a7).performClick()
        quantity.findViewById<View>(R.id.Z6).performClick()
        assertEquals((first + 1).toString(), count.text.toString())
    }

    /** From the app's start: the Timed tab offers the plan's packages, priced; Buy now pays from the balance, which takes nothing. */
    @Test
    fun aTimedPackageIsPricedAndItsOrderStaysUnpaid() {
        val backend = TestBackend.start()
        val cvm = openStandardPlan()
        cvm.binding.tabTimed.performClick()
        // The hourly package is chosen first: five hours ahead at US$0.10 an hour.
        waitFor { cvm.timedFragment.view?.text(R.id.total_price_text) == "US$0.50" }
        val page = cvm.timedFragment.requireView()
        assertEquals("US$0.50", page.text(R.id.total_price_text))
        val ordersBefore = backend.account().orders.size
        page.findViewById<View>(R.id.purchase_button).performClick()
        AppStart.releaseClickGuards()
        ShadowDialog.getLatestDialog()!!.window!!.decorView.findViewById<View>(R.id.dialog_right_button).performClick()
        waitFor { backend.account().orders.size > ordersBefore }
        val order = backend.account().orders[0]
        assertEquals(listOf(2001, 50, 0), listOf(order.goodTimeId, order.orderPrice, order.orderStatus))
    }

    /** From the app's start: on the Timed tab's model search, the clear button empties the typed search and the sheet stays open. */
    @Test
    fun theModelSearchClearButtonEmptiesTheSearch() {
        TestBackend.start()
        val cvm = openStandardPlan()
        cvm.binding.tabTimed.performClick()
        waitFor { cvm.timedFragment.view?.text(R.id.total_price_text) == "US$0.50" }
        AppStart.releaseClickGuards()
        cvm.timedFragment.requireView().findViewById<View>(R.id.tv_product_search).performClick()
        AppStart.idle(300)
        val selector = ShadowDialog.getLatestDialog()!!
        val search = selector.findViewById<EditText>(R.id.et_search)
        // A name no model has: the sheet says there is none.
        search.setText("zzz")
        assertEquals(View.VISIBLE, selector.findViewById<View>(R.id.tv_empty).visibility)
        selector.findViewById<View>(R.id.iv_clear).performClick()
        AppStart.idle(300)
        assertTrue("the model sheet stays open", selector.isShowing)
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, selector.findViewById<View>(R.id.tv_empty).visibility)
    }

    /** From the app's start: after a model past a tab's first six, one of the first six picked in the model search shows the first six. */
    @Test
    fun aModelPickedInTheSearchShowsTheFirstSixAroundIt() {
        TestBackend.start()
        val cvm = openStandardPlan()
        cvm.binding.tabTimed.performClick()
        waitFor { cvm.timedFragment.view?.text(R.id.total_price_text) == "US$0.50" }
        // Eight models of one brand, the seventh chosen first, as the page's model list would bring them.
        @Suppress("UNCHECKED_CAST")
        val options = ViewModelProvider(cvm)[NewCvmModel::class.java].timedPurchaseResultLive as MutableLiveData<TimingPurchaseOptions>
        options.value = TimingPurchaseOptions((0 until 8).map {
            ModelConfig(configId = 900 + it, configName = "Acme $it", configModel = "Acme", defaultTimeSelection = it == 6)
        }, options.value!!.packages)
        val page = cvm.timedFragment.requireView()
        val models = page.findViewById<RecyclerView>(R.id.rv_product_model).adapter as GoodConfigAdapter
        AppStart.releaseClickGuards()
        page.findViewById<View>(R.id.tv_product_title1).performClick()
        assertEquals("Acme 6", models.data[models.getSelectedPosition()].configName)
        // The model search's first model of the brand, confirmed.
        AppStart.releaseClickGuards()
        page.findViewById<View>(R.id.tv_product_search).performClick()
        AppStart.idle(300)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.Bz).performClick()
        assertEquals((0 until 6).map { "Acme $it" }, models.data.map { it.configName })
        assertEquals("Acme 0", models.data[models.getSelectedPosition()].configName)
    }

    /** From the app's start: paying from the balance on the sheet's Balance tab takes nothing; the app says so and the order stays unpaid. */
    @Test
    fun theBalanceTabLeavesTheOrderUnpaid() {
        val backend = TestBackend.start()
        val sheet = openSheet()
        val balance = backend.account().user.accountBalance
        sheet.findViewById<View>(R.id.tv_balance_tab).performClick()
        val order = pay(backend)
        assertEquals("Not paid: the wallet balance was not charged, order ${order.orderId} stays unpaid", toast())
        assertEquals(0, order.orderStatus)
        assertEquals(balance, backend.account().user.accountBalance)
    }

    /** From the app's start: an amount typed into the sheet's balance deduction is taken off the price paid online. */
    @Test
    fun aTypedDeductionIsTakenOffThePriceToPay() {
        TestBackend.start()
        val sheet = openSheet()
        sheet.findViewById<View>(R.id.iv_deduct).performClick()
        sheet.findViewById<EditText>(R.id.et_deduct).setText("2")
        assertEquals("US$ 6.90", sheet.text(R.id.tv_final_price))
    }

    /** From the app's start: each method the sheet offers goes its own way to its checkout, and every order stays unpaid. */
    @Test
    fun eachPayMethodOfTheSheetEndsUnpaid() {
        val backend = TestBackend.start()
        val sheet = openSheet()
        val methods = sheet.findViewById<RecyclerView>(R.id.rv_pay)
        waitFor { methods.adapter?.itemCount == 5 }
        assertEquals(listOf("Wallet", "Google Pay", "WeChat Pay", "Alipay", "Card"), (methods.adapter as PayMethodAdapter).data.map { it.payName })
        fun choose(name: String) {
            AppStart.releaseClickGuards()
            val index = (methods.adapter as PayMethodAdapter).data.indexOfFirst { it.payName == name }
            methods.scrollToPosition(index)
            AppStart.idle(300)
            if (methods.findViewHolderForAdapterPosition(index) == null) {
                // The test screen is short: the list is laid out as tall as its rows, as scrolling the sheet would show them.
                val width = View.MeasureSpec.makeMeasureSpec(methods.width.coerceAtLeast(600), View.MeasureSpec.EXACTLY)
                methods.measure(width, View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                methods.layout(methods.left, methods.top, methods.left + methods.measuredWidth, methods.top + methods.measuredHeight)
            }
            methods.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        }
        // WeChat's app pay, handed to WeChat, which is not installed here.
        choose("WeChat Pay")
        val weChat = pay(backend)
        assertEquals(app.getString(R.string.wechat_not_installed), toast())
        // The card checkout is closed unpaid.
        choose("Card")
        val card = pay(backend)
        assertEquals(app.getString(R.string.km), toast())
        // Google Pay's checkout page opens in the browser, Alipay's in the app's web view.
        choose("Google Pay")
        val googlePay = pay(backend)
        assertEquals(backend.baseUrl() + "checkout?orderId=" + googlePay.orderId, opened { it.action == Intent.ACTION_VIEW }?.dataString)
        choose("Alipay")
        val alipay = pay(backend)
        assertEquals(backend.baseUrl() + "checkout?orderId=" + alipay.orderId,
            opened { it.component?.className == WebViewFragment::class.java.name }?.getStringExtra(WebViewFragment.EXTRA_URL))
        assertEquals(listOf("23", "5", "2", "4"), listOf(weChat, card, googlePay, alipay).map { it.payType })
        assertTrue(listOf(weChat, card, googlePay, alipay).all { it.orderStatus == 0 })
    }
}
