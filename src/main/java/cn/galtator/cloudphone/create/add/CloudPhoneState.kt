/*
 * Load states for the screen, each carrying a delay for observers.
 */
package cn.galtator.cloudphone.create.add

sealed class CloudPhoneState {
    data class Loading(val delay: Int = 600) : CloudPhoneState()
    data class Success(val delay: Int = 400) : CloudPhoneState()
    data class Error(val delay: Int = 600) : CloudPhoneState()
}
