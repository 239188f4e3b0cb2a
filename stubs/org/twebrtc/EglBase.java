/* Stand-in for EglBase of Tencent's WebRTC fork (org.twebrtc, native code inside the TCR SDK that cannot be had here): holds the shared EGL context it was made from. */
package org.twebrtc;

public interface EglBase {
    int[] CONFIG_RGBA = new int[0];

    interface Context {
        long getNativeEglContext();
    }

    static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase14(sharedContext instanceof EglBase14.Context ? ((EglBase14.Context) sharedContext).getRawContext() : null);
    }

    static EglBase createEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase14(sharedContext);
    }

    Context getEglBaseContext();
}
