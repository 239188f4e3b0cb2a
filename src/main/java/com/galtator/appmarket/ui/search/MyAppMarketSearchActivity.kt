package com.galtator.appmarket.ui.search

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.mine.MyAppListFragment

/** Searches the personal app market: the user's own cloud-file apps, filtered by the keyword. */
class MyAppMarketSearchActivity : SearchActivity() {

    override fun createResultFragment(): Fragment = MyAppListFragment.newInstance(null)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAppMarketSearchActivity::class.java))
        }
    }
}
