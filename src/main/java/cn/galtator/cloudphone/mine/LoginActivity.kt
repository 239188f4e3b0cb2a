/*
 * Hosts the login flow: start opens the screen with an optional invite code, and initView puts a
 * LoginMainFragment into the layout's container.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.blankj.utilcode.util.FragmentUtils
import com.galtator.databinding.ActivityLoginBinding
import com.britenia.baseview.BaseCompatActivity

class LoginActivity : BaseCompatActivity<ActivityLoginBinding>() {

    val TAG: String = LoginActivity::class.java.getSimpleName()

    /**
     * Created lazily on first access and kept for the life of this activity, so fragments can
     * share it.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Neither flag is set, so the fragment is shown at once and not added to the back stack.
        FragmentUtils.add(supportFragmentManager, LoginMainFragment(), binding.container.id, false, false)
    }

    companion object {
        const val EXTRA_INVITE_CODE = "inviteCode"
        const val REQUEST_CODE = 0x37a

        @JvmStatic
        fun start(context: Context, inviteCode: String? = null) {
            val intent = Intent(context, LoginActivity::class.java)
            // When inviteCode is null the extra still exists but reads back as null.
            intent.putExtra(EXTRA_INVITE_CODE, inviteCode)
            context.startActivity(intent)
        }
    }


}
