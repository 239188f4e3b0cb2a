package com.britenia.baseview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.britenia.ability.utils.ActivityUtils

/**
 * Hosts one fragment, named by class in the starting intent, over the whole window. A back press
 * goes to the fragment first when it implements one of the back interfaces; it closes the
 * activity unless the fragment reports it handled it.
 */
class FragmentContainerActivity : AppCompatActivity() {

    /** True when the back press was handled and the page stays. */
    interface BackHandler {
        fun handleBackPressed(): Boolean
    }

    interface BackPressInterceptor {
        fun onBackPressed(): Boolean
    }

    interface BackPressHandler {
        fun onCloseRequested(): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getCharSequenceExtra(EXTRA_TITLE)?.let { title = it }
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val handled = when (val fragment = supportFragmentManager.findFragmentById(android.R.id.content)) {
                    is BackHandler -> fragment.handleBackPressed()
                    is BackPressInterceptor -> fragment.onBackPressed()
                    is BackPressHandler -> fragment.onCloseRequested()
                    else -> false
                }
                if (!handled) finish()
            }
        })
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment_container_fragment"
        const val EXTRA_TITLE = "fragment_container_title"
        const val EXTRA_ARGUMENTS = "fragment_container_arguments"

        fun start(
            context: Context,
            fragment: Class<out Fragment>,
            title: CharSequence? = null,
            bundle: Bundle? = null,
            flags: Int? = null,
        ) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.name)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ARGUMENTS, bundle)
            flags?.let { intent.addFlags(it) }
            ActivityUtils.safeStartActivity(context, intent)
        }

        fun launch(
            context: Context,
            fragment: Class<out Fragment>,
            title: CharSequence? = null,
            bundle: Bundle? = null,
        ) = start(context, fragment, title, bundle)
    }
}
