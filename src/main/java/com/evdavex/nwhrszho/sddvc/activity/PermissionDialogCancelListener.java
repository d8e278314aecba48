package com.evdavex.nwhrszho.sddvc.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Stateless shared listener for the permission dialog's cancel button; it only closes the dialog.
 */
final class PermissionDialogCancelListener implements c.b {
    public static final PermissionDialogCancelListener INSTANCE = new PermissionDialogCancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
