package cn.galtator.cloudphone.create

import android.widget.FrameLayout
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GroupedAdapterTest {

    /** Groups of 2 and 1 phones: each group's name row comes before its phones' rows. */
    @Test
    fun eachGroupsNameComesBeforeItsPhones() {
        val adapter = GroupedAdapter(linkedMapOf(
            "Work" to listOf(RenewEquipmentList(padName = "Phone 1"), RenewEquipmentList(padName = "Phone 2")),
            "Games" to listOf(RenewEquipmentList(padName = "Phone 3")),
        ))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val header = adapter.getItemViewType(position) == GroupedAdapter.VIEW_TYPE_HEADER
            holder.itemView.findViewById<TextView>(if (header) R.id.K9 else R.id.o7).text.toString()
        }
        assertEquals(listOf("Work", "Phone 1", "Phone 2", "Games", "Phone 3"), rows)
    }
}
