package cn.galtator.cloudphone.cloudspace

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.home.CloudeSpaceRenewDialog
import com.britenia.baseview.BaseConfirmAlertDialog
import com.flyco.tablayout.CommonTabLayout
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import com.liulishuo.filedownloader.services.FileDownloadService
import java.io.File
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The cloud-space jobs from the app's start: sign in, Me → Cloud space, then the job by clicks. */
@RunWith(RobolectricTestRunner::class)
class CloudSpaceFromStartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestBackend.start()

    private fun layOut(activity: FragmentActivity) = activity.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString().startsWith(text)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (of a page or a popup menu) that shows this text. */
    private fun row(root: View, text: String): View {
        var v = findText(root, text) ?: error("no row $text in ${AppStart.texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The group screen opened to choose phones: the whole Work group ticked and added. */
    private fun pickWorkGroup(intent: Intent): GroupManageActivity {
        val picker = Robolectric.buildActivity(GroupManageActivity::class.java, intent).setup().get()
        AppStart.releaseClickGuards()
        check(waitFor { picker.groupNodeList.isNotEmpty() })
        layOut(picker)
        row(picker.binding.recyclerView, "Work").findViewById<View>(R.id.nc).performClick()
        picker.binding.btnAdd.performClick()
        return picker
    }

    private fun openCloudSpace(): FragmentActivity {
        val me = AppStart.openTab(AppStart.signIn(), "Me")
        me.findViewById<View>(R.id.layUpload).performClick()
        AppStart.idle(500)
        return (AppStart.nextActivity() as FragmentActivity).also { AppStart.idle(2000); AppStart.releaseClickGuards() }
    }

    /** Opens the "more" menu of a row of the All page and clicks one of its entries. */
    private fun menu(space: FragmentActivity, page: View, rowText: String, entry: String) {
        layOut(space)
        row(page, rowText).findViewById<View>(R.id.Cc).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        popup.layout(0, 0, 1080, 1920)
        row(popup, entry).performClick()
        AppStart.idle(300)
    }

    /** Clicks the cloud-space tab with this title and returns its page. */
    private fun openType(space: FragmentActivity, title: Int): View {
        var tab = AppStart.find(space.findViewById(R.id.tab_layout), space.getString(title))!!
        while ((tab.parent as View).parent !is CommonTabLayout) tab = tab.parent as View
        tab.performClick()
        AppStart.idle(300)
        return (space.supportFragmentManager.findFragmentByTag("f" + space.findViewById<ViewPager2>(R.id.view_pager).currentItem))!!.requireView()
    }

    private fun answerNameDialog(name: String, button: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(root)!!.setText(name)
        AppStart.find(root, button)!!.performClick()
        AppStart.idle(300)
    }

    @Test
    fun foldersAreMadeRenamedAndDeletedAndFilesShowUnderTheirType() {
        val space = openCloudSpace()
        val page = space.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        fun folders() = backend.account().folders.map { it.directoryName }

        page.findViewById<View>(R.id.Gb).performClick()
        AppStart.idle(300)
        answerNameDialog("Trip plans", space.getString(R.string.gb))
        check(waitFor { "Trip plans" in folders() })
        check(waitFor { layOut(space); findText(page, "Trip plans") != null })

        menu(space, page, "Trip plans", space.getString(R.string.P5))
        answerNameDialog("Trip 2027", space.getString(R.string.confirm))
        check(waitFor { "Trip 2027" in folders() && "Trip plans" !in folders() })
        check(waitFor { layOut(space); findText(page, "Trip 2027") != null })

        menu(space, page, "Trip 2027", space.getString(R.string.j5))
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, space.getString(R.string.G6))!!.performClick()
        check(waitFor { "Trip 2027" !in folders() })

        // A folder opens on its files.
        layOut(space)
        row(page, "Documents").performClick()
        val folder = AppStart.nextActivity() as FragmentActivity
        check(waitFor { layOut(folder); findText(folder.window.decorView, "report.pdf") != null })

        // The APKs tab lists the app package only.
        val apps = openType(space, R.string.cloud_space_tab_type_2)
        check(waitFor { layOut(space); findText(apps, "game.apk") != null })
        assertEquals(null, findText(apps, "notes.txt"))
    }

    @Test
    fun aListedFileIsSavedOnThePhone() {
        // FileDownloader's download service, bound in this process as the device would bind it.
        val serviceClass = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.setupService(serviceClass)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, serviceClass), service.onBind(Intent(app, serviceClass)))
        val space = openCloudSpace()
        val file = backend.account().files.first { it.fileName == "notes.txt" }
        val content = "Shopping: bread, milk."
        (URL(file.downloadUrl).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(content.toByteArray()) }
            assertEquals(200, responseCode)
        }
        val page = space.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        check(waitFor { layOut(space); findText(page, "notes.txt") != null }) { "the All page lists notes.txt" }

        menu(space, page, "notes.txt", space.getString(R.string.ec))

        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.txt")
        check(waitFor { saved.exists() && saved.length() == content.length.toLong() })
        assertEquals(content, saved.readText())

        // The download list shows it done; "Open" hands the file to a viewer.
        page.findViewById<View>(R.id.rb).performClick()
        fun listShown() = ShadowDialog.getLatestDialog().window?.decorView?.findViewById<RecyclerView>(R.id.cloud_download_recycler)?.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 1920)
        }?.takeIf { AppStart.find(it, app.getString(R.string.download_status_completed)) != null }
        check(waitFor { listShown() != null })
        val list = listShown()!!
        AppStart.find(row(list, "notes.txt"), app.getString(R.string.open))!!.performClick()
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(saved.path, viewer.data!!.path)
    }

    @Test
    fun anAppUploadedFromThePhoneIsListed() {
        // The device's shared storage and an app installed on it.
        ShadowEnvironment.addExternalDir("sdcard")
        val apk = File(app.filesDir, "diary-base.apk").apply { writeText("diary app package bytes") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.diary"
            applicationInfo = ApplicationInfo().apply {
                packageName = "org.example.diary"; sourceDir = apk.path; publicSourceDir = apk.path; nonLocalizedLabel = "Diary"
            }
        })
        val space = openCloudSpace()
        space.findViewById<View>(R.id.btn_upload).performClick()
        AppStart.idle(300)
        val picker = AppStart.nextActivity() as FragmentActivity
        AppStart.releaseClickGuards()
        check(waitFor { layOut(picker); findText(picker.window.decorView, "Diary") != null })
        row(picker.window.decorView, "Diary").performClick()
        picker.findViewById<View>(R.id.count_text).performClick()
        check(waitFor { picker.isFinishing })

        check(waitFor { backend.account().files.any { it.fileName == apk.name } })
        // The Apps page shows the uploaded app.
        val apps = openType(space, R.string.cloud_space_tab_type_1)
        check(waitFor { layOut(space); findText(apps, apk.name) != null })
    }

    @Test
    fun storageIsBoughtFromTheUsagePanelAndTheOrderStaysUnpaid() {
        val space = openCloudSpace()
        val usage = space.findViewById<View>(R.id.usage_view)
        val ordersBefore = backend.account().orders.size

        // The usage panel's explanation leads to the storage shop.
        usage.findViewById<View>(R.id.xs).performClick()
        val shop = AppStart.nextActivity() as BuyStorageActivity
        // The goods show as rows; one is picked.
        check(waitFor { shop.binding.recyclerView.childCount > 0 })
        shop.binding.recyclerView.getChildAt(0).performClick()
        shop.binding.actionButton.performClick()
        val buySheet = "CloudeSpaceBuyDialog_CloudeSpaceBuy"
        check(waitFor { shop.supportFragmentManager.findFragmentByTag(buySheet)?.view != null })
        check(waitFor { shop.supportFragmentManager.findFragmentByTag(buySheet)!!.requireView().findViewById<RecyclerView>(R.id.rv_pay).adapter?.itemCount == 5 })
        shop.supportFragmentManager.findFragmentByTag(buySheet)!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        check(waitFor { backend.account().orders.size > ordersBefore })

        assertEquals(0, backend.account().orders[0].orderStatus)
    }

    @Test
    fun aCloudAppIsFoundAndInstalledOnThePhonesPicked() {
        val space = openCloudSpace()
        space.findViewById<View>(R.id.iv_search).performClick()
        val search = AppStart.nextActivity() as CloudSpaceSearchActivity
        // A name no app has: the screen says there is none.
        search.binding.searchEditText.setText("spreadsheet")
        check(waitFor { search.binding.textView.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.bD), search.binding.textView.text.toString())
        search.binding.searchEditText.setText("game")
        val list = search.binding.recyclerView
        check(waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 })
        assertEquals("game.apk", list.getChildAt(0).findViewById<TextView>(R.id.n8).text.toString())

        // No phones were given: Install first asks which phones, on the group screen: the whole Work group.
        list.getChildAt(0).findViewById<View>(R.id.R6).performClick()
        val chooser = shadowOf(search).nextStartedActivityForResult
        assertEquals(GroupManageActivity::class.java.name, chooser.intent.component!!.className)
        val picker = pickWorkGroup(chooser.intent)
        val callsBefore = backend.calls().size
        val before = ShadowDialog.getLatestDialog()
        shadowOf(search).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The result is taken on a background thread; the confirmation shows on the main one, and its Confirm installs.
        check(waitFor { ShadowDialog.getLatestDialog().let { it !== before && it is BaseConfirmAlertDialog && it.isShowing } })
        (ShadowDialog.getLatestDialog() as BaseConfirmAlertDialog).confirmButton().performClick()
        fun sent() = backend.calls().drop(callsBefore).filter { it.contains("/cloudFile/installAppByCloudFile") }
        check(waitFor { sent().isNotEmpty() })
        backend.account().pads.filter { it.groupId == 1 }.forEach { assertTrue(sent().single().contains(it.padCode)) }
        assertTrue(sent().single().contains("com.example.game"))
    }

    @Test
    fun storageIsRenewedFromTheUsagePanelAndTheOrderStaysUnpaid() {
        val space = openCloudSpace()
        val ordersBefore = backend.account().orders.toSet()

        // The usage panel shows the bought storage (its end date) and links its renewal once the storage info is in.
        val usage = space.findViewById<View>(R.id.usage_view)
        check(waitFor { usage.findViewById<TextView>(R.id.ZH).text.isNotEmpty() })
        usage.findViewById<View>(R.id.SJ).performClick()
        val tag = "CloudeSpaceRenewDialog_CloudeSpaceBuy"
        check(waitFor { (space.supportFragmentManager.findFragmentByTag(tag) as? CloudeSpaceRenewDialog)?.renewAdapter?.data?.isNotEmpty() == true })
        val sheet = space.supportFragmentManager.findFragmentByTag(tag) as CloudeSpaceRenewDialog
        // Paid online rather than from the wallet: the balance deduction is switched off, and its tick shows it.
        val tick = sheet.mBindings.ivDeductCheck
        val ticked = tick.drawable.current
        if (tick.isSelected) tick.performClick()
        assertNotSame(ticked, tick.drawable.current)
        val shown = sheet.mBindings.tvPrice.text.toString()
        AppStart.releaseClickGuards()
        sheet.mBindings.btnConfirm.performClick()
        check(waitFor { backend.account().orders.any { it !in ordersBefore } })

        val order = backend.account().orders.single { it !in ordersBefore }
        assertEquals("storage", order.kind)
        assertEquals(0, order.orderStatus)
        // Priced as shown: the bought 2 GB for 30 days.
        assertEquals(300, order.orderPrice)
        assertEquals(BigDecimal(shown.removePrefix("US$")).movePointRight(2).toInt(), order.orderPrice)
    }

    @Test
    fun aFileIsSentToThePhonesChosenForIt() {
        val space = openCloudSpace()
        val page = space.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val callsBefore = backend.calls().size
        check(waitFor { layOut(space); findText(page, "notes.txt") != null }) { "the All page lists notes.txt" }
        row(page, "notes.txt").findViewById<View>(R.id.R6).performClick()

        // The phones are chosen on the group screen: the whole Work group.
        val chooser = shadowOf(space).nextStartedActivityForResult
        val picker = pickWorkGroup(chooser.intent)
        shadowOf(space).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        fun sent() = backend.calls().drop(callsBefore).filter { it.contains("padTask/addPadTaskByJiGuang") }
        check(waitFor { sent().isNotEmpty() })
        val work = backend.account().pads.filter { it.groupId == 1 }
        assertTrue(work.isNotEmpty())
        work.forEach { assertTrue(sent().single().contains(it.padCode)) }
        assertTrue(sent().single().contains("notes.txt"))
    }

    @Test
    fun aFileIsMovedIntoAFolder() {
        val space = openCloudSpace()
        val page = space.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val documents = backend.account().folders.single { it.directoryName == "Documents" }
        check(waitFor { layOut(space); findText(page, "notes.txt") != null }) { "the All page lists notes.txt" }

        // "Move" in the file's menu turns on selection; the file is ticked and moved to the folder picked.
        menu(space, page, "notes.txt", space.getString(R.string.Sj))
        layOut(space)
        row(page, "notes.txt").findViewById<View>(R.id.GL).performClick()
        AppStart.releaseClickGuards()
        space.findViewById<View>(R.id.txv_move).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        picker.listView.performItemClick(null, (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it) == "Documents" }, 0)
        check(waitFor { backend.account().files.single { it.fileName == "notes.txt" }.directoryId == documents.directoryId.toString() })
    }

    @Test
    fun sortingByTimeOrdersTheFilesByTheirTime() {
        // notes.txt is the smaller file and the later one.
        backend.account().files.single { it.fileName == "notes.txt" }.createTime = "2024-05-02T10:00:00.000+0000"
        backend.account().files.single { it.fileName == "game.apk" }.createTime = "2024-05-01T10:00:00.000+0000"
        val space = openCloudSpace()
        val page = space.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        check(waitFor { layOut(space); findText(page, "notes.txt") != null && findText(page, "game.apk") != null })
        page.findViewById<View>(R.id.Mo).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        popup.layout(0, 0, 1080, 1920)
        row(popup, space.getString(R.string.Fv)).performClick()
        AppStart.idle(300)
        layOut(space)
        assertTrue(row(page, "game.apk").top < row(page, "notes.txt").top)
    }
}
