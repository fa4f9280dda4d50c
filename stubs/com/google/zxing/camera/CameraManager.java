/*
 * Stand-in for the CameraManager of the zxing Android sample code (no registry serves it). This
 * host has no camera: the driver opens, but no preview frame ever arrives.
 */
package com.google.zxing.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;
    private boolean open;
    private boolean previewing;

    private CameraManager() {}

    public static void init(Context context) {
        if (instance == null) instance = new CameraManager();
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() { open = false; }

    public void startPreview() { previewing = open; }

    public void stopPreview() { previewing = false; }

    /** A frame would be sent to the handler with this message id; none comes without a camera. */
    public void requestPreviewFrame(Handler handler, int message) {}

    public void requestAutoFocus(Handler handler, int message) {}
}
