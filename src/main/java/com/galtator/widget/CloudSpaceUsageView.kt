/*
 * Shows the current user's cloud storage use as a percentage line, a used/limit size line and a
 * progress bar whose drawable and fill follow the storage monitor's level. refreshUsage reads
 * fresh values from UserManager on each call. It runs when the view is attached and again whenever
 * the message bus delivers "update_userInfo_finish" while attached. Subscribing and unsubscribing
 * follow attach and detach. adjustLayoutForScreen restyles the rows one way for roomy screens, and
 * the setters let the host toggle rows, fill texts and hook the renewal action.
 */
package com.galtator.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.LayoutCloudSpaceUsageBinding
import com.galtator.user.UserManager
import com.galtator.user.util.UserInfoManager
import com.galtator.utils.visibleIf
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageReceiver
import com.britenia.ability.utils.ResUtils
import kotlin.math.roundToInt

class CloudSpaceUsageView : LinearLayoutCompat, MessageReceiver {
    companion object {
        private const val TAG = "CloudSpaceUsageView"
    }

    private val binding: LayoutCloudSpaceUsageBinding
    /**
     * Assigned only in onAttachedToWindow, which the framework calls before onDetachedFromWindow
     * reads it.
     */
    private lateinit var mSubscriber: EventSubscription

    /**
     * All three constructors do the same setup. The layout is inflated with this view as parent,
     * so its children join this view directly. The block handed to armdevice_ad on the explanation
     * text opens BuyStorageActivity with the view's context.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        binding = LayoutCloudSpaceUsageBinding.inflate(LayoutInflater.from(this.context), this).apply {
            tvCloudSpaceExplanation.armdevice_ad {
                BuyStorageActivity.start(this@CloudSpaceUsageView.context)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        binding = LayoutCloudSpaceUsageBinding.inflate(LayoutInflater.from(this.context), this).apply {
            tvCloudSpaceExplanation.armdevice_ad {
                BuyStorageActivity.start(this@CloudSpaceUsageView.context)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        binding = LayoutCloudSpaceUsageBinding.inflate(LayoutInflater.from(this.context), this).apply {
            tvCloudSpaceExplanation.armdevice_ad {
                BuyStorageActivity.start(this@CloudSpaceUsageView.context)
            }
        }
    }

    /**
     * A null message is ignored, and keys other than "update_userInfo_finish" do nothing.
     */
    override fun onMessage(eventMessage: EventMessage?) {
        eventMessage ?: return
        when (eventMessage.getKey()) {
            "update_userInfo_finish" -> refreshUsage()
        }
    }

    /**
     * Converts dp to pixels with rounding. For example, at density 2.75, 20.dp() gives 55.
     */
    private fun Int.dp(): Int = (this * resources.displayMetrics.density).roundToInt()

    @SuppressLint("StringFormatMatches")
    fun refreshUsage() {
        // The limit is floored at 1 so the division below never divides by zero. With no current
        // user, limit is 1 and used is 0, which gives 0 percent.
        val limit = (UserManager.currentUser()?.storageCapacityLimit ?: 1L).coerceAtLeast(1L)
        val used = (UserManager.currentUser()?.storageUsedAvail ?: 0L).coerceAtLeast(0L)
        // Example: 512 MiB used of a 2 GiB limit gives (536870912 / 2147483648) * 100 = 25f.
        val percent = if (used <= 0L) 0f else (used.toFloat() / limit) * 100

        try {
            // Texts are built inside try so that a failed resource lookup or formatting is only
            // logged. The progress bar below is still updated.
            binding.detailText.text = "${resources.getString(R.string.cloud_space_used)}: ${String.format("%.2f", percent)}%"
            // Both sizes go through byte2FitMemorySize with 2 decimals, so each picks its own
            // unit.
            binding.footerText.text = "${resources.getString(R.string.cloud_space_used)}${ConvertUtils.byte2FitMemorySize(used, 2)}/${ConvertUtils.byte2FitMemorySize(limit, 2)}"
        } catch (e: Exception) {
            Log.e(TAG, ThrowableUtils.getFullStackTrace(e))
        }

        // A missing monitor gives a null level, which takes the else branch.
        val state = UserManager.storageMonitor()?.level()
        when (state) {
            UserInfoManager.Level.LOW -> {
                binding.progressBar.progressDrawable = ResUtils.getDrawable(R.drawable.bg_cloud_space_progress_low)
                // Progress is truncated and floored at 1, so a small nonzero use stays visible.
                // For example, 0.4 becomes 1 and 37.9 becomes 37.
                binding.progressBar.progress = if (percent < 1f) 1 else percent.toInt()
            }

            UserInfoManager.Level.FULL -> {
                binding.progressBar.progressDrawable = ResUtils.getDrawable(R.drawable.bg_cloud_space_progress_full)
                // FULL always shows a full bar, whatever percent was computed.
                binding.progressBar.progress = 100
            }

            else -> {
                binding.progressBar.progressDrawable = ResUtils.getDrawable(R.drawable.bg_cloud_space_progress_normal)
                binding.progressBar.progress = if (percent < 1f) 1 else percent.toInt()
            }
        }
    }

    // Switches to the centered, larger layout on tall screens with a normal font scale
    fun adjustLayoutForScreen() {
        val configuration = resources.configuration
        // For example, a 640dp-tall screen or a font scale of 1.5 returns early. Nothing here
        // resets earlier changes, so a second call on a compact configuration leaves the large
        // layout in place.
        val isCompactScreen = configuration.screenHeightDp < 650 || configuration.fontScale >= 1.5f
        if (isCompactScreen) return

        setPadding(20.dp(), 28.dp(), 20.dp(), 20.dp())
        binding.rowThree.visibility = VISIBLE

        // The first row stacks its children vertically and centres them.
        binding.rowOne.apply {
            orientation = LinearLayoutCompat.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        binding.titleText.apply {
            setText(R.string.cloud_space_title)
            setTextColor(context.getColor(R.color.cloud_space_title_text))
            textSize = 14f
            minHeight = 20.dp()
            gravity = Gravity.CENTER
        }

        // The footer becomes a large, multi-line, centred text with no start margin and a 15dp top
        // gap.
        binding.footerText.apply {
            setSingleLine(false)
            gravity = Gravity.CENTER
            minHeight = 40.dp()
            setTextColor(context.getColor(R.color.cloud_space_usage_text))
            textSize = 28f
            (layoutParams as LinearLayoutCompat.LayoutParams).apply {
                marginStart = 0
                topMargin = 15.dp()
                // Here layoutParams is the footer's own property, so assigning the edited params
                // back makes the footer lay out again with the new margins.
                layoutParams = this
            }
        }
    }

    /**
     * Refreshing before subscribing shows current data at once, without waiting for the next bus
     * message.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshUsage()
        mSubscriber = MessageBus.instance().register(this)
        mSubscriber.addKey("update_userInfo_finish").subscribe()
    }

    /**
     * After unsubscribing, a detached view no longer refreshes on bus messages.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSubscriber.unsubscribe()
    }

    fun setCloudSpaceBtn(visibility: Boolean) {
        binding.llExCloudSpace.visibleIf(visibility)
    }

    /**
     * Both extra info rows always share one visibility.
     */
    fun setCloudSpaceExInfoUI(visibility: Boolean) {
        binding.llIncludeSpace.visibleIf(visibility)
        binding.llLimitTime.visibleIf(visibility)
    }

    /**
     * The text goes to the third text view (usedText).
     */
    fun setIncludeSpace(text: String) {
        binding.usedText.text = text
    }

    /**
     * The text goes to the sixth text view (totalText).
     */
    fun setLimitTime(text: String) {
        binding.totalText.text = text
    }

    /**
     * The listener gets whatever view argument armdevice_ad passes to its block on the renewal
     * text.
     */
    fun setRenewalOnClickListener(l: OnClickListener) {
        binding.tvCloudSpaceRenewal.armdevice_ad {
            l.onClick(it)
        }
    }

    fun setAddStorageVisible(visible: Boolean) {
    }

    /**
     * A non-null tip is shown as a short toast, not inside this view; null does nothing.
     */
    fun setTopRightTip(tip: String?) {
        tip?.let { ToastUtils.showShort(it) }
    }
}

// The panel's rows and texts under the names this view gives them.
private val LayoutCloudSpaceUsageBinding.rowOne get() = firstRow
private val LayoutCloudSpaceUsageBinding.llExCloudSpace get() = secondRow
private val LayoutCloudSpaceUsageBinding.rowThree get() = thirdRow
private val LayoutCloudSpaceUsageBinding.llIncludeSpace get() = fourthRow
private val LayoutCloudSpaceUsageBinding.llLimitTime get() = fifthRow
private val LayoutCloudSpaceUsageBinding.tvCloudSpaceExplanation get() = firstText
private val LayoutCloudSpaceUsageBinding.detailText get() = secondText
private val LayoutCloudSpaceUsageBinding.usedText get() = thirdText
private val LayoutCloudSpaceUsageBinding.titleText get() = fourthText
private val LayoutCloudSpaceUsageBinding.footerText get() = fifthText
private val LayoutCloudSpaceUsageBinding.totalText get() = sixthText
private val LayoutCloudSpaceUsageBinding.tvCloudSpaceRenewal get() = seventhText
