/*
 * Keeps an in-memory trail of the pages a user visits, naming each activity or fragment by its
 * simple class name, and reports every move from one page to the next. init hooks activity
 * lifecycle events. Each resumed activity also gets fragment callbacks for as long as it stays
 * resumed. The lifecycle hooks skip any name on the skip list.
 */
package cn.galtator.cloudphone.helper.report

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object PageRecorder {

    const val TAG = "RangersPageManager"

    /**
     * Entries are matched against simple class names by exact equality, not by prefix.
     */
    private val fragmentBlankList = listOf(
        "com.bumptech.glide.manager", "CommonLoadingDialog",
        "FragmentContainerActivity", "CloudSpaceExpandDialog", "SupportRequestManagerFragment"
    )

    /**
     * Entries are only appended here, so the list holds every page start since init, duplicates
     * included.
     */
    private val pages = arrayListOf<String>()

    fun getPages(): List<String> {
        // Returns the backing list itself, so callers see later additions.
        return pages
    }

    private fun isInBlankList(page: String): Boolean {
        // 页面过滤逻辑
        return fragmentBlankList.contains(page)
    }

    /**
     * This is one shared instance, so the unregister call on pause removes exactly what the resume
     * registration added.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            val page = f.javaClass.simpleName
            if (!PageRecorder.isInBlankList(page)) {
                PageRecorder.onPageEnd(page)
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            val page = f.javaClass.simpleName
            if (!PageRecorder.isInBlankList(page)) {
                PageRecorder.onPageStart(page)
            }
        }
    }

    fun init() {
        ActivityUtils.addActivityLifecycleCallbacks(object :
            Utils.ActivityLifecycleCallbacks() {
            override fun onActivityPaused(activity: Activity) {
                super.onActivityPaused(activity)
                val page = activity.javaClass.simpleName
                if (!isInBlankList(page)) {
                    onPageEnd(page)
                }
                if (activity is AppCompatActivity) {
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                        fragmentLifecycleCallbacks
                    )
                }
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                val page = activity.javaClass.simpleName
                if (!isInBlankList(page)) {
                    onPageStart(page)
                }
                if (activity is AppCompatActivity) {
                    // Passing true also reports nested child fragments.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        fragmentLifecycleCallbacks, true
                    )
                }
            }
        })
    }

    fun onPageStart(page: String) {
        pages.add(page)
        // Only a second or later page forms a jump. With pages [A] and a new start B, the event
        // carries A as the previous page and B as the current one.
        if (pages.size > 1) {
            val previousPage = pages.getOrNull(pages.size - 2)
            Reporter.fire(REvent.ON_JUMP_COMMON(previousPage, pages.last()))
        }
    }

    fun onPageEnd(page: String) {
    }
}
