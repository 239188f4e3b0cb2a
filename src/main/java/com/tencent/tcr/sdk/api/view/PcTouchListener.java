/*
 * Turns single-finger touches on a render view into remote mouse moves and clicks, while
 * multi-finger gestures go to the zoom handler first. onTouch passes each event through
 * markTouchDown, processTouchEvent (cursor position, absolute or relative) and
 * determineClickEvents, which uses delayed Handler messages to tell single, double and long clicks
 * apart. Positions are scaled against the viewport size, which arrives through update, so that the
 * full viewport width or height equals 8192 remote units, and are sent through the session's
 * Mouse. The cursor bitmap and cloud cursor visibility arrive through the session observer and are
 * drawn on the render view. release detaches both observers.
 */
package com.tencent.tcr.sdk.api.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.data.CursorImageInfo;
import com.tencent.tcr.sdk.api.data.CursorState;
import com.tencent.tcr.sdk.api.data.RemoteDesktopInfo;
import com.tencent.tcr.sdk.hide.AppContextHolder;
import com.tencent.tcr.sdk.hide.RemoteSession;
import com.tencent.tcr.sdk.hide.ViewportHolder;
import com.tencent.tcr.sdk.hide.ViewportObservable;
import com.tencent.tcr.sdk.plugin.impl.SessionImpl;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class PcTouchListener implements View.OnTouchListener, Observer {
    private static final String TAG = "PcTouchListener";

    /**
     * Message codes for mHandler; both are queued with a delay and removed when a later touch
     * resolves the gesture another way.
     */
    protected static final int LONG_PRESS = 1;
    protected static final int SINGLE_CLICK = 2;

    /**
     * A full viewport width or height maps to this many remote units in moveRemotePosTo and
     * moveDeltaToRemoteSystem.
     */
    private static final int MAXVALUE = 8192;

    private RemoteSession mSession;
    private OnClickListener mLongClickListener;
    private OnClickListener mShortClickListener;
    private OnDoubleClickListener mDoubleClickListener;
    private PcZoomHandler mPcZoomHandler;
    private TcrRenderView mRenderView;

    /**
     * Cursor hotspot in bitmap pixels, subtracted in updateCursorPos so the hotspot rather than
     * the bitmap's corner sits on the touch point.
     */
    private int mHotSpotX;
    private int mHotSpotY;
    private Bitmap mCursorBitmap;
    /**
     * Cursor position in view pixels: in relative mode a running sum of scaled finger movement,
     * otherwise the latest touch point.
     */
    private float mAccumulatedX;
    private float mAccumulatedY;
    /**
     * Right and bottom of the last viewport rect; zero means not yet known and blocks remote moves
     * and cursor drawing.
     */
    private int mViewPortWidth;
    private int mViewPortHeight;
    /**
     * True from a first down until a long press, a move or a queued single click settles it; a
     * down while it is still true counts as a double click.
     */
    private boolean mIsClicking = false;
    private boolean mIsLongPressed = false;
    private boolean mIsMoving = false;
    /**
     * Point of the latest ACTION_DOWN, the origin for the touch-slop test in isMoved.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    /**
     * Position of the first tap; a double click moves the remote pointer here before notifying the
     * listener.
     */
    private float mClickingPosX;
    private float mClickingPosY;
    /**
     * Set by the second down of a double click so that its matching up does not queue a single
     * click.
     */
    private boolean mDoubleClickFinished;
    private TouchEvent mLastTouch;
    /**
     * -1 marks the very first touch event; obtainTouchEvent seeds its movement with half the view
     * size and afterwards these stay 0.
     */
    private int mInitMovementX = -1;
    private int mInitMovementY = -1;
    /**
     * Lets updateCursor center the cursor only the first time it draws one.
     */
    private boolean mIsCursorShown = false;
    private boolean mIsRelativeMove = false;
    private float mMoveSensitivity = 1.0f;
    private boolean mCursorVisibility = true;
    private boolean mCloudCursorShowing = true;

    /**
     * While locked the local cursor is hidden and finger moves go to the remote side as deltas.
     */
    private boolean mIsCursorLocked = false;

    /**
     * The callback runs on the Looper of the constructing thread. LONG_PRESS fires only if no move
     * past slop and no up came within the long-press timeout, and it cancels any queued single
     * click; SINGLE_CLICK sends a full down/up pair to the short-click listener.
     */
    protected final Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case LONG_PRESS:
                mIsLongPressed = true;
                longClickDown();
                this.mHandler.removeMessages(SINGLE_CLICK);
                mIsClicking = false;
                break;
            case SINGLE_CLICK:
                clickDown();
                clickUp();
                mIsClicking = false;
                break;
            default:
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "do not handle Message for what:%d.", msg.what));
        }
        return true;
    });


    /**
     * Keeps the cursor image and the cloud's cursor visibility in step with session events; the
     * redraw is run through ThreadUtils.runOnUiThread because it touches the render view.
     */
    private final TcrSession.Observer mSessionObserver = new TcrSession.Observer() {
        @Override
        public void onEvent(TcrSession.Event event, Object eventData) {
            switch (event) {
                case CURSOR_IMAGE_INFO:
                    CursorImageInfo cursorImageInfo = (CursorImageInfo) eventData;
                    if(cursorImageInfo == null) {
                        LogUtils.w(TAG, "onEvent() EVENT_CURSOR_IMAGE_INFO, eventData=null");
                        return;
                    }
                    Bitmap bitmap = cursorImageInfo.cursorBitmap;
                    if (bitmap == null) {
                        LogUtils.w(TAG, "onEvent() EVENT_CURSOR_IMAGE_INFO cursorBitmap=null");
                        return;
                    }
                    // A missing info object or bitmap is ignored above, so the previous image and
                    // hotspot stay in use.
                    mHotSpotX = cursorImageInfo.hotSpotX;
                    mHotSpotY = cursorImageInfo.hotSpotY;
                    mCursorBitmap = bitmap;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCursor();
                        }
                    });
                    break;
                case CURSOR_STATE_CHANGE:
                    CursorState cursorState = (CursorState) eventData;
                    if (cursorState != null) {
                        // A state change only updates visibility; image and position are left as
                        // they are.
                        mCloudCursorShowing = cursorState.cursorShowState;
                        refreshCursorVisibility();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both click listeners default to PcClickListener on the same session. The session must also
     * be a RemoteSession and a SessionImpl, otherwise the casts throw ClassCastException. The
     * observers registered here stay attached until release.
     */
    public PcTouchListener(TcrSession session) {
        super();
        mPcZoomHandler = new PcZoomHandler(this);
        mShortClickListener = new PcClickListener(session);
        mLongClickListener = new PcClickListener(session);
        mSession = (RemoteSession) session;
        // 设置监听器
        ((SessionImpl) mSession).addObserver(mSessionObserver);
        ViewportHolder.instance.addObserver(this);
    }

    /**
     * Maps ACTION_DOWN to 0, ACTION_MOVE to 2 and every other action, including up and cancel, to
     * 1.
     */
    private int actionType(MotionEvent event) {
        int type = 1;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            type = 0;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            type = 2;
        }
        return type;
    }

    private void clickDown() {
        LogUtils.d(TAG, "click down.");

        if (mShortClickListener != null) {
            mShortClickListener.onClickDown();
        }
    }

    private void clickUp() {
        LogUtils.d(TAG, "click up.");
        if (mShortClickListener != null) {
            mShortClickListener.onClickUp();
        }
    }

    /**
     * Without long or double listeners, down and up go straight to clickDown and clickUp.
     * Otherwise a first down queues LONG_PRESS, and a second down while a single click is still
     * queued becomes a double click. On up, a finished long press is released, or a single click
     * is queued: after the tap timeout when a double listener exists, so a second down can cancel
     * it, or at once when only a long listener exists and the finger did not drag.
     */
    private void determineClickEvents(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoving = false;
                if (mLongClickListener != null || mDoubleClickListener != null) {
                    if (mIsClicking) {
                        mHandler.removeMessages(SINGLE_CLICK);
                        doubleClick();
                        mIsClicking = false;
                        mDoubleClickFinished = true;
                    } else {
                        mClickingPosX = event.getX(0);
                        mClickingPosY = event.getY(0);
                        pendingLongClickDown();
                        mIsClicking = true;
                    }

                } else {
                    clickDown();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past touch slop cancels the long press and ends the clicking state, so
                // the next down starts a fresh gesture instead of a double click.
                if (isMoved(mTouchDownX, mTouchDownY, event)) {
                    mHandler.removeMessages(LONG_PRESS);
                    LogUtils.v(TAG, "determineClickEvents() move");
                    if (!mIsMoving) {
                        mIsMoving = true;
                        mIsClicking = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeMessages(LONG_PRESS);
                LogUtils.v(TAG, "determineClickEvents() up");
                if (mLongClickListener != null && mIsLongPressed) {
                    longClickUp();
                } else {
                    if (mDoubleClickListener != null) {
                        if (mDoubleClickFinished) {
                            mDoubleClickFinished = false;
                        } else {
                            // The tap-timeout delay is the window for a second down; if it lands
                            // in time, the down branch removes this message and sends a double
                            // click instead.
                            mHandler.sendEmptyMessageDelayed(SINGLE_CLICK, ViewConfiguration.getTapTimeout());
                        }

                    } else if (mLongClickListener == null) {
                        clickUp();
                    } else if (!mIsMoving) {
                        // Only a long listener is set: there is no double click to wait for, so
                        // the single click is queued at once, and a drag produces no click.
                        mHandler.sendEmptyMessage(SINGLE_CLICK);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the remote pointer to the first tap's position before calling the listener.
     */
    private void doubleClick() {
        LogUtils.d(TAG, "double click.");
        if (mDoubleClickListener != null) {
            moveRemotePosTo(mClickingPosX, mClickingPosY);
            mDoubleClickListener.onDoubleClick();
        }
    }

    private int getRenderViewHeight() {
        return mRenderView == null ? 0 : mRenderView.getHeight();
    }

    private int getRenderViewWidth() {
        return mRenderView == null ? 0 : mRenderView.getWidth();
    }

    public PcZoomHandler getZoomHandler() {
        return mPcZoomHandler;
    }

    /**
     * True only for ACTION_MOVE farther than touch slop from the down point, compared squared
     * after truncating to int; with slop 8, dx 6 and dy 6 give 72 > 64, so it counts as moved.
     * Exceptions are swallowed and yield false.
     */
    private static boolean isMoved(float downX, float downY, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            final int THRESHOLD_OFFSET = ViewConfiguration.get(AppContextHolder.context).getScaledTouchSlop();
            try {
                int dx = (int) (downX - event.getX(0));
                int dy = (int) (downY - event.getY(0));
                if (((dx * dx) + (dy * dy)) > THRESHOLD_OFFSET * THRESHOLD_OFFSET) {
                    return true;
                }
            }catch (Exception e){
                //降低异常容错
            }
        }
        return false;
    }

    private void longClickDown() {
        LogUtils.d(TAG, "long click down.");

        if (mLongClickListener != null) {
            mLongClickListener.onClickDown();
        }
    }

    /**
     * Clearing the flag stops the next up from being treated as the end of a long press.
     */
    private void longClickUp() {
        LogUtils.d(TAG, "long click up.");

        if (mLongClickListener != null) {
            mLongClickListener.onClickUp();
        }
        mIsLongPressed = false;
    }

    private void markTouchDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchDownX = event.getX(0);
            mTouchDownY = event.getY(0);
        }
    }

    /**
     * Sends movement rather than a position; sensitivity is applied here. Example: 10 px with
     * sensitivity 1.0 in a 1024 px wide viewport gives 10 * 8192 / 1024 = 80 remote units. The
     * result is not clamped.
     */
    private void moveDeltaToRemoteSystem(float deltaX, float deltaY) {
        if (mViewPortWidth == 0 || mViewPortHeight == 0) {
            LogUtils.e(TAG, String.format(Locale.ENGLISH, "Cannot calculate remote pos, viewport:[%d,%d]",
                    mViewPortWidth, mViewPortHeight));
            return;
        }
        deltaX *= mMoveSensitivity;
        deltaY *= mMoveSensitivity;
        int remoteX = (int) (deltaX * MAXVALUE / mViewPortWidth);
        int remoteY = (int) (deltaY * MAXVALUE / mViewPortHeight);
        Mouse mouse = ((SessionImpl) mSession).getMouse();
        mouse.onMouseDeltaMove(remoteX, remoteY);
    }

    /**
     * Shifts view coordinates by half the difference between viewport and view size, clamps them
     * to the viewport, then scales to remote units. Example: viewport 1920 wide, view 1600 wide, x
     * 800 gives offset 160, 960 clamped, 960 * 8192 / 1920 = 4096.
     */
    private void moveRemotePosTo(float x, float y) {
        if (mViewPortWidth == 0 || mViewPortHeight == 0) {
            LogUtils.e(TAG, String.format(Locale.ENGLISH, "Cannot calculate remote pos, viewport:[%d,%d]",
                    mViewPortWidth, mViewPortHeight));
            return;
        }
        int offsetX = (int) ((mViewPortWidth - getRenderViewWidth()) / 2.0);
        int offsetY = (int) ((mViewPortHeight - getRenderViewHeight()) / 2.0);
        float clampedX = Math.min(Math.max(0, x + offsetX), mViewPortWidth);
        float clampedY = Math.min(Math.max(0, y + offsetY), mViewPortHeight);
        int remoteX = (int) (clampedX * MAXVALUE / mViewPortWidth);
        int remoteY = (int) (clampedY * MAXVALUE / mViewPortHeight);
        LogUtils.v(TAG, "move to calculated (" + remoteX + "," + remoteY + "),origin:[" + x + "," + y
                + "]offset:[" + offsetX + "," + offsetY + "]");
        Mouse mouse = ((SessionImpl) mSession).getMouse();
        mouse.onMouseMoveTo(remoteX, remoteY);
    }

    /**
     * Movement is the distance from the previous event; ACTION_UP clears mLastTouch, so a new
     * gesture's first event keeps movement 0. On the first event ever, a 1080x720 view gives
     * movement (540, 360), which with sensitivity 1.0 moves the relative-mode sum, starting at 0,
     * to the view centre.
     */
    private TouchEvent obtainTouchEvent(MotionEvent event) {
        if (mInitMovementX == -1 || mInitMovementY == -1) {
            mInitMovementX = getRenderViewWidth() / 2;
            mInitMovementY = getRenderViewHeight() / 2;
        }
        TouchEvent currentTouchEvent = new TouchEvent(actionType(event), event.getX(0),
                event.getY(0), mInitMovementX, mInitMovementY, System.currentTimeMillis());
        mInitMovementX = 0;
        mInitMovementY = 0;
        if (mLastTouch != null) {
            currentTouchEvent.movementX = currentTouchEvent.x - mLastTouch.x;
            currentTouchEvent.movementY = currentTouchEvent.y - mLastTouch.y;

        }
        mLastTouch = currentTouchEvent;
        return currentTouchEvent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (processMultipleFinger(v, event)) {
            return true;
        }
        processSingleFinger(event);
        return true;
    }

    private void onMoveTo(float x, float y) {
        updateCursorPos(x, y);
        moveRemotePosTo(x, y);
    }

    private void pendingLongClickDown() {
        mIsLongPressed = false;
        mHandler.sendEmptyMessageDelayed(LONG_PRESS, ViewConfiguration.getLongPressTimeout());
        LogUtils.v(TAG, "pendingLongClickDown()");
    }

    /**
     * Pointer down and up are consumed even when the zoom handler declines them, so extra fingers
     * never reach the single-finger path.
     */
    private boolean processMultipleFinger(View v, MotionEvent event) {
        return (mPcZoomHandler != null && mPcZoomHandler.onTouch(v, event))
                || (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
                || (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP);
    }

    /**
     * While the cursor is unlocked and the cloud shows it, the local cursor is drawn and the
     * remote pointer gets an absolute position. Otherwise a down still places both at the touch
     * point, and moves are sent only as remote deltas.
     */
    public void processMoveEvent(MotionEvent event) {
        if(mSession == null){
            LogUtils.d(TAG, "processMoveEvent(event) failed, mSession=null");
            return;
        }
        TouchEvent currentTouchEvent = obtainTouchEvent(event);
        RemoteDesktopInfo remoteDesktopInfo = ((SessionImpl) mSession).desktopInfo;
        if(remoteDesktopInfo == null){
            LogUtils.d(TAG, "processMoveEvent(event) failed, remoteDesktopInfo=null");
            return;
        }
        // Relative mode scales each movement by sensitivity here, while the absolute branch
        // ignores sensitivity.
        if(!mIsCursorLocked && remoteDesktopInfo.mCursorShowing){
            if (mIsRelativeMove) {
                this.mAccumulatedX += currentTouchEvent.movementX * mMoveSensitivity;
                this.mAccumulatedY += currentTouchEvent.movementY * mMoveSensitivity;
                onMoveTo(mAccumulatedX, mAccumulatedY);
            } else {
                this.mAccumulatedX = currentTouchEvent.x;
                this.mAccumulatedY = currentTouchEvent.y;
                onMoveTo(mAccumulatedX, mAccumulatedY);
            }
        }else{
            if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                this.mAccumulatedX = currentTouchEvent.x;
                this.mAccumulatedY = currentTouchEvent.y;
                onMoveTo(mAccumulatedX, mAccumulatedY);
            }else{
                moveDeltaToRemoteSystem(currentTouchEvent.movementX, currentTouchEvent.movementY);
            }
        }

    }

    /**
     * Order matters: the down point must be stored before determineClickEvents measures movement
     * against it.
     */
    private void processSingleFinger(MotionEvent event) {
        markTouchDown(event);
        processTouchEvent(event);
        determineClickEvents(event);
    }

    /**
     * Only ACTION_UP clears the last touch; other actions leave it in place.
     */
    private void processTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                processMoveEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                mLastTouch = null;
                break;
            default:
                break;
        }
    }

    /**
     * Removes the session observer while holding the lock of its observers collection. Clearing
     * mSession afterwards makes processMoveEvent and updateCursor return early.
     */
    public void release() {
        // 移除observer
        SessionImpl sessionImpl = (SessionImpl) mSession;
        synchronized (sessionImpl.observers) {
            sessionImpl.observers.removeElement(mSessionObserver);
        }
        mSession = null;
        ViewportHolder.instance.deleteObserver(this);
    }

    /**
     * Cancels queued long and single clicks without sending any click to the listeners.
     */
    public void resetTouch() {
        LogUtils.d("PcTouchListener", "reset Touch");
        mTouchDownX = 0;
        mTouchDownY = 0;
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(SINGLE_CLICK);
    }

    /**
     * Visible only when unlocked, enabled by setMouseConfig and shown by the cloud; the change is
     * posted to the render view's thread.
     */
    private void refreshCursorVisibility() {
        if (mRenderView != null) {
            final boolean isVisibility = (!mIsCursorLocked) && mCursorVisibility && mCloudCursorShowing;
            mRenderView.post(() -> mRenderView.setCursorVisibility(isVisibility));
        }
    }

    /**
     * Unlocking reruns updateCursor, which reloads the cloud visibility and recomputes whether the
     * cursor shows.
     */
    public void lockMouse(boolean isLock) {
        mIsCursorLocked = isLock;

        if(mRenderView != null) {
            if(isLock) {
                mRenderView.post(() -> mRenderView.setCursorVisibility(false));
            } else {
                mRenderView.post(this::updateCursor);
            }
        }
    }

    /**
     * Returns early until session, viewport width, desktop info with nonzero screen height, bitmap
     * and render view all exist. The drawn width is viewport width times bitmap height over remote
     * screen height: 1920 * 32 / 1080 gives 56.
     */
    private void updateCursor() {
        if(mSession == null){
            LogUtils.d(TAG, "updateCursor() mSession=null");
            return;
        }
        final int desRemoteWidth = mViewPortWidth;
        if (desRemoteWidth == 0) {
            LogUtils.d(TAG, "updateCursor() mViewPortWidth=0");
            return;
        }

        RemoteDesktopInfo remoteDesktopInfo = ((SessionImpl) mSession).desktopInfo;
        if(remoteDesktopInfo == null){
            LogUtils.d(TAG, "updateCursor() remoteDesktopInfo=null");
            return;
        }

        if (remoteDesktopInfo.mScreenHeight == 0) {
            LogUtils.d(TAG, "updateCursor() mRemoteHeight=0");
            return;
        }

        if (mCursorBitmap == null) {
            LogUtils.d(TAG, "updateCursor() mCursorBitmap=null");
            return;
        }

        if (mRenderView == null) {
            LogUtils.d(TAG, "updateCursor() renderView=null");
            return;
        }

        final int desCursorWidth = (int) (desRemoteWidth * (1.0 * mCursorBitmap.getHeight() / remoteDesktopInfo.mScreenHeight));
        mRenderView.setCursorImage(mCursorBitmap,desCursorWidth);

        mCloudCursorShowing = remoteDesktopInfo.mCursorShowing;
        refreshCursorVisibility();
        if (!mIsCursorShown) {
            updateCursorPos((float) (getRenderViewWidth() / 2.0), (float) (getRenderViewHeight() / 2.0));
        }
        mIsCursorShown = true;
    }

    /**
     * Example: touch (100, 200) with hotspot (4, 4) draws the bitmap at (96, 196).
     */
    private void updateCursorPos(float x, float y) {
        if (mRenderView == null) {
            LogUtils.d(TAG, "updateCursorPos() renderView=null");
            return;
        }

        mRenderView.setCursorPos((int) (x - mHotSpotX), (int) (y - mHotSpotY));
    }

    public void setLongClickListener(OnClickListener clickListener) {
        this.mLongClickListener = clickListener;
    }

    public void setShortClickListener(OnClickListener clickListener) {
        this.mShortClickListener = clickListener;
    }

    public void setDoubleClickListener(OnDoubleClickListener clickListener) {
        this.mDoubleClickListener = clickListener;
    }

    /**
     * A sensitivity outside [0.01, 10.0] keeps the previous value and only logs, while the other
     * two settings still apply.
     */
    public void setMouseConfig(boolean isRelativeMove, float moveSensitivity, boolean mouseVisibility) {
        this.mIsRelativeMove = isRelativeMove;
        this.mCursorVisibility = mouseVisibility;

        if (moveSensitivity >= 0.01 && moveSensitivity <= 10.0) {
            this.mMoveSensitivity = moveSensitivity;
        } else {
            LogUtils.w(TAG, "setMouseConfig moveSensitivity failed,moveSensitivity needs to be in the range " +
                    "[0.01,10.0]. Now moveSensitivity=" + mMoveSensitivity);
        }
        refreshCursorVisibility();
    }

    /**
     * Stores the view only; the cursor is drawn there on the next updateCursor call.
     */
    public void setRenderView(TcrRenderView renderView) {
        this.mRenderView = renderView;
    }

    public void setZoomHandler(PcZoomHandler zoomHandler) {
        this.mPcZoomHandler = zoomHandler;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ViewportObservable) {
            Rect viewportRect = (Rect) arg;
            mViewPortWidth = viewportRect.right;
            mViewPortHeight = viewportRect.bottom;
            updateCursor();
        }
    }

    public interface OnClickListener {
        void onClickDown();

        void onClickUp();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Snapshot of one touch: position in view pixels and movement since the previous event of the
     * same gesture.
     */
    public static final class TouchEvent {
        int actionType;
        float x;
        float y;
        float movementX;
        float movementY;
        long eventTime;

        public TouchEvent(int actionType, float eventX, float eventY, float movementX, float movementY, long time) {
            this.actionType = actionType;
            this.x = eventX;
            this.y = eventY;
            this.movementX = movementX;
            this.movementY = movementY;
            this.eventTime = time;
        }
    }
}
