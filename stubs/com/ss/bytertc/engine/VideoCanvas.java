/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine;

import android.view.View;
import com.ss.bytertc.engine.data.VideoRotation;

/** Where a remote stream is drawn. */
public class VideoCanvas {
    public View renderView;
    public int renderMode = 1;
    public VideoRotation renderRotation = VideoRotation.VIDEO_ROTATION_0;
    public int backgroundColor;
}
