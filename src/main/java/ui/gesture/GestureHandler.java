/*
 * Base gesture handler whose callbacks do nothing or return false and whose detail factories
 * return null, so a subclass overrides only what it needs. dispatchEvent is the one method with
 * behavior: it forwards a GestureEvent to the single listener stored by setListener.
 */
package ui.gesture;

import android.view.MotionEvent;

import ui.event.GestureEvent;
import ui.listener.GestureEventListener;

public class GestureHandler {
    /**
     * Only one listener is held; setListener replaces it, and null turns dispatch off.
     */
    public GestureEventListener listener;

    /**
     * Returns null here, so callers get no detail object unless a subclass overrides it.
     */
    public ScrollDetail createScrollStartDetail() {
        return null;
    }

    public ZoomStartDetail createZoomStartDetail() {
        return null;
    }

    public ScrollDetail createScrollEndDetail() {
        return null;
    }

    public void dispatchEvent(GestureEvent event) {
        GestureEventListener listener = this.listener;
        if(listener != null) {
            listener.onGestureEvent(event);
        }
    }

    public void onDoubleTap(DoubleTapDetail detail) {
    }

    public void onFling(FlingDetail detail) {
    }

    public void onIndexChanged(int index) {
    }

    public void onLongPress(LongPressDetail detail) {
    }

    public void onMotionEvent(MotionEvent motionEvent) {
    }

    /**
     * Returning false leaves the error unhandled unless a subclass overrides it.
     */
    public boolean onError(int errorCode, Throwable throwable) {
        return false;
    }

    public boolean onTouchHandled(MotionEvent motionEvent) {
        return false;
    }

    public void onPinch(PinchDetail detail) {
    }

    public void onProgress(int type, float progress) {
    }

    public void onPointerMove(int pointerId, int moveAction) {
    }

    public void onRotate(RotateDetail detail) {
    }

    public void onScrollEnd(ScrollDetail detail) {
    }

    public void onScrollStart(ScrollDetail detail) {
    }

    public void onSingleTap(SingleTapDetail detail) {
    }

    public void onStateChanged(int state) {
    }

    public void onZoomEnd(ZoomEndDetail detail) {
    }

    public void onZoomStart(ZoomStartDetail detail) {
    }

    public void setListener(GestureEventListener listener) {
        this.listener = listener;
    }
}
