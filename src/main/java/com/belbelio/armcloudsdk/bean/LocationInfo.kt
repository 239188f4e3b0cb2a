/*
 * Latitude and longitude pair; as a data class, it compares by value.
 */
package com.belbelio.armcloudsdk.bean

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
)
