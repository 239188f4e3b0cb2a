package cn.galtator.cloudphone.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.ServiceMenuOption
import cn.galtator.cloudphone.home.adapter.IpAdapter
import cn.galtator.cloudphone.home.adapter.DynamicIpAdapter
import cn.galtator.cloudphone.home.adapter.MoveIpAdapter
import android.widget.TextView
import cn.galtator.cloudphone.home.adapter.BatchBindIpAdapter
import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.model.CVMGroupNode
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.pro.view.NumberEditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Proxy jobs run from the app's start: launcher → sign-in → Services tab → Static IP → the proxy screens. */
@RunWith(RobolectricTestRunner::class)
class ValueAddedFromStartTest {

    private fun openProxyList(): FragmentActivity {
        val page = AppStart.openTab(AppStart.signIn(), "Services")
        page.findViewById<View>(R.id.first_item).performClick()
        AppStart.idle(300)
        return opened()
    }

    /** The screen the app started last, once it has loaded. */
    private fun opened() = (AppStart.nextActivity() as FragmentActivity).also { AppStart.idle(1500) }

    /** Lays [rows] out tall enough for every row (other tests add rows) and returns the row showing [text], if asked, once the list (loaded by its own request) shows it. */
    private fun row(rows: RecyclerView, text: String? = null): View? {
        check(AppStart.waitFor {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 8000)
            text == null || AppStart.find(rows, text) != null
        }) { "the list shows $text" }
        var row: View = AppStart.find(rows, text ?: return null)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Clicks the nearest clickable view around the given text. */
    private fun click(root: View, text: String) {
        var view: View? = AppStart.find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppStart.idle(1500)
    }

    @Test
    fun staticAndRotatingListsShowTheAccountsProxies() {
        val list = openProxyList()
        assertTrue(AppStart.texts(list.window.decorView).contains("203.0.113.20"))
        click(list.window.decorView, "Rotating")
        // The rotating page shows the traffic balance of the account.
        assertTrue(AppStart.texts(list.window.decorView).contains("4.00GB"))
    }

    /** Services → Static IP → Buy proxies → two of the first plan → Pay now: the checkout. */
    private fun staticCheckout(): IpBuyDialog {
        val list = openProxyList()
        click(list.window.decorView, "Buy proxies")
        val buy = opened()
        val page = buy.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BuyProxyFragment>().single().requireView()
        page.findViewById<NumberEditView>(R.id.numberEditView).editText.setText("2")
        check(AppStart.waitFor { page.findViewById<View>(R.id.confirmButton).isEnabled }) { "the plan's price for two proxies is shown" }
        page.findViewById<View>(R.id.confirmButton).performClick()
        AppStart.idle(800)
        return buy.supportFragmentManager.fragments.filterIsInstance<IpBuyDialog>().single()
            .also { check(AppStart.waitFor { payMethodsShown(it.requireView()) }) { "the checkout's pay methods are shown" } }
    }

    @Test
    fun boughtStaticProxiesLeaveAnUnpaidOrder() {
        val backend = TestBackend.start()
        val checkout = staticCheckout()
        val ordersBefore = backend.account().orders.size
        checkout.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)

        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(2, order.goodNum)
        assertEquals(0, order.orderStatus)
    }

    /** The checkout with the balance deduction off: Show all lists every pay method, and the one picked pays the order. */
    @Test
    fun theCheckoutsShowAllListsThePayMethodsAndThePickedOnePays() {
        val checkout = staticCheckout()
        val root = checkout.requireView()
        showAllMethods(root)
        val methods = checkout.payMethods!!
        val rows = root.findViewById<RecyclerView>(R.id.rv_pay)
        assertEquals(methods.map { it.payName }, AppStart.texts(rows).filter { it.isNotEmpty() })
        assertPaysWith(root, rows, methods.last(), "vcProxyGood/createProxyOrder")
    }

    private fun payMethodsShown(checkout: View) = (checkout.findViewById<RecyclerView>(R.id.rv_pay).adapter?.itemCount ?: 0) > 0

    /** Turns the checkout's balance deduction off and taps Show all, which hides itself once every method is listed. */
    private fun showAllMethods(root: View) {
        root.findViewById<View>(R.id.tv_deduct_title).performClick()
        val showAll = root.findViewById<View>(R.id.tv_expand_all)
        showAll.performClick()
        AppStart.idle(300)
        assertEquals(View.GONE, showAll.visibility)
    }

    /** Picks [method]'s row and confirms: the order call to [path] names that method. */
    private fun assertPaysWith(root: View, rows: RecyclerView, method: GetPayMethod, path: String) {
        val backend = TestBackend.start()
        row(rows, method.payName)!!.performClick()
        val seen = backend.calls().size
        AppStart.releaseClickGuards()
        root.findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)
        val order = backend.calls().drop(seen).single { it.contains(path) }
        assertTrue(order, order.contains("\"paymentTermId\":${method.payId},"))
    }

    /** Buy proxies → the Rotating and the Mobile shop: a package, its checkout, pay → an unpaid order each. */
    @Test
    fun boughtRotatingAndMobileProxiesLeaveUnpaidOrders() {
        val backend = TestBackend.start()
        val list = openProxyList()
        click(list.window.decorView, "Buy proxies")
        val buy = opened()
        val tabs = page<BuyAllProxyFragment>(buy)
        // Each shop: its tab, then one more of the first package (the count starts at 0), then Pay now.
        for ((tab, shop, count) in listOf(Triple(R.id.secondRadioButton, BuyDynamicIpFragment::class.java, R.id.quantity_view),
                Triple(R.id.thirdRadioButton, BuyMobileIpFragment::class.java, R.id.numberEditView))) {
            AppStart.releaseClickGuards()
            tabs.requireView().findViewById<View>(tab).performClick()
            AppStart.idle(1500)
            val page = all(tabs).single { shop.isInstance(it) }.requireView()
            check(AppStart.waitFor { listOf(R.id.rv_type, R.id.recyclerView).any { (page.findViewById<RecyclerView>(it).adapter?.itemCount ?: 0) > 0 } }) { "the shop's packages are listed" }
            page.findViewById<View>(count).findViewById<View>(R.id.a7).performClick()
            page.findViewById<View>(R.id.btn_confirm).performClick()
            AppStart.idle(800)
            val ordersBefore = backend.account().orders.size
            val checkout = buy.supportFragmentManager.findFragmentByTag("IpBuyDialog_IpBuy") as androidx.fragment.app.DialogFragment
            check(AppStart.waitFor { payMethodsShown(checkout.requireView()) }) { "the checkout's pay methods are shown" }
            checkout.requireView().findViewById<View>(R.id.btn_confirm).performClick()
            AppStart.idle(1500)
            assertEquals(0, backend.account().orders.let { it.take(it.size - ordersBefore) }.single().orderStatus)
            checkout.dismiss()
            AppStart.idle(300)
        }
    }

    /** The Mobile shop's checkout with the balance deduction off: Show all lists every pay method, the filter narrows them, and the one picked pays the order. */
    @Test
    fun theMobileCheckoutsShowAllAndFilterListThePayMethodsAndThePickedOnePays() {
        val list = openProxyList()
        click(list.window.decorView, "Buy proxies")
        val buy = opened()
        val tabs = page<BuyAllProxyFragment>(buy)
        AppStart.releaseClickGuards()
        tabs.requireView().findViewById<View>(R.id.thirdRadioButton).performClick()
        AppStart.idle(1500)
        val page = all(tabs).single { it is BuyMobileIpFragment }.requireView()
        check(AppStart.waitFor { (page.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }) { "the Mobile shop's packages are listed" }
        page.findViewById<View>(R.id.numberEditView).findViewById<View>(R.id.a7).performClick()
        page.findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(800)
        val root = (buy.supportFragmentManager.findFragmentByTag("IpBuyDialog_IpBuy") as MobileIpBuyDialog).requireView()
        check(AppStart.waitFor { payMethodsShown(root) }) { "the checkout's pay methods are shown" }
        showAllMethods(root)
        val rows = root.findViewById<RecyclerView>(R.id.rv_pay)
        val methods = (rows.adapter as PayMethodAdapter).data.toList()
        // Filter → the pay type Other (code 2) → Confirm: only the methods of that type are left.
        root.findViewById<View>(R.id.ll_menu).performClick()
        AppStart.idle(300)
        val filter = ShadowDialog.getLatestDialog().window!!.decorView
        click(filter, buy.getString(R.string.pay_type_2))
        click(filter, buy.getString(R.string.purchase_lbl_confirm))
        val other = methods.filter { it.payTypeCode == 2 }
        assertEquals(other.map { it.payName }, (rows.adapter as PayMethodAdapter).data.map { it.payName })
        assertPaysWith(root, rows, other.last(), "vcMobileProxyGood/buy")
    }

    /** Single unbind: a phone's proxy screen (Home → the phone's menu → Change IP) takes its proxy off it (ChooseIpFragment's tvCancel). */
    @Test
    fun aProxyRemovedOnAPhonesProxyScreenIsUnbound() {
        val backend = TestBackend.start()
        val pad = backend.account().pads.single { it.padName == "Phone 1" }
        val before = pad.proxyId
        // Phone 1 holds the seeded static proxy (earlier tests move proxies).
        pad.proxyId = backend.account().proxies.first { it.kind == "static" }.id
        val change = openFromPhoneMenu<ChangeIpActivity>("Phone 1") { it.clChangeIp }
        KVPool.cloudProxySelect = 2
        AppStart.idle(1500)
        AppStart.releaseClickGuards()
        change.findViewById<View>(R.id.ipTextViewOne).performClick()
        AppStart.idle(1500)
        assertEquals(null, pad.proxyId)
        pad.proxyId = before
    }

    /** The page of this type inside the list screen. */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private inline fun <reified T : Fragment> page(list: FragmentActivity): T =
        list.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<T>().single()

    private fun staticPage(list: FragmentActivity) = page<IpFragment>(list)

    /** Opens the page's menu (in its header) and taps the entry with this title. */
    private fun menu(page: Fragment, entry: String) {
        AppStart.releaseClickGuards()
        page.requireView().findViewById<View>(R.id.vd).performClick()
        AppStart.idle(300)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as ServiceMenuOption).label == entry }
        menu.performItemClick(null, position, position.toLong())
        AppStart.idle(300)
    }

    private fun menu(list: FragmentActivity, entry: String) = menu(staticPage(list), entry)

    @Test
    fun aCustomProxyAddedFromTheMenuIsListedAndSetOnAPhone() {
        val backend = TestBackend.start()
        val list = openProxyList()
        menu(list, "Add")
        val request = shadowOf(list).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, request.intent).setup().get()
        add.findViewById<EditText>(R.id.name_input).setText("Start proxy")
        add.findViewById<EditText>(R.id.host_input).setText("start-proxy.example.net")
        add.findViewById<EditText>(R.id.port_input).setText("3128")
        add.findViewById<EditText>(R.id.user_input).setText("user")
        add.findViewById<EditText>(R.id.password_input).setText("secret")
        add.findViewById<View>(R.id.save_text).performClick()
        AppStart.idle(1500)
        assertTrue(add.isFinishing)
        // The list gets the screen's answer and reloads.
        shadowOf(list).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        AppStart.idle(1500)
        val rows = staticPage(list).requireView().findViewById<RecyclerView>(R.id.ip_recycler_view).adapter as IpAdapter
        assertTrue(rows.data.any { it.proxyHost == "start-proxy.example.net" })

        // Home → Phone 2's menu → Change IP → the new proxy → Save → keep the phone's language.
        val change = openFromPhoneMenu<ChangeIpActivity>("Phone 2") { it.clChangeIp }
        // Ask each time (the default) whether the phone's language follows the proxy.
        KVPool.cloudProxySelect = 3
        AppStart.idle(1500)
        row(change.findViewById(R.id.ipRecyclerView), "start-proxy.example.net")!!.performClick()
        AppStart.releaseClickGuards()
        change.findViewById<View>(R.id.ipTextViewTwo).performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, change.getString(R.string.proxy_tip_cancel))!!.performClick()
        AppStart.idle(1500)
        val proxy = backend.account().proxies.single { it.proxyHost == "start-proxy.example.net" }
        assertEquals(proxy.id, backend.account().pads.single { it.padName == "Phone 2" }.proxyId)
    }

    /** Select phones: the device picker, where the group "Work" (Phone 1 and Phone 2) is ticked. */
    private fun pickWorkGroup(screen: FragmentActivity, open: () -> Unit = { screen.findViewById<View>(R.id.cl_select_device).performClick() }) {
        // Work holds Phone 1 and Phone 2 again (earlier tests move phones between groups).
        TestBackend.start().account().pads.filter { it.padName in listOf("Phone 1", "Phone 2") }.forEach { it.groupId = 1 }
        AppStart.releaseClickGuards()
        open()
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(GroupManageActivity::class.java, request.intent).setup().get()
        AppStart.idle(1500)
        tickWorkGroup(picker)
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppStart.idle(1000)
    }

    /** Ticks the group "Work" in the device picker and confirms. */
    private fun tickWorkGroup(picker: GroupManageActivity) {
        check(AppStart.waitFor { picker.groupAdapter.data.any { (it as? CVMGroupNode)?.cvmGroup?.groupId == 1 } }) { "the device picker lists the group Work" }
        val work = picker.groupAdapter.data.indexOfFirst { (it as? CVMGroupNode)?.cvmGroup?.groupId == 1 }
        val tick = View(picker).apply { id = R.id.nc }
        picker.onItemChildClick(picker.groupAdapter.data[work], BaseViewHolder(tick), work, tick)
        AppStart.releaseClickGuards()
        picker.findViewById<View>(R.id.btn_add).performClick()
        AppStart.idle(1500)
    }

    /** A static proxy's row: Bind puts it on the picked group's phones, Unbind (the phones it is on) takes it off them. */
    @Test
    fun aRowsBindAndUnbindButtonsPutTheProxyOnAndOffPhones() {
        val backend = TestBackend.start()
        KVPool.cloudProxySelect = 2
        val before = backend.account().pads.associate { it.padCode to it.proxyId }
        val proxy = backend.account().proxies.single { it.proxyHost == "203.0.113.20" }
        val work = backend.account().pads.filter { it.padName in listOf("Phone 1", "Phone 2") }
        // In use on Phone 1 only, so its row shows Bind and Unbind.
        work.forEach { it.proxyId = null }
        work[0].proxyId = proxy.id
        val list = openProxyList()
        // The proxy's row button showing this label (laid out again: the list reloads after a bind).
        fun tap(label: Int) {
            val row = row(staticPage(list).requireView().findViewById(R.id.ip_recycler_view), "203.0.113.20")!!
            AppStart.find(row, list.getString(label))!!.also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        }
        pickWorkGroup(list) { tap(R.string.bind) }
        work.forEach { assertEquals(proxy.id, it.proxyId) }

        AppStart.releaseClickGuards()
        tap(R.string.unbind)
        tickWorkGroup(AppStart.nextActivity() as GroupManageActivity)
        work.forEach { assertEquals(null, it.proxyId) }
        backend.account().pads.forEach { it.proxyId = before[it.padCode] }
    }

    @Test
    fun batchBindPutsTheChosenGroupsPhonesOnOneProxy() {
        val backend = TestBackend.start()
        KVPool.cloudProxySelect = 2
        val list = openProxyList()
        menu(list, "Batch bind")
        val bind = opened()
        pickWorkGroup(bind)

        val proxies = bind.findViewById<RecyclerView>(R.id.rv_list).adapter as BatchBindIpAdapter
        val chosen = page<BatchIpBindFragment>(bind).transferViewModel.cloudVms.value.map { it.padCode }
        check(AppStart.waitFor { proxies.data.isNotEmpty() }) { "the batch bind screen lists the proxies" }
        bind.findViewById<View>(R.id.ll_select_all).performClick()
        bind.findViewById<NumberEditView>(R.id.number_edit).setNumber(2)
        bind.findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)
        // The group's phones in the order chosen (other tests move phones between groups), two on each proxy in list order.
        assertTrue(chosen.isNotEmpty())
        chosen.forEachIndexed { i, code -> assertEquals(proxies.data[i / 2].id, backend.account().pads.single { it.padCode == code }.proxyId) }
    }

    @Test
    fun aRotatingProxysDetailsCheckItsNetwork() {
        val list = openProxyList()
        click(list.window.decorView, "Rotating")
        val rows = page<DynamicIpFragment>(list).requireView().findViewById<RecyclerView>(R.id.dynamic_ip_recycler_view)
        check(AppStart.waitFor { (rows.adapter as DynamicIpAdapter).data.isNotEmpty() }) { "the rotating proxies are listed" }
        row(rows)
        val proxy = (rows.adapter as DynamicIpAdapter).data.first()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iw).performClick()
        AppStart.idle(300)
        val details = AppStart.nextActivity()
        AppStart.idle(800)
        details.findViewById<View>(R.id.tv_check_network).performClick()
        AppStart.idle(1500)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.check_result_layout).visibility)
        assertTrue(details.findViewById<TextView>(R.id.tv_check_result).text.contains(proxy.proxyHost!!))
    }

    @Test
    fun mobileProxiesGeneratedFromTheMenuAreListed() {
        val backend = TestBackend.start()
        val list = openProxyList()
        click(list.window.decorView, "Mobile")
        val mobile = page<MoveIpFragment>(list)
        menu(mobile, "Generate")
        val request = shadowOf(list).nextStartedActivityForResult
        val generate = Robolectric.buildActivity(GetMobileProxyActivity::class.java, request.intent).setup().get()
        generate.findViewById<EditText>(R.id.Q7).setText("2")
        generate.findViewById<EditText>(R.id.aG).setText("from the start")
        generate.findViewById<View>(R.id.kH).performClick()
        AppStart.idle(1500)
        shadowOf(list).receiveResult(request.intent, shadowOf(generate).resultCode, shadowOf(generate).resultIntent)
        AppStart.idle(1500)
        val rows = mobile.requireView().findViewById<RecyclerView>(R.id.move_ip_recycler_view).adapter as MoveIpAdapter
        assertEquals(2, rows.data.count { it.description == "from the start" })
        assertEquals(backend.account().proxies.count { it.kind == "mobile" }, rows.data.size)
    }

    @Test
    fun renewingAStaticProxyLeavesAnUnpaidOrder() {
        val backend = TestBackend.start()
        val list = openProxyList()
        menu(list, "Renew")
        val renew = opened()
        row(renew.findViewById(R.id.rv_ip_list), "IP:203.0.113.20")!!.performClick()
        val ordersBefore = backend.account().orders.size
        AppStart.releaseClickGuards()
        renew.findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(800)
        val checkout = renew.supportFragmentManager.fragments.filterIsInstance<IpBuyDialog>().single()
        check(AppStart.waitFor { payMethodsShown(checkout.requireView()) }) { "the checkout's pay methods are shown" }
        checkout.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)

        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(0, order.orderStatus)
    }

    @Test
    fun theFilterShowsOnlyUnboundStaticProxies() {
        val backend = TestBackend.start()
        val list = openProxyList()
        menu(list, "Filter")
        AppStart.idle(1500)
        val sheet = staticPage(list).childFragmentManager.findFragmentByTag(ProxyFilterSheet.TAG)!!.requireView()
        // Its button shows the count ("Show N proxies") once the sheet's own request is answered.
        check(AppStart.waitFor { com.galtator.databinding.DialogProxyFilterBinding.bind(sheet).confirmButton.text.any(Char::isDigit) }) { "the filter sheet shows its count" }
        sheet.findViewById<View>(R.id.filter_status_unbound).performClick()
        com.galtator.databinding.DialogProxyFilterBinding.bind(sheet).confirmButton.performClick()
        AppStart.idle(1500)
        val rows = staticPage(list).requireView().findViewById<RecyclerView>(R.id.ip_recycler_view).adapter as IpAdapter
        val unbound = backend.account().proxies.filter { p -> p.kind == "static" && backend.account().pads.none { it.proxyId == p.id } }.map { it.id }
        assertEquals(unbound.sorted(), rows.data.map { it.proxyId }.sorted())
    }

    @Test
    fun aRemarkEditedInTheDetailsSheetIsSaved() {
        val backend = TestBackend.start()
        val list = openProxyList()
        val row = row(staticPage(list).requireView().findViewById(R.id.ip_recycler_view), "203.0.113.20")!!
        AppStart.releaseClickGuards()
        row.performClick()
        AppStart.idle(800)
        val sheet = com.galtator.databinding.DialogProxyResourceBinding.bind(
            staticPage(list).childFragmentManager.findFragmentByTag("proxy_resource_sheet")!!.requireView())
        sheet.actionButton.performClick()
        sheet.remarkInput.setText("Edited from the start")
        sheet.actionButton.performClick()
        AppStart.idle(800)
        val request = shadowOf(list).nextStartedActivityForResult
        Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, request.intent).setup()
        AppStart.idle(1500)
        val proxy = backend.account().proxies.single { it.proxyHost == "203.0.113.20" }
        assertEquals("Edited from the start", proxy.description)
        proxy.description = ""
    }

    @Test
    fun batchUnbindTakesTheProxyOffTheChosenGroupsPhones() {
        val backend = TestBackend.start()
        KVPool.cloudProxySelect = 2
        val before = backend.account().pads.associate { it.padCode to it.proxyId }
        val list = openProxyList()
        menu(list, "Batch unbind")
        val unbind = opened()
        pickWorkGroup(unbind)
        val chosen = backend.account().pads.filter { it.groupId == 1 }
        unbind.findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)
        assertTrue(chosen.isNotEmpty())
        chosen.forEach { assertEquals(null, it.proxyId) }
        backend.account().pads.forEach { it.proxyId = before[it.padCode] }
    }

    @Test
    fun aRotatingProxyDeletedFromItsRowLeavesTheList() {
        val backend = TestBackend.start()
        val list = openProxyList()
        click(list.window.decorView, "Rotating")
        val rows = page<DynamicIpFragment>(list).requireView().findViewById<RecyclerView>(R.id.dynamic_ip_recycler_view)
        check(AppStart.waitFor { (rows.adapter as DynamicIpAdapter).data.isNotEmpty() }) { "the rotating proxies are listed" }
        row(rows)
        val adapter = rows.adapter as DynamicIpAdapter
        val id = adapter.data.first().id
        val proxy = backend.account().proxies.single { it.id == id }
        val at = backend.account().proxies.indexOf(proxy)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fz).performClick()
        AppStart.idle(1500)
        assertTrue(backend.account().proxies.none { it.id == id })
        assertTrue(adapter.data.none { it.id == id })
        backend.account().proxies.add(at, proxy)
    }
}
