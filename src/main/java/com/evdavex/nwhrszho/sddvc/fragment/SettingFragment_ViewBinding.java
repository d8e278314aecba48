/*
 * Binds SettingFragment's two view fields from a root view and sends clicks on four views to its
 * viewClick. The constructor keeps the fragment and the root, looks up each view and attaches a
 * debouncing listener. unbind reverses both steps: it nulls the fields and detaches every
 * listener, after which the object holds no references and cannot be unbound a second time.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nwhrszho.sddvc.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;
    private View source;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
        target = settingFragment;
        source = view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field or method in that error.
        settingFragment.topBar = (QMUITopBarLayout) Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        settingFragment.qib_user_notice = (ImageView) Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // DebouncingOnClickListener ignores a click that comes too soon after another one, so a
        // quick double tap calls viewClick only once.
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });

        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });

        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });

        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.qib_user_notice = null;
        target = null;
        // Listeners are cleared by looking up each id again on source, so source must still
        // contain all four views when unbind runs.
        for (int id : new int[]{R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
