package com.galtator.utils.ex

import com.galtator.bean.cvm.CloudVM

/**
 * The phones the streaming screen can switch between in single play: the home list saves the
 * playable phones (the opened one flagged selected) before it opens the player, and the player's
 * floating ball reads them back.
 */
object ElfVmCache {
    @Volatile
    private var vmList: ArrayList<CloudVM>? = null

    fun save(list: ArrayList<CloudVM>) {
        vmList = list
    }

    /** The phones saved last; null before the home list has opened a player. */
    fun getVmList(): ArrayList<CloudVM>? = vmList
}
