/*
 * A full-screen, kept-awake window in which a Runnable that re-posts itself keeps moving the text
 * leftwards until the screen is destroyed.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.view.View;
import android.view.WindowManager;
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
    private View root;
    private TextView dm;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // Moves 4 px left each step; once the right edge of the text has passed the left side,
            // the text jumps to the root's width, just off the right edge. For example, text 300
            // wide goes from -300 to -304 and then restarts.
            float x = dm.getTranslationX() - 4;
            dm.setTranslationX(x < -dm.getWidth() ? root.getWidth() : x);
            // About 16 ms between steps, roughly one per frame at 60 Hz, or about 250 px per
            // second.
            dm.postDelayed(this, 16);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dm;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        root = findViewById(R.id.root);
        dm = findViewById(R.id.tv_dm);
        dm.setText(getIntent().getStringExtra("dmstr"));
        List<HomeDataSource.HomeItem> items = HomeDataSource.getItems();
        int checkPos = getIntent().getIntExtra("checkPos", -1);
        // Guards against a missing extra, which reads as -1, and against an index past the end of
        // the list.
        if (checkPos >= 0 && checkPos < items.size()) {
            root.setBackgroundColor(items.get(checkPos).background);
            dm.setTextColor(items.get(checkPos).textColor);
        } else {
            root.setBackgroundColor(0xFF000000);
            dm.setTextColor(0xFFFFFFFF);
        }
        dm.post(scroller);
    }

    @Override
    protected void onDestroy() {
        // Stops the self-posting loop so it no longer runs against a finished screen.
        dm.removeCallbacks(scroller);
        super.onDestroy();
    }
}
