package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import android.content.Intent
import android.os.Looper
import cn.galtator.cloudphone.helper.EXTRA_KEY
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp.Wrap.UpOrDownGoodsConfigVo
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoReq
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A cloud phone is moved to a dearer configuration: choose it, pay the difference from the balance, then see it after payment. */
@RunWith(RobolectricTestRunner::class)
class ChangeConfigFlowTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aPhoneIsUpgradedOnceTheDifferenceIsPaid() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val pad = backend.account().pads.first { it.configId == 11 }
        val equipmentId = pad.equipmentId.toString()
        val current = runBlocking { ServiceManager.service.getEquipmentList(equipmentId) }.data!!

        // Choose the Pro configuration.
        val intent = Intent(app, ChooseConfigActivity::class.java)
            .putExtra(EXTRA_KEY, ChooseConfigActivity.Extras(equipmentId, current))
        val choose = Robolectric.buildActivity(ChooseConfigActivity::class.java, intent).setup().get()
        val list = choose.binding.rvList
        // The configurations and the countries (the filter header's third list) load separately.
        val countries = choose.configAdapter.headerLayout!!.findViewById<RecyclerView>(R.id.up)
        idleUntil { choose.configAdapter.data.any { it is ChooseConfigNode } && (countries.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val pro = choose.configAdapter.data.indexOfFirst { it is ChooseConfigNode && it.configVo.configId == 12 }
        list.findViewHolderForAdapterPosition(pro + choose.configAdapter.headerLayoutCount)!!.itemView.performClick()
        choose.binding.tvConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        val target = shadowOf(choose).resultIntent.getParcelableExtra<UpOrDownGoodsConfigVo>(EXTRA_KEY)!!
        assertEquals(12, target.configId)

        // The difference for the remaining days is paid from the balance; the order stays unpaid.
        val price = runBlocking {
            ServiceManager.service.getUpOrDownPriceInfo(GetUpOrDownPriceInfoReq(equipmentId, target.configId, false))
        }.data!!
        assertTrue(price.unPaidPrice!! > 0)
        val extra = ChangeConfigPayActivity.ChangeConfigExtra(
            equipmentId, target.configId.toString(), false, price.unPaidPrice!!.toBigDecimal(), false, null,
            current.configName, target.configName, target.androidCode, target.countryCode
        )
        val payIntent = Intent(app, ChangeConfigPayActivity::class.java).putExtra(EXTRA_KEY, extra)
        val pay = Robolectric.buildActivity(ChangeConfigPayActivity::class.java, payIntent).setup().get()
        idleUntil { pay.payData.isNotEmpty() }
        pay.binding.hintText.performClick()
        pay.binding.submitButton.performClick()
        idleUntil { pay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        val order = backend.account().orders.first { it.goodName == "Configuration change" }
        assertEquals(0, order.orderStatus)
        assertEquals(11, runBlocking { ServiceManager.service.getEquipmentList(equipmentId) }.data!!.configId)

        backend.markPaid(order.orderId)
        assertEquals(12, runBlocking { ServiceManager.service.getEquipmentList(equipmentId) }.data!!.configId)
    }
}
