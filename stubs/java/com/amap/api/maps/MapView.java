// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): the map view. It draws a plain
// map-coloured area; dragging it moves the camera (onCameraChange while moving,
// onCameraChangeFinish on release) and a tap near a marker goes to the marker listeners. It keeps
// the camera across a saved state.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "stub.amap.camera";

    private AMap map;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xFFEFEBE2);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (camera != null) {
            map.setCamera(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]), false);
        }
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    public void onDestroy() {
        map.setResumed(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            map.laidOut();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    // The point under the finger stays under it: the new centre is the point now at
                    // the centre shifted against the move.
                    Point center = new Point(getWidth() / 2 - (int) (event.getX() - lastX),
                            getHeight() / 2 - (int) (event.getY() - lastY));
                    LatLng target = map.getProjection().fromScreenLocation(center);
                    map.setCamera(new CameraPosition(target, map.getCameraPosition().zoom), false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.finishCameraMove();
                } else if (!map.tap(event.getX(), event.getY(), slop * 3)) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.finishCameraMove();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
