package com.galtator.appmarket.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.mine.AppListFragment
import com.galtator.databinding.ActivitySearchBinding
import com.britenia.baseview.BaseCompatActivity

/**
 * Searches the official app market: the typed keyword goes to AppSearcher (kept in the search
 * history), and the app list below (an AppListFragment without a category) follows it.
 */
open class SearchActivity : BaseCompatActivity<ActivitySearchBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivitySearchBinding = ActivitySearchBinding.inflate(inflater)

    /** The list that follows the keyword. */
    open fun createResultFragment(): Fragment = AppListFragment.newInstance(null)

    override fun initView(savedInstanceState: Bundle?) {
        // A new screen starts without the keyword of an earlier search.
        if (savedInstanceState == null) AppSearcher.keyword.value = null
        binding.backButton.setOnClickListener { finish() }
        binding.clearButton.setOnClickListener { binding.searchInput.text = null }
        binding.searchInput.doAfterTextChanged { binding.clearButton.isEnabled = !it.isNullOrEmpty() }
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            AppSearcher.updateKeyword(view.text?.toString())
            true
        }
        binding.searchIcon.setOnClickListener { AppSearcher.updateKeyword(binding.searchInput.text?.toString()) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, createResultFragment())
                .commit()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
