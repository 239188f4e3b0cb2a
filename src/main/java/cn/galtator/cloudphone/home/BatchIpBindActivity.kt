/*
 * Shows one of two IP-binding fragments, picking the fragment and the title from the select_index
 * extra. launch uses clear-top and single-top flags, so an existing instance gets onNewIntent.
 * That call replaces the stored intent and shows the fragment again for the new index. The
 * activity finishes on any configuration change delivered to it.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import com.galtator.R
import com.galtator.databinding.ActivityBuyIpBinding
import com.britenia.baseview.FullScreenCompatActivity

class BatchIpBindActivity : FullScreenCompatActivity<ActivityBuyIpBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityBuyIpBinding {
        return ActivityBuyIpBinding.inflate(LayoutInflater.from(this))
    }


    override fun initView(savedInstanceState: Bundle?) {
        applyInsets(binding.root, binding.root)
        // 从 Intent 获取参数
        val selectIndex = intent.getIntExtra(EXTRA_SELECT_INDEX, 0)
        Log.e("BatchBindTAG", "index : $selectIndex")

        // 设置标题文本
        when (selectIndex) {
            // Index 2 and any unlisted index take the default title.
            0 -> binding.commonTitle.titleText.text = resources.getString(R.string.bind_title_0)
            1 -> binding.commonTitle.titleText.text = resources.getString(R.string.bind_title_1)
            3 -> binding.commonTitle.titleText.text = getString(R.string.bind_title_3)
            4 -> binding.commonTitle.titleText.text = getString(R.string.bind_title_4)
            5 -> binding.commonTitle.titleText.text = getString(R.string.bind_title_5)
            else -> binding.commonTitle.titleText.text = getString(R.string.bind_title_default)
        }

        // 设置标题栏
        binding.commonTitle.iconImage.setOnClickListener {
            // 返回按钮 - finish activity
            finish()
        }

        showFragment()
    }

    /**
     * setIntent must come first, because showFragment reads the activity's intent property.
     * Otherwise the old index would be used.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            showFragment()
        }
    }

    /**
     * 显示Fragment
     */
    private fun showFragment() {
        // 从 Intent 获取参数
        val selectIndex = intent.getIntExtra(EXTRA_SELECT_INDEX, 0)

        val transaction = supportFragmentManager.beginTransaction()
        // Indexes 0, 1 and 4 open BatchIpBindFragment; every other index, including 2, 3 and 5,
        // opens UnBatchIpBindFragment.
        when (selectIndex) {
            0, 1, 4 -> transaction.replace(
                R.id.fragment_container,
                BatchIpBindFragment.newInstance(selectIndex)
            )

            else -> transaction.replace(
                R.id.fragment_container,
                UnBatchIpBindFragment.newInstance(selectIndex)
            )
        }
        // Each call to showFragment, from initView or onNewIntent, adds one back-stack entry.
        transaction.addToBackStack(null)
        transaction.commit()
    }



    companion object {
        const val TAG = "BatchIpBingActivity"
        /**
         * Intent extra key holding the index that selects the title and fragment.
         */
        const val EXTRA_SELECT_INDEX = "select_index"

        /**
         * 启动 BatchIpBindActivity
         *
         * @param context 上下文
         * @param selectIndex 选择索引
         */
        fun launch(context: Context, selectIndex: Int = 0) {
            // With both flags, an instance already on top is reused through onNewIntent.
            // Otherwise, activities above an existing instance are cleared.
            val intent = Intent(context, BatchIpBindActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(EXTRA_SELECT_INDEX, selectIndex)
            }
            context.startActivity(intent)
        }
    }
}
