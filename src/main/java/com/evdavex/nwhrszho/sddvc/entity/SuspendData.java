/*
 * Immutable value; the no-argument form gives showType 0 with a null model, which the service
 * treats as hide, as it does any showType other than 1.
 */
package com.evdavex.nwhrszho.sddvc.entity;

/**
 * What the floating window shows: showType 1 shows the model's text, 0 hides the window.
 */
public class SuspendData {
    private final int showType;
    private final TaibenModel model;

    public SuspendData() {
        this(0, null);
    }

    public SuspendData(int showType, TaibenModel model) {
        this.showType = showType;
        this.model = model;
    }

    public int getShowType() {
        return showType;
    }

    public TaibenModel getModel() {
        return model;
    }
}
