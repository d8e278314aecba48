/*
 * Robolectric tests of the options a script row offers through its add view: the floating overlay
 * window, the camera screen with its permission dialog, and the full-screen page. Each test saves
 * scripts, opens the list with ScriptsTest.openList, and then option taps the row and the dialog
 * entry. Results are read from shadows: started intents and services, window roots in
 * WindowManagerGlobal, the MediaRecorder state and the requested permissions. Rows list the newest
 * script first, so position 1 is the first script saved.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import static com.evdavex.nwhrszho.sddvc.Screens.click;
import static com.evdavex.nwhrszho.sddvc.Screens.clickText;
import static com.evdavex.nwhrszho.sddvc.Screens.next;
import static com.evdavex.nwhrszho.sddvc.Screens.row;
import static com.evdavex.nwhrszho.sddvc.Screens.script;
import static com.evdavex.nwhrszho.sddvc.Screens.start;
import static com.evdavex.nwhrszho.sddvc.activity.ScriptsTest.openList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.evdavex.nwhrszho.sddvc.MainActivity;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.suspension.SuspendwindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScriptOptionsTest {
    /**
     * The order matters: it must equal the requested array, and the result array below is
     * positional, so its middle entry answers RECORD_AUDIO.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Taps the row's add view, then the option of DialogAdd with that view id. */
    private static void option(Activity list, int position, int choice) {
        click(row(list, position).findViewById(R.id.add));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    @Test
    public void floatingWindowNeedsOverlayPermissionAndTogglesTheScriptsText() {
        script("开场", "大家好");
        script("结尾", "谢谢大家");
        PrompterActivity list = openList();
        // Opening the list starts the service. It is created from that intent so that it is
        // running before the suspend option is used.
        Intent started = shadowOf(list).getNextStartedService();
        assertEquals(SuspendwindowService.class.getName(), started.getComponent().getClassName());
        ServiceController<SuspendwindowService> service = Robolectric.buildService(SuspendwindowService.class, started).create();
        option(list, 1, R.id.suspend);
        // Without overlay permission, which Robolectric denies by default, suspend only opens the
        // system overlay settings and adds no window.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(list).getNextStartedActivity().getAction());
        assertNull(overlayText());

        ShadowSettings.setCanDrawOverlays(true);
        option(list, 1, R.id.suspend);
        assertEquals("大家好", overlayText());
        // Suspend on the other row then leaves no text window, so a second suspend closes the
        // overlay instead of showing row 0's text.
        option(list, 0, R.id.suspend);
        assertNull(overlayText());
        service.destroy();
    }

    private static String overlayText() {
        // Activity and dialog roots are decor views, so only an overlay added as a bare TextView
        // matches; with none, the result is null.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(name);
            if (window instanceof TextView) {
                return ((TextView) window).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void cameraOpensWhenGrantedAndRecordsIntoTheMoviesFolder() throws Exception {
        script("开场", "大家好");
        PrompterActivity list = openList();
        // All three permissions are granted before choosing, so the camera screen starts from the
        // option itself.
        shadowOf(list.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
        option(list, 0, R.id.camera);
        CameraActivity camera = next(list, CameraActivity.class);
        assertEquals("大家好", ((TextView) camera.findViewById(R.id.tv_content)).getText().toString());
        SurfaceView surface = camera.findViewById(R.id.surface);
        // Robolectric creates no surface, so the test calls surfaceCreated on each registered
        // callback itself, as the system would once the preview surface exists.
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        click(camera.findViewById(R.id.btn_record));
        // The shadow is kept in a local because the second click sets camera.recorder to null.
        ShadowMediaRecorder recorder = shadowOf(camera.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertTrue(recorder.getOutputPath().startsWith(camera.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath()));
        click(camera.findViewById(R.id.btn_record));
        assertNull(camera.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void cameraWithoutPermissionExplainsAndOpensOnlyWhenAllAreGranted() {
        script("开场", "大家好");
        Activity list = openList();
        MainActivity main = start();
        click(main.findViewById(R.id.tab_prompter));
        for (Activity screen : new Activity[]{list, main}) {
            // The list gets RECORD_AUDIO denied, while the tab screen gets all three permissions
            // granted.
            int granted = screen == list ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            option(screen, 0, R.id.camera);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权");
            // Drops any intent queued so far, so the checks below see only what the permission
            // result starts.
            shadowOf(screen).getNextStartedActivity();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertArrayEquals(CAMERA_PERMISSIONS, request.requestedPermissions);
            // Robolectric does not answer permission requests, so the result is delivered by hand.
            screen.onRequestPermissionsResult(request.requestCode, CAMERA_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, granted, PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
            if (granted == PackageManager.PERMISSION_DENIED) {
                assertNull(shadowOf(list).getNextStartedActivity());
            }
        }
        // Only the tab screen, with every permission granted, must have started the camera.
        next(main, CameraActivity.class);
    }

    @Test
    public void fullScreenShowsTheChosenScriptAndScrollsIt() {
        script("开场", "大家好");
        script("结尾", "谢谢大家");
        PrompterActivity list = openList();
        option(list, 1, R.id.full);
        FullActivity full = next(list, FullActivity.class);
        assertEquals("大家好", ((TextView) full.findViewById(R.id.tv_content)).getText().toString());
        View scroll = full.findViewById(R.id.scroll);
        int before = scroll.getScrollY();
        // One simulated second of looper time must scroll the text down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scroll.getScrollY() > before);
    }
}
