/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.api.AndroidInstance;

public class AndroidInstanceImpl implements AndroidInstance {
}
