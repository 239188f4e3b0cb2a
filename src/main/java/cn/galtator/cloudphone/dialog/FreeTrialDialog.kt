/*
 * Builds a full-screen dialog that warns about the free trial's state, picked by a type string,
 * and offers a renewal. onCreate sizes the window and inflates the layout, then calls initViews,
 * bindState and startCountdown in that order, because the later two write to views that initViews
 * looks up. For every type except expired, a main-looper Handler reruns a Runnable once a second
 * until the time left reaches zero. dismiss clears that Handler so no tick runs after the dialog
 * closes. Both buttons run their optional callback and then dismiss.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.galtator.cloudphone.create.cvm.localizeDiscount
import cn.galtator.cloudphone.helper.VmosHelper
import com.galtator.pro.view.util.SafeClickListener

import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ex.formatFee

/**
 * Public type values that callers pass to show or the constructor to choose the dialog's content.
 */
const val TYPE_EXPIRED = "expired"

const val TYPE_LESS_2H = "less_2h"

/**
 * Private, but a caller can still pass the same literal. It shares its layout with the else branch
 * and differs only in that updateCountdown fills the minute highlight for this type alone.
 */
private const val TYPE_LESS_30M = "less_30m"

/**
 * 免费试用提示弹窗
 */
class FreeTrialDialog(
    context: Context,
    private val vm: CloudVM?,
    private val type: String,
    private val remainingMillis: Long,
    private val onRenew: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var ivClose: ImageView
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var layoutHeader: LinearLayout
    private lateinit var tvSubtitlePre: TextView
    private lateinit var tvTimeHighlight: TextView
    private lateinit var tvSubtitlePost: TextView
    private lateinit var tvPromoTitle: TextView
    private lateinit var tvPricePre: TextView
    private lateinit var tvPrice: TextView
    private lateinit var layoutPrice: LinearLayout
    private lateinit var tvCountdownPre: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var btnRenew: LinearLayout
    private lateinit var tvRenew: TextView
    private lateinit var tvDiscountBadge: TextView
    /**
     * Both are set only by startCountdown and cleared in dismiss. They stay null for the expired
     * type, so dismiss's null-safe calls do nothing then.
     */
    private var countdownHandler: Handler? = null
    private var countdownRunnable: Runnable? = null

    /**
     * Must run after setContentView, since every lateinit field here throws if read before it is
     * assigned.
     */
    private fun initViews() {
        ivClose = findViewById(R.id.ivClose)
        ivIcon = findViewById(R.id.ivIcon)
        tvTitle = findViewById(R.id.tvTitle)
        layoutHeader = findViewById(R.id.layoutHeader)
        tvSubtitlePre = findViewById(R.id.tvSubtitlePre)
        tvTimeHighlight = findViewById(R.id.tvTimeHighlight)
        tvSubtitlePost = findViewById(R.id.tvSubtitlePost)
        tvPromoTitle = findViewById(R.id.tvPromoTitle)
        tvPricePre = findViewById(R.id.tvPricePre)
        tvPrice = findViewById(R.id.tvPrice)
        layoutPrice = findViewById(R.id.layoutPrice)
        tvCountdownPre = findViewById(R.id.tvCountdownPre)
        tvCountdown = findViewById(R.id.tvCountdown)
        btnRenew = findViewById(R.id.btnRenew)
        tvRenew = findViewById(R.id.tvRenew)
        tvDiscountBadge = findViewById(R.id.tvDiscountBadge)
        // The callback runs before dismiss, so it still sees the dialog as showing.
        btnRenew.setOnClickListener(object :SafeClickListener() {
            override fun onSafeClick(v: View?) {
                onRenew?.invoke()
                dismiss()
            }
        })
        ivClose.setOnClickListener(object :SafeClickListener() {
            override fun onSafeClick(v: View?) {
                onClose?.invoke()
                dismiss()
            }
        })
    }

    /**
     * Fills every view for the current type. The discount text comes from the system config value,
     * and a null or blank value hides the badge.
     */
    private fun bindState() {
        val locale = context.resources.configuration.locales[0]
        val systemConfig = VmosHelper.getSystemConfig()
        val discount = systemConfig?.configValue?.takeIf { it.isNotBlank() }?.let { localizeDiscount(it, locale) }
        tvDiscountBadge.text = discount
        tvDiscountBadge.visibility = if (discount == null) View.GONE else View.VISIBLE
        when (type) {
            TYPE_LESS_30M -> {
                ivIcon.setImageResource(R.drawable.ic_free_trial_normal)
                tvTitle.text = context.getString(R.string.free_trial_title_active)
                tvSubtitlePre.text = context.getString(R.string.free_trial_subtitle_pre)
                tvTimeHighlight.text = context.getString(R.string.unit_minute)
                tvSubtitlePost.text = context.getString(R.string.free_trial_subtitle_post)
                tvPromoTitle.text = context.getString(R.string.free_trial_promo_title)
                tvPromoTitle.setTextColor(armdevice_b(context, R.color.free_trial_promo))
                tvPricePre.text = context.getString(R.string.free_trial_price_pre)
                tvPrice.text = "US$${VmosHelper.getRenewGoodsDetail()?.renewalFee?.toBigDecimal()?.formatFee()}"
                tvRenew.text = context.getString(R.string.free_trial_renew)
                tvCountdownPre.text = context.getString(R.string.free_trial_countdown_pre)
                tvCountdown.visibility = View.VISIBLE
            }

            TYPE_LESS_2H -> {
                ivIcon.setImageResource(R.drawable.ic_free_trial_urgent)
                tvTitle.text = context.getString(R.string.free_trial_title_ending)
                tvSubtitlePre.text = context.getString(R.string.free_trial_subtitle_less_2h)
                tvTimeHighlight.text = ""
                tvSubtitlePost.text = ""
                tvPromoTitle.text = context.getString(R.string.free_trial_promo_title_less_2h)
                tvPromoTitle.setTextColor(armdevice_b(context, R.color.free_trial_promo))
                tvPricePre.text = context.getString(R.string.free_trial_price_pre)
                tvPrice.text = "US$${VmosHelper.getRenewGoodsDetail()?.renewalFee?.toBigDecimal()?.formatFee()}"
                tvRenew.text = context.getString(R.string.free_trial_renew)
                tvCountdownPre.text = context.getString(R.string.free_trial_countdown_pre)
                tvCountdown.visibility = View.VISIBLE
            }

            // The price row shows the discount text instead of a fee. The countdown view is hidden
            // because startCountdown returns early for this type.
            TYPE_EXPIRED -> {
                ivIcon.setImageResource(R.drawable.ic_free_trial_urgent)
                tvTitle.text = context.getString(R.string.free_trial_title_ending)
                tvSubtitlePre.text = context.getString(R.string.free_trial_subtitle_expired)
                tvTimeHighlight.text = ""
                tvSubtitlePost.text = ""
                tvPromoTitle.text = context.getString(R.string.free_trial_promo_title_expired)
                tvPromoTitle.setTextColor(armdevice_b(context, R.color.free_trial_promo_expired))
                tvPricePre.text = context.getString(R.string.free_trial_price_pre_expired)
                tvPrice.text = discount
                tvRenew.text = context.getString(R.string.free_trial_renew_expired)
                tvCountdownPre.text = context.getString(R.string.free_trial_countdown_pre_expired)
                tvCountdown.visibility = View.GONE
            }

            else -> {
                ivIcon.setImageResource(R.drawable.ic_free_trial_normal)
                tvTitle.text = context.getString(R.string.free_trial_title_active)
                tvSubtitlePre.text = context.getString(R.string.free_trial_subtitle_pre)
                tvTimeHighlight.text = context.getString(R.string.unit_minute)
                tvSubtitlePost.text = context.getString(R.string.free_trial_subtitle_post)
                tvPromoTitle.text = context.getString(R.string.free_trial_promo_title)
                tvPromoTitle.setTextColor(armdevice_b(context, R.color.free_trial_promo))
                tvPricePre.text = context.getString(R.string.free_trial_price_pre)
                tvPrice.text = "US$${VmosHelper.getRenewGoodsDetail()?.renewalFee?.toBigDecimal()?.formatFee()}"
                tvRenew.text = context.getString(R.string.free_trial_renew)
                tvCountdownPre.text = context.getString(R.string.free_trial_countdown_pre)
                tvCountdown.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Expired dialogs never create the Handler, so nothing ticks and dismiss has nothing to
        // remove.
        if (type == TYPE_EXPIRED) return
        // The end time is fixed once. Each tick recomputes the time left from the clock rather
        // than subtracting 1000, so late or delayed posts do not add up into drift.
        val endTimeMs = System.currentTimeMillis() + remainingMillis
        countdownHandler = Handler(Looper.getMainLooper())
        countdownRunnable = object : Runnable {
            override fun run() {
                val left = endTimeMs - System.currentTimeMillis()
                if (left > 0) {
                    updateCountdown(left)
                    // Reposts itself only while time remains. The else branch posts nothing, which
                    // ends the loop.
                    countdownHandler?.postDelayed(this, 1000)
                } else {
                    // 到期
                    tvTitle.text = context.getString(R.string.free_trial_title_ending)
                    // Only the header texts switch to the expired wording. The icon, promo, price
                    // and button keep the content bindState gave them.
                    tvSubtitlePre.text = context.getString(R.string.free_trial_subtitle_expired)
                    tvTimeHighlight.text = ""
                    tvSubtitlePost.text = ""
                    updateCountdown(0)
                }
            }
        }
        // The first run is posted without delay so the countdown text appears at once instead of
        // after one second.
        countdownRunnable?.let { countdownHandler?.post(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown(leftMs: Long) {
        // For example, leftMs 3723456 gives totalSec 3723, hh 1, mm 2, ss 3 and tenths 4, shown as
        // "01:02:03.4". Any leftMs under 1000 gives totalSec 0 and takes the zero branch.
        val totalSec = leftMs / 1000
        if (totalSec > 0) {
            // Hours are not wrapped at 24. 100000000 ms shows as "27:46:40.0".
            val hh = totalSec / 3600
            val mm = (totalSec % 3600) / 60
            val ss = totalSec % 60
            // Only the tenths digit is kept. Ticks are about a second apart, so it changes little
            // between updates.
            val ms = (leftMs % 1000) / 100
            tvCountdown.text = "%02d:%02d:%02d.%d".format(hh, mm, ss, ms)
            if (TYPE_LESS_30M == type) {
                // mm is the minutes within the current hour, which equals the total minutes
                // whenever less than an hour is left. For example, 1500000 ms shows 25 followed by
                // the minute unit.
                tvTimeHighlight.text = "$mm${context.getString(R.string.unit_minute)}"
            } else {
                tvTimeHighlight.text = ""
            }
        } else {
            tvCountdown.text = "00:00:00.0"
        }
    }

    override fun dismiss() {
        // A null token removes every pending callback and message on this Handler. This stops the
        // self-reposting Runnable before the window goes away.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        countdownRunnable = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // The background drawable draws the full-screen scrim, with 0x9B as its alpha. The
            // system dim is set to 0, so the two do not stack.
            setBackgroundDrawable(ColorDrawable(Color.argb(0x9B, 0, 0, 0)))
            statusBarColor = Color.TRANSPARENT
            attributes?.dimAmount = 0f
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning attributes back to itself hands the changed dim and size values to the
            // window.
            attributes = attributes
        }
        setContentView(R.layout.dialog_free_trial)
        Log.d("FreeTrialDialog", "onCreate: type = $type")
        initViews()
        bindState()
        startCountdown()
    }

    companion object {
        /**
         * Builds the dialog and shows it at once. The context must be one that can host a dialog
         * window.
         */
        fun show(
            context: Context,
            vm: CloudVM?,
            type: String,
            remainingMillis: Long,
            onRenew: (() -> Unit)? = null,
            onClose: (() -> Unit)? = null
        ) {
            FreeTrialDialog(context, vm, type, remainingMillis, onRenew, onClose).show()
        }
    }

}
