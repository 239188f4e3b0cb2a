package cn.galtator.cloudphone.helper

/**
 * One file to upload under one name, with every path it is made of (an APK and its split APKs).
 */
data class FileGroup(val name: String, val paths: List<String>)
