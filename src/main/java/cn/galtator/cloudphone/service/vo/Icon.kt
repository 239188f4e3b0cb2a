/*
 * Describes one icon: its id, optional group, name, URL, order and status.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Only iconId is non-null; the class is both Serializable and Parcelable, so it can be passed
 * either way.
 */
@Keep
@Parcelize
class Icon(
    val iconGroupId: Int?,
    val iconId: Int,
    val iconName: String?,
    val iconUrl: String?,
    val reorder: Int?,
    val status: Int?
) : Serializable, Parcelable
