package com.raltedex.o2o.event;

import com.raltedex.o2o.dialog.ShowSpecDialog;

/**
 * Wraps one ShowSpecDialog.DialogStyle value chosen at construction. The setter can replace it
 * later, so receivers read whatever value the event holds when they get it.
 */
public class EDealCartDialogEvent {
    private ShowSpecDialog.DialogStyle dialogType;

    public EDealCartDialogEvent(ShowSpecDialog.DialogStyle dialogType) {
        this.dialogType = dialogType;
    }

    public ShowSpecDialog.DialogStyle getDialogType() {
        return dialogType;
    }

    public void setDialogType(ShowSpecDialog.DialogStyle dialogType) {
        this.dialogType = dialogType;
    }
}
