/*
 * Maps login result codes to a user-facing message and an advice string, so callers can show both
 * from one constant. Codes are kept as strings, so matching a received code means comparing
 * against getCode() with equals, not parsing numbers. An empty advice string marks results that
 * need no suggested follow-up, such as successes and the two 700xxx user actions. getEntries
 * exposes every constant as a list, which lets callers scan for a code.
 */
package cn.galtator.cloudphone.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResultCode {
    /**
     * Codes in the 600xxx range report steps of the authorization and token flow.
     */
    TOKEN_SUCCESS("600000", "获取token成功",""),
    AUTH_SUCCESS("600001", "唤起授权页成功",""),
    AUTH_FAILED("600002", "唤起授权页失败","请切换到其他登录方式"),
    PROFILE_FAILED("600004", "获取运营商配置信息失败","请切换到其它登录方式"),
    CLIENT_UNSAFE("600005", "手机终端不安全","请切换到其他登录方式"),
    NO_SIM("600007", "未检测到sim卡","请检查sim卡后重试，或切换到其他登录方式"),
    LTE_OFF("600008", "蜂窝网络未开启","请开启移动网络后重试，或切换到其他登录方式"),
    SERVICE_UNKNOWN("600009", "无法判断运营商","请切换到其它登录方式"),
    UNKNOWN("600010", "未知异常","请切换到其它登录方式"),
    TOKEN_FAILED("600011", "获取token失败","切换到其他登录方式"),
    PRE_NUMBER_FAILED("600012", "获取预取号失败","请切换到其它登录方式"),
    SERVICE_UPGRADE("600013", "运营商维护升级 该功能不可用","请切换到其它登录方式"),
    MAX_INVOKE("600014", "运营商维护升级，该功能已达最大调用次数","请切换到其它登录方式"),
    TIME_OUT("600015", "接口超时","请切换到其他登录方式"),
    APP_KEY_FAILED("600017", "AppID、Appkey解析失败","请切换到其它登录方式"),
    SERVICE_CHANGED("600021", "点击登录时检测到运营商已切换","请切换到其它登录方式"),
    CUSTOM_VIEW_INVALID("600023", "加载\u2f83定义控件异常","检查\u2f83定义控件添加是否正确"),
    AUTH_SUPPORTED("600024", "终端环境检查\u2f40持认证",""),
    ARGS_INVALID("600025", "终端检测参数错误","请切换到其它登录方式检查传\u2f0a参数类型与范围是否正确"),
    AUTH_LOADED("600026", "授权页已加载时不允许调用加速或预取号接口","检查是否有授权页拉起后，去调用加速或预取号接口，该行为不允许"),
    /**
     * The 700xxx codes record user choices on the authorization page rather than errors, and both
     * carry empty advice.
     */
    CLOSE_LOGIN("700000", "取消一键登录",""),
    OTHER_LOGIN("700001", "点击切换按钮到其他方式",""),
    ;

    /**
     * Built once, at class initialization, from values(), so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries<ResultCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String code;
    @NotNull
    private final String msg;
    @NotNull
    private final String advice;

    /**
     * All three strings are required to be non-null by the field annotations; advice may be empty.
     */
    ResultCode(String code, String msg, String advice) {
        this.code = code;
        this.msg = msg;
        this.advice = advice;
    }

    @NotNull public final String getAdvice() {
        return advice;
    }

    @NotNull public final String getCode() {
        return code;
    }

    @NotNull public final String getMsg() {
        return msg;
    }

    @NotNull
    public static EnumEntries<ResultCode> getEntries() {
        return $ENTRIES;
    }
}
