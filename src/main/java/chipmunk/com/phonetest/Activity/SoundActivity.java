/*
 * Runs the sound test in steps chained by callbacks. Run checks the RECORD_AUDIO permission, and
 * record captures the microphone into a cache file. After 2 s, a posted task stops the recorder
 * and calls play. play routes the clip to the earpiece through communication mode. The player's
 * completion listener then restores normal mode and shows MyDialog's check dialog, handing it
 * listCheck and type. Without the permission, Run asks for it, and onRequestPermissionsResult
 * starts the recording once it is granted.
 */
package chipmunk.com.phonetest.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.MyDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Sound test (position 6): records 2 s from the microphone, plays it back on the earpiece, then
 * asks whether it was heard; the answer is stored at indexes 8, 9 and 10.
 */
public class SoundActivity extends Activity {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD = 1;

    ArrayList<Integer> listCheck;
    int type;
    File file;
    MediaRecorder recorder;
    MediaPlayer player;
    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Hardware Test");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back_arrow);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        type = getIntent().getIntExtra("type", -1);
        TestInfo testInfo = Constant.getListTest().get(6);
        ((TextView) findViewById(R.id.txtTitle)).setText(testInfo.getTitle());
        ((TextView) findViewById(R.id.txtDes)).setText(testInfo.getDescription());
        ((TextView) findViewById(R.id.textButton)).setText(testInfo.getTextButton());
        ((ImageView) findViewById(R.id.titleIcon)).setImageResource(testInfo.getTitleIcon());
        ((ImageView) findViewById(R.id.iconButton)).setImageResource(testInfo.getIconButton());
        // Kept for play and the completion listener, which switch the audio mode there and back.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        findViewById(R.id.runTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(SoundActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    record();
                } else {
                    ActivityCompat.requestPermissions(SoundActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
                }
            }
        });
        findViewById(R.id.skipTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDialog(SoundActivity.this).showSkip(7, listCheck, type);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, falls to the toast, and so does
        // a denial.
        if (requestCode == REQUEST_RECORD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            Toast.makeText(this, "Deny", Toast.LENGTH_SHORT).show();
        }
    }

    private void record() {
        // Same file name on each run, so a new recording replaces the last one.
        file = new File(getCacheDir(), "sound_test.3gp");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and file, all
        // before prepare; any other order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare fails, nothing is started, so no timer, playback or question follows.
            return;
        }
        recorder.start();
        // The Handler is bound to the main looper, so stop and release run on the UI thread 2000
        // ms after start. After release the recorder cannot be reused, which is why each run
        // builds a new one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recorder.stop();
                recorder.release();
                play();
            }
        }, 2000);
    }

    /**
     * Voice-call audio with the speakerphone off is routed to the earpiece.
     */
    private void play() {
        // Set before the player starts, so the clip goes to the earpiece from its first sound.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        player = new MediaPlayer();
        // Attributes are set before prepare, which is when MediaPlayer applies them.
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player and returns the mode to normal before asking, so the dialog
                // and the screens after it use normal audio routing.
                mp.release();
                audioManager.setMode(AudioManager.MODE_NORMAL);
                new MyDialog(SoundActivity.this).showCheck(Constant.TEST_SOUND, 7, 8, listCheck, type);
            }
        });
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            // If the file cannot be read or prepared, the error is only logged; completion never
            // fires, so the question is not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
