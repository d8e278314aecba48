package com.evdavex.nwhrszho.sddvc.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared stateless cancel action for the permission explanation dialog; it only dismisses it.
 */
final class PermissionCancelListener implements c.b {
    public static final PermissionCancelListener INSTANCE = new PermissionCancelListener();

    PermissionCancelListener() {
    }

    @Override
    public final void a(QMUIDialog qMUIDialog, int i) {
        qMUIDialog.dismiss();
    }
}
