/*
 * Shows the proxy IP renewal screen: a title bar whose back icon finishes the activity, and a new
 * RenewProxyFragment placed in the container on create and on every new intent.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.galtator.R
import com.galtator.databinding.ActivityRenewIpBinding
import com.britenia.baseview.FullScreenCompatActivity

/**
 * 续费代理 Ip
 */
class RenewIpActivity : FullScreenCompatActivity<ActivityRenewIpBinding>() {
    companion object {
        const val TAG = "RenewIpActivity"
        fun start(context: Context) {
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance, which then gets onNewIntent
            // and replaces the fragment.
            val intent = Intent(context, RenewIpActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRenewIpBinding {
        return ActivityRenewIpBinding.inflate(LayoutInflater.from(this))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateContent(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleLayout.titleText.text = getString(R.string.Ms)
        binding.titleLayout.iconImage.setOnClickListener {
            finish()
        }
        showRenewFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (null == intent) return
        showRenewFragment()
    }

    /**
     * replace swaps in a new fragment instance and addToBackStack records that swap, so repeated
     * intents add back stack entries.
     */
    private fun showRenewFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.j9, RenewProxyFragment.newInstance())
        transaction.addToBackStack(null)
        transaction.commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
