package cn.galtator.cloudphone.widget

/**
 * The empty state an option list of the verification sheet is in: nothing offered (NO_QUOTE) or
 * nothing matching the search (NO_MATCH), with the heading shown above it and the sheet height in
 * dp it needs.
 */
internal enum class VerificationOption(val heading: String, val heightDp: Int) {
    NO_QUOTE("No options available", 456),
    NO_MATCH("No matching options", 658),
}
