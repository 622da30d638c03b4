/*
 * Runs a two-step camera check driven by the "po" extra. With position 13, the first yes/no answer
 * goes into listCheck slot 4 and the screen moves to step 14, whose answer goes into slot 5. The
 * shutter calls capturePhoto, which stops and insets the preview and shows the dialog. The yes and
 * no handlers then either reset the view for step 14 or record the final answer, pass listCheck to
 * IntentManager and finish. onResume and onPause start and stop the camera, and onLayoutChange
 * drops the layout listener after one callback.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.IntentManager;

import com.wonderkiln.camerakit.CameraView;

import java.util.ArrayList;

public class CameraActivity extends Activity implements View.OnLayoutChangeListener {
    CameraView camera;
    RelativeLayout dialogCheck;
    TextView facingLabel;
    /**
     * Results list carried in from the "listcheck" extra and passed on to the next screen; slots 4
     * and 5 receive 1 for yes and 2 for no, so it needs at least six entries or set throws.
     */
    ArrayList<Integer> listCheck;
    ImageView takePhoto;
    RelativeLayout yes;
    RelativeLayout no = null;
    /**
     * Step selector from the "po" extra, -1 when absent; 13 marks the first step and is advanced
     * to 14 in place, while any other value is handled as the final step.
     */
    int position = -1;
    /**
     * When the "type" extra is 1, the final answer is not written and no next screen starts; the
     * activity only finishes.
     */
    int type = -1;
    RelativeLayout activity_camera = null;
    ViewGroup.MarginLayoutParams cameraLayoutParams = null;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        this.listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        this.position = getIntent().getIntExtra("po", -1);
        this.type = getIntent().getIntExtra("type", -1);
        this.camera = (CameraView) findViewById(R.id.camera);
        this.activity_camera = (RelativeLayout) findViewById(R.id.activity_camera);
        this.dialogCheck = (RelativeLayout) findViewById(R.id.dialogCheck);
        this.no = (RelativeLayout) findViewById(R.id.no);
        this.yes = (RelativeLayout) findViewById(R.id.yes);
        this.facingLabel = (TextView) findViewById(R.id.ND);
        this.facingLabel.setText(Constant.CAMERA_REAR);
        // The dialog is shown only by capturePhoto.
        this.dialogCheck.setVisibility(View.INVISIBLE);
        this.camera.setMethod(1);
        // Step 14 opens on facing 1 under the front label; every other position keeps the default
        // facing and the rear label set just above.
        if (this.position == 14) {
            this.camera.setFacing(1);
            this.facingLabel.setText(Constant.CAMERA_FRONT);
        }
        this.camera.setPermissions(2);
        this.camera.setZoom(0);
        this.camera.setCropOutput(true);
        this.camera.setJpegQuality(100);
        this.camera.setFocus(2);
        // Registered before the first layout; onLayoutChange unregisters it after one callback, so
        // each add here and in the handlers pairs with one removal.
        this.camera.addOnLayoutChangeListener(this);
        this.takePhoto = (ImageView) findViewById(R.id.takePhoto);
        this.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.this.takePhoto.setImageResource(R.drawable.ic_take_photo_active);
                CameraActivity.this.capturePhoto();
            }
        });
        this.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second step follows: records 2 at index 4, restores the full-size preview and
                // shutter, hides the dialog, and returns before the finishing code below.
                if (CameraActivity.this.position == 13) {
                    // A "no" on step 13 writes 2 into slot 4; the yes handler writes 1 into the
                    // same slot.
                    CameraActivity.this.listCheck.set(4, 2);
                    CameraActivity.this.position = 14;
                    CameraActivity.this.facingLabel.setText(Constant.CAMERA_FRONT);
                    CameraActivity.this.cameraLayoutParams = (ViewGroup.MarginLayoutParams) CameraActivity.this.camera.getLayoutParams();
                    // Zero margins undo the 80/20/80/350 inset that capturePhoto applied, giving
                    // the preview its full area back for step 14.
                    CameraActivity.this.cameraLayoutParams.setMargins(0, 0, 0, 0);
                    CameraActivity.this.camera.addOnLayoutChangeListener(CameraActivity.this);
                    CameraActivity.this.camera.setLayoutParams(CameraActivity.this.cameraLayoutParams);
                    CameraActivity.this.camera.start();
                    // Facing 1 is applied 1000 ms after start rather than right away, matching the
                    // delay used in onResume.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CameraActivity.this.camera.setFacing(1);
                        }
                    }, 1000L);
                    CameraActivity.this.takePhoto.setVisibility(View.VISIBLE);
                    CameraActivity.this.takePhoto.setImageResource(R.drawable.ic_take_photo);
                    CameraActivity.this.dialogCheck.setVisibility(View.INVISIBLE);
                    return;
                }
                if (CameraActivity.this.type != 1) {
                    // Reached for any position other than 13; with type 1 this block is skipped,
                    // so slot 5 keeps its old value and no next screen is launched.
                    CameraActivity.this.listCheck.set(5, 2);
                    // Hands the updated listCheck on with code 4 before this activity finishes.
                    IntentManager.startActivity(CameraActivity.this, 4, CameraActivity.this.listCheck);
                }
                CameraActivity.this.finish();
            }
        });
        // Same branching as the no handler, but writes 1 instead of 2 into slot 4 or slot 5.
        this.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraActivity.this.position == 13) {
                    CameraActivity.this.listCheck.set(4, 1);
                    CameraActivity.this.position = 14;
                    CameraActivity.this.facingLabel.setText(Constant.CAMERA_FRONT);
                    CameraActivity.this.cameraLayoutParams = (ViewGroup.MarginLayoutParams) CameraActivity.this.camera.getLayoutParams();
                    CameraActivity.this.cameraLayoutParams.setMargins(0, 0, 0, 0);
                    CameraActivity.this.camera.addOnLayoutChangeListener(CameraActivity.this);
                    CameraActivity.this.camera.setLayoutParams(CameraActivity.this.cameraLayoutParams);
                    CameraActivity.this.camera.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CameraActivity.this.camera.setFacing(1);
                        }
                    }, 1000L);
                    CameraActivity.this.takePhoto.setVisibility(View.VISIBLE);
                    CameraActivity.this.takePhoto.setImageResource(R.drawable.ic_take_photo);
                    CameraActivity.this.dialogCheck.setVisibility(View.INVISIBLE);
                    return;
                }
                if (CameraActivity.this.type != 1) {
                    CameraActivity.this.listCheck.set(5, 1);
                    IntentManager.startActivity(CameraActivity.this, 4, CameraActivity.this.listCheck);
                }
                CameraActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.camera.start();
        // After each restart in step 14, facing 1 is set again with the same 1000 ms delay as in
        // the handlers.
        if (this.position == 14) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraActivity.this.camera.setFacing(1);
                }
            }, 1000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the start in onResume, so apart from capturePhoto and the handlers the camera
        // runs only between onResume and onPause.
        this.camera.stop();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removes itself on the first layout change, so each registration triggers this callback
        // at most once.
        this.camera.removeOnLayoutChangeListener(this);
    }

    /**
     * Stops the preview, insets it by 80, 20, 80 and 350 pixels (left, top, right, bottom), hides
     * the shutter and shows the yes/no dialog on a white background; the yes or no handler decides
     * what happens next.
     */
    void capturePhoto() {
        this.camera.stop();
        this.cameraLayoutParams = (ViewGroup.MarginLayoutParams) this.camera.getLayoutParams();
        this.cameraLayoutParams.setMargins(80, 20, 80, 350);
        this.camera.addOnLayoutChangeListener(this);
        this.camera.setLayoutParams(this.cameraLayoutParams);
        this.takePhoto.setVisibility(View.INVISIBLE);
        this.dialogCheck.setVisibility(View.VISIBLE);
        this.activity_camera.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-side transition, the reverse of the left-side one set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
