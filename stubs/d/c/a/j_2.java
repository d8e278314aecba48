/*
 * Stand-in for the permission helper library (not served): d(context, permission) tells whether
 * the permission is granted, handing on to ContextCompat.
 */
package d.c.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class j_2 {
    public static boolean d(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
