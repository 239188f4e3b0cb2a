/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

import android.graphics.Rect;
import java.util.Observable;

/** Tells observers the render viewport (a Rect whose right/bottom are its width/height) each time it changes. */
public class ViewportObservable extends Observable {
    public void setViewport(Rect viewport) {
        setChanged();
        notifyObservers(viewport);
    }
}
