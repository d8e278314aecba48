/*
 * Splits BaseFragment's init into initViews followed by initWidgets, and keeps the host activity
 * and context in fields for ad calls and toasts.
 */
package com.evdavex.nwhrszho.sddvc.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evdavex.nwhrszho.sddvc.base.BaseFragment;

import adnetwork.AdNetwork;

/**
 * A tab that shows an ad before an action: requestAction shows it, and once it is closed
 * onResumeAction runs.
 */
public abstract class AdFragment extends BaseFragment {
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs once the fragment has a host, so requireActivity returns it here; mContext
        // and context hold the same object.
        this.mActivity = requireActivity();
        this.mContext = context;
        this.context = context;
    }

    @Override
    protected void init() {
        initViews();
        initWidgets();
    }

    protected void initViews() {
    }

    protected void initWidgets() {
    }

    protected void requestAction() {
        showAd();
    }

    protected void showAd() {
        // The ad network is given the activity, not the fragment, so this needs the fragment to be
        // attached.
        AdNetwork.showInterstitial(mActivity, this::onAdClosed);
    }

    protected void onAdClosed() {
        onResumeAction();
    }

    protected void onResumeAction() {
    }

    protected void loadFeedAd(ViewGroup container) {
        // Fills the given container with a feed ad from AdNetwork.
        AdNetwork.loadFeed(container);
    }

    protected void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
