/*
 * Shows BuyAllProxyFragment in fragment_container and passes along the select_index extra from the
 * intent. start launches with clear-top and single-top flags, so a running instance receives new
 * requests in onNewIntent. That method swaps in a fresh fragment immediately, or defers it to
 * onPostResume through pendingShow if state is already saved.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import com.galtator.R
import com.galtator.databinding.ActivityBuyIpBinding
import com.britenia.baseview.FullScreenCompatActivity

class BuyIpActivity : FullScreenCompatActivity<ActivityBuyIpBinding>() {

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityBuyIpBinding {
        return ActivityBuyIpBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        applySystemBarInsets(mBinding.root)
        mBinding.commonTitle.titleText.text = resources.getString(R.string.buy_ip_title)
        mBinding.commonTitle.iconImage.setOnClickListener {
            finish()
        }
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // would create a duplicate.
        if (savedInstanceState == null) {
            showFragment()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    /**
     * Reads the extra from the current intent, so onNewIntent must call setIntent first. A missing
     * extra opens index 0.
     */
    private fun showFragment() {
        val requestIndex = intent.getIntExtra(EXTRA_SELECT_INDEX, 0)
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.fragment_container, BuyAllProxyFragment.newInstance(requestIndex))
            it.addToBackStack(null)
        }.commit()
    }

    /**
     * Set only when a new intent arrives after state was saved, and cleared before the deferred
     * showFragment runs.
     */
    private var pendingShow = false
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // 状态已保存时无法提交 FragmentTransaction，延后到 onPostResume 再显示
        if (supportFragmentManager.isStateSaved) {
            pendingShow = true
        } else {
            showFragment()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (pendingShow) {
            pendingShow = false
            showFragment()
        }
    }

    companion object {
        const val TAG = "BuyIpActivity"

        fun start(context: Context, selectIndex: Int? = 0) {
            val intent = Intent(context, BuyIpActivity::class.java).also {
                it.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                // A null selectIndex is stored as null, and getIntExtra reads it back as the
                // default 0.
                it.putExtra(EXTRA_SELECT_INDEX, selectIndex)
            }
            context.startActivity(intent)
        }

        const val EXTRA_SELECT_INDEX = "select_index"
    }
}
