/*
 * Requests a renewal payment through the view model's pay client using activity.payChannel, then
 * calls unStock on the result.
 */
package cn.galtator.cloudphone.home.changeconfig

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setupRenew(activity: ChangeConfigPayActivity) {
    activity.renewViewModelOf.payClient().requestPay(
        activity.payChannel
    ).unStock()
}
