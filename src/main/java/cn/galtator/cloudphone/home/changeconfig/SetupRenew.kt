/*
 * Submits the chosen pay type through the renew dialog's pay repository, then calls unStock on the
 * result.
 */
package cn.galtator.cloudphone.home.changeconfig

internal suspend fun PreOrderConfigPayActivity.setupRenew() {
    val repository = peekRenewDialog().payRepository()
    val type = peekPayType()
    repository.submit(type).unStock()
}
