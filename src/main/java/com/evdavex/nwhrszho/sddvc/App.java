/*
 * Runs once per process: stores itself for getInstance, initialises LitePal, then hands the
 * server_url string resource to r.setBaseUrl.
 */
package com.evdavex.nwhrszho.sddvc;

import android.app.Application;

import org.litepal.LitePal;

import j.f.i.r;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        r.setBaseUrl(getString(R.string.server_url));
    }
}
