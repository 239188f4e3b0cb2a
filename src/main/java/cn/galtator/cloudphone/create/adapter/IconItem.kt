package cn.galtator.cloudphone.create.adapter

/** One icon of [cn.galtator.cloudphone.create.cvm.IconAdapter]: its image URL and the name under it. */
data class IconItem(
    val iconUrl: String?,
    val name: String?,
)
