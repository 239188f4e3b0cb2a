/*
 * Shows a saved proxy record in a read-only form and lets the user ask the server whether that
 * proxy works. initActivity calls initView, which reads the ProxyRecord from the intent, fills and
 * disables the inputs, and sets proxyRecord and proxyId. initCheckButton then wires tvCheckNetwork
 * so that buildCheckRequest validates the form and builds a CheckProxyConfigReq. checkNetWork
 * sends that request on the IO dispatcher and passes the reply back on the main thread to
 * updateProxyStatus. proxyRecord and proxyId are shared state, so initView must run before any
 * check is built.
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

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityAddAndModifyProxyBinding
import com.galtator.utils.ProxyShopUtils
import com.galtator.utils.ProxyUseTypeUtils
import com.galtator.utils.ViewUtils
import com.britenia.baseview.FullScreenCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveProxyMoreInfoActivity : FullScreenCompatActivity<ActivityAddAndModifyProxyBinding>() {
    /**
     * Stays -1 when the record has no id; buildCheckRequest sends it as proxyId.
     */
    private var proxyId: Int = -1
    /**
     * Whether this is null decides which branch of buildCheckRequest builds the request.
     */
    var proxyRecord: ProxyRecord? = null
    companion object launcher {
        const val TAG = "DynamicProxyMoreInfoActivity"
        const val EXTRA_PROXY_DATA = "proxyData"
        /**
         * Opens the detail screen for [item]; does nothing when [activity] is null.
         */
        fun start(mFragment: Fragment, activity: ComponentActivity?, item: ProxyRecord) {
            if (activity == null) return
            // The record goes in as a Parcelable under EXTRA_PROXY_DATA, the same key initView
            // reads back with getParcelable.
            val intent = Intent(activity, MoveProxyMoreInfoActivity::class.java).apply {
                putExtra(EXTRA_PROXY_DATA, item)
            }
            mFragment.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAddAndModifyProxyBinding {
        // Inflates from this activity's own LayoutInflater and ignores the inflater passed in.
        return ActivityAddAndModifyProxyBinding.inflate(LayoutInflater.from(this));
    }

    private fun buildCheckRequest(): CheckProxyConfigReq? {
        // Proxy type and use type are read from hints, not text, because initView writes the
        // record's values into the hints of label9 and label4.
        val proxyTypeValue = binding.label9.hint.toString().trim()
        val proxyUseTypeValue = binding.label4.hint.toString().trim()
        val country = binding.countryInput.text.toString()
        val host = binding.hostInput.text.toString()
        val port = binding.portInput.text.toString()
        val userName = binding.usernameInput.text.toString()
        val password = binding.passwordInput.text.toString()

        // Checks run in order: country, host, blank port, then port length. The first failure
        // passes a string resource to armdevice_b and returns null, so nothing is sent.
        if (country.isBlank()) {
            armdevice_b(resources.getString(R.string.kq))
            return null
        }
        if (host.isBlank()) {
            armdevice_b(resources.getString(R.string.Xp))
            return null
        }
        if (port.isBlank()) {
            armdevice_b(resources.getString(R.string.wq))
            return null
        }
        // A port like "12345678" has 8 characters and fails here, while "65535" passes.
        if (port.length > 7) {
            armdevice_b(resources.getString(R.string.vq))
            return null
        }

        val proxyShop = ProxyShopUtils.parse(proxyTypeValue)
        val proxyUseType = ProxyUseTypeUtils.parse(proxyUseTypeValue)
        // A parsed use type of exactly 1 gives mode "proxy"; null or any other value gives "vpn".
        var proxyType = if (proxyUseType != null && proxyUseType == 1)  {
            "proxy"
        } else  {
            "vpn"
        }

        // Without a record, every value comes from the form. With one, account, password and host
        // come from the record, country and port come from the form, and proxyId and userId are
        // added.
        if (proxyRecord == null){
            return CheckProxyConfigReq(account = userName, proxyType = proxyShop.toString(),
                password = password,
                proxyHost = host, proxyCountry = country, proxyPort = port.toLong(),
                proxyMode = proxyType)
        }else{
            return CheckProxyConfigReq(proxyId = proxyId, account = proxyRecord?.userName, proxyType = proxyShop.toString(),
                password = proxyRecord?.password,
                proxyHost = proxyRecord?.proxyHost, proxyCountry = country, proxyPort = port.toLong(),
               userId = proxyRecord?.userId,
                proxyMode = proxyType)
        }

    }

    /**
     * Checks the proxy config on the server; the result goes to [successCallBack] when given,
     * otherwise it is shown on screen.
     */
    private fun checkNetWork(
        req: CheckProxyConfigReq,
        isShowLoading: Boolean = true,
        successCallBack: ((CheckProxyConfigResponse) -> Unit)? = null
    ) {
        // The loading indicator is shown before the coroutine starts, and the success path hides
        // it again only when isShowLoading was set.
        if (isShowLoading) showLoading()
        // The request runs on the IO dispatcher, and every view change is wrapped in
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<CheckProxyConfigResponse>> {
                request { checkProxyConfig(req) }
                // On error, the code logs, shows the message and dismisses loading on the main
                // thread. A null result then ends the coroutine through return@launch.
                onError { e ->
                    Log.e(TAG, e.toString())
                    ToastUtils.showShort(e.message)
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                    }
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                if (isShowLoading) dismissLoading()
                val data = result.data
                // A callback takes priority when the reply is ok and has data. Without a callback,
                // the data updates the status row. Any other case passes result.msg to
                // armdevice_b.
                if (successCallBack != null && result.isOk && data != null) {
                    successCallBack.invoke(data)
                } else if (result.isOk && data != null) {
                    updateProxyStatus(data)
                } else {
                    armdevice_b(result.msg)
                }
            }
        }
    }

    private fun updateProxyStatus(data: CheckProxyConfigResponse?) {
        // Only proxyWorking == true selects the working style. False or a null data value selects
        // the other style.
        if (data?.proxyWorking == true) {
            binding.optionRow2.setBackgroundResource(R.drawable.ra)
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.T5))
            // The label is string ik, then publicIp, two spaces, string jk and proxyLocation.
            binding.label2.setText(resources.getString(R.string.ik)+data?.publicIp + "  " + resources.getString(R.string.jk)+data?.proxyLocation)
            binding.label2.setTextColor(ContextCompat.getColor(this, R.color.C2))
        } else {
            binding.optionRow2.setBackgroundResource(R.drawable.qa)
            binding.iconFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.S5))
            binding.label2.setText(resources.getString(R.string.hk))
            binding.label2.setTextColor(ContextCompat.getColor(this, R.color.S))
        }
        // The status row is made visible in both branches.
        binding.optionRow2.visibility = View.VISIBLE
    }


    private fun initCheckButton() {
        // armdevice_ad gets a lambda that forwards the View to onCheckNetworkClick.
        binding.tvCheckNetwork.armdevice_ad { v -> onCheckNetworkClick(v) }
    }

    private fun onCheckNetworkClick(view: View) {
        // A failed validation returns null and stops here before any network call.
        val req = buildCheckRequest() ?: return
        checkNetWork(req)
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun initView() {
        val arguments = intent.extras
        binding.titleBar.title.text = resources.getString(R.string.Op)
        binding.titleBar.backButton.setOnClickListener { v -> onBackClick(v) }
        // Every input is disabled and some icons are hidden, so the record can be viewed but not
        // edited.
        binding.iconThree.visibility = View.INVISIBLE
        binding.iconOne.visibility = View.INVISIBLE
        binding.label4.isEnabled = false
        binding.countryInput.isEnabled = false
        binding.hostInput.isEnabled = false
        binding.portInput.isEnabled= false
        binding.usernameInput.isEnabled = false
        binding.passwordInput.isEnabled = false
        binding.descriptionInput.isEnabled = false
        binding.label10.visibility = View.GONE

        if (arguments != null) {
            // Reads the record stored by start under the same key.
            proxyRecord = arguments?.getParcelable(EXTRA_PROXY_DATA)
            if(proxyRecord==null){
                armdevice_b(resources.getString(R.string.kq))
                finish()
            }
            proxyId  = proxyRecord?.id ?: -1
            val proxyShop = proxyRecord?.proxyType
            val proxyUseType = proxyRecord?.proxyUseType
            val country = proxyRecord?.countryCode
            val hostValue = proxyRecord?.proxyHost
            val port = proxyRecord?.proxyPort
            val time = proxyRecord?.time
            val userName = proxyRecord?.userName
            val password = proxyRecord?.password
            val description = proxyRecord?.description

            binding.label9.setHint(proxyShop)
            // A null or empty use type shows modeName(2), and a value containing "proxy" such as
            // "http_proxy" shows modeName(1). Anything else shows modeName(2).
            if (TextUtils.isEmpty(proxyUseType)) {
                binding.label4.setHint(ProxyUseTypeUtils.modeName(2))
            } else if (proxyUseType?.contains("proxy") == true) {
                binding.label4.setHint(ProxyUseTypeUtils.modeName(1))
            } else {
                binding.label4.setHint(ProxyUseTypeUtils.modeName(2))
            }
            // In Kotlin, toString() on a null value gives the text "null", so a missing field
            // shows that text.
            binding.countryInput.setText(country.toString())
            binding.hostInput.setText(hostValue.toString())
            binding.portInput.setText(port.toString())

            binding.label8.setText(time.toString() + getString(R.string.Qi))
            ViewUtils.setVisible(binding.iconDownProxyTime, true)
            binding.usernameInput.setText(userName.toString())
            binding.passwordInput.setText(password)
            binding.descriptionInput.setText(description)

            // An authed record shows string fe. Otherwise proxyShop 0 shows string dk, and any
            // other value or a null record shows "IPWeb".
            val userValue: String = if (proxyRecord?.authed == true) {
                getString(R.string.fe)
            } else {
                proxyRecord?.let {
                    if (it.proxyShop == 0) getString(R.string.dk) else "IPWeb"
                } ?: "IPWeb"
            }
            binding.userInput.setText(userValue)
        }
    }

    override fun initActivity(savedInstanceState: Bundle?) {

        // initView must come first, because the check button's handler reads proxyRecord and
        // proxyId, which initView sets.
        initView()
        initCheckButton()
    }

}
