/*
 * Shows a flash-sale banner that opens its target url in a web view. Below it, the view shows
 * either preheat text or a live countdown to the sale's end. setData turns the server end time
 * into a deadline on the device's elapsed-time clock. The timer is cancelled on detach and rebuilt
 * from that deadline on attach.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import cn.galtator.cloudphone.helper.AppTimeUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SeckillResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.databinding.ItemSecKillBinding
import com.galtator.utils.ImageLoader

class SecKillItemView : BaseCvmView {
    companion object {
        const val TAG = "SecKillItemView"
    }

    val binding = ItemSecKillBinding.inflate(LayoutInflater.from(context), this, true)
    var countDownTimer: TickCountDownTimer? = null
    private var deadline: Long? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(response: BaseResponseV2<SeckillResponse>) {
        // Clears the previous binding's deadline and timer so a rebind never keeps an old
        // countdown running.
        deadline = null
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        ImageLoader.load(binding.ivBanner, response.data?.bannerUrl)
        binding.ivBanner.armdevice_ad {
            WebViewFragment.start(context, url = response.data?.targetUrl)
        }
        if (response.data?.isPreheat == true) {
            binding.tvCountdown.text = response.data?.preheatText
        } else {
            response.data?.endTime?.let {
                // The server's own gap from ts to endTime is added to local elapsed time, so the
                // device's wall clock doesn't matter: an endTime 90000 above ts gives a deadline
                // 90 s from now.
                deadline = SystemClock.elapsedRealtime() + (it - response.ts)
                startCountdown()
            }
        }
    }

    /** Counts down to deadline, if one is set. */
    private fun startCountdown() {
        val end = deadline ?: return
        countDownTimer = TickCountDownTimer(end - SystemClock.elapsedRealtime()) {
            binding.tvCountdown.text = it?.let { AppTimeUtils.formatDuration(it) } ?: "--"
        }
        countDownTimer!!.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remaining time is recomputed from the stored deadline, so time spent detached is not
        // lost; with no deadline nothing starts.
        if (countDownTimer == null) startCountdown()
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

}
