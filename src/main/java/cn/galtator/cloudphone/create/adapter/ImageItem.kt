package cn.galtator.cloudphone.create.adapter

/** One image of [cn.galtator.cloudphone.create.ui.ImageAdapter]: its URL and its title. */
data class ImageItem(
    val imageUrl: String,
    val title: String?,
)
