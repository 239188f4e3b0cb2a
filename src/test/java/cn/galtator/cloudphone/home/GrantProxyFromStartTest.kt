package cn.galtator.cloudphone.home

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.dialog.ServiceMenuOption
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.pro.view.EditorView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Granting a static proxy to another account from the app's start: Services → Static IP → menu → Authorize. */
@RunWith(RobolectricTestRunner::class)
class GrantProxyFromStartTest {

    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun aStaticProxyIsGrantedWithTheSmsCode() {
        val backend = TestBackend.start()
        // The account the proxy goes to (signed up by Google sign-in).
        runBlocking { ServiceManager.service.googleLogin(LoginRequestBean().apply { idToken = "grant-friend@example.com" }) }
        AppStart.openTab(AppStart.signIn(), "Services").findViewById<View>(R.id.first_item).performClick()
        AppStart.idle(300)
        val list = AppStart.nextActivity() as FragmentActivity
        AppStart.idle(1500)
        val ipPage = list.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<IpFragment>().single()
        ipPage.requireView().findViewById<View>(R.id.vd).performClick()
        AppStart.idle(300)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let {
            it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView
        }
        val authorize = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as ServiceMenuOption).label == "Authorize" }
        menu.performItemClick(null, authorize, authorize.toLong())
        AppStart.idle(300)

        val grant = AppStart.nextActivity()
        check(AppStart.waitFor { AppStart.find(grant.window.decorView, "203.0.113.20") != null }) { "the grant screen lists the static proxy" }
        var row: View = AppStart.find(grant.window.decorView, "203.0.113.20")!!
        while (row.findViewById<CheckBox>(R.id.checkbox) == null) row = row.parent as View
        row.findViewById<CheckBox>(R.id.checkbox).performClick()
        grant.findViewById<EditorView>(R.id.editor).editText.setText("grant-friend@example.com")
        val codeField = grant.findViewById<EditorView>(R.id.verify_code_view)
        codeField.findViewById<View>(R.id.tv_send_sms).performClick()
        check(AppStart.waitFor { ShadowToast.getTextOfLatestToast() == grant.getString(R.string.yA) }) { "the screen says the SMS code is sent" }
        codeField.editText.setText(backend.sentCode("13800138000"))
        grant.findViewById<View>(R.id.confirm_button).performClick()
        AppStart.idle(1500)

        assertEquals(grant.getString(R.string.se), ShadowToast.getTextOfLatestToast())
        assertTrue(grant.isFinishing)
    }
}
