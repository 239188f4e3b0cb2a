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
        // Drawing behind the system bars needs the transparent status bar and fitSystemBars below,
        // so content is padded clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.status_bar_light)
        window.setStatusBarColor(Color.TRANSPARENT)
        binding.root.fitSystemBars()
        binding.titleBar.root.setBackgroundColor(getColor(R.color.b2))
        setupTopBar()
        // A missing or blank pad code skips the request, so the screen keeps its empty layout with
        // no loading and no error.
        val padCode = intent.extras?.getString(EXTRA_PAD_CODE).orEmpty()
        if (padCode.isBlank()) return
        queryPhoneInfo(padCode)
    }

    private fun setupTopBar() {
        // Mirror the horizontal offsets for right-to-left layouts
        val layoutDirection = if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1
        // Offsets are in dp and flip sign under RTL: the close button moves +3dp in LTR and -3dp
        // in RTL.
        binding.titleBar.closeButton.translationX = (layoutDirection * 3).dp
        binding.titleBar.titleText.translationX = (layoutDirection * 1).dp
        binding.titleBar.titleText.translationY = -(4.dp)
        binding.titleBar.titleText.text = resources.getString(R.string.cv)
        binding.titleBar.closeButton.setOnClickListener { finish() }
    }

    private fun queryPhoneInfo(padCode: String) {
        showLoading()
        lifecycleScope.launch {
            // The request runs on IO, and the rest resumes on lifecycleScope's main dispatcher, so
            // views are touched only on the main thread.
            val response = withContext(Dispatchers.IO) { requestPhoneInfo(padCode) }
            // Loading is dismissed before any result check, so a null or failed response still
            // clears it.
            dismissLoading()
            // A null response ends here with nothing shown and no further toast.
            response ?: return@launch
            if (response.isOk && response.data != null) {
                showPhoneInfo(response.data!!)
            } else {
                ToastUtils.armdevice_ax(response.msg)
            }
        }
    }

    private suspend fun requestPhoneInfo(padCode: String): BaseResponseV2<PhoneInfoResponse?>? {
        return safeRequest {
            request { CloudServiceProvider.get().getPadInfo(PhoneInfoReq(padCode)) }
            onError {
                LogUtils.armdevice_p(TAG, it.toString())
                ToastUtils.armdevice_ax(it.message)
            }
        }
    }

    private fun showPhoneInfo(dataResponse: PhoneInfoResponse) {
        binding.padName.text = dataResponse.padName
        binding.padCode.text = dataResponse.padCode
        binding.padType.text = dataResponse.padType
        binding.androidVersion.text = dataResponse.androidVersion
        binding.bluetoothAddress.text = dataResponse.bluetoothAddress
        binding.padImei.text = dataResponse.padImei
        binding.wlanMac.text = dataResponse.wlanMac
        binding.ipAddress.text = dataResponse.ipAddress
        binding.publicIp.text = dataResponse.publicIp
        binding.phoneNumber.text = dataResponse.phoneNumber
        binding.timeZone.text = dataResponse.timeZone
        // Shown as "latitude,longitude", e.g. "31.2" and "121.4" give "31.2,121.4".
        binding.location.text = dataResponse.latitude + "," + dataResponse.longitude
        binding.explain.text = dataResponse.explain
        binding.tipText.text = resources.getString(R.string.tv)
    }
}
