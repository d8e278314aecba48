/*
 * Dialog button listener that only dismisses the dialog it belongs to; PrompterFrament uses its
 * shared INSTANCE as the delete dialog's cancel action.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DialogCancelListener implements QMUIDialogAction.ActionListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    DialogCancelListener() {
    }

    @Override
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        qMUIDialog.dismiss();
    }
}
