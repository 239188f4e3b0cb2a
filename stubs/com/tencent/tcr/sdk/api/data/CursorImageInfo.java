/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.data;

import android.graphics.Bitmap;

/** The cloud desktop's cursor picture and its hot spot. */
public class CursorImageInfo {
    public Bitmap cursorBitmap;
    public int hotSpotX;
    public int hotSpotY;
}
