package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Replacement for the picker view library's one-column options picker: a dialog listing the
 * options; tapping one closes it and reports that option's index to the listener.
 */
public class OptionsPickerView {

    private final Context context;
    private ArrayList<String> options = new ArrayList<String>();
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> options) {
        this.options = options;
    }

    /** A list has no wheel whose ends could join, so it never wraps around. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
        this.onOptionsSelectListener = onOptionsSelectListener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOptionsSelectListener != null) {
                            // One column: the second and third columns stay at 0.
                            onOptionsSelectListener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int option3);
    }
}
