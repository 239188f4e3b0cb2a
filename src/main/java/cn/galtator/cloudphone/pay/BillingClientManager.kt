package cn.galtator.cloudphone.pay

import android.app.Application

/**
 * Set up once at start (SplashActivity): the card/wallet checkout that orders paid by a
 * "lanlatia" method go through.
 */
object BillingClientManager {
    fun init(application: Application) {
        LanlatiaPayManager.initialize(application)
    }
}
