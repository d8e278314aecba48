/*
 * Shows the personal page. It reads a provider string from resources to show or hide a text line,
 * and loads a feed ad into a container. It routes clicks on four views to the privacy, feedback
 * and provider screens.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdavex.nwhrszho.sddvc.App;
import com.evdavex.nwhrszho.sddvc.activity.FeedbackActivity;
import com.evdavex.nwhrszho.sddvc.activity.PrivacyActivity;
import com.evdavex.nwhrszho.sddvc.activity.ProviderActivity;
import com.evdavex.nwhrszho.sddvc.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nwhrszho.sddvc.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.tv_provider)
    TextView tvProvider; //服务提供者
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * This starts empty and is filled in initViews, and viewClick reads it again, so it only holds
     * the resource value once initViews has run.
     */
    private String icpNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        icpNumber = App.getInstance().getString(R.string.provider);
        // An empty resource sets the line to GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(icpNumber)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpNumber);
        }

        // 添加信息流
        loadFeedAd(flFeed);
    }

    @OnClick({R.id.tv_provider, R.id.qib_advice, R.id.qib_user, R.id.qib_private})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_private:
                // The private button passes 0 and the user button passes 1 to the same
                // PrivacyActivity entry point.
                PrivacyActivity.start(context, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(context, 1);
                break;
            case R.id.qib_advice:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.tv_provider:
                // The value is checked again here because it may be empty. In that case a short
                // message is shown instead of opening the provider screen.
                if (TextUtils.isEmpty(icpNumber)) {
                    showMessage("备案号为空");
                } else {
                    ProviderActivity.start(context, icpNumber);
                }

                break;
            default:
        }

    }


}
