/*
 * Restores a saved batch selection after the screen is recreated. begin keeps the saved bundle
 * only for the current user and takes its query inline or loads it through BatchQueryDraft by key.
 * findGroup then names the saved group if it differs from the current one. restore applies the
 * selection once both the bundle and the query are present and the group matches. pendingBundle
 * and pendingQuery are shared by every method; reset and markInvalid clear them, and state reports
 * WAITING, READY or INVALID.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.galtator.bean.cvm.CVMGroup
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.user.UserManager
import kotlinx.coroutines.launch

class BatchSelectionRestorer {
    val state = MutableLiveData(LoadState.WAITING)
    var pendingBundle: Bundle? = null
        private set
    private var pendingQuery: String? = null

    internal fun begin(
        restoredState: Bundle?,
        owner: LifecycleOwner,
        drafts: BatchQueryDraft,
        onQueryReady: () -> Unit,
    ) {
        // Kept only if the stored user is non-null and equals the current user's id.
        val bundle = restoredState
            ?.takeIf {
                it.getString("user") != null &&
                    it.getString("user") == UserManager.currentUser()?.userId
            }
        pendingBundle = bundle
        if (bundle == null) {
            pendingQuery = null
            // No saved state means nothing to restore (READY); saved state from another user is
            // INVALID.
            state.value = if (restoredState == null) LoadState.READY else LoadState.INVALID
            return
        }
        state.value = LoadState.WAITING
        val query = bundle.getString("query")
        pendingQuery = query
        if (query != null) {
            // The full query stays in pendingQuery; the bundle copy drops it and holds only the
            // key returned by drafts.save.
            if (BatchQueryFile.isTooLarge(query)) {
                // Large queries are handed to the draft store and referenced by key.
                pendingBundle = Bundle(bundle).apply {
                    remove("query")
                    putString("queryKey", drafts.save(query))
                }
            }
            return
        }
        // A bundle with neither query nor queryKey is marked invalid.
        bundle.getString("queryKey")?.let { key ->
            owner.lifecycleScope.launch {
                val value = drafts.restore(key)
                // Identity check: a result arriving after reset, markInvalid or a newer begin has
                // replaced pendingBundle is dropped.
                if (pendingBundle !== bundle) return@launch
                if (value == null) {
                    markInvalid()
                } else {
                    pendingQuery = value
                    onQueryReady()
                }
            }
        } ?: markInvalid()
    }

    fun reset() {
        pendingBundle = null
        pendingQuery = null
        state.value = LoadState.READY
    }

    fun findGroup(current: CVMGroup, groups: List<CVMGroup>?): CVMGroup? {
        val saved = pendingBundle ?: return null
        // The user is checked again, because it can change between begin and this call.
        if (saved.getString("user") != UserManager.currentUser()?.userId) {
            markInvalid()
            return null
        }
        val groupId = saved.getInt("group")
        // Returns null without invalidating when the current group already matches or when the
        // list is not loaded yet. Only a loaded list that lacks the saved group invalidates.
        if (current.groupId == groupId || groups == null) return null
        return groups.firstOrNull { it.groupId == groupId }.apply {
            if (this == null) markInvalid()
        }
    }

    fun restore(
        binding: LayoutHomeFragmentBinding,
        group: CVMGroup,
        enter: (Boolean) -> Unit,
    ) {
        val saved = pendingBundle ?: return
        val query = pendingQuery ?: return
        // Leaves everything pending until called with the saved group, so callers may call it
        // repeatedly.
        if (group.groupId != saved.getInt("group")) return
        pendingBundle = null
        pendingQuery = null
        binding.restoreBatchSelection(saved, group, query, enter)
        state.value = LoadState.READY
    }

    private fun markInvalid() {
        pendingBundle = null
        pendingQuery = null
        state.value = LoadState.INVALID
    }
}
