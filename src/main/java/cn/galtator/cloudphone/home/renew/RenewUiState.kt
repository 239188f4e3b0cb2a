package cn.galtator.cloudphone.home.renew

/**
 * Idle means there is no data yet, Loaded carries the loaded list, and Error tells the goods could
 * not be loaded.
 */
sealed class RenewUiState {

    object Idle : RenewUiState()
    data class Loaded(val list: List<RenewGoodTimeWrap>) : RenewUiState()

    object Error : RenewUiState()
}
