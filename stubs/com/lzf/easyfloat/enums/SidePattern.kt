// Stand-in for EasyFloat (com.lzf.easyfloat, not served): where a dragged float view settles.
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, RESULT_HORIZONTAL }

/** The name some callers use for SidePattern. */
typealias armdevice_c = SidePattern
