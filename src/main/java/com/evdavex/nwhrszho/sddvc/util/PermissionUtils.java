/*
 * Registers a one-shot result callback under the key "permissions", launches the request, and
 * unregisters the callback when the result arrives.
 */
package com.evdavex.nwhrszho.sddvc.util;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Asks for runtime permissions; the callback runs only when every one of them is granted.
 */
public final class PermissionUtils {
    public interface Callback {
        void onGranted();
    }

    @SuppressWarnings("unchecked")
    public static void requestPermissions(FragmentActivity activity, Callback callback, String... permissions) {
        // A one-element array lets the lambda reach the launcher, which is assigned only after the
        // lambda is created.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result, as when the request is cancelled or no permissions are
                    // passed, counts as not granted.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    }
                });
        launcher[0].launch(permissions);
    }
}
