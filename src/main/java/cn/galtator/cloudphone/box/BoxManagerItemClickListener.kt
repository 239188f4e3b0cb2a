/*
 * Turns a choice from the top popup list into an action on the fragment, picked by the item's
 * type. Type 1 opens the box code screen. Types 3 to 7 work on the adapter's currently selected
 * records, and show a "no box selected" toast when there are none. Type 3 moves the records to a
 * chosen group and type 4 opens a rename dialog. Types 5 and 6 open the remove and restore
 * dialogs, and type 7 passes the board numbers to DisableBoxFragment.
 */
package cn.galtator.cloudphone.box

import android.os.Bundle
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.britenia.baseview.FragmentContainerActivity

class BoxManagerItemClickListener(private val fragment: BoxManagerFragment) :
    GeneralCloudFileListFromTopPop.ItemClickListener {
    override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
        // requireActivity() throws when the fragment is not attached, so clicks that arrive after
        // detach are dropped here.
        if (fragment.isAdded) {
            // With no else branch, a type with no case here, such as 2, does nothing.
            when (generalListItemDto.type) {
                1 -> BoxCodeActivity.start(fragment.requireActivity())
                3 -> {
                    // orEmpty() treats a missing adapter or a null selection as an empty list, so
                    // those cases also end in the toast.
                    val selectedRecords = fragment.boxAdapter?.selectedRecords.orEmpty()
                    if (selectedRecords.isEmpty()) {
                        ToastUtils.showShort(R.string.no_box_selected)
                    } else {
                        val popup = BoxGroupPopup(
                            fragment.requireActivity(),
                            fragment.boxGroups ?: ArrayList(),
                            fragment.selectedGroup
                        ) { group ->
                            val records = fragment.boxAdapter?.selectedRecords.orEmpty()
                            // The selection is read again when a group is picked, so the move uses
                            // whatever is selected at that moment.
                            val boardNos = records.map { it.boardNo }
                            // A null group, which presumably means no group, is sent as id -1.
                            fragment.moveBoxesToGroup(boardNos, group?.groupId ?: -1)
                        }.apply {
                            setTitle(fragment.getString(R.string.move_to_group))
                        }
                        XPopup.Builder(fragment.activity).hasShadowBg(false).asCustom(popup).show()
                    }
                }
                4 -> {
                    val records = fragment.boxAdapter?.selectedRecords.orEmpty()
                    val boardNos = records.map { it.boardNo }
                    if (records.isNotEmpty()) {
                        // The dialog is prefilled from the first selected record only, and a null
                        // name or remark becomes an empty string.
                        val boardName = records[0].boardName.orEmpty()
                        val remark = records[0].remark.orEmpty()
                        fragment.showBoxGroupInputDialog(boardNos, boardName, remark)
                    } else {
                        ToastUtils.showShort(R.string.no_box_selected)
                    }
                }
                5 -> {
                    val records = fragment.boxAdapter?.selectedRecords.orEmpty()
                    if (records.isNotEmpty()) {
                        fragment.showRemoveDialog()
                    } else {
                        ToastUtils.showShort(R.string.no_box_selected)
                    }
                }
                6 -> {
                    val records = fragment.boxAdapter?.selectedRecords.orEmpty()
                    if (records.isNotEmpty()) {
                        fragment.showRestoreDialog()
                    } else {
                        ToastUtils.showShort(R.string.no_box_selected)
                    }
                }
                7 -> {
                    val selectedRecords = fragment.boxAdapter?.selectedRecords.orEmpty()
                    // The ArrayList copy is needed because Bundle.putStringArrayList accepts only
                    // an ArrayList<String>.
                    val boxCode = ArrayList(selectedRecords.map { it.boardNo })
                    if (boxCode.size > 0) {
                        val bundle = Bundle().apply {
                            putStringArrayList("BoxCode", boxCode)
                        }
                        FragmentContainerActivity.start(
                            fragment.requireActivity(),
                            DisableBoxFragment::class.java,
                            null,
                            bundle,
                            null
                        )
                    } else {
                        ToastUtils.showShort(R.string.no_box_selected)
                    }
                }
            }
        }
    }
}
