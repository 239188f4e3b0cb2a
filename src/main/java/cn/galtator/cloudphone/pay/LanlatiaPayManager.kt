/*
 * Wraps the Lanlatia payment SDK: initialize configures it for production with card, WeChat,
 * redirect and Google Pay providers, and presentPaymentFlow turns a server response into a session
 * and launches the SDK's full payment UI. The same response string is read twice, once by Gson
 * into PaymentData for the return URL and method list, and once by the SDK parser into a
 * PaymentIntent. The outcome returns through PaymentResultListener, which maps the SDK status onto
 * PayStatus for the caller's PayCallback.
 */
package cn.galtator.cloudphone.pay

import android.app.Application
import android.util.Log

import androidx.activity.ComponentActivity

import cn.galtator.cloudphone.service.vo.PaymentData

import com.lanlatia.android.LanlatiaStarter
import com.lanlatia.android.card.CardComponent
import com.lanlatia.android.core.Lanlatia
import com.lanlatia.android.core.LanlatiaConfiguration
import com.lanlatia.android.core.LanlatiaPaymentSession
import com.lanlatia.android.core.LanlatiaPaymentStatus
import com.lanlatia.android.core.LanlatiaSession
import com.lanlatia.android.core.BillingAddressParameters
import com.lanlatia.android.core.Environment
import com.lanlatia.android.core.GooglePayOptions
import com.lanlatia.android.core.model.PaymentIntent
import com.lanlatia.android.core.model.parser.PaymentIntentParser
import com.lanlatia.android.googlepay.GooglePayComponent
import com.lanlatia.android.redirect.RedirectComponent
import com.lanlatia.android.wechat.WeChatComponent
import com.blankj.utilcode.util.GsonUtils

import org.json.JSONObject

object LanlatiaPayManager {

    val TAG: String = "LanlatiaPayManager"

    /**
     * Builds a session with the country fixed to "HK" and neither billing information nor email
     * required, taking the return URL and the allowed payment methods from data.
     */
    fun createPaymentSession(
        googlePayOptions: GooglePayOptions? = null,
        intent: PaymentIntent,
        unionPayOverrideClientSecrets: List<String> = listOf(),
        data: PaymentData
    ): LanlatiaPaymentSession {
        return LanlatiaPaymentSession.Builder(
            paymentIntent = intent,
            countryCode = "HK",
            googlePayOptions = googlePayOptions,
        )
            .setRequireBillingInformation(false)
            .setRequireEmail(false)
            .setReturnUrl(data.returnUrl)
            .setHidePaymentConsents(false)
            .setPaymentMethods(data.methods)
            .build()
    }

    fun initialize(application: Application) {
        Lanlatia.initialize(
            application,
            LanlatiaConfiguration.Builder()
                .enableLogging(true)
                .saveLogToLocal(false)
                .setEnvironment(Environment.PRODUCTION)
                .setSupportComponentProviders(
                    providers = listOf(
                        CardComponent.PROVIDER,
                        WeChatComponent.PROVIDER,
                        RedirectComponent.PROVIDER,
                        GooglePayComponent.PROVIDER,
                    ),
                )
                .build(),
        )
    }

    /**
     * Parses the raw response into a PaymentIntent, then delegates to createPaymentSession;
     * malformed JSON makes the JSONObject constructor throw JSONException.
     */
    fun createSessionFromJson(
        googlePayOptions: GooglePayOptions? = null,
        unionPayOverrideClientSecrets: List<String> = listOf(),
        response: String,
        data: PaymentData
    ): LanlatiaSession {
        val jo = JSONObject(response)
        val parser = PaymentIntentParser()
        return createPaymentSession(googlePayOptions, parser.parse(jo), unionPayOverrideClientSecrets, data)

    }

    fun presentPaymentFlow(
        activity: ComponentActivity,
        paymentIntentResponse: String,
        listener: PayCallback? = null
    ) {
        // Google Pay is set to ask for a full billing address and to skip its readiness check.
        val googlePayOptions =
            @Suppress("DEPRECATION")
            GooglePayOptions(
                null,
                billingAddressRequired = true,
                billingAddressParameters = BillingAddressParameters(
                    format = BillingAddressParameters.Format.FULL,
                ),
                skipReadinessCheck = true,
            )
        // If Gson yields null for this response, for example when it is empty, the !! below throws
        // NullPointerException before any UI opens.
        val data = GsonUtils.fromJson(paymentIntentResponse, PaymentData::class.java)
        val session = createSessionFromJson(
            googlePayOptions,
            listOf(),
            paymentIntentResponse,
            data!!
        )
        LanlatiaStarter.presentEntirePaymentFlow(activity, session, PaymentResultListener(listener))
    }

    /**
     * Adapts the SDK callback to PayCallback; with a null callback the status is still logged.
     */
    class PaymentResultListener(private val callback: PayCallback?) :
        Lanlatia.PaymentResultListener {
        override fun onCompleted(status: LanlatiaPaymentStatus) {
            // The when has no else branch, so it must cover every status subtype; Cancel is
            // matched by equality rather than with is.
            callback?.onResult(
                when (status) {
                    is LanlatiaPaymentStatus.Success -> PayStatus.PaySuccess
                    is LanlatiaPaymentStatus.InProgress -> PayStatus.Paying
                    is LanlatiaPaymentStatus.Failure -> PayStatus.PayFailed
                    LanlatiaPaymentStatus.Cancel -> PayStatus.PayCanceled
                }
            )
            Log.d(TAG, "onCompleted: status = $status")
        }
    }
}
