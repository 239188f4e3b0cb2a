/*
 * Shows an EmailOrderDetailSheet for the EmailServiceRecord carried in the launching Intent, and
 * the activity closes with it. The static start helper puts the record in the Intent, and initView
 * or onNewIntent reads it back through showEmailOrderDetail. Once any fragment result arrives
 * under the closed key, the activity finishes.
 */
package cn.galtator.cloudphone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import cn.galtator.cloudphone.service.vo.EmailServiceRecord

import com.galtator.databinding.ActivityEmailServiceDetailBinding
import com.britenia.baseview.FullScreenCompatActivity

class EmailServiceDetailActivity : FullScreenCompatActivity<ActivityEmailServiceDetailBinding>() {
    companion object LAUNCHER {
        const val TAG = "EmailServiceDetailActivity"
        const val EXTRA_EMAIL_SERVICE_RECORD = "email_service_record"

        /**
         * The record travels as a Parcelable extra under EXTRA_EMAIL_SERVICE_RECORD, which is the
         * key that showEmailOrderDetail reads.
         */
        fun start(context: Context, emailServiceRecord: EmailServiceRecord) {
            Intent(context, EmailServiceDetailActivity::class.java).putExtra(
                EXTRA_EMAIL_SERVICE_RECORD,
                emailServiceRecord,
            ).also {
                context.startActivity(it)
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater): ActivityEmailServiceDetailBinding {
        return ActivityEmailServiceDetailBinding.inflate(inflater)
    }

    fun showEmailOrderDetail() {
        val emailServiceRecord = intent.getParcelableExtra<EmailServiceRecord>(
            EXTRA_EMAIL_SERVICE_RECORD,
        )
        // With no record there is nothing to display, so the activity closes at once.
        if (emailServiceRecord == null) {
            finish()
            return
        }
        EmailOrderDetailSheet.show(supportFragmentManager, emailServiceRecord)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化页面视图
        supportFragmentManager.setFragmentResultListener(
            "email_order_detail_closed",
            this,
            ::onEmailOrderDetailClosed,
        )

        // After recreation the fragment manager restores the existing sheet, so showing it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showEmailOrderDetail()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored Intent makes showEmailOrderDetail read the new record instead of
        // the original one.
        setIntent(intent)

        // Fragment transactions after state is saved throw, so the new Intent is only stored and
        // no sheet is swapped.
        if (supportFragmentManager.isStateSaved) {
            return
        }

        (supportFragmentManager.findFragmentByTag("email_order_detail") as? EmailOrderDetailSheet)
            ?.dismissNow()
        showEmailOrderDetail()
    }

    /**
     * Both arguments are ignored, and any result under the listened key finishes the activity.
     */
    private fun onEmailOrderDetailClosed(requestKey: String, result: Bundle) {
        finish()
    }
}
