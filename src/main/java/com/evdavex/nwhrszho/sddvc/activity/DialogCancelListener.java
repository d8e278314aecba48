/*
 * A single shared, stateless dialog action listener that only dismisses the dialog it belongs to;
 * PrompterActivity uses it as the cancel button of the delete confirmation.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DialogCancelListener implements QMUIDialogAction.ActionListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
