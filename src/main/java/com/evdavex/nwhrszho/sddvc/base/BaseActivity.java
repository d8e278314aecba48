/*
 * Template for every screen: subclasses supply a layout id and initView, and onCreate runs them in
 * a fixed order so views are bound and event registration is done before initView. Each screen
 * also owns at most one loading dialog at a time.
 */
package com.evdavex.nwhrszho.sddvc.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views, registers the screen on EventBus when it has @Subscribe
 * methods, then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // EventBus rejects registering an object that has no @Subscribe methods, so this check
        // must come first.
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismisses a loading dialog that is still open before the window goes away.
        hideLoading();
        super.onDestroy();
    }

    protected void showLoading(String text) {
        // Dismisses any dialog already open, so a second call replaces it instead of leaving the
        // first on screen.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    static boolean hasSubscriber(Object target) {
        // getMethods lists only public methods, inherited ones included, so a non-public
        // @Subscribe method is not found.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
