package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.mirror_market.MirrorMarketActivity
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.box.BoxAllManagerActivity
import cn.galtator.cloudphone.box.BoxCodeActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.granttransfer.GrantTransferActivity
import cn.galtator.cloudphone.mine.msgcenter.MsgCenterActivity
import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.KfDialog
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.LayoutMineFragmentBinding
import com.galtator.user.UserManager
import com.galtator.utils.GlideUtils
import com.galtator.utils.ex.toYuan
import com.galtator.utils.gone
import com.galtator.utils.visible
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.utils.AbilityUtils
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch
import java.math.BigDecimal

class MineFragment : BaseCompatFragment<LayoutMineFragmentBinding>(), EventListener {
    companion object {
        const val TAG = "MineFragment"
    }

    /**
     * The subscription is made at construction and disposed in onDestroy, not when the view goes
     * away. Events can therefore arrive while no view exists, which is why onEvent checks the
     * lifecycle before touching mBinding.
     */
    private val eventSubscriber = EventBus.builder()
        .register(this)
        .filter("update_userInfo_finish")
        .build()
    private lateinit var payMethods: List<GetPayMethod>
    private var chargeAmount: String? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutMineFragmentBinding {
        return LayoutMineFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * With null info, the name, phone, avatar and balance keep what they showed before. The
     * permission-driven visibility below is still refreshed.
     */
    private fun bindUserInfo(userInfoResponse: UserInfoResponse.DataBean?) {
        if (userInfoResponse != null) {
            mBinding.tvNickname.text = userInfoResponse.nickName
            // A missing phone becomes an empty string, which is shown at 16sp.
            showPhoneNumber(userInfoResponse.mobilePhone ?: "")
            GlideUtils.loadWithPlaceholders(mBinding.userAvatar, userInfoResponse.userImg, R.drawable.A0, R.drawable.A0)
            mBinding.tvBalance.text =
                resources.getString(R.string.mine_balance_prefix) + BigDecimal.valueOf(userInfoResponse.accountBalance).toYuan()
        }
        // Each entry is shown only when hasPermission returns exactly true. Any other result hides
        // it.
        if (UserManager.hasPermission("cloud_phone_buy") == true) {
            mBinding.layBuy.visible()
        } else {
            mBinding.layBuy.gone()
        }
        if (UserManager.hasPermission("cloud_disk_manage") == true) {
            mBinding.layUpload.visible()
        } else {
            mBinding.layUpload.gone()
        }
        if (UserManager.hasPermission("app_market_manage") == true) {
            mBinding.layStore.visible()
        } else {
            mBinding.layStore.gone()
        }
        if (UserManager.hasPermission("cloud_phone_authorize") == true) {
            mBinding.layAuth.visible()
        } else {
            mBinding.layAuth.gone()
        }
        if (UserManager.hasPermission("cloud_phone_transfer") == true) {
            mBinding.layTransfer.visible()
        } else {
            mBinding.layTransfer.gone()
        }
        if (UserManager.hasPermission("wallet_recharge") == true) {
            mBinding.tvCharge.visible()
        } else {
            mBinding.tvCharge.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindClickListeners()
        bindUserInfo(UserManager.getUserInfo())
    }

    private fun bindClickListeners() {
        mBinding.clUserInfo.clickWithTrigger { onUserInfoClick(it) }
        mBinding.ivMsgCenter.clickWithTrigger { onMsgCenterClick(it) }
        mBinding.ivChangeUser.clickWithTrigger { onChangeUserClick(it) }
        mBinding.iconWallet.clickWithTrigger { onWalletIconClick(it) }
        mBinding.layMirrorMarket.setOnClickListener { onMirrorMarketClick(it) }
        mBinding.walletLayout.clickWithTrigger { onWalletClick(it) }
        mBinding.tvSettings.clickWithTrigger { onSettingsClick(it) }
        mBinding.layBuy.clickWithTrigger { onBuyClick(it) }
        mBinding.layUpload.clickWithTrigger { onUploadClick(it) }
        mBinding.layTaskCenter.clickWithTrigger { onTaskCenterClick(it) }
        mBinding.tvCharge.clickWithTrigger { onChargeClick(it) }
        val localeName = resources.configuration.locale.toString()
        // Each branch is a substring check, tried top to bottom, and the first match wins. zh_TW
        // and zh_HK skip the first branch because it accepts only an exact "zh" or a name
        // containing "zh_CN". A locale that matches nothing leaves tvLanguage with its layout
        // text.
        when {
            (localeName == "zh" || localeName.contains("zh_CN")) -> {
                /**
                 * 简体中文
                 */
                "中文"
            }

            localeName.contains("en") -> {
                /**
                 * 英语
                 */
                "English"
            }

            localeName.contains("ru") -> {
                /**
                 * 俄语
                 */
                "Русский язык"
            }

            (localeName.contains("ko")) -> {
                /**
                 * 韩语
                 */
                "한국어"
            }

            (localeName.contains("ja")) -> {
                /**
                 * 日语
                 */
                "日本語"
            }

            (localeName.contains("vi")) -> {
                /**
                 * 越南语
                 */
                "Tiếng Việt"
            }

            (localeName.contains("zh_TW") || localeName.contains("HK")) -> {
                /**
                 * 繁体中文
                 */
                "繁體中文"
            }

            (localeName.contains("th")) -> {
                /**
                 * 泰语
                 */
                "ภาษาไทย"
            }

            (localeName.contains("ms")) -> {
                /**
                 * 马来西亚语
                 */
                "Bahasa Melayu"
            }

            (localeName.contains("id") || localeName.contains("in")) -> {
                /**
                 * 印尼语
                 */
                "Bahasa Indonesia"
            }

            (localeName.contains("ur")) -> {
                /**
                 * 乌尔都语
                 */
                "اردو"
            }

            (localeName.contains("fil")) -> {
                /**
                 * 菲律宾语
                 */
                "Filipino"
            }

            (localeName.contains("pt")) -> {
                /**
                 * 葡萄牙语
                 */
                "Português"
            }

            (localeName.contains("es")) -> {
                /**
                 * 西班牙语
                 */
                "Español"
            }

            (localeName.contains("ar")) -> {
                /**
                 * 阿拉伯语
                 */
                "اللغة العربية"
            }

            (localeName.contains("km")) -> {
                /**
                 * 柬埔寨语
                 */
                "ខ្មែរ"
            }

            (localeName.contains("fr")) -> {
                /**
                 * 法语
                 */
                "Français"
            }

            (localeName.contains("uk")) -> {
                /**
                 * 乌克兰语
                 */
                "Українська"
            }

            (localeName.contains("tr")) -> {
                /**
                 * 土耳其语
                 */
                "Türkçe"
            }

            else -> null
        }?.let {
            mBinding.tvLanguage.text = it
        }

        mBinding.llLanguage.clickWithTrigger { onLanguageClick(it) }
        mBinding.layCoupon.clickWithTrigger { onCouponClick(it) }
        mBinding.layKf.clickWithTrigger { onKfClick(it) }
        mBinding.clBuyCvm.clickWithTrigger { onBuyCvmClick(it) }
        mBinding.clUpgrade.clickWithTrigger { onUpgradeClick(it) }
        mBinding.clChange.clickWithTrigger { onChangeClick(it) }
        mBinding.vmosBoxLayout.clickWithTrigger { onVmosBoxClick(it) }
        mBinding.layTransfer.clickWithTrigger { onTransferClick(it) }
        mBinding.layActiveCode.clickWithTrigger { onActiveCodeClick(it) }
        mBinding.layBoxActive.clickWithTrigger { onBoxActivateClick(it) }
        mBinding.layBoxManager.clickWithTrigger { onBoxManageClick(it) }
        mBinding.layBoxContentManager.clickWithTrigger { onBoxInstanceManageClick(it) }
        mBinding.layBoxContentRenew.clickWithTrigger { onEmptyClick(it) }
        // This row gets a no-op listener and starts hidden.
        mBinding.layBoxContentRenew.visibility = View.GONE
        mBinding.layBoxShop.clickWithTrigger { onBoxShopClick(it) }
        mBinding.laySetting.clickWithTrigger { onSettingsRowClick(it) }
        mBinding.layHelp.clickWithTrigger { onHelpClick(it) }
        mBinding.layAuth.clickWithTrigger { onAuthClick(it) }
        mBinding.layStore.clickWithTrigger { onStoreClick(it) }
        mBinding.ivCustomer.clickWithTrigger { onCustomerClick(it) }
        mBinding.llIp.clickWithTrigger { onIpClick(it) }
    }

    private fun onUserInfoClick(view: View) {
        PersonalInformationActivity.launch(requireActivity())
        Reporter.fire(REvent.ON_CLICK_MINE_INFO())
    }

    private fun onMsgCenterClick(view: View) {
        val context = requireContext()
        val intent = Intent(context, MsgCenterActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context starts it in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun onTaskCenterClick(view: View) {
        WebViewFragment.start(requireActivity(), "", "https://portal.example/task/list")
    }

    private fun onChargeClick(view: View) {
        val context = requireContext()
        // chargeAmount is read here when the dialog is built, so it has to be set before
        // triggerCharge runs, which is the order onResume uses.
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * .8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(ChargeDialog(requireActivity(), chargeAmount))
            .show()
    }

    private fun onLanguageClick(view: View) {
        val context = requireContext()
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * .8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .asCustom(SetLanguageDialog(requireActivity(), true))
            .show()
    }

    private fun onCouponClick(view: View) {
        // Launched in lifecycleScope, so the request is cancelled if the fragment is destroyed
        // before it returns.
        lifecycleScope.launch {
            ServiceHelper.request(false) {
                getSystemConfig(SystemConfigEnum.coupon_list_page_url::class.java.simpleName)
            }.let {
                val couponUrl = it?.data?.configValue
                // A failed request and a blank configured URL are handled the same way: a toast is
                // shown and no page opens.
                if (it?.isOk != true || couponUrl.isNullOrBlank()) {
                    ToastUtils.showShort(resources.getString(R.string.coupon_page_unavailable))
                    return@launch
                }
                WebViewFragment.start(requireContext(), url = couponUrl)
            }
        }
    }

    private fun onKfClick(view: View) {
        val context = requireContext()
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * .8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .asCustom(KfDialog(requireActivity()))
            .show()
    }

    private fun onBuyCvmClick(view: View) {
        CvmActivity.start(requireContext())
    }

    private fun onUpgradeClick(view: View) {

    }

    private fun onChangeClick(view: View) {

    }

    private fun onVmosBoxClick(view: View) {
        Reporter.fireV2(REvent.vmos_vmos_box("vmos_box_purchase"))
        WebViewFragment.start(
            AbilityUtils.getContext(),
            resources.getString(R.string.box_shop_title),
            "https://portal.example/shop/list"
        )
    }

    private fun onTransferClick(view: View) {
        // 1 selects transfer. onAuthClick passes 0 for authorization to the same activity.
        GrantTransferActivity.start(requireActivity(), 1)
    }

    private fun onActiveCodeClick(view: View) {
        UseCodeActivity.start(requireActivity())
        Reporter.fire(REvent.ON_CLICK_MINE_INVITE_CODE())
    }

    private fun onBoxActivateClick(view: View) {
        Reporter.fireV2(REvent.vmos_vmos_box("vmos_box_activate"))
        BoxCodeActivity.start(requireActivity())
    }

    private fun onBoxManageClick(view: View) {
        Reporter.fireV2(REvent.vmos_vmos_box("vmos_box_manage"))
        BoxAllManagerActivity.start(requireActivity())
    }

    private fun onBoxInstanceManageClick(view: View) {
        Reporter.fireV2(REvent.vmos_vmos_box("vmos_box_instance_manage"))
        // Passing 1 separates instance management from onBoxManageClick, which uses the default.
        BoxAllManagerActivity.start(requireActivity(), 1)
    }

    private fun onEmptyClick(view: View) {

    }

    /**
     * Reports the same vmos_box_purchase event and opens the same shop page as onVmosBoxClick.
     */
    private fun onBoxShopClick(view: View) {
        Reporter.fireV2(REvent.vmos_vmos_box("vmos_box_purchase"))
        WebViewFragment.start(
            AbilityUtils.getContext(),
            resources.getString(R.string.box_shop_title),
            "https://portal.example/shop/list"
        )
    }

    private fun onSettingsRowClick(view: View) {
        SettingsActivity.start(requireActivity())
        Reporter.fire(REvent.ON_CLICK_MINE_SETTINGS())
    }

    private fun onHelpClick(view: View) {
        WebViewFragment.start(requireContext(), url = "https://www.portal.example/help")
    }

    private fun onAuthClick(view: View) {
        GrantTransferActivity.start(requireActivity(), 0)
    }

    private fun onStoreClick(view: View) {
        startActivity(Intent(requireContext(), AppStoreActivity::class.java))
    }

    private fun onCustomerClick(view: View) {
        lifecycleScope.launch {
                DialogPacks.showQQGroupDialog(requireContext())
        }

    }

    private fun onIpClick(view: View) {
        startActivity(Intent(requireContext(), IpActivity::class.java))
    }

    private fun onMirrorMarketClick(view: View) {
        MirrorMarketActivity.start(requireActivity())
    }

    private fun onWalletClick(view: View) {
        // Without wallet_view, the click does nothing and nothing is reported.
        if(UserManager.hasPermission("wallet_view")){
            WalletActivity.start(requireActivity())
            Reporter.fire(REvent.ON_CLICK_MINE_WALLET())
        }
    }

    private fun onWalletIconClick(view: View) {
        // Routes through walletLayout's listener, so the wallet_view check and the click report
        // happen in one place.
        mBinding.walletLayout.performClick()
    }

    private fun onSettingsClick(view: View) {
        SettingsActivity.start(requireActivity())
        Reporter.fire(REvent.ON_CLICK_MINE_SETTINGS())
    }

    private fun onBuyClick(view: View) {
        CvmActivity.start(requireContext())
    }

    private fun onUploadClick(view: View) {
        CloudSpaceActivity.start(requireActivity())
        Reporter.fire(REvent.ON_CLICK_MINE_SPACE())
    }

    private fun onChangeUserClick(view: View) {
        DialogPacks.showUserSwitch(
            requireActivity(),
            view
        ){
        }
    }

    fun showPhoneNumber(phoneNumber: String) {
        mBinding.tvPhone.text = phoneNumber
        // More than 20 characters drops the text to 12sp. Exactly 20 stays at 16sp.
        if (phoneNumber.length > 20) {
            mBinding.tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        } else {
            mBinding.tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
    }

    private fun triggerCharge(args: Int) {
        // Only -1 does anything. It runs tvCharge's click listener, the same path as a tap, so the
        // dialog is built with the current chargeAmount.
        when (args) {
            -1 -> mBinding.tvCharge.callOnClick()
        }
    }

    override fun onResume() {
        super.onResume()
        val currentUser = UserManager.getCurrentUser()
        // The refresh runs only when a current user exists.
        if (currentUser != null) {
            UserManager.getRefresher()?.refresh()
        }
        // 获取未读消息数,用来控制是否显示红点
        lifecycleScope.launch {
            ServiceHelper.request(false) { getUnReadMessageSize() }.let {
                val unreadMessageSizeResponse = it.data
                // A null response body or a null category counts as zero. For example, 3 + null +
                // 2 + 0 + null gives 5.
                val totalCount = listOf(
                    unreadMessageSizeResponse?.affiche,
                    unreadMessageSizeResponse?.transfer,
                    unreadMessageSizeResponse?.create,
                    unreadMessageSizeResponse?.repayment,
                    unreadMessageSizeResponse?.authProxy
                ).sumOf { item ->
                    item?.unreadMessageSize ?: 0
                }
                // The badge is shown only when the total is above zero.
                mBinding.ivMsgBadge.armdeviceInfo_e(totalCount > 0)
            }
        }
        // Arguments are consumed once. After an Int or String value has been handled, arguments is
        // set to null so a later resume does not reopen the charge dialog.
        val bundle = arguments
        val args = bundle?.get("NESTED_SERIALIZABLE_ARG")
        Log.d(TAG, "onResume: bundle = ${bundle}")
        // A positive Int only stores the preset charge amount, because triggerCharge reacts to -1
        // alone. -1 opens the dialog with whatever amount is already stored. Zero and other
        // negatives are cleared without any effect.
        if (args is Int) {
            Log.d(TAG, "onResume: args int = ${args}")
            if (args > 0) {
                chargeAmount = args.toString()
            }
            triggerCharge(args)
            arguments = null
        }

        // A String is taken as the amount itself and always opens the charge dialog. For example,
        // "50" sets chargeAmount to "50" and then triggers -1.
        if (args is String) {
            chargeAmount = args
            triggerCharge(-1)
            arguments = null
        }
    }

    override fun onEvent(eventMessage: EventMessage) {
        // Events that arrive while the fragment is below STARTED are dropped, not queued, and
        // nothing here replays them.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (eventMessage.key == "update_userInfo_finish") {
                bindUserInfo(UserManager.getUserInfo())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to this fragment once it is destroyed.
        eventSubscriber.unsubscribe()
    }
}
