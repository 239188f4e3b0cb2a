/*
 * Bottom-sheet dialog with two pages, expansion and renewal, held in a ViewPager2 that the user
 * cannot swipe. A tab bar drives page changes, and a page-change callback mirrors the current page
 * back onto the tabs. Callers configure it fluently with setType and setStorage before it is
 * shown, and it exposes the storage and its own closing through CloudStorage. The binding is
 * created in createContentView, and setupViews, the callback and onDismiss all read it, so they
 * must run after that.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.service.vo.StorageResponse
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceExpandBinding
import com.britenia.baseview.BaseBottomSheetDialogFragment

/**
 * 续费、购买套餐弹框
 */
class CloudSpaceExpandDialog :
    BaseBottomSheetDialogFragment(), CloudStorage {

    /**
     * Defaults to the expansion page when setType is never called.
     */
    private var type: ExpandMode = ExpandMode.EXPAND

    private lateinit var binding: DialogCloudSpaceExpandBinding

    fun setType(type: ExpandMode): CloudSpaceExpandDialog {
        this.type = type
        return this
    }

    /**
     * Stays null unless setStorage is called, in which case getStorage returns null.
     */
    private var storageInfo: StorageResponse? = null
    fun setStorage(storage: StorageResponse): CloudSpaceExpandDialog {
        this.storageInfo = storage
        return this
    }

    override fun closeDialog() {
        // Dismisses even if the host's state has already been saved, instead of throwing.
        dismissAllowingStateLoss()
    }

    override fun getStorage(): StorageResponse? {
        return storageInfo
    }

    /**
     * Created once per dialog instance. Its order must match the titles and the ExpandMode
     * indexes.
     */
    private val fragments by lazy { createFragments() }

    private val titles by lazy { createTitles(this) }

    /**
     * The same callback instance is registered in setupViews and unregistered in onDismiss, so
     * both calls refer to one object.
     */
    private val pageChangeCallback by lazy { createPageChangeCallback(this) }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the pager from calling back into this dialog's binding after it closes.
        binding.run { viewPager.unregisterOnPageChangeCallback(pageChangeCallback) }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCloudSpaceExpandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        val adapter = ViewPager2Adapter(
            this,
            fragments
        )
        binding.run {
            // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = adapter
            tabLayout.setTabData(titles)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {

                }

                override fun onTabSelect(position: Int) {
                    viewPager.setCurrentItem(position)
                }
            })
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // Opens without animation on the page chosen by setType. For example, RENEWAL with
            // index 1 starts on the renewal page.
            viewPager.setCurrentItem(type.index, false)
        }
    }

    /**
     * Each index is a page position in createFragments and a tab position in createTitles.
     */
    enum class ExpandMode(val index: Int) {
        EXPAND(0), RENEWAL(1);
    }

    companion object {
        const val TAG = "CloudSpaceExpandDialog"

        /**
         * The list order fixes page positions: 0 is expansion and 1 is renewal.
         */
        private fun createFragments(): List<BaseCloudSpaceFragment<out ViewBinding>> {
            val fragments = ArrayList<BaseCloudSpaceFragment<out ViewBinding>>()
            // 扩展容量
            fragments.add(CloudSpaceExpandFragment.newInstance())
            // 保存续费
            fragments.add(CloudSpaceRenewalFragment.newInstance())
            return fragments
        }

        private fun createPageChangeCallback(dialog: CloudSpaceExpandDialog): ViewPager2.OnPageChangeCallback {
            return object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the tab highlight in step with the pager, including the initial
                    // setCurrentItem call in setupViews.
                    getBinding(dialog).tabLayout.setCurrentTab(position)
                }
            }
        }

        private fun createTitles(dialog: CloudSpaceExpandDialog): Array<String> {
            return arrayOf(
                dialog.resources.getString(R.string.Tv), dialog.resources.getString(R.string.Vv)
            )
        }

        private fun getBinding(dialog: CloudSpaceExpandDialog): DialogCloudSpaceExpandBinding {
            return dialog.binding
        }
    }


}
