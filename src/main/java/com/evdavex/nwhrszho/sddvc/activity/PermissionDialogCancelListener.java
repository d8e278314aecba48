/*
 * A single shared, stateless dialog action listener that only dismisses its dialog;
 * PrompterActivity uses it as the cancel button of the dialog that explains the camera, audio and
 * storage permissions.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class PermissionDialogCancelListener implements QMUIDialogAction.ActionListener {
    public static final PermissionDialogCancelListener INSTANCE = new PermissionDialogCancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
