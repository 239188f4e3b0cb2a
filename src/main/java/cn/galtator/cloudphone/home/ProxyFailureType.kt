package cn.galtator.cloudphone.home

import androidx.annotation.StringRes
import com.galtator.R

/**
 * The proxy operation that failed, as ProxyFailureSheet shows it: the sheet's title and the
 * failure line above the server's detail.
 */
enum class ProxyFailureType(@StringRes val title: Int, @StringRes val failure: Int) {
    REFRESH(R.string.proxy_failure_refresh_title, R.string.proxy_failure_refresh),
    ADD(R.string.proxy_failure_add_title, R.string.proxy_failure_add),
    ORDER(R.string.proxy_failure_order_title, R.string.proxy_failure_order),
    RENEW(R.string.proxy_failure_renew_title, R.string.proxy_failure_renew),
    GRANT(R.string.proxy_failure_grant_title, R.string.proxy_failure_grant),
    UNBIND(R.string.proxy_failure_unbind_title, R.string.proxy_failure_unbind),
}
