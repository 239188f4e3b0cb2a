package cn.galtator.cloudphone.create

/**
 * One tab of [TabListAdapter]: its title, an optional mark shown beside it, and whether it starts
 * selected. Compared by value ([TabDiffItemCallback]).
 */
data class TabItem(
    val title: String?,
    val mark: String?,
    val isSelected: Boolean = false,
)
