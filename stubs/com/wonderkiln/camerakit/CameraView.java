// Stand-in for com.wonderkiln.camerakit.CameraView from CameraKit. The camera is a device this
// project does not rebuild: this is a plain FrameLayout that opens no camera and shows no preview,
// with the members CameraActivity calls.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in camera preview; its settings and start/stop do nothing.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMethod(int method) {
    }

    public void setFacing(int facing) {
    }

    public void setPermissions(int permissions) {
    }

    public void setZoom(float zoom) {
    }

    public void setCropOutput(boolean cropOutput) {
    }

    public void setJpegQuality(int jpegQuality) {
    }

    public void setFocus(int focus) {
    }

    public void start() {
    }

    public void stop() {
    }
}
