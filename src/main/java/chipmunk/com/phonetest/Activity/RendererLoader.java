/*
 * Shows a bare GL surface only to get a GL context in which the GPU strings can be read. When the
 * surface is first created, the renderer stores four strings, opens the device detail screen at po
 * 2 and finishes itself. Because it finishes, Back from the detail screen does not return here.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the GPU's vendor, renderer, version and extensions once a GL surface exists, keeps them in
 * the "GPUinfo" preferences that DeviceDetail1Activity reads, then opens its GPU section (po 2).
 */
public class RendererLoader extends Activity implements GLSurfaceView.Renderer {
    GLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setRenderer(this);
        setContentView(glSurfaceView);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread with the context current, which glGetString needs in order to
        // return values.
        SharedPreferences.Editor editor = getSharedPreferences("GPUinfo", MODE_PRIVATE).edit();
        editor.putString("VENDOR", gl.glGetString(GL10.GL_VENDOR));
        editor.putString("RENDERER", gl.glGetString(GL10.GL_RENDERER));
        editor.putString("VERSION", gl.glGetString(GL10.GL_VERSION));
        editor.putString("EXTENSIONS", gl.glGetString(GL10.GL_EXTENSIONS));
        // commit writes synchronously, so the values are stored before DeviceDetail1Activity opens
        // and reads them.
        editor.commit();
        Intent intent = new Intent(this, DeviceDetail1Activity.class);
        intent.putExtra("po", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Nothing is drawn; the surface exists only for the creation callback.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
