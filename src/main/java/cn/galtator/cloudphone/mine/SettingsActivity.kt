/*
 * Builds the settings screen: rows open other screens or web pages, two switches hold settings,
 * one entry logs out and one opens a language dialog. The auto-stop switch asks for confirmation
 * only when it is turned on, then toggleAutoStop sends the new flag to the server. On success the
 * flag is copied into the cached user info; on failure the switch is set back to that cached
 * value. The language dialog is held through a weak reference. onSaveInstanceState writes its
 * pending choice to the Bundle, initView reads it back and reopens the dialog after recreation,
 * and onDestroy hides its hint popup.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.AccountHelper
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.KVStore
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdateAutoStopRequest
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.armdevice_d.armdevice_c
import com.galtator.R
import com.galtator.databinding.ActivitySettingsBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.fitSystemBar
import com.galtator.utils.ex.initTitleLayout
import com.britenia.ability.base.SafeClickListener
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsActivity : FullScreenCompatActivity<ActivitySettingsBinding>() {

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState, which writes them, and initView, which reads
         * them back.
         */
        const val PENDING_LANGUAGE_KEY = "pendingLanguage"
        const val PENDING_SYNC_CHECK_KEY = "pendingSyncCheck"
        
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun isFullScreen(): Boolean = true
    override fun isNavigationBarTransparent(): Boolean = true
    /**
     * A weak reference does not keep the dialog alive; get() may return null, and each reader then
     * skips its work.
     */
    private var languageDialogRef: WeakReference<SetLanguageDialog>? = null

    override fun initView(savedInstanceState: Bundle?) {
        val root = binding.root
        root.fitSystemBar()
        binding.titleBar.initTitleLayout()
        binding.resetLayout.setOnClickListener(clickListener)
        binding.aboutLayout.setOnClickListener(clickListener)
        binding.cacheLayout.setOnClickListener(clickListener)
        binding.debugLayout.setOnClickListener(clickListener)
        binding.footerLayout.setOnClickListener(clickListener)
        binding.wifiLayout.setOnClickListener(clickListener)
        binding.nameText.setOnClickListener(clickListener)
        binding.logoutLayout.setOnClickListener(clickListener)
        binding.titleBar.subtitleText.text = getString(R.string.settings)
        binding.titleBar.iconImage.setOnClickListener {
            onBackClick(it)
        }
        // The flag "1" means on; when there is no user info the switch starts off.
        binding.autoStopSwitch.isChecked = UserManager.getUserInfo()?.autoStopFlag == "1"
        binding.autoStopSwitch.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // A switch toggles itself before its click listener runs, so isChecked is already
                // the new state: turning on asks first, turning off sends the request at once.
                if (binding.autoStopSwitch.isChecked) {
                    MessageAlertDialog(this@SettingsActivity)
                        .setTitle(getString(R.string.auto_stop_dialog_title))
                        .setMessage(getString(R.string.auto_stop_dialog_content))
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            binding.autoStopSwitch.isChecked = !binding.autoStopSwitch.isChecked
                            dialog.dismiss()
                        }
                        .setPositiveButton(R.string.confirm) { dialog, _ ->
                            toggleAutoStop()
                            dialog.dismiss()
                        }
                        .cancelable(false)
                        .show()
                } else {
                    toggleAutoStop()
                }
            }
        })

        // The value defaults to true when the "save_group" key has never been stored; each click
        // writes the switch's new state under that key.
        val isSave = KVStore.getDefault().getBoolean("save_group", true)
        binding.darkModeSwitch.isChecked = isSave
        binding.darkModeSwitch.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val isChecked = binding.darkModeSwitch.isChecked
                KVStore.getDefault().putBoolean("save_group", isChecked)
            }
        })
        binding.clExempt.armdevice_ad { openPrivacyPolicy(it) }
        binding.clLoginHistory.armdevice_ad { openLoginHistory(it) }
        binding.clAutoRenew.armdevice_ad { openAutoRenew(it) }
        binding.clVmNoOpWaitTime.armdevice_ad { openAutoStandbyTime(it) }
        binding.clChangeCloudProxySelect.armdevice_ad { openCloudProxySelect(it) }
        
        // 恢复语言选择对话框状态
        val pendingLanguage = savedInstanceState?.getInt(PENDING_LANGUAGE_KEY) ?: 0
        // getInt returns 0 for a missing key, so 0 means nothing is pending; a saved selection of
        // 0 is therefore not restored.
        if (pendingLanguage != 0) {
            // The sync flag is passed only when its key exists, otherwise null, which matches
            // onSaveInstanceState writing it only when it is non-null.
            val pendingCheck = savedInstanceState?.let {
                if (it.containsKey(PENDING_SYNC_CHECK_KEY)) it.getBoolean(PENDING_SYNC_CHECK_KEY) else null
            }
            showLanguageDialog(pendingLanguage, pendingCheck)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingsBinding = ActivitySettingsBinding.inflate(LayoutInflater.from(this))

    /**
     * Dispatches on the clicked view's id; a view whose id matches no branch does nothing.
     */
    private val clickListener = object : SafeClickListener() {
        override fun onSafeClick(v: View?) {
            if (v == null) {
                return
            }
            when (v.id) {
                R.id.about_us -> {
                    AboutUsActivity.start(this@SettingsActivity)//关于我们
                }
                R.id.personal_information -> {
                    PersonalInformationActivity.launch(this@SettingsActivity)//账号与安全
                }

                R.id.permission_manager -> {
                    PermissionManagerActivity.start(this@SettingsActivity)//权限管理
                }

                R.id.privacy_policy -> {
                    WebViewFragment.start(this@SettingsActivity, getString(R.string.privacy_policy), "https://www.vendor.example/tos/privacy-policy.html")//隐私政策
                }

                R.id.user_agreement -> {
                    WebViewFragment.start(this@SettingsActivity, getString(R.string.user_agreement), "https://www.vendor.example/tos/user.html ")//用户协议
                }

                R.id.user_management -> {
                    UserManagementActivity.start(this@SettingsActivity)//用户管理
                }

                R.id.language -> {//语言设置
                    showLanguageDialog()
                }

                R.id.logout -> {
                    // Disabling the view blocks repeated logouts while the coroutine runs.
                    v.isEnabled = false
                    lifecycleScope.launch {
                        try{
                            AccountHelper.logout()
                            UserManager.getLogoutListener()?.logout()
                            finish()
                        }  finally {
                            // 确保在任何情况下都重新启用按钮
                            if (!isFinishing && !isDestroyed) {
                                // The finally block also runs when logout throws or the coroutine
                                // is cancelled; after finish() isFinishing is true, so a
                                // successful logout leaves the view disabled.
                                v.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameters carry a restored state; a plain click uses the defaults, 0 and null, which
     * mean no pending choice.
     */
    fun showLanguageDialog(selection: Int = 0, pendingSyncCheck: Boolean? = null) {
        val selectLanguageDialog = SetLanguageDialog(this, true, selection, pendingSyncCheck)
        languageDialogRef = WeakReference(selectLanguageDialog)
        // The popup width is 80% of the screen width, for example 1080 px gives 864 px.
        val popupView = armdevice_c(this).b(getColor(R.color.popup_background))
            .armdeviceInfo_i(
                (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            ).armdevice_ap(false).armdevice_ai(false)
            .armdevice_s(selectLanguageDialog)
        popupView.armdevice_as()
    }

    fun toggleAutoStop() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The flag is read once before the request, so the cache update on success stores
            // exactly the value that was sent.
            val flag = if (binding.autoStopSwitch.isChecked) "1" else "0"
            vmosHttpRequest<BaseResponse> {
                onRequest {
                    val body = UpdateAutoStopRequest().apply {
                        autoStopFlag = flag
                    }
                    ApiClient.getApi()
                        .updateAutoStopFlag(body)
                }
                // Whatever the flip does, the switch then ends on the cached flag, which changes
                // only on success, so it shows the last value the server accepted.
                onError {
                    // 请求失败时回滚开关状态，再以用户信息为准
                    binding.autoStopSwitch.isChecked = !binding.autoStopSwitch.isChecked
                    ToastUtils.showShort(it.toString())
                    binding.autoStopSwitch.isChecked = UserManager.getUserInfo()?.autoStopFlag == "1"
                }
            }?.let {
                // On success the cached user info takes the saved flag, which the switch shows
                // when settings open again or after a later failed toggle.
                UserManager.getUserInfo()?.let { user ->
                    user.autoStopFlag = flag
                    // Writing the copy back keeps the cache matching the server for later reads in
                    // initView and onError.
                    UserManager.saveUserInfo(user)
                }
            }
        }
    }

    override fun onDestroy() {
        // Hides the dialog's hint popup before the activity goes away; nothing happens if the
        // dialog has already been collected.
        languageDialogRef?.get()?.hideHintPopup()
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        // 更新当前语言显示
        val locale = resources.configuration.locales[0]
        // The first locale's language is shown in its own language, for example German shows as
        // "Deutsch".
        binding.versionText.text = locale.getDisplayLanguage(locale)
        // 更新前台不操作时自动返回后台时长显示
        val waitTime = KVPool.vmNoOpWaitTimeSecond
        // -1 means never; any other value is seconds turned into whole minutes by integer
        // division, so 300 shows "5" and 90 shows "1" before the minute string.
        binding.subtitleText.text = if (waitTime == -1)
            getString(R.string.no_op_wait_never)
        else
            "${waitTime / 60}${getString(R.string.minute)}"
    }
    
    // 保存语言选择对话框状态，以便界面重建后恢复
    override fun onSaveInstanceState(outState: Bundle) {
        // Runs in onResume so the value is refreshed after returning from the screen that edits
        // it.
        super.onSaveInstanceState(outState)
        languageDialogRef?.get()?.let { dialog ->
            dialog.pendingLanguageSelection?.let {
                // The sync flag is stored only together with a pending selection, so initView
                // never finds it alone.
                outState.putInt(PENDING_LANGUAGE_KEY, it)
                dialog.pendingSyncCheck?.let { sync -> outState.putBoolean(PENDING_SYNC_CHECK_KEY, sync) }
            }
        }
    }
    
    /**
     * 打开隐私政策
     */
    private fun openPrivacyPolicy(view: View) {
        // Only the url is passed by name, so the title is whatever WebViewFragment.start uses by
        // default.
        WebViewFragment.start(
            this,
            url = "https://www.vendor.example/tos/privacy-policy.html"
        )
    }

    /**
     * 打开登录历史
     */
    private fun openLoginHistory(view: View) {
        LoginHistoryActivity.start(this)
    }

    /**
     * 打开自动续费
     */
    private fun openAutoRenew(view: View) {
        WebViewFragment.start(this, url = "https://portal.vendor.example/wallet/autorenew")
    }

    /**
     * 打开自动待机时间
     */
    private fun openAutoStandbyTime(view: View) {
        AutoStandbyTimeActivity.start(this)
    }


    /**
     * 打开云代理选择
     */
    private fun openCloudProxySelect(view: View) {
        CloudProxySelectActivity.start(this)
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        // The back icon closes this activity and returns to the previous screen.
        finish()
    }

}
