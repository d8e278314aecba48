/*
 * Settings page that sets its title, shows one toggle for personalized recommendations and routes
 * taps on four views to the feedback, policy or privacy screens. The view fields are filled in by
 * SettingFragment_ViewBinding, and viewClick is the single click target for all four views.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdavex.nwhrszho.sddvc.activity.FeedbackActivity;
import com.evdavex.nwhrszho.sddvc.activity.PrivacyActivity;
import com.evdavex.nwhrszho.sddvc.ad.AdConfig;
import com.evdavex.nwhrszho.sddvc.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nwhrszho.sddvc.R;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The icon mirrors the stored AdConfig flag each time init runs, so the toggle shows the
        // setting saved earlier.
        if (AdConfig.isPersonalized())
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        else
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);


        // The toggle is visible only when the channel string resource equals one specific value;
        // in every other build it is GONE but remains bound.
        if ("vivo".equals(getString(R.string.channel)))
            qib_user_notice.setVisibility(View.VISIBLE);
        else
            qib_user_notice.setVisibility(View.GONE);

    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Flips the stored flag, swaps the icon to match and confirms the new state with a
                // toast.
                if (AdConfig.isPersonalized()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdConfig.setPersonalized(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdConfig.setPersonalized(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Both privacy entries open PrivacyActivity; only the second argument tells them
            // apart, 1 for policy and 0 for layoutPrivacy.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }
}
