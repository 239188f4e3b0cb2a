/* Stand-in for EglBase14 of Tencent's WebRTC fork (org.twebrtc, native code inside the TCR SDK that cannot be had here). */
package org.twebrtc;

public class EglBase14 implements EglBase {
    private final Context context;

    public EglBase14(android.opengl.EGLContext shared) {
        this.context = new Context(shared);
    }

    @Override
    public EglBase.Context getEglBaseContext() {
        return context;
    }

    public static class Context implements EglBase.Context {
        private final android.opengl.EGLContext raw;

        public Context(android.opengl.EGLContext raw) {
            this.raw = raw;
        }

        public android.opengl.EGLContext getRawContext() {
            return raw;
        }

        @Override
        public long getNativeEglContext() {
            return 0;
        }
    }
}
