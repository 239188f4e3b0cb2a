/*
 * Defines the closed set of report events, one class per event, each holding as properties only
 * the values that event carries. Because the interface is sealed, every subtype is declared here,
 * so a `when` over an REvent can be exhaustive. Several defaults are computed when an instance is
 * constructed, not when it is sent. The page-jump events read the last page from PageRecorder. The
 * enter-pod events read the current user from UserManager and the channel from MainApplication.
 */
package cn.galtator.cloudphone.helper.report

import androidx.annotation.Keep

import com.galtator.MainApplication
import com.galtator.user.UserManager

/**
 * The androidx Keep annotation asks the code shrinker to retain this interface under its own name
 * in minified builds.
 */
@Keep
sealed interface REvent {
    /**
     * The companion object declares nothing, so every event is built by calling a nested class
     * constructor directly.
     */
    companion object {

    }

    /**
     * fromPage defaults to the page shown last (PageRecorder), read when the event is built, not
     * when it is sent. Kotlin's last() throws on an empty collection, so pass fromPage where no page
     * may be recorded yet. Because fromPage comes first, the other arguments must be passed by name to
     * keep this default.
     */
    class ON_JUMP_WEBVIEW(
        val fromPage: String? = PageRecorder.getPages().last(),
        val toPage: String?,
        val webViewUrl: String?
    ) : REvent

    /**
     * Uses the same fromPage default as ON_JUMP_WEBVIEW, while configId and goodId default to
     * null. For example, ON_JUMP_RENEW(toPage = "a", goodId = "g") leaves configId null and takes
     * the last recorded page as fromPage.
     */
    class ON_JUMP_RENEW(
        val fromPage: String? = PageRecorder.getPages().last(),
        val toPage: String?,
        val configId: String? = null,
        val goodId: String? = null,
    ) : REvent {

    }

    /**
     * Here fromPage comes after podCode, so podCode may be passed by position. To keep the
     * fromPage default, toPage and supplierName must then be passed by name. With no recorded
     * page, evaluating that default throws NoSuchElementException.
     */
    class ON_JUMP_RENDER(
        val podCode: String?,
        val fromPage: String? = PageRecorder.getPages().last(),
        val toPage: String?,
        val supplierName: String?
    ) : REvent

    /**
     * Any page change that PageRecorder sees: the page shown before and the page shown now.
     */
    class ON_JUMP_COMMON(val fromPage: String?, val toPage: String?) : REvent

    /**
     * configId has no default and must be given, even if only as null. fromPage follows the same
     * last-page rule as the other jump events.
     */
    class ON_JUMP_CREATE_VM(
        val fromPage: String? = PageRecorder.getPages().last(),
        val toPage: String?,
        val configId: String?
    ) : REvent

    /**
     * Kotlin evaluates a default only when its argument is omitted. Passing all three arguments by
     * position therefore sets fromPage directly and never reads PageRecorder.
     */
    class ON_JUMP_CREATE_VM_INFO(
        val fromPage: String? = PageRecorder.getPages().last(),
        val toPage: String?,
        val goodName: String?
    ) : REvent

    /**
     * Events with no properties still create a new instance on each construction, because they are
     * plain classes, not objects. Without data-class equality, two instances compare equal only
     * when they are the same object.
     */
    class ON_CLICK_HOME_VIEWSLOT_POPUP : REvent

    /**
     * viewSlotType is nullable and has no default, so a caller must pass it explicitly.
     */
    class ON_CLICK_HOME_VIEWSLOT_TYPE(val viewSlotType: String?) : REvent

    /**
     * viewSlotOnlyBoot is a nullable Boolean, so null is a third value distinct from true and
     * false.
     */
    class ON_CLICK_HOME_VIEWSLOT_BOOT(val viewSlotOnlyBoot: Boolean?) : REvent

    class ON_CLICK_MAIN_TAB_VM : REvent

    class ON_CLICK_MAIN_TAB_CREATE : REvent

    class ON_CLICK_MAIN_TAB_MINE : REvent

    class ON_CLICK_HOME_ITEM_CREATE : REvent

    class ON_CLICK_HOME_ITEM_ENTER : REvent

    /**
     * Pairs the pod identifier with the name of the operation clicked. Both are required
     * arguments, although either may be null.
     */
    class ON_CLICK_HOME_ITEM_OP(val podCode: String?, val vmOpName: String?) : REvent

    class ON_CLICK_HOME_BULLETIN : REvent

    class ON_CLICK_HOME_BULLETIN_CLOSE : REvent

    class ON_CLICK_HOME_BATCH : REvent

    class ON_CLICK_HOME_BATCH_OP(val batchOpName: String?) : REvent

    /**
     * videoQuality is an Int, unlike the string fields beside it, so callers pass a number here,
     * not a label.
     */
    class ON_CLICK_FLOAT_BALL_QUALITY(
        val podCode: String?,
        val supplierName: String?,
        val videoQuality: Int?
    ) : REvent

    class ON_CLICK_FLOAT_BALL_TAB(
        val podCode: String?,
        val supplierName: String?,
        val tabName: String?
    ) : REvent

    class ON_CLICK_RENDER_BALL(val podCode: String?, val supplierName: String?) : REvent

    /**
     * Only podCode is required, and the other three default to null. For example,
     * ON_CLICK_RENDER_DRAWER_OP(code, toggleState = "on") leaves supplierName and vmOpName null.
     */
    class ON_CLICK_RENDER_DRAWER_OP(
        val podCode: String?,
        val supplierName: String? = null,
        val vmOpName: String? = null,
        val toggleState: String? = null,
    ) : REvent

    class ON_CLICK_CREATE_GOOD_CHOOSE(
        val tabName: String?,
        val goodGroupName: String?,
        val goodName: String?
    ) : REvent

    /**
     * Takes two strings with no defaults, so both must be passed on every construction.
     */
    class ON_CLICK_CREATE_GOOD_RETAIN(val retainType: String?, val retainButtonType: String?) :
        REvent

    /**
     * vmCount is declared as a String, so a count must be converted to text before this event is
     * built.
     */
    class ON_CLICK_CREATE_GOOD_BUY(
        val goodGroupName: String?,
        val goodName: String?,
        val payWay: String?,
        val vmCount: String?
    ) : REvent

    /**
     * The create-tab click events carry only the good group name. ON_CLICK_CREATE_CHARGE below
     * carries nothing.
     */
    class ON_CLICK_CREATE_CREATE(val goodGroupName: String?) : REvent
    class ON_CLICK_CREATE_DETAIL_CREATE(val goodGroupName: String?) : REvent
    class ON_CLICK_CREATE_RENEW(val goodGroupName: String?) : REvent
    class ON_CLICK_CREATE_CHARGE : REvent

    /**
     * The renew events grow in detail from group name, to group and good, to group, good and pay
     * way on purchase.
     */
    class ON_CLICK_RENEW_CHANGE_SINGLE(val goodGroupName: String?) : REvent
    class ON_CLICK_RENEW_BATCH(val goodGroupName: String?) : REvent
    class ON_CLICK_RENEW_RENEW(val goodGroupName: String?, val goodName: String?) : REvent
    class ON_CLICK_RENEW_BUY(
        val goodGroupName: String?,
        val goodName: String?,
        val payWay: String?
    ) : REvent

    /**
     * The space-center clicks carry no properties. The good-related space events below carry the
     * good name only.
     */
    class ON_CLICK_SPACE_CENTER : REvent
    class ON_CLICK_SPACE_CENTER_MENU : REvent
    class ON_CLICK_SPACE_CENTER_DELETE : REvent
    class ON_CLICK_SPACE_CENTER_RENAME : REvent
    class ON_CLICK_SPACE_CENTER_HISTORT : REvent
    class ON_CLICK_SPACE_CENTER_RESTORE : REvent
    class ON_CLICK_SPACE_GOOD_CHOOSE(val goodName: String?) : REvent
    class ON_CLICK_SPACE_UPLOAD(val uploadType: String?) : REvent
    class ON_CLICK_SPACE_GOOD_BUY(val goodName: String?) : REvent
    class ON_CLICK_SPACE_GOOD_BUY_SUCCESS(val goodName: String?) : REvent
    class ON_CLICK_SPACE_GOOD_BUY_LOW_BALANCE(val goodName: String?) : REvent
    class ON_CLICK_SPACE_GOOD_BUY_BALANCE_CHARGE : REvent
    class ON_CLICK_SPACE_GOOD_BUY_BALANCE_CANCEL : REvent

    /**
     * userId and userType default from UserManager.userInfo() at construction, and the safe calls
     * make both null when that returns null. clientType defaults to "app" and channel to
     * MainApplication.channel(). code has no default and must always be passed.
     */
    class ON_EVENT_ENTER_POD(
        val userId: String? = UserManager.userInfo()?.userId,
        val podCode: String?,
        val label: String?,
        val clientType: String? = "app",
        val code: Int?,
        val channel: String? = MainApplication.channel(),
        val userType: Int? = UserManager.userInfo()?.userType?.toInt()
    ) : REvent

    /**
     * Uses the same user, client and channel defaults as ON_EVENT_ENTER_POD, but podCode, label
     * and errmsg default to null. As a result only code is required, as in
     * ON_EVENT_ENTER_POD_ERR(code = -1).
     */
    class ON_EVENT_ENTER_POD_ERR(
        val userId: String? = UserManager.userInfo()?.userId,
        val podCode: String? = null,
        val label: String? = null,
        val errmsg: String? = null,
        val clientType: String? = "app",
        val code: Int?,
        val channel: String? = MainApplication.channel(),
        val userType: Int? = UserManager.userInfo()?.userType?.toInt()
    ) : REvent

    /**
     * The beans events follow the space pattern: a history click, then a good choice, then a
     * purchase that adds the pay way.
     */
    class ON_CLICK_BEANS_HISTORY : REvent
    class ON_CLICK_BEANS_GOOD_CHOOSE(val goodName: String?) : REvent
    class ON_CLICK_BEANS_GOOD_BUY(val goodName: String?, val payWay: String?) : REvent

    /**
     * The mine-page clicks carry no properties, so only the event type distinguishes them.
     */
    class ON_CLICK_MINE_INFO : REvent
    class ON_CLICK_MINE_BEANS : REvent
    class ON_CLICK_MINE_WALLET : REvent
    class ON_CLICK_MINE_BANNER : REvent
    class ON_CLICK_MINE_INVITE_GIFT : REvent
    class ON_CLICK_MINE_INVITE_CODE : REvent
    class ON_CLICK_MINE_SPACE : REvent
    class ON_CLICK_MINE_CUSTOMER : REvent
    class ON_CLICK_MINE_SETTINGS : REvent

    /**
     * Describes one app by name, package and icon, all nullable and all required.
     */
    class ON_CLICK_FEED_BACK_APP(val appName: String?, val pkg_name: String?, val appIcon: String?) :
        REvent


    //一键root相关
    class one_click_root(val label: String?, val str1: String? = "", val str2: String? = "") : REvent

    //独立IP相关
    class vmos_dynamic_ip(val label: String?, val str1: String? = "", val str2: String? = "") :
        REvent

    //独立IP相关
    class vmos_static_ip(val label: String?, val str1: String? = "", val str2: String? = "") :
        REvent

    //独立IP相关
    class vmos_move_ip(val label: String?, val str1: String? = "", val str2: String? = "") : REvent

    //vmos盒子云机相关
    class vmos_vmos_box(val label: String?, val str1: String? = "", val str2: String? = "") : REvent

    //邮箱验证注册相关
    class vmos_email_verification(
        val label: String?,
        val str1: String? = "",
        val str2: String? = ""
    ) : REvent

    //禁用Root相关
    class disable_root(val label: String?, val str1: String? = "", val str2: String? = "") : REvent

    //批量管理事件
    class batch_management(val label: String?, val str1: String? = "", val str2: String? = "") :
        REvent

    //新用户福利事件
    class new_user_gift(val label: String?, val str1: String? = "", val str2: String? = "") :
        REvent

    //首页样式切换相关
    class home_style(val label: String?, val str1: String? = "", val str2: String? = "") : REvent

    //区域切换事件
    class region_change(val label: String?, val str1: String? = "", val str2: String? = "") :
        REvent

    //云应用商店相关
    class appstore(val label: String?, val str1: String? = "", val str2: String? = "", val fromx: String? = "") :
        REvent

    //渠道激活
    class active(val label: String?) : REvent

    //点击banner上报
    class banner_click(val label: String?) : REvent

    //banner曝光量上报
    class banner_show(val label: String) : REvent

    //登录
    class login(
        val label: String?,
        val userType: String? = "",
        val str5: String? = "",
        val errMsg: String? = ""
    ) : REvent

    //钱包
    class wallet(val label: String?, val errCode: String? = "", val errMsg: String? = "") : REvent

    /**
     * Carries only a nullable label with no default.
     */
    class app_info(val label: String?) : REvent

    /**
     * errCode and errMsg default to the empty string, not null. An omitted value is therefore ""
     * and stays distinguishable from an explicit null.
     */
    class app_info_error(val label: String?, val errCode: String? = "", val errMsg: String? = "") :
        REvent

    //云机页导航按钮点击事件
    class nav_click(val label: String?) : REvent

    //单机操作点击
    class single_phone_operations(val label: String?) : REvent

    /**
     * Label-only counterpart of ON_CLICK_SPACE_GOOD_CHOOSE, which carries goodName instead.
     */
    class click_space_good_choose(val label: String?) : REvent

    //播放事件相关
    class phone_play(
        val label: String?,
        val padCode: String? = "",
        val str1: String? = "",
        val str2: String? = "",
        val str4: String? = "",
        val str5: String? = "",
        val duration: Long? = -1,
        val str3: String? = ""
    ) : REvent

    //云机内进行操作点击事件相关
    class phone_play_action(
        val label: String?,
        val padCode: String? = "",
        val fromx: String? = ""
    ) : REvent

    //推流延迟≥150事件相关
    class phone_delay_ge_150(val padCode: String? = "") : REvent

    //切换清晰度事件相关
    class phone_switch_quality(
        val label: String?,
        val padCode: String? = "",
        val fromx: String? = ""
    ) : REvent

    //网络质量事件相关
    class phone_network_quality(
        val padCode: String? = "",
        val str1: String? = "",
        val str2: String? = "",
        val str3: String? = ""
    ) : REvent

    //云手机操作点击：label 为操作，fromx 为入口（ball、menu、batch）
    class phone_action_click(val label: String?, val fromx: String? = "") : REvent

    //云手机 SDK 启动耗时（毫秒）
    class phone_sdk_duration(val padCode: String?, val duration: String?, val platform: String?) : REvent

    //结束播放事件相关
    class phone_play_end(val label: String?, val padCode: String? = "", val duration: Long? = -1) :
        REvent

    //播放异常事件相关
    class phone_play_error(val label: String?, val padCode: String? = "") : REvent

    //播放异常事件相关
    class phone_play_error_code(val label: String?, val padCode: String? = "") : REvent
    //buy页面列表曝光
    class PV_BUY(val label: String) : REvent
    /**
     * Each of the three guide events carries just a required nullable label.
     */
    class auto_renewal_guide(val label: String?) : REvent
    class renewal_purchase_guide(val label: String?) : REvent
    class renewal_home_guide(val label: String?) : REvent
}
