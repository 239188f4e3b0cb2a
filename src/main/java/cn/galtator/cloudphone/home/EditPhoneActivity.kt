/*
 * Shows the details of one cloud phone, chosen by a pad code passed in the launching intent. start
 * puts the code under EXTRA_PAD_CODE, and initView reads it back under the same key. initView sets
 * the title and back button, then calls queryPhoneInfo when the code is not blank. queryPhoneInfo
 * shows the loading indicator and runs the API call on the IO dispatcher. It then switches to the
 * main thread, either to fill the text views through bindPhoneInfo or to toast the server message,
 * and hides the indicator in every path.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.requestWithErrorHandler
import cn.galtator.cloudphone.service.vo.PhoneInfoReq
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.galtator.databinding.ActivityEditPhoneBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPhoneActivity : BaseCompatActivity<ActivityEditPhoneBinding>() {
    companion object {
        const val TAG = "EditPhoneActivity"
        const val EXTRA_PAD_CODE = "padCode"

        /**
         * Launching through here stores the pad code under the key that initView looks up.
         */
        fun start(context: Context, padCode: String) {
            val intent = Intent(context, EditPhoneActivity::class.java)
            intent.putExtra(EXTRA_PAD_CODE, padCode)
            context.startActivity(intent)
        }
    }

    private fun bindPhoneInfo(info: PhoneInfoResponse) {
        binding.textView1.text = info.padName
        binding.textView2.text = info.padCode
        binding.textView3.text = info.padType
        binding.textView4.text = info.androidVersion
        binding.textView5.text = info.bluetoothAddress
        binding.textView6.text = info.padImei
        binding.textView7.text = info.wlanMac
        binding.textView8.text = info.ipAddress
        binding.textView9.text = info.publicIp
        binding.textView10.text = info.phoneNumber
        binding.textView11.text = info.timeZone
        // Latitude and longitude share one view joined by a comma, so 31.2 and 121.5 show as
        // "31.2,121.5".
        binding.textView13.text = "${info.latitude},${info.longitude}"
        binding.textView14.text = info.explain
        binding.textView15.text = resources.getString(R.string.tv)
    }

    /**
     * The inflater passed in is ignored, and one is built from this activity instead.
     */
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityEditPhoneBinding.inflate(LayoutInflater.from(this))

    private fun queryPhoneInfo(padCode: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result hides the indicator on the main thread and ends the coroutine, so
            // loading never stays on screen. onFailure logs the error and toasts its message.
            val response = requestWithErrorHandler<BaseResponseV2<PhoneInfoResponse>> {
                request { ServiceFactory.cloudApi().getPadInfo(PhoneInfoReq(padCode)) }
                onFailure {
                    LogUtils.e(TAG, "$it")
                    ToastUtils.showShort(it.message)
                }
            } ?: run { withContext(Dispatchers.Main) { hideLoading() }; return@launch }
            withContext(Dispatchers.Main) {
                // Binding needs both the ok flag and non-null data. Otherwise the server's msg is
                // toasted and the views keep their layout text.
                if (response.isOk() && response.data != null) {
                    bindPhoneInfo(response.data!!)
                } else {
                    ToastUtils.showShort(response.msg)
                }
                hideLoading()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.commonTitle.titleText.text = resources.getString(R.string.k8)
        binding.commonTitle.iconImage.setOnClickListener {
            finish()
        }
        // If the extras or the key are absent, this becomes an empty string. A blank code skips
        // the request entirely.
        val padCode = intent.extras?.getString(EXTRA_PAD_CODE).orEmpty()
        if (padCode.isBlank()) return
        queryPhoneInfo(padCode)
    }
}
