/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.bean;

import java.util.List;

/** Reply of a play / group-play request. */
public class GroupControlResponse {
    public int Code;
    public String Message;
    public String GroupControlId;
    public String ServerSession;
    public List<String> ServerSessions;
}
