package com.galtator.model

/**
 * Selection state of a group node: none, some or all of its cloud phones selected.
 */
enum class SelectState {
    UNSELECT, HALF_SELECT, SELECTED;

    /** True when the whole group is selected. */
    val isSelected: Boolean
        get() = this == SELECTED

    /** The state a tap on the group's check moves to: a full group clears, any other fills. */
    val nextState: SelectState
        get() = if (this == SELECTED) UNSELECT else SELECTED
}
