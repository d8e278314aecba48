/*
 * Stand-in for the ad network, which is not rebuilt: it shows no ad, reports each ad closed at
 * once, and its feed ads add nothing.
 */
package adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdNetwork {
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public static void loadFeed(ViewGroup container) {
    }
}
