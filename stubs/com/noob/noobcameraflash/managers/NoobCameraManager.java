// Stand-in for com.noob.noobcameraflash.managers.NoobCameraManager from NoobCameraFlash. It is a
// small working replacement that hands on to the camera2 torch API for the first camera.
package com.noob.noobcameraflash.managers;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * Switches the torch of the first camera. init must run before turnOnFlash.
 * Camera access errors are logged, not thrown.
 */
public class NoobCameraManager {
    private static final String TAG = "NoobCameraManager";
    private static NoobCameraManager instance;
    private CameraManager cameraManager;
    private boolean torchOn;

    private NoobCameraManager() {
    }

    public static NoobCameraManager getInstance() {
        if (instance == null) {
            instance = new NoobCameraManager();
        }
        return instance;
    }

    public void init(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void turnOnFlash() {
        setTorch(true);
    }

    /** Does nothing when the torch was never switched on. */
    public void turnOffFlash() {
        if (torchOn) {
            setTorch(false);
        }
    }

    private void setTorch(boolean enabled) {
        try {
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], enabled);
            torchOn = enabled;
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot switch the torch", e);
        }
    }
}
