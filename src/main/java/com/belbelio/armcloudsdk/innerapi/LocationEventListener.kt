/*
 * Receives remote location events: a request carrying RequestOptions, the end of that request,
 * current location updates while it runs, and the local location data sent back.
 */
package com.belbelio.armcloudsdk.innerapi

import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.bean.RequestOptions

interface LocationEventListener {
    /**
     * 接收到可接管
     */
    fun onReceivedRemoteLocationRequest(requestOptions: RequestOptions)

    /**
     * 远程结束
     */
    fun onRemoteLocationRequestEnded()

    /**
     * 执行远程时，当前位置数据回传
     */
    fun onRemoteLocationUpdated(locationInfo: LocationInfo)


    /**
     * 当本地执行远程时，本地数据回传
     */
    fun onSentLocalLocation(locationInfo: LocationInfo)
}
