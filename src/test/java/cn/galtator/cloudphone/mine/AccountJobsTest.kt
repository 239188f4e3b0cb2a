package cn.galtator.cloudphone.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import cn.galtator.cloudphone.MainActivity
import standin.backend.Account
import cn.galtator.cloudphone.helper.TestStore
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.pro.view.EditorView
import com.galtator.user.UserManager
import com.galtator.widget.PasswordInputView
import com.galtator.widget.SmsVerifyCodeView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.mine.granttransfer.grant.DeviceGrantFragment
import cn.galtator.cloudphone.mine.granttransfer.transfer.DeviceTransferFragment
import com.galtator.widget.ItemWheelView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.model.CVMGroupNode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pers.pslilysm.sdk_library.ApplicationHolder
import java.io.File
import java.util.Random

/** Account and security from the Me tab (avatar, password, phone), transfer of phones, and Google sign-in from the login screen. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before
    @After
    fun releaseClickGuards() {
        AppStart.releaseClickGuards()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestBackend.start()

    /** Me tab → the user row → Personal information, then the row with this id → its screen. */
    private fun openFromPersonalInfo(rowId: Int): Activity {
        AppStart.openTab(AppStart.signIn(), "Me").findViewById<View>(R.id.clUserInfo).performClick()
        AppStart.idle(300)
        AppStart.nextActivity().findViewById<View>(rowId).performClick()
        AppStart.idle(300)
        return AppStart.nextActivity().also { AppStart.idle(300) }
    }

    private fun sendCode(codeView: SmsVerifyCodeView, to: String) {
        codeView.findViewById<View>(R.id.tv_send_sms).performClick()
        AppStart.idle(1000)
        codeView.editText.setText(backend.sentCode(to))
    }

    @Test
    fun avatarFromTheAlbumIsCompressedAndUploaded() {
        AppStart.openTab(AppStart.signIn(), "Me").findViewById<View>(R.id.clUserInfo).performClick()
        AppStart.idle(300)
        val info = AppStart.nextActivity()
        info.findViewById<View>(R.id.info_avatar_item).performClick()
        AppStart.idle(300)
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.upload_method_separator).performClick()
        AppStart.idle(300)
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("PictureSelector"))
        // A photo of 600×600 noise; the picker hands it to the app's compress engine, then to its result listener.
        val photo = File(app.cacheDir, "photo.png")
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        for (y in 0 until 600) for (x in 0 until 600) bitmap.setPixel(x, y, random.nextInt())
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia.generateLocalMedia(app, photo.absolutePath)
        val config = SelectorProviders.getInstance().selectorConfig
        config.compressFileEngine.onStartCompress(app, arrayListOf(Uri.fromFile(photo))) { _, out -> picked.compressPath = out }
        AppStart.idle(2000)
        assertTrue(File(picked.compressPath).length() < photo.length())
        val seen = backend.calls().size
        config.onResultCallListener.onResult(arrayListOf(picked))
        AppStart.idle(1500)
        assertTrue(backend.calls().drop(seen).any { it.contains("user/editUserAvatar") })
        assertTrue(UserManager.getUserInfo()!!.userImg!!.endsWith(File(picked.compressPath).name))
    }

    @Test
    fun passwordIsChangedWithAnSmsCode() {
        val page = openFromPersonalInfo(R.id.info_password_item).window.decorView
        // The same password again: other tests of this JVM sign in with it.
        page.findViewById<PasswordInputView>(R.id.new_password_input).editText.setText("Cloud1234")
        page.findViewById<PasswordInputView>(R.id.new_password_text).editText.setText("Cloud1234")
        sendCode(page.findViewById(R.id.sms_code_view), "13800138000")
        val seen = backend.calls().size
        page.findViewById<View>(R.id.confirm_password_text).performClick()
        AppStart.idle(1500)
        assertTrue(backend.calls().drop(seen).any { it.contains("user/updateUserPassword") && it.contains("Q2xvdWQxMjM0") })
    }

    @Test
    fun phoneIsMovedToANewNumberWithCodesSentToBoth() {
        val old = openFromPersonalInfo(R.id.info_change_phone_row)
        old.findViewById<EditorView>(R.id.phone_editor).editText.setText("13800138000")
        sendCode(old.findViewById(R.id.sms_verify_code), "13800138000")
        old.findViewById<View>(R.id.phone_text_second).performClick()
        AppStart.idle(300)
        val new = AppStart.nextActivity()
        new.findViewById<EditorView>(R.id.phone_editor).editText.setText("13900139000")
        sendCode(new.findViewById(R.id.sms_verify_code), "13900139000")
        new.findViewById<View>(R.id.phone_confirm_text_second).performClick()
        AppStart.idle(1500)
        val account = backend.account()
        assertEquals("13900139000", account.user.mobilePhone)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The seeded phone back for the other tests of this JVM.
        @Suppress("UNCHECKED_CAST")
        val accounts = backend.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(backend) as MutableMap<String, Any>
        accounts[ "13800138000"] = accounts.remove("13900139000")!!
        account.user.mobilePhone = "13800138000"
    }

    @Test
    fun codesNeverSentLeaveTheNumberAsItIs() {
        val old = openFromPersonalInfo(R.id.info_change_phone_row)
        old.findViewById<EditorView>(R.id.phone_editor).editText.setText("13800138000")
        old.findViewById<SmsVerifyCodeView>(R.id.sms_verify_code).editText.setText("123456")
        old.findViewById<View>(R.id.phone_text_second).performClick()
        AppStart.idle(300)
        val new = AppStart.nextActivity()
        new.findViewById<EditorView>(R.id.phone_editor).editText.setText("13900139000")
        new.findViewById<SmsVerifyCodeView>(R.id.sms_verify_code).editText.setText("654321")
        new.findViewById<View>(R.id.phone_confirm_text_second).performClick()
        AppStart.idle(1500)
        assertEquals("13800138000", backend.account().user.mobilePhone)
        assertTrue(!new.isFinishing)
    }

    @Test
    fun googleAccountPickedSignsIn() {
        backend
        ApplicationHolder.set(app)
        TestStore.open(app)
        UserManager.saveUserInfo(null)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        login.findViewById<View>(R.id.login_main_first_layout).performClick()
        AppStart.idle(500)
        login.findViewById<View>(R.id.loginByGoogleBtn).performClick()
        AppStart.idle(500)
        // Google's account chooser answers with the account picked (its result extra).
        val asked = shadowOf(login).nextStartedActivityForResult
        val picked = GoogleSignInAccount.zaa("g-7", "picked@example.com", "picked@example.com", "Picked", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "g-7", HashSet())
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", picked))
        AppStart.idle(2000)
        assertEquals("picked@example.com", UserManager.getUserInfo()?.mobilePhone)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The receiving account: a phone number that signed up with a code. */
    private fun otherAccount(): String {
        val phone = "13700137000"
        fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "vcpcloud/api/" + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
        post("sms/smsSend", "{\"mobilePhone\":\"$phone\"}")
        post("user/login", "{\"mobilePhone\":\"$phone\",\"loginType\":0,\"verifyCode\":\"${backend.sentCode(phone)}\"}")
        return phone
    }

    /** Taps [opener], then in the phone picker the "Work" group's select button and Confirm; the picker's result goes back to [host]. */
    private fun pickWorkPhones(host: Activity, opener: View): List<Int?> {
        opener.performClick()
        AppStart.idle(300)
        val asked = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(GroupManageActivity::class.java, asked.intent).setup().get()
        AppStart.idle(1500)
        check(AppStart.waitFor { picker.groupAdapter.data.any { (it as? CVMGroupNode)?.cvmGroup?.groupName == "Work" } }) { "the picker lists the Work group" }
        val work = picker.groupAdapter.data.indexOfFirst { (it as? CVMGroupNode)?.cvmGroup?.groupName == "Work" }
        val selectGroup = View(picker).apply { id = R.id.nc }
        picker.onItemChildClick(picker.groupAdapter.data[work], BaseViewHolder(selectGroup), work, selectGroup)
        val picked = picker.getSelectedDevices().map { it.equipmentId }
        picker.findViewById<View>(R.id.btn_add).performClick()
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppStart.idle(300)
        return picked
    }

    @Test
    fun phonesPickedAreTransferredToAnotherAccountWithAnSmsCode() {
        val receiver = otherAccount()
        val padsBefore = backend.account().pads.toList()

        AppStart.openTab(AppStart.signIn(), "Me").findViewById<View>(R.id.layTransfer).performClick()
        AppStart.idle(300)
        val host = AppStart.nextActivity() as FragmentActivity
        AppStart.idle(500)
        val page = host.supportFragmentManager.fragments.first { it is DeviceTransferFragment } as DeviceTransferFragment
        val picked = pickWorkPhones(host, page.binding.topLayout)
        page.binding.searchView.editText.setText(receiver)
        page.binding.selectAllCheckBox.isChecked = true
        page.binding.actionButton.performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm))!!.performClick()
        AppStart.idle(300)
        val verify = ShadowDialog.getLatestDialog().window!!.decorView
        sendCode(verify.findViewById(R.id.sms_code_view), "13800138000")
        AppStart.idle(900)
        verify.findViewById<View>(R.id.action_text).performClick()
        AppStart.idle(1500)
        try {
            assertTrue(picked.isNotEmpty() && host.isFinishing)
            assertTrue(backend.account().pads.none { it.equipmentId in picked })
        } finally {
            // The seeded phones back (and out of the other account) for the other tests of this JVM.
            backend.account().pads.apply { clear(); addAll(padsBefore) }
            @Suppress("UNCHECKED_CAST")
            val accounts = backend.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(backend) as Map<String, Account>
            accounts.getValue(receiver).pads.removeAll { it.equipmentId in picked }
        }
    }

    /** From the app's start: Me → share phones; the screen and its share page. */
    private fun openSharePage(): Pair<FragmentActivity, DeviceGrantFragment> {
        AppStart.openTab(AppStart.signIn(), "Me").findViewById<View>(R.id.layAuth).performClick()
        AppStart.idle(300)
        val host = AppStart.nextActivity() as FragmentActivity
        AppStart.idle(500)
        return host to host.supportFragmentManager.fragments.first { it is DeviceGrantFragment } as DeviceGrantFragment
    }

    /** One day on the share page's duration sheet: its day wheel moved one step, then confirmed. */
    private fun pickOneDay(page: DeviceGrantFragment) {
        page.binding.bodyLayout.performClick()
        AppStart.idle(500)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val days = sheet.findViewById<ItemWheelView<String>>(R.id.day_hour_day_wheel)
        days.scrollBy(0, days.getChildAt(0).height)
        days.settleScroll()
        AppStart.idle(500)
        sheet.findViewById<View>(R.id.day_hour_confirm_text).performClick()
        AppStart.idle(300)
    }

    @Test
    fun phonesPickedAreSharedWithAnotherAccountForADay() {
        val (host, page) = openSharePage()
        val picked = pickWorkPhones(host, page.binding.headerLayout)
        page.binding.footerLayout.performClick()
        pickOneDay(page)
        page.binding.inputView.editText.setText(otherAccount())
        page.binding.agreeCheckBox.isChecked = true
        val seen = backend.calls().size
        page.binding.confirmButton.performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm))!!.performClick()
        AppStart.idle(1500)
        try {
            assertTrue(backend.calls().drop(seen).any { it.contains("authorizeOtherUser") && it.contains("\"minutes\":1440") })
            assertTrue(picked.isNotEmpty() && host.isFinishing)
        } finally {
            // Not shared any more, for the other tests of this JVM.
            backend.account().pads.forEach { if (it.equipmentId in picked) it.authorizedUserId = null }
        }
    }

    @Test
    fun sharingWaitsForTheAccountToShareWith() {
        val (host, page) = openSharePage()
        val picked = pickWorkPhones(host, page.binding.headerLayout)
        // One day and the notice ticked, but no account typed.
        pickOneDay(page)
        page.binding.agreeCheckBox.isChecked = true
        AppStart.idle(300)
        assertTrue(picked.isNotEmpty() && page.binding.hintText.text.toString() != app.getString(R.string.none))
        assertEquals(false, page.binding.confirmButton.isEnabled)
    }
}
