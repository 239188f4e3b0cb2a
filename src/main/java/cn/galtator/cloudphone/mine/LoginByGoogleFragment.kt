/*
 * Drives the Google sign-in screen of the login flow: the Google client is configured when the
 * view is created, a tap either reuses a cached Google account or opens the sign-in activity, and
 * the resulting ID token is sent to the backend. A successful login saves the user, loads team
 * permissions, posts "userLogin" on the event bus and opens MainActivity. Cancel and back both
 * post "userCancel" and swap in LoginMainFragment. Clicks are routed through onSafeClick by view
 * id, while the title bar and chat link use their own handlers.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.KfDialog
import cn.galtator.cloudphone.widget.SetLanguageDialog

import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.FragmentLoginByGoogleBinding
import com.galtator.user.UserManager
import com.galtator.utils.function.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.BaseCompatFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginByGoogleFragment : BaseCompatFragment<FragmentLoginByGoogleBinding>(), SafeClickListener {
    val TAG = "LoginByGoogleFragment"
    /**
     * Posts "userCancel" before the fragment is replaced, so listeners hear of the cancel while
     * this fragment is still attached; onFragmentBackPressed repeats the same two steps.
     */
    fun onCancelClick(view: View?) {
        EventBusManager.getInstance().getDefault().post(
            EventMessage(
                "userCancel"
            )
        )
        FragmentUtils.replace(this, LoginMainFragment())
    }

    fun onLanguageClick(view: View?) {
        // The width passed is 0.8 times ScreenUtils.getScreenWidth(), truncated: 1080 gives 864.
        XPopup.Builder(context).armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt()).armdevice_ap(false)
            .armdevice_ai(false).asCustom(SetLanguageDialog(requireActivity())).armdevice_as()
    }

    /**
     * Reports the tap, then opens KfDialog with the same popup settings and width rule as
     * onLanguageClick.
     */
    fun onChatClick(view: View?) {
        Reporter.fireV2(REvent.login("click_chat"))
        XPopup.Builder(requireContext()).armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt()).armdevice_ap(false)
            .armdevice_ai(false).asCustom(KfDialog(requireActivity())).armdevice_as()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginByGoogleBinding {
        return FragmentLoginByGoogleBinding.inflate(getLayoutInflater())
    }

    override fun onFragmentBackPressed() {
        EventBusManager.getInstance().getDefault().post(EventMessage("userCancel"))
        FragmentUtils.replace(this, LoginMainFragment())
    }

    override fun shouldHandleBackPressed(): Boolean {
        return true
    }

    /**
     * Set only in configureGoogleSignIn, which onViewCreated calls; calling startGoogleSignIn
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Branches on the clicked view id; a view whose id matches no branch does nothing. The two
     * privacy links open WebViewFragment with a title from string resources and a fixed URL.
     */
    override fun onSafeClick(v: View) {
        if (v.getId() == R.id.loginByPwd) {
            Reporter.fireV2(REvent.login("click_pwd_login"))
            FragmentUtils.replace(this, LoginByPasswordFragment())
        } else if (v.getId() == R.id.loginByGoogleBtn) {
            Reporter.fireV2(REvent.login("click_google"))
            startGoogleSignIn()
        } else if (v.getId() == R.id.privacy1) {
            WebViewFragment.start(requireContext(),
                resources.getString(R.string.SA_100512),
                "https://www.portal.example/tos/user.html "
            )
        } else if (v.getId() == R.id.privacy2) {
            WebViewFragment.start(requireContext(),
                resources.getString(R.string.SA_100513),
                "https://www.portal.example/tos/privacy-policy.html")
        }
    }
    /**
     * A cached account skips the Google UI and goes straight to the backend login. Otherwise the
     * sign-in intent is started with RC_SIGN_IN, and its result comes back through
     * onActivityResult.
     */
    fun startGoogleSignIn() {
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(requireActivity().getApplicationContext())
        if (account == null) {
            val signInIntent: Intent =
                mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } else {
            handleSignInAccount(account)
        }
    }


    fun handleSignInAccount(account: GoogleSignInAccount) {
        // idToken is nullable and is passed on unchecked, so doLogin can receive null.
        val idToken: String? = account.idToken
        doLogin(idToken)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are left to the superclass call above.
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed, and the catch below only logs
                // it. An expired account is dropped with a warning, so no login request is made.
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                if (account.isExpired) {
                    Log.w(TAG, "signInResult: null account or expired")
                    return
                }
                handleSignInAccount(account)
            } catch (e: ApiException) {
                Log.w(TAG, "signInResult:failed code=$e")
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before any listener is registered, so the Google client exists before a click can
        // reach startGoogleSignIn.
        configureGoogleSignIn()
        mBinding.loginButton.setOnClickListener(this)
        mBinding.titleBar.btnCancel.setOnClickListener { view: View? -> this.onCancelClick(view) }
        mBinding.titleBar.btnLanguage.setOnClickListener { view: View? -> this.onLanguageClick(view) }
        val kfView: TextView = mBinding.tvKf
        // tvKf is wired to onChatClick through armdevice_ad rather than setOnClickListener.
        kfView.armdevice_ad { view -> this.onChatClick(view) }
        mBinding.titleBar.btnLanguage.text = resources.getString(R.string.p763)
        mBinding.privacy1.setOnClickListener(this)
        mBinding.privacy2.setOnClickListener(this)
        mBinding.loginByPwd.setOnClickListener(this)
    }

    fun configureGoogleSignIn() {
        val options: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), options)
    }

    /**
     * Runs on the view lifecycle scope, so the coroutine is cancelled when the view is destroyed.
     * loginWithTwoFactor is given a callback that shows or hides loading, a false flag, and a
     * block that sets up the request and failure handling.
     */
    fun doLogin(idToken: String?) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val response = loginWithTwoFactor({ isShow ->
                if (isShow) showCommonLoading() else dismissLoading()
            }, false) { actions: UserActions ->
                actions.requestLogin { code ->
                    val loginBean = LoginRequestBean()
                    loginBean.code = code
                    loginBean.loginType = 6
                    loginBean.clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
                    loginBean.idToken = idToken
                    ServiceManager.service.googleLogin(loginBean)
                }
                // On failure, loading is hidden, the error message is reported under
                // "failed_google", and the same message is shown as a toast.
                actions.onFailure { error: ApiResult.Failure ->
                    dismissLoading()
                    Reporter.fireV2(REvent.login("failed_google", errMsg = error.message))
                    ToastUtils.showShort(error.message)
                }
            }

            // A null response leads to no further action in this block.
            if (response != null) {
                dismissLoading()
                // Only code 200 counts as success. Any other code hides loading and shows
                // response.msg, and the user stays on this screen.
                if (response.code == 200) {
                    UserManager.saveUser(response.data)
                    // The team-info call runs on the IO dispatcher and resumes on Main. If it
                    // fails, only a toast is shown and login still goes ahead with whatever
                    // permissions were already stored.
                    val teamInfo = withContext(Dispatchers.IO) {
                        convertApiResp {
                            ServiceManager.service.getUserTeamInfo(AutoRenewalRequest())
                        }
                    }
                    when (teamInfo) {
                        is ApiResult.Success -> UserManager.updatePermission(teamInfo.data?.data)
                        is ApiResult.Failure -> ToastUtils.showShort(teamInfo.message)
                    }
                    // "userLogin" is posted before MainActivity is started with 0, and then the
                    // host activity is finished.
                    EventBusManager.getInstance().getDefault().post(EventMessage("userLogin"))
                    MainActivity.start(requireContext(), 0)
                    activity?.finish()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }
        }
    }

    companion object {
        // Request code for the Google sign-in activity result
        private const val RC_SIGN_IN = 901
    }
}
