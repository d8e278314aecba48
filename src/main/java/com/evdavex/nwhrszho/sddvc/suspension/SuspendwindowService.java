/*
 * Keeps one overlay TextView at the top of the screen in step with SuspendHelper's data. It
 * subscribes in onCreate, rebuilds or removes the view on each new value, and unsubscribes and
 * removes the view in onDestroy.
 */
package com.evdavex.nwhrszho.sddvc.suspension;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evdavex.nwhrszho.sddvc.entity.SuspendData;

/**
 * Shows the script of SuspendHelper's data in a floating window while its showType is 1.
 */
public class SuspendwindowService extends Service {
    /**
     * Kept in a field so removeObserver gets the same instance that observeForever added.
     */
    private final Observer<SuspendData> observer = this::update;
    private WindowManager windowManager;
    private TextView window;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = getSystemService(WindowManager.class);
        // observeForever ignores lifecycles, so only the removal in onDestroy stops the updates.
        SuspendHelper.INSTANCE.getSuspendData().observeForever(observer);
    }

    @Override
    public void onDestroy() {
        SuspendHelper.INSTANCE.getSuspendData().removeObserver(observer);
        hide();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void update(SuspendData data) {
        // Removing the old view first means at most one overlay exists, and each new value
        // replaces the old text.
        hide();
        if (data == null || data.getShowType() != 1) {
            return;
        }
        window = new TextView(this);
        window.setText(data.getModel().getContent());
        window.setTextColor(0xFFFFFFFF);
        window.setBackgroundColor(0xAA000000);
        window.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        window.setPadding(24, 24, 24, 24);
        // Full width and as tall as the text, drawn over other apps, and not focusable, so key
        // input still goes to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(window, params);
    }

    private void hide() {
        if (window != null) {
            windowManager.removeView(window);
            window = null;
        }
    }
}
