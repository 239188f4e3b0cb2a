// Stand-in for the com.lanlatia.android checkout SDK (not served): SDK set-up (configuration,
// environment, the payment components offered) and the result listener.
package com.lanlatia.android.core

import android.app.Application

object Lanlatia {
    @Volatile
    var configuration: LanlatiaConfiguration? = null
        private set

    @JvmStatic
    fun initialize(application: Application, configuration: LanlatiaConfiguration) {
        this.configuration = configuration
    }

    interface PaymentResultListener {
        fun onCompleted(status: LanlatiaPaymentStatus)
    }
}

enum class Environment { PRODUCTION }

/** One kind of payment component (card, WeChat, redirect, Google Pay). */
class ComponentProvider(val name: String)

class LanlatiaConfiguration private constructor(
    val enableLogging: Boolean,
    val saveLogToLocal: Boolean,
    val environment: Environment,
    val supportComponentProviders: List<ComponentProvider>,
) {
    class Builder {
        private var enableLogging = false
        private var saveLogToLocal = false
        private var environment = Environment.PRODUCTION
        private var providers: List<ComponentProvider> = emptyList()

        fun enableLogging(enable: Boolean) = apply { enableLogging = enable }
        fun saveLogToLocal(save: Boolean) = apply { saveLogToLocal = save }
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        fun setSupportComponentProviders(providers: List<ComponentProvider>) = apply { this.providers = providers }
        fun build() = LanlatiaConfiguration(enableLogging, saveLogToLocal, environment, providers)
    }
}
