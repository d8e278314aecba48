/*
 * Loads the script whose id the intent carries into a ScrollView in a full-screen, kept-awake
 * window. A Runnable that re-posts itself scrolls it down until the screen is destroyed.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;

import org.litepal.LitePal;

/**
 * Shows a script's text large on the whole screen and scrolls it by itself.
 */
public class FullActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private ScrollView scroll;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // Scrolls 2 px every 30 ms, about 67 px per second; scrollBy stops at the end of the
            // content, so the loop keeps running while the text stays put.
            scroll.scrollBy(0, 2);
            scroll.postDelayed(this, 30);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TaibenModel model = LitePal.find(TaibenModel.class, getIntent().getLongExtra("id", 0));
        ((TextView) findViewById(R.id.tv_content)).setText(model.getContent());
        scroll = findViewById(R.id.scroll);
        // Delayed like every later step, so the first move comes 30 ms after the view is set up.
        scroll.postDelayed(scroller, 30);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending step so the loop ends with the screen.
        scroll.removeCallbacks(scroller);
        super.onDestroy();
    }

    public static final class Companion {
        public void start(Context context, long id) {
            context.startActivity(new Intent(context, FullActivity.class).putExtra("id", id));
        }
    }
}
