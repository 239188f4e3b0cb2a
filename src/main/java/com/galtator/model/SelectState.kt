package com.galtator.model

/**
 * Selection state of a group node: none, some or all of its cloud phones selected.
 */
enum class SelectState {
    UNSELECT, HALF_SELECT, SELECTED
}
