/*
 * Shows a stored proxy record read-only and lets the user test whether it connects. start puts a
 * ProxyRecord into the intent, and onPageCreated runs initView, which reads the record back, fills
 * the disabled fields and sets proxyRecord and proxyId before the check button is wired. A click
 * passes through buildRequest, which reads the shown values back out of the views, and then
 * checkNetWork, which calls the service on the IO dispatcher and returns to the main thread to
 * draw the result through updateNetworkStatus. buildRequest relies on initView having run first,
 * because the hints and proxyId it reads are set there.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.ProxyRecord
import cn.galtator.cloudphone.service.vo.formatLocation
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.lxj.androidktx.core.clickWithTrigger
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityAddAndModifyProxyBinding
import com.galtator.utils.ProxyTypeUtil
import com.galtator.utils.ProxyUseTypeUtil
import com.galtator.utils.setViewVisible
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicProxyMoreInfoActivity :
    FullScreenCompatActivity<ActivityAddAndModifyProxyBinding>() {
    /**
     * Filled from the intent in initView; when non-null, buildRequest takes account, host,
     * password and userId from it rather than from the input fields.
     */
    var proxyRecord: ProxyRecord? = null
    /**
     * Stays -1 when there is no record or the record has no id, and is sent as proxyId only when
     * proxyRecord is non-null.
     */
    private var proxyId = -1

    companion object {
        const val TAG = "DynamicProxyMoreInfoActivity"
        const val EXTRA_PROXY_DATA = "proxyData"
        /**
         * Returns without doing anything when activity is null; the activity serves only as the
         * intent's context, while mFragment performs the launch.
         */
        fun start(
            mFragment: Fragment,
            activity: ComponentActivity?,
            item: ProxyRecord
        ) {
            if (activity == null) return
            val intent = Intent(activity, DynamicProxyMoreInfoActivity::class.java)
            intent.putExtra(EXTRA_PROXY_DATA, item)
            mFragment.startActivity(intent)
        }
    }

    /**
     * Returns null on the first failed check, after showing a message through armdevice_b, so
     * callers only need to stop. The checks run in this order: location, host, empty port, then
     * port longer than 7 characters, so "8080" passes and "12345678" fails.
     */
    private fun buildRequest(): CheckProxyConfigReq? {
        // 获取用户输入
        val proxyType = binding.label9.hint.toString().trim() // 代理类型
        val proxyUseType = binding.label4.hint.toString().trim() // 代理用途类型
        val regionId = binding.countryInput.text.toString() // 地理位置ID
        val remarkName = binding.hostInput.text.toString() // 代理主机
        val regionIp = binding.portInput.text.toString() // 代理端口
        val proxyAccount = binding.usernameInput.text.toString() // 代理账号
        val proxyPwd = binding.passwordInput.text.toString() // 代理密码

        // 输入验证
        if (regionId.isBlank()) {
            armdevice_b(this, resources.getString(R.string.kq))
            return null
        }
        if (remarkName.isBlank()) {
            armdevice_b(this, resources.getString(R.string.Xp))
            return null
        }
        if (regionIp.isBlank()) {
            armdevice_b(this, resources.getString(R.string.wq))
            return null
        }
        if (regionIp.length > 7) {
            armdevice_b(this, resources.getString(R.string.vq))
            return null
        }

        // 解析代理类型和用途类型
        val type = ProxyTypeUtil.typeValue(proxyType)
        // A parseUseType result of 1 maps to "proxy"; any other value, or null, maps to "vpn".
        val pType = ProxyUseTypeUtil.parseUseType(proxyUseType)?.let {
            if (it == 1) "proxy" else "vpn"
        } ?: "vpn"

        // With no record, every field comes from the views; with a record, only type, port, mode
        // and location come from the views, and proxyId and userId are added.
        val req:CheckProxyConfigReq = if (proxyRecord == null) {
            val vo = CheckProxyConfigReq(
                account = proxyAccount,
                proxyHost = remarkName,
                password = proxyPwd,
                proxyType = type.toString(),
                proxyPort = regionIp.toLong(),
                proxyMode = pType,
                proxyLocation = regionId,
            )
            vo
        } else {
            val vo = CheckProxyConfigReq(
                account = proxyRecord?.userName,
                proxyHost = proxyRecord?.proxyHost,
                proxyId = proxyId,
                password = proxyRecord?.password,
                proxyType = type.toString(),
                proxyPort = regionIp.toLong(),
                proxyMode = pType,
                proxyLocation = regionId,
                userId = proxyRecord?.userId,
            )
            vo
        }

        return req
    }


    /**
     * 更新网络连通性状态
     */
    private fun updateNetworkStatus(data: CheckProxyConfigResponse?) {
        // Only a non-null response with proxyWorking true counts as connected, and label2 then
        // shows the public IP and location after their labels; null or false gets the failure
        // styling and text.
        if (data != null && data.proxyWorking == true) {
            binding.optionRow2.setBackgroundResource(R.drawable.ra)
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.T5))
            binding.label2.text = resources.getString(R.string.ik) + data.publicIp + "  " + resources.getString(R.string.jk) + data.proxyLocation
            binding.label2.setTextColor(ContextCompat.getColor(this, R.color.C2))
        } else {
            binding.optionRow2.setBackgroundResource(R.drawable.qa)
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.S5))
            binding.label2.text = resources.getString(R.string.hk)
            binding.label2.setTextColor(ContextCompat.getColor(this, R.color.S))
        }
        // Set visible in both branches, so the row appears once the first result arrives.
        binding.optionRow2.visibility = View.VISIBLE
    }

    /**
     * 检测代理网络连通性
     * @param req API请求对象
     */
    private fun checkNetWork(
        req: CheckProxyConfigReq,
        isShowLoading: Boolean = true,
        successCallBack: ((CheckProxyConfigResponse) -> Unit)? = null
    ) {
        // Without successCallBack, a good result goes to updateNetworkStatus; with one, the
        // callback gets the data and the status row is left alone. A response that is not ok, or
        // has null data, shows res.msg.
        if (isShowLoading) showLoading()
        // The request runs on the IO dispatcher, and every view change is switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // On failure, onError logs the error, shows a toast and dismisses loading, and the
            // null result ends the coroutine through return@launch, so the Main block below is
            // skipped.
            val res = vmosHttpRequest<BaseResponseV2<CheckProxyConfigResponse>> {
                request { checkProxyConfig(req) }
                onError {
                    Log.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                    }
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                // Dismissed here only if this call showed the loading indicator.
                if (isShowLoading) dismissLoading()
                if (successCallBack != null && res.isOk() && res.data != null) {
                    successCallBack.invoke(res.data)
                } else if (res.isOk() && res.data != null) {
                    updateNetworkStatus(res.data)
                } else {
                    armdevice_b(this@DynamicProxyMoreInfoActivity, res.msg)
                }
            }
        }
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 设置检测网络按钮
     */
    private fun setupCheckButton() {
        val tvCheckNetwork = binding.tvCheckNetwork
        tvCheckNetwork.clickWithTrigger { onCheckNetworkClick(it) }
    }

    /**
     * 检测网络按钮点击事件
     */
    private fun onCheckNetworkClick(view: View) {
        // A null here means a validation message is already showing, so no request is sent.
        val req = buildRequest() ?: return
        checkNetWork(req)
    }

    /**
     * Every input is disabled, which makes the page view-only, and label10 is hidden.
     */
    private fun initView() {
        val bundle = intent.extras
        binding.titleBar.titleText.text = resources.getString(R.string.Op)
        binding.titleBar.backButton.setOnClickListener { onCloseClick(it) }
        binding.iconThree.visibility = View.INVISIBLE
        binding.iconOne.visibility = View.INVISIBLE
        // 设置输入框不可用
        binding.label4.isEnabled = false
        binding.countryInput.isEnabled = false
        binding.portInput.isEnabled = false
        binding.hostInput.isEnabled = false
        binding.usernameInput.isEnabled = false
        binding.passwordInput.isEnabled = false
        binding.descriptionInput.isEnabled = false
        binding.label10.visibility = View.GONE

        if (bundle != null) {
            proxyRecord = bundle.getParcelable(EXTRA_PROXY_DATA)
            if (proxyRecord == null) {
                armdevice_b(this, resources.getString(R.string.kq))
                finish()
            }
            // Copies the record id, or -1 when the record is missing.
            proxyId = proxyRecord?.id ?: -1
            val proxyType: String? = proxyRecord?.proxyType
            val proxyUseType: String = proxyRecord?.proxyUseType ?: ""
            val location = proxyRecord?.formatLocation()
            val proxyHost: String? = proxyRecord?.proxyHost
            val proxyPort = proxyRecord?.proxyPort
            val proxyTime = proxyRecord?.time
            val userName: String? = proxyRecord?.userName
            val password: String? = proxyRecord?.password
            val description: String? = proxyRecord?.description
            binding.label9.hint = proxyType
            // An empty use type, or one that does not start with "proxy" (for example "vpn"),
            // shows the label for 2, and "proxy..." shows the label for 1. This mirrors how
            // buildRequest later parses the hint back into a mode.
            if (TextUtils.isEmpty(proxyUseType)) {
                binding.label4.hint = ProxyUseTypeUtil.getUseTypeLabel(2)
            } else {
                if (proxyUseType.startsWith("proxy")) {
                    binding.label4.hint = ProxyUseTypeUtil.getUseTypeLabel(1)
                } else {
                    binding.label4.hint = ProxyUseTypeUtil.getUseTypeLabel(2)
                }
            }
            // toString() on a null value gives the text "null"; passwordInput and descriptionInput
            // are handed the nullable values directly.
            binding.countryInput.setText(location.toString())
            binding.hostInput.setText(proxyHost.toString())
            binding.portInput.setText(proxyPort.toString())
            // Shows the time value followed by the Qi string resource.
            binding.label8.text = proxyTime.toString() + getString(R.string.Qi)
            setViewVisible(binding.iconDownProxyTime, true)
            binding.usernameInput.setText(userName.toString())
            binding.passwordInput.setText(password)
            binding.descriptionInput.setText(description)

            // authed true shows the fe string; otherwise proxyShop 0 shows the dk string, and any
            // other proxyShop value, null included, shows a fixed literal.
            val userType = if(proxyRecord?.authed == true){
                getString(R.string.fe)
            } else {
                if(proxyRecord?.proxyShop == 0){
                    getString(R.string.dk)
                } else{
                    "IPWeb"
                }
            }
            binding.userInput.setText(userType)
        }
    }

    /**
     * initView must run before setupCheckButton so that proxyRecord and the hints exist before any
     * click can build a request.
     */
    override fun onPageCreated(savedInstanceState: Bundle?) {

        initView()
        setupCheckButton()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAddAndModifyProxyBinding =
        ActivityAddAndModifyProxyBinding.inflate(LayoutInflater.from(this))

}
