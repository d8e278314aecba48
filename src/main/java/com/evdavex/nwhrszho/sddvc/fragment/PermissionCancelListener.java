/*
 * Dialog button listener whose shared INSTANCE is the cancel action of the permission explanation
 * dialog; clicking it only dismisses that dialog and requests nothing.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class PermissionCancelListener implements QMUIDialogAction.ActionListener {
    public static final PermissionCancelListener INSTANCE = new PermissionCancelListener();

    PermissionCancelListener() {
    }

    @Override
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        qMUIDialog.dismiss();
    }
}
