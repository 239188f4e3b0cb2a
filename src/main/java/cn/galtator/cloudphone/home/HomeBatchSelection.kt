/*
 * Saves the home screen's batch-selection mode into a Bundle and restores it from one. The save
 * records the user and group IDs, the monthly flag, whether the search field is visible, the query
 * and the IDs of selected equipment. The restore applies them only when the same user and group
 * are current, then calls enterSelection with the saved monthly flag.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import androidx.core.view.isVisible
import com.galtator.bean.cvm.CVMGroup
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.user.UserManager

internal const val BATCH_SELECTION_TAG = "home.batchSelection"

internal fun LayoutHomeFragmentBinding.restoreBatchSelection(
    saved: Bundle,
    group: CVMGroup,
    query: String,
    enterSelection: (Boolean) -> Unit,
) {
    // If there is no current user, nothing is restored.
    val user = UserManager.currentUser()?.userId ?: return
    // Bundle.getInt returns 0 for a missing key, so the group check also rejects a Bundle that has
    // no group entry.
    if (saved.getString("user") != user || saved.getInt("group") != group.groupId) return
    val selected = saved.getIntArray("selected")?.toSet() ?: emptySet()
    // Every pad in the group is reassigned, so any pad missing from the saved set ends up
    // deselected.
    group.currUserPads.forEach { it.isSelected = selected.contains(it.equipmentId) }
    batchSearchField.isVisible = saved.getBoolean("searchOpen")
    batchQuery.setText(query)
    // Puts the cursor at the end of the restored text.
    batchQuery.setSelection(batchQuery.length())
    enterSelection(saved.getBoolean("monthly"))
}

internal fun LayoutHomeFragmentBinding.saveBatchSelection(
    group: CVMGroup,
    monthly: Boolean,
    drafts: BatchQueryDraft,
): Bundle {
    val queryText = batchQuery.text ?: ""
    val queryKey = drafts.save(queryText)
    return Bundle().apply {
        putString("user", UserManager.currentUser()?.userId)
        putInt("group", group.groupId)
        putBoolean("monthly", monthly)
        putBoolean("searchOpen", batchSearchField.isVisible)
        // When drafts.save returns null, the text itself is stored under "query". Otherwise only
        // the returned key is stored.
        if (queryKey == null) putString("query", queryText.toString()) else putString("queryKey", queryKey)
        putIntArray(
            "selected",
            group.currUserPads.filter { it.isSelected }.map { it.equipmentId }.toIntArray(),
        )
    }
}
