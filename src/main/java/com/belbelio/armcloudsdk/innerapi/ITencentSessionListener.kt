/*
 * Receives session info; the reconnecting callback has an empty default, so implementers may leave
 * it out.
 */
package com.belbelio.armcloudsdk.innerapi

interface ITencentSessionListener {

  fun onTencentSessionInfo(info: TencentSessionInfo)

  fun onTencentSessionReconnecting() {}
}
