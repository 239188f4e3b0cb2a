/*
 * An immutable pair of an image URL and its title.
 */
package cn.galtator.cloudphone.create.adapter

data class ImageData(val url:String,val title:String) {

}
