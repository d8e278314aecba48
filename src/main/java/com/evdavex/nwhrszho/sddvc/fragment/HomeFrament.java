/*
 * Shows the home screen: a three-column grid of items plus two image buttons, each of which stores
 * a numeric action in pendingAction and then calls requestAction. When onResumeAction runs, it
 * posts a task to the grid that reads pendingAction. A value of 9 starts PrompterActivity, and 10
 * starts DmActivity2 with a fixed "dmstr" extra. Any other value other than -1 starts DmActivity2
 * with that same extra plus the value as "checkPos". The task then resets pendingAction to -1, so
 * a click only has an effect if it is recorded before onResumeAction runs.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdavex.nwhrszho.sddvc.data.HomeDataSource;
import com.evdavex.nwhrszho.sddvc.activity.DmActivity2;
import com.evdavex.nwhrszho.sddvc.activity.PrompterActivity;
import com.evdavex.nwhrszho.sddvc.ad.AdFragment;
import com.evdavex.nwhrszho.sddvc.adapter.HomeAdapter;
import com.evdavex.nwhrszho.sddvc.decoration.GridSpaceItemDecoration;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import nwhrszho.sddvc.R;

public class HomeFrament extends AdFragment {
    private HomeAdapter homeAdapter;

    private Intent launchIntent;
    // 记录点击的item 位置 跳转对应的demo
    private int pendingAction = -1;

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.make)
    QMUIAlphaImageButton make; // 跳转自制提词器
    @BindView(R.id.qib1)
    ImageView qib1; // 跳转加油弹幕

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        // 初始化rv
        list1.setLayoutManager(new GridLayoutManager(context, 3));
        // The column count of 3 matches the layout manager, and the two spacings are converted
        // from 20dp and 10dp into pixels for the current screen density.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 10)));
        homeAdapter = new HomeAdapter(HomeDataSource.getItems());
        list1.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        make.setOnClickListener(view -> onMakeClick(view));
        qib1.setOnClickListener(view -> onQib1Click(view));
    }

    private void onQib1Click(View view) {
        pendingAction = 10;
        requestAction();
    }

    private void onMakeClick(View view) {
        pendingAction = 9; // 我自己定义activity跳转的操作
        requestAction();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 更新 pendingAction 后执行跳转
        pendingAction = position;
        requestAction();
    }


    @Override
    protected void onResumeAction() {
        // Posting to the grid runs the launch in a later pass of the main thread's message queue,
        // not inside the resume callback itself.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // -1 skips the switch, so a resume with no click waiting starts nothing.
                if (pendingAction != -1) {
                    switch (pendingAction) {
                        case 9:
                            // 点击跳转 自制提词器
                            startActivity(new Intent(context, PrompterActivity.class));
                            break;
                        case 10:
                            //  加油弹幕
                            launchIntent = new Intent(context, DmActivity2.class);
                            launchIntent.putExtra("dmstr", "中国加油");
                            startActivity(launchIntent);
                            break;
                        // This branch covers every grid position except 9 and 10. For example,
                        // tapping the third item gives position 2, which reaches DmActivity2 as
                        // checkPos 2.
                        default:
                            launchIntent = new Intent(context, DmActivity2.class);
                            launchIntent.putExtra("dmstr", "中国加油");
                            launchIntent.putExtra("checkPos", pendingAction);
                            startActivity(launchIntent);
                            break;
                    }
                }
                // The reset happens after every run, whether or not anything was launched, so the
                // next resume does not start the same screen again.
                pendingAction = -1;
            }
        });

    }
}
