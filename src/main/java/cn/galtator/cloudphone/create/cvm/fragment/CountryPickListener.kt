package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto

internal class CountryPickListener(
    private val fragment: ComboFragment,
) : GeneralListPop.OnItemClickListener<String> {
    override fun onItemClick(i: Int, generalListItemDto: GeneralListItemDto<String>) {
        // A missing map behaves like an empty one, giving no list for the picked key
        val list = (fragment.configsByCountry ?: LinkedHashMap())[generalListItemDto.value]
        // Tab 3 is highlighted before the list is shown; a missing list is passed on as null.
        fragment.highlightSelectedTab(3)
        fragment.showConfigList(list)
    }
}
