/*
 * Shows the text passed to start under the "text" extra, below a top bar whose back button closes
 * the screen.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows who provides the service.
 */
public class ProviderActivity extends BaseActivity {
    /**
     * The only shown way to set the extra; without it the text view is given null and shows
     * nothing.
     */
    public static void start(Context context, String text) {
        context.startActivity(new Intent(context, ProviderActivity.class).putExtra("text", text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("服务提供者");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_provider)).setText(getIntent().getStringExtra("text"));
    }
}
