/*
 * Binds HomeFrament's four annotated view fields to views looked up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import nwhrszho.sddvc.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    @UiThread
    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the layout must contain all four views with matching types.
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.make = Utils.findRequiredViewAsType(source, R.id.make, "field 'make'", QMUIAlphaImageButton.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling these references lets the fragment release its views once unbind is called.
        target.list1 = null;
        target.make = null;
        target.qib1 = null;
        target.flFeed = null;
        target = null;
    }
}
