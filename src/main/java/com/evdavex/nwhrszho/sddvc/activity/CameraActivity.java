/*
 * Loads the script whose id the intent carries and shows its content over a live camera preview.
 * The surface callbacks open the camera when the surface appears and release it when it goes. The
 * record button toggles between startRecording and stopRecording depending on whether recorder is
 * null. Recording uses the camera and holder set in surfaceCreated.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;

import org.litepal.LitePal;

import java.io.File;
import java.io.IOException;

/**
 * The camera preview with a script's text over it; the button starts and stops recording a video
 * into the app's movies folder.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    public static final Companion Companion = new Companion();

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Non-null exactly while a recording runs; the button and stopRecording use it as that flag.
     */
    MediaRecorder recorder;
    private Button record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        TaibenModel model = LitePal.find(TaibenModel.class, getIntent().getLongExtra("id", 0));
        ((TextView) findViewById(R.id.tv_content)).setText(model.getContent());
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        record = findViewById(R.id.btn_record);
        record.setOnClickListener(v -> {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends any running recording first, because the recorder holds the camera released below;
        // stopRecording returns at once when none runs.
        stopRecording();
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startRecording() {
        // Named by the current time in milliseconds, so each recording gets its own file in the
        // app-specific movies folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "prompter_" + System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder.setCamera can use it; every path that
        // drops the recorder locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs its sources, then the output format, then the encoders and file;
        // changing this order makes the calls throw.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(file.getPath());
        recorder.setPreviewDisplay(holder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            record.setText("停止录制");
        } catch (IOException e) {
            // On failure the recorder is released and nulled and the camera is locked again, the
            // same state as before the click, so the next click tries afresh.
            recorder.release();
            recorder = null;
            camera.lock();
            Toast.makeText(this, "无法录制视频", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        camera.lock();
        record.setText("开始录制");
        Toast.makeText(this, "视频已保存到" + getExternalFilesDir(Environment.DIRECTORY_MOVIES), Toast.LENGTH_SHORT).show();
    }

    public static final class Companion {
        /**
         * Puts the script id under the "id" extra that initView reads.
         */
        public void start(Context context, long id) {
            context.startActivity(new Intent(context, CameraActivity.class).putExtra("id", id));
        }
    }
}
