/*
 * Shows three numbered usage steps and a purchase popup built with XPopup. start() passes an
 * integer type extra that defaults to 1. initView binds the steps, wires the back and purchase
 * buttons, and opens the popup itself when the activity is freshly created with type 1. It also
 * reopens the popup when restored state says it was visible. showPurchaseDialog skips closing
 * activities and does not stack a second popup. onSaveInstanceState records the dialog's
 * armdevice_aj result under the same key that initView reads back.
 */
package cn.galtator.cloudphone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.ActivityVerificationServiceBinding
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.widget.VerificationServiceDialog
import com.galtator.utils.ex.applyTitleBarStyle
import com.britenia.baseview.FullScreenCompatActivity

class VerificationServiceActivity : FullScreenCompatActivity<ActivityVerificationServiceBinding>() {

    companion object {
        const val TAG = "VerificationServiceActivity"
        const val EXTRA_TYPE_IS_OPEN_BUY = "type_is_open_buy"

        /**
         * With the default type of 1, the popup opens automatically on first launch; any other
         * value keeps it closed until the button is tapped.
         */
        fun start(context: Context, type: Int = 1) {
            val intent = Intent(context, VerificationServiceActivity::class.java)
            intent.putExtra(EXTRA_TYPE_IS_OPEN_BUY, type)
            context.startActivity(intent)
        }
    }

    private var verificationDialog: VerificationServiceDialog? = null

    override val canGoBack: Boolean = true

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityVerificationServiceBinding {
        return ActivityVerificationServiceBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rootView = mBinding.root
        applySystemBarInsets(rootView)
        mBinding.serviceToolbar.applyTitleBarStyle()
        // A missing extra reads as 1, which matches the default in start().
        val type = intent.getIntExtra(EXTRA_TYPE_IS_OPEN_BUY, 1)
        mBinding.serviceToolbar.subtitleText.setText(R.string.IC)

        // 绑定步骤数据
        mBinding.copyStep.bindUsageStep(1, R.string.LD, R.string.LC, true)

        mBinding.activateStep.bindUsageStep(2, R.string.RC, R.string.KC, true)

        mBinding.refreshStep.bindUsageStep(3, R.string.TC, R.string.MC, true)

        mBinding.serviceToolbar.backButton.clickWithTrigger { finish() }

        mBinding.tvCreateNow.clickWithTrigger {
            showPurchaseDialog()
            Reporter.fireV2(REvent.vmos_email_verification("email_verification_click_purchase"))
        }

        // && binds tighter than ||, so the check is (fresh start and type 1) or (restored with
        // "purchase_visible" true). For example, type 2 on a fresh start opens nothing, while type
        // 2 restored with the flag true reopens the popup.
        if (savedInstanceState == null && type == 1 || savedInstanceState?.getBoolean(
                "purchase_visible"
            ) == true
        ) {
            // Posting waits until the view has been laid out, so the root height is more likely to
            // be known when the popup is sized.
            mBinding.tvCreateNow.post {
                showPurchaseDialog()
            }
        }
    }

    fun showPurchaseDialog() {
        // Building a popup on a finishing or destroyed activity is avoided here.
        if (isFinishing || isDestroyed) return

        // If armdevice_aj on the current dialog returns true, no new popup is built; the same
        // check feeds the saved flag below.
        if (verificationDialog?.armdevice_aj() == true) return

        // Each show creates a fresh dialog and replaces the reference, so the checks above only
        // look at the latest one.
        verificationDialog = VerificationServiceDialog(this)
        // Uses the root height once laid out, and falls back to ScreenUtils.getScreenHeight() while it is
        // still 0.
        XPopup.Builder(this)
            .b(getColor(R.color.L1))
            .armdeviceCollect_a(false)
            .armdeviceInfo_i(mBinding.root.height.takeIf { it > 0 } ?: ScreenUtils.getScreenHeight())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .asCustom(verificationDialog)
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the "purchase_visible" lookup in initView, or a restored activity
        // will not reopen the popup.
        outState.putBoolean("purchase_visible", verificationDialog?.armdevice_aj() == true)
    }

    override fun isLightStatusBar(): Boolean = true
}
