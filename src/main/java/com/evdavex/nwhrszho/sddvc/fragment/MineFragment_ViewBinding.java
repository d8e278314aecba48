/*
 * Connects MineFragment's view fields and its viewClick handler to the inflated layout. Three
 * fields are looked up by id, and four views get click listeners that forward to viewClick. unbind
 * reverses this by nulling the fields and removing the listeners from the same four views through
 * the kept source layout.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nwhrszho.sddvc.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    /**
     * Kept so that unbind can find the four clickable views again and remove their listeners.
     */
    private View source;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        this.source = source;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

        View view;
        // One lookup serves both the tvProvider field and its click listener, so tv_provider must
        // be a TextView.
        view = Utils.findRequiredView(source, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        target.tvProvider = Utils.castView(view, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        // The debouncing listener ignores a click that comes too soon after a previous one, so a
        // quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.flFeed = null;
        target.tvProvider = null;
        target = null;
        // These ids match the four views given listeners in the constructor, and each one is found
        // again through the stored source.
        for (int id : new int[]{R.id.tv_provider, R.id.qib_advice, R.id.qib_private, R.id.qib_user}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
