/*
 * Each option view dismisses the dialog, then reports its index to the listener if one is set; the
 * index follows the order of the choices array.
 */
package com.evdavex.nwhrszho.sddvc.view;

import android.app.Dialog;
import android.content.Context;

import com.evdavex.nwhrszho.sddvc.R;

/**
 * The script options: 0 floating window, 1 camera, 2 full screen.
 */
public class DialogAdd extends Dialog {
    private ImgListener mImgListener;

    public DialogAdd(Context context) {
        super(context);
        setContentView(R.layout.dialog_add);
        int[] choices = {R.id.suspend, R.id.camera, R.id.full};
        for (int i = 0; i < choices.length; i++) {
            // Copied because a lambda can capture only an effectively final local; this way each
            // click reports its own index.
            int position = i;
            findViewById(choices[i]).setOnClickListener(v -> {
                dismiss();
                if (mImgListener != null) {
                    mImgListener.onClick(position);
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DialogAdd setmImgListener(ImgListener listener) {
        mImgListener = listener;
        return this;
    }

    public interface ImgListener {
        void onClick(int position);
    }
}
