/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;

/** The reply type of a play request, for Gson. */
final class InstanceInfoTypeToken extends TypeToken<GroupControlResponse> {
}
