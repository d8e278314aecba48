/*
 * Stores one flag, "personalized", in the "ad_config" preferences file, which is fetched afresh
 * through the App instance on every call.
 */
package com.evdavex.nwhrszho.sddvc.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdavex.nwhrszho.sddvc.App;

/**
 * Whether ads may be personalised; kept in the app's preferences, on unless turned off.
 */
public final class AdConfig {
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalized() {
        return preferences().getBoolean("personalized", true);
    }

    public static void setPersonalized(boolean personalized) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences().edit().putBoolean("personalized", personalized).apply();
    }
}
