/*
 * Shows the details of one cloud phone, picked by a pad code passed in the launching intent.
 * initView makes the window draw edge to edge, styles the top bar and, if a code is present, calls
 * queryPhoneInfo. That method runs requestPhoneInfo on the IO dispatcher inside lifecycleScope,
 * and back on the main thread either fills the text fields through showPhoneInfo or toasts the
 * response message.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.CloudServiceProvider
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PhoneInfoReq
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivityPhoneInfoBinding
import com.galtator.utils.dp
import com.galtator.utils.ex.fitSystemBars
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneInfoActivity : BaseCompatActivity<ActivityPhoneInfoBinding>() {

    companion object {
        const val TAG = "PhoneInfoActivity"
        const val EXTRA_PAD_CODE = "padCode"

        fun start(context: Context, padCode: String) {
            val intent = Intent(context, PhoneInfoActivity::class.java).apply {
                putExtra(EXTRA_PAD_CODE, padCode)
            }
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPhoneInfoBinding {
        return ActivityPhoneInfoBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Content draws behind the system bars, with a transparent status bar whose icon shade
        // comes from the status_bar_light resource.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.status_bar_light)
        window.setStatusBarColor(Color.TRANSPARENT)
        binding.root.fitSystemBars()
        binding.titleLayout.root.setBackgroundColor(getColor(R.color.b2))
        setupTopBar()
        val padCode = intent.extras?.getString(EXTRA_PAD_CODE).orEmpty()
        // A missing or blank extra stops here, before any loading indicator is shown, so no
        // request is made and the fields keep their layout values.
        if (padCode.isBlank()) return
        queryPhoneInfo(padCode)
    }

    private fun setupTopBar() {
        // Mirror the horizontal offsets for right-to-left layouts
        val layoutDirection = if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1
        // In RTL the factor is -1, so the icon shifts 3dp and the title 1dp to the left; in LTR
        // both shift right by the same amounts.
        binding.titleLayout.iconImage.translationX = (layoutDirection * 3).dp.toFloat()
        binding.titleLayout.titleText.translationX = (layoutDirection * 1).dp.toFloat()
        binding.titleLayout.titleText.translationY = -(4.dp).toFloat()
        binding.titleLayout.titleText.text = resources.getString(R.string.cv)
        binding.titleLayout.iconImage.setOnClickListener { finish() }
    }

    private fun queryPhoneInfo(padCode: String) {
        showLoading()
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { requestPhoneInfo(padCode) }
            // Dismissed before the null check so the indicator is cleared on every outcome,
            // including a request that yields null.
            dismissLoading()
            response ?: return@launch
            // Both an ok status and a non-null payload are needed before the data is shown;
            // otherwise the server's message is toasted.
            if (response.isOk && response.data != null) {
                showPhoneInfo(response.data!!)
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    private suspend fun requestPhoneInfo(padCode: String): BaseResponseV2<PhoneInfoResponse>? {
        // The onError block logs the error under TAG and toasts its message; a null result makes
        // queryPhoneInfo show nothing further.
        return safeRequest {
            request { CloudServiceProvider.get().getPadInfo(PhoneInfoReq(padCode)) }
            onError {
                LogUtils.e(TAG, it.toString())
                ToastUtils.showShort(it.message)
            }
        }
    }

    private fun showPhoneInfo(dataResponse: PhoneInfoResponse) {
        binding.infoText1.text = dataResponse.padName
        binding.infoText2.text = dataResponse.padCode
        binding.infoText3.text = dataResponse.padType
        binding.infoText4.text = dataResponse.androidVersion
        binding.infoText5.text = dataResponse.bluetoothAddress
        binding.infoText6.text = dataResponse.padImei
        binding.infoText7.text = dataResponse.wlanMac
        binding.infoText8.text = dataResponse.ipAddress
        binding.infoText9.text = dataResponse.publicIp
        binding.infoText10.text = dataResponse.phoneNumber
        binding.infoText11.text = dataResponse.timeZone
        // Latitude and longitude are joined with a comma, e.g. 31.23 and 121.47 give 31.23,121.47.
        binding.infoText12.text = dataResponse.latitude + "," + dataResponse.longitude
        binding.infoText13.text = dataResponse.explain
        // The last field is a fixed string resource, not a value from the response.
        binding.infoText14.text = resources.getString(R.string.tv)
    }
}
