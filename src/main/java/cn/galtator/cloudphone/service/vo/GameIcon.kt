/*
 * Holds a game name and icon URL; @Parcelize generates the Parcelable code from both.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class GameIcon(val gameName:String, val url:String): Serializable,Parcelable
