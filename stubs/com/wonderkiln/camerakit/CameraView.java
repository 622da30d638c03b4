// Stand-in for com.wonderkiln.camerakit.CameraView from CameraKit. It opens no camera: it is a
// plain FrameLayout whose setters keep their values and whose start/stop keep a started flag.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in camera preview; holds the settings CameraActivity makes and shows no preview.
 */
public class CameraView extends FrameLayout {
    private int method;
    private int facing;
    private int permissions;
    private float zoom;
    private boolean cropOutput;
    private int jpegQuality;
    private int focus;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setCropOutput(boolean cropOutput) {
        this.cropOutput = cropOutput;
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
