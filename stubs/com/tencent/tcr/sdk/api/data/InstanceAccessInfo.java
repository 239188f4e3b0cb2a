/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.data;

/** How to reach one Android instance: its token, instance details and play / reverse-proxy addresses. */
public class InstanceAccessInfo {
    public String Token;
    public Object InstancesInfo;
    public String WebRTCAddress;
    public String WebRTCBackupAddress;
    public String ReverseProxyAddress;
}
