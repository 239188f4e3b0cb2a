package cn.galtator.cloudphone.home.renew

/**
 * Idle means there is no data yet, and Success carries the loaded list.
 */
sealed class RenewState {

    object Idle : RenewState()
    data class Success(val list: List<RenewGoodTimeWrap>) : RenewState()

}
