/*
 * A single shared holder: any value set on getSuspendData reaches SuspendwindowService, which
 * observes it, and checkPermission gates showing the window.
 */
package com.evdavex.nwhrszho.sddvc.suspension;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import com.evdavex.nwhrszho.sddvc.entity.SuspendData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds what the floating window shows, and checks the overlay permission it needs.
 */
public final class SuspendHelper {
    public static final SuspendHelper INSTANCE = new SuspendHelper();

    /**
     * MutableLiveData keeps the last value, so an observer added later still receives it at once.
     */
    private final MutableLiveData<SuspendData> suspendData = new MutableLiveData<>();

    public MutableLiveData<SuspendData> getSuspendData() {
        return suspendData;
    }

    /**
     * Runs onGranted when the app may draw over other apps; otherwise opens the screen that grants it.
     */
    public void checkPermission(Activity activity, Function0<Unit> onGranted) {
        if (Settings.canDrawOverlays(activity)) {
            onGranted.invoke();
        } else {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
