/*
 * Passes onAdClosed to AdNetwork.showInterstitial as its callback; onAdClosed is empty here and is
 * meant for subclasses to override.
 */
package com.evdavex.nwhrszho.sddvc.ad;

import com.evdavex.nwhrszho.sddvc.base.BaseActivity;

import adnetwork.AdNetwork;

/**
 * A screen that shows an ad before an action; the action runs in onAdClosed.
 */
public abstract class AdActivity extends BaseActivity {
    protected void showAd() {
        AdNetwork.showInterstitial(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
