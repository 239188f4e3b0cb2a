/*
 * Collects every regular file under a directory, at any depth, into one flat list by depth-first
 * recursion. listFiles and the FileUtils alias reach the same code.
 */
package com.galtator.utils

import java.io.File

object FileUtil {
    @JvmStatic
    fun listAllFiles(parent: File): List<File> {
        require(parent.isDirectory) { "parent must be directory, check parent -> $parent" }
        val list: MutableList<File> = ArrayList<File>()
        collectFiles(parent, list)
        return list
    }

    /**
     * Directories whose listing returns null are skipped silently, and entries that are neither
     * files nor directories are ignored.
     */
    fun collectFiles(parent: File, list: MutableList<File>) {
        require(parent.isDirectory) { "parent must be directory, check parent -> $parent" }
        parent.listFiles()?.forEach {
            when {
                it.isFile -> list.add(it)
                it.isDirectory -> collectFiles(it, list)
                else -> {}
            }
        }
    }

    fun listFiles(parent: File): List<File> = listAllFiles(parent)

    fun formatFileSize(size: Long): String = FormatUtils.formatSize(size)
}

typealias FileUtils = FileUtil
