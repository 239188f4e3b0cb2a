/*
 * Wires the home screen's search bar, batch search bar, horizontal card list and its two scroll
 * arrows onto a LayoutHomeFragmentBinding, along with small theme, count and popup helpers.
 * bindHomeSearch installs the click, text, scroll, adapter and lifecycle listeners. They all feed
 * updateSearchState, which works out the empty-result views, the welcome card and the list's
 * visibility from the current view visibilities and three caller lambdas, then calls
 * updateScrollArrows. One back callback closes the search bar. It is enabled and moved to the top
 * of the dispatcher whenever the bar opens, and disabled when the bar closes or the owner pauses.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.dpToPxInt

/**
 * Recomputes every search-dependent view from the current widget state alone, so any listener can
 * call it in any order. The lambdas are read fresh on each call rather than cached.
 */
private fun LayoutHomeFragmentBinding.updateSearchState(
    hasSearchResults: () -> Boolean,
    isNewAccountWithoutDevices: () -> Boolean,
    hasWelcomeOffer: () -> Boolean,
) {
    batchQueryClear.isVisible = !batchQuery.text.isNullOrEmpty()
    ivSearchClear.isVisible = !searchInput.text.isNullOrEmpty()
    // A query counts only if its bar is showing. The main query must be non-empty, while the batch
    // query must also be non-blank, so a batch query of spaces never shows an empty state.
    // Example: the search bar is open with "abc", the batch header is hidden and
    // hasSearchResults() is false, so only searchEmpty shows.
    val noResult = (clSearch.isVisible && !searchInput.text.isNullOrEmpty() ||
        clBatchHeader.isVisible && !batchQuery.text.isNullOrBlank()) &&
        !hasSearchResults()
    searchEmpty.isVisible = noResult && !clBatchHeader.isVisible
    batchSearchEmpty.isVisible = noResult && clBatchHeader.isVisible
    // The welcome card shows only on the plain header view, with no search, batch or sync bar
    // open, and only when the caller reports a new account with no devices.
    val showWelcome = clHeader.isVisible &&
        !clSearch.isVisible &&
        !clBatchHeader.isVisible &&
        !clSync.isVisible &&
        isNewAccountWithoutDevices()
    welcomeBinding.root.isVisible = showWelcome
    welcomeBinding.welcomeOffer.isVisible = showWelcome && hasWelcomeOffer()
    // INVISIBLE makes recyclerView.isVisible false, so updateScrollArrows below hides the arrows. Both
    // visibilities must be set before that call.
    recyclerView.visibility = if (noResult || showWelcome) View.INVISIBLE else View.VISIBLE
    updateScrollArrows()
}

/**
 * Moves the list by offset items from the item in view. It uses the first fully visible item, or
 * failing that the child at the list's centre, and does nothing if neither exists.
 */
private fun LayoutHomeFragmentBinding.scrollHomeList(offset: Int) {
    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    val curPos = recyclerView.getChildAdapterPosition(
        manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition())
            ?: recyclerView.findChildViewUnder(
                recyclerView.width / 2.0f,
                recyclerView.height / 2.0f,
            )
            ?: return,
    )
    // Example: curPos 3 with offset -1 targets 2. curPos 0 with offset -1 gives -1, and a target
    // at or past itemCount, or an unresolved NO_POSITION, is ignored.
    val targetPos = curPos + offset
    if (curPos != RecyclerView.NO_POSITION &&
        targetPos >= 0 &&
        targetPos < manager.itemCount
    ) {
        recyclerView.smoothScrollToPosition(targetPos)
    }
}

/**
 * The arrows show only in the adapter's SINGLE slot outside batch mode, with the welcome card
 * hidden and both the list and the header visible. A non-HomeCVMAdapter adapter makes show false.
 */
private fun LayoutHomeFragmentBinding.updateScrollArrows() {
    val adapter = recyclerView.adapter as? HomeCVMAdapter
    val show = adapter?.currentSlot == HomeCVMAdapter.ViewSlotType.SINGLE &&
        !adapter.isBatchMode &&
        !welcomeBinding.root.isVisible &&
        recyclerView.isVisible &&
        clHeader.isVisible
    val rtl = recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL
    // shareButton moves backward and backButton forward, matching the -1 and 1 offsets their click
    // listeners pass to scrollHomeList.
    for ((view, forward) in listOf(shareButton to false, backButton to true)) {
        view.isVisible = show
        if (!show) {
            continue
        }
        // The scroll direction flips in right-to-left layouts
        view.isEnabled = recyclerView.canScrollHorizontally(if (forward != rtl) 1 else -1)
        view.alpha = if (view.isEnabled) 1f else 0.38f
        recyclerView.getChildAt(0)?.let {
            // Centres the arrow on the first attached child. Example: a child with top 100 and
            // height 200 in a 600-pixel list gives 100 + 100 - 300 = -100.
            view.translationY = (it.top + it.height / 2 - recyclerView.height / 2).toFloat()
        }
    }
}

fun Context.isLightMode(): Boolean {
    // Any night mode other than UI_MODE_NIGHT_YES, including undefined, counts as light.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
}

fun LayoutHomeFragmentBinding.applyTheme(light: Boolean) {
    root.setBackgroundResource(if (light) R.color.home_bg_light else R.color.home_bg_dark)
    contentLayout.setBackgroundResource(if (light) R.color.home_bg_light else R.color.home_bg_dark)
    previewLayout.setBackgroundResource(
        if (light) R.color.home_bg_light else R.color.home_preview_dark
    )
}

/**
 * Both rateText and subtitleText get the same formatted selection count.
 */
fun LayoutHomeFragmentBinding.bindCount(selected: Int, total: Int) {
    val text = root.resources.getString(R.string.home_selected_count, selected.toString())
    rateText.text = text
    subtitleText.text = text
    // statusText is usable only with at least one selection, and the title is usable only with
    // none.
    statusText.isEnabled = selected > 0
    agreeCheckBox.isEnabled = total > 0
    // 0 = none selected, 1 = all selected, 2 = partly selected
    agreeCheckBox.isChecked = total > 0 && selected == total
    tvHomeGroupTitleBatch.isVisible = true
    tvHomeGroupTitleBatch.isEnabled = selected == 0
}

fun XPopup.Builder.applyPopupStyle(context: Context): XPopup.Builder {
    return armdevice_at(false)
        .armdeviceInfo_c(context.isLightMode())
        .offsetY(dpToPxInt(4))
}

/**
 * Clearing the text first fires the text watcher while the bar is still visible. The explicit
 * update after hiding clSearch then recomputes the state with the bar gone.
 */
private fun LayoutHomeFragmentBinding.clearSearch(
    hasSearchResults: () -> Boolean,
    isNewAccountWithoutDevices: () -> Boolean,
    hasWelcomeOffer: () -> Boolean,
) {
    searchInput.text?.clear()
    KeyboardUtils.hideSoftInput(searchInput)
    searchInput.clearFocus()
    clSearch.visibility = View.GONE
    updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
}

private fun reattachBackCallback(
    callback: OnBackPressedCallback,
    dispatcher: OnBackPressedDispatcher,
    owner: LifecycleOwner,
) {
    // Removing and re-adding puts the callback last in the dispatcher, which is consulted first.
    // It then wins over callbacks added while the search bar was closed.
    callback.remove()
    dispatcher.addCallback(owner, callback)
    callback.isEnabled = true
}

fun bindHomeSearch(
    binding: LayoutHomeFragmentBinding,
    owner: LifecycleOwner,
    dispatcher: OnBackPressedDispatcher,
    isNewAccountWithoutDevices: () -> Boolean,
    hasWelcomeOffer: () -> Boolean,
    hasSearchResults: () -> Boolean,
) {
    // Call once per binding. The scroll listener and adapter observer are removed only in the
    // owner's onDestroy.
    with(binding) {
        shareButton.setOnClickListener { scrollHomeList(-1) }
        backButton.setOnClickListener { scrollHomeList(1) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollArrows()
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        // Starts disabled, so back presses pass through until the search bar opens. After closing
        // the bar it disables itself.
        val backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                clearSearch(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
                isEnabled = false
            }
        }
        dispatcher.addCallback(owner, backCallback)
        // Captures the adapter present at bind time. A later adapter is not observed, and with a
        // null adapter no observer is registered.
        val adapter = recyclerView.adapter
        val adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }

            override fun onChanged() {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }
        }
        adapter?.registerAdapterDataObserver(adapterObserver)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(observerOwner: LifecycleOwner) {
                // On resume the bar stays or reopens if it was open or still holds text. The
                // callback is then re-armed on top, because other callbacks may have been added
                // meanwhile.
                val visible = clSearch.isVisible ||
                    !searchInput.text.isNullOrEmpty()
                clSearch.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    reattachBackCallback(backCallback, dispatcher, owner)
                } else {
                    backCallback.isEnabled = false
                }
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }

            override fun onPause(observerOwner: LifecycleOwner) {
                // Keeps a paused screen from consuming back presses.
                backCallback.isEnabled = false
            }

            override fun onDestroy(observerOwner: LifecycleOwner) {
                recyclerView.removeOnScrollListener(scrollListener)
                adapter?.unregisterAdapterDataObserver(adapterObserver)
            }
        })
        // Toggles the search bar. Closing goes through the same path as the back press, so the
        // callback disables itself.
        refreshButton.setOnClickListener {
            if (clSearch.isVisible) {
                backCallback.handleOnBackPressed()
            } else {
                clSearch.visibility = View.VISIBLE
                reattachBackCallback(backCallback, dispatcher, owner)
                searchInput.requestFocus()
                KeyboardUtils.showSoftInput(searchInput)
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }
        }
        // Runs the same close path as the back callback, even while that callback is disabled.
        emptyText.setOnClickListener { backCallback.handleOnBackPressed() }
        ivSearchClear.setOnClickListener { searchInput.text?.clear() }
        menuButton.setOnClickListener {
            // Hiding the batch field also empties its query, which triggers updateSearchState
            // through the batchQuery watcher.
            batchSearchField.isVisible = !batchSearchField.isVisible
            if (batchSearchField.isVisible) {
                batchQuery.requestFocus()
                KeyboardUtils.showSoftInput(batchQuery)
            } else {
                batchQuery.text?.clear()
                KeyboardUtils.hideSoftInput(batchQuery)
                batchQuery.clearFocus()
            }
        }
        batchQueryClear.setOnClickListener { batchQuery.text?.clear() }
        // Clears the batch query and dismisses the keyboard but leaves batchSearchField visible.
        loginButton.setOnClickListener {
            batchQuery.text?.clear()
            KeyboardUtils.hideSoftInput(batchQuery)
            batchQuery.clearFocus()
        }
        batchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }
        })
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                updateSearchState(hasSearchResults, isNewAccountWithoutDevices, hasWelcomeOffer)
            }
        })
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchInput)
            }
            // Returning true consumes only the search action. Other IME actions fall through to
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }
}

/** Batch mode hides the search bar and shows the batch search bar; leaving it reopens the search bar only if it still holds search text. */
fun LayoutHomeFragmentBinding.setSearchEnabled(batchMode: Boolean) {
    clBatchHeader.isVisible = batchMode
    clSearch.isVisible = !batchMode && !searchInput.text.isNullOrEmpty()
}
