package com.evdavex.nwhrszho.sddvc.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.data.HomeDataSource;

import java.util.List;

/**
 * Scrolls the text of the "dmstr" extra across the screen, in the colours of home grid item
 * "checkPos", or white on black without it.
 */
public class DmActivity2 extends BaseActivity {
    private ObjectAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dm;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View root = findViewById(R.id.root);
        TextView dm = findViewById(R.id.tv_dm);
        dm.setText(getIntent().getStringExtra("dmstr"));
        List<HomeDataSource.HomeItem> items = HomeDataSource.getItems();
        int checkPos = getIntent().getIntExtra("checkPos", -1);
        if (checkPos >= 0 && checkPos < items.size()) {
            root.setBackgroundColor(items.get(checkPos).background);
            dm.setTextColor(items.get(checkPos).textColor);
        } else {
            root.setBackgroundColor(0xFF000000);
            dm.setTextColor(0xFFFFFFFF);
        }
        root.post(() -> {
            animator = ObjectAnimator.ofFloat(dm, "translationX", root.getWidth(), -dm.getWidth());
            animator.setDuration(6000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        });
    }

    @Override
    protected void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }
}
