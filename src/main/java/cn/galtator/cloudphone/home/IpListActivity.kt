/*
 * Shows an IpAllFragment in a full-screen activity whose title-bar icon closes the screen, passing
 * along the index given to start. Because start uses clear-top and single-top flags, reopening an
 * instance that is already on top goes through onNewIntent. That path adds a fresh fragment for
 * the new index, or defers the add to onPostResume if the fragment manager has already saved
 * state.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.galtator.R
import com.galtator.databinding.ActivityIpListBinding
import com.britenia.baseview.FullScreenCompatActivity
import com.galtator.utils.ex.setupTitleBar

/**
 * 购买ip
 *
 */
class IpListActivity : FullScreenCompatActivity<ActivityIpListBinding>() {
    /**
     * Set when onNewIntent arrives after state was saved; onPostResume clears it and performs the
     * deferred fragment add.
     */
    private var pendingFragmentShow = false

    override fun isFullScreen(): Boolean = true

    override fun createBinding(inflater: LayoutInflater): ActivityIpListBinding {
        return ActivityIpListBinding.inflate(LayoutInflater.from(this))
    }

    override fun shouldShowTitle() = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.codeTitle.setupTitleBar()
        binding.codeTitle.subtitleText.setText(R.string.lD)
        binding.codeTitle.subtitleText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.codeTitle.iconImage.setOnClickListener {
            finish()
        }
        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // here again would create a second one.
        if (savedInstanceState == null) {
            addIpAllFragment()
        }
    }

    private fun addIpAllFragment() {
        val selectIndex = intent.getIntExtra(EXTRA_SELECT_INDEX, 0)
        supportFragmentManager.beginTransaction()
            .replace(R.id.j9, IpAllFragment.newInstance(selectIndex))
            .addToBackStack(null)
            .commit()
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super may only pop the back-stack entry that addIpAllFragment added, so finish makes a
        // single back press close the screen.
        super.onBackPressed()
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Committing a transaction after state is saved throws IllegalStateException, so the add
        // waits for onPostResume instead.
        if (supportFragmentManager.isStateSaved) {
            pendingFragmentShow = true
            return
        }
        addIpAllFragment()
    }

    override fun onPostResume() {
        super.onPostResume()
        if (pendingFragmentShow) {
            pendingFragmentShow = false
            addIpAllFragment()
        }
    }

    companion object {

        const val TAG = "BuyIpActivity"

        const val EXTRA_SELECT_INDEX = "select_index"

        fun start(context: Context, selectIndex: Int? = 0) {
            val intent = Intent(context, IpListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(EXTRA_SELECT_INDEX, selectIndex)
            context.startActivity(intent)
        }
    }
}
