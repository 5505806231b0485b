/*
 * Shows a full-screen dialog with a title above a list. Callers set the title and supply an
 * adapter, plus an optional item click listener that is attached to that adapter. Tapping the
 * empty area around the list closes the dialog.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ListDialog<T> extends SDDialogCustom {

    @ViewInject(R.id.tv_titile)
    protected TextView tv_titile;

    @ViewInject(R.id.lv_content)
    protected ListView lv_content;

    private SDSimpleAdapter<T> adapter;

    private List<T> listModel;

    @ViewInject(R.id.fl_empty)
    private FrameLayout fl_empty;

    public ListDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_list_view);
        setFullScreen();
        // Injection has to follow setContentView, because the annotated views are looked up inside
        // the content view; before that point the fields stay null.
        x.view().inject(this, getContentView());

        // The empty frame acts as a backdrop, so a tap anywhere outside the list dismisses.
        fl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String text) {
        SDViewBinder.setTextView(tv_titile, text);
    }

    /**
     * Replaces any earlier adapter. A null listener leaves whatever click listener the adapter
     * already carries.
     */
    public void setAdapter(SDSimpleAdapter adapter, SDAdapter.ItemClickListener listener) {
        this.adapter = adapter;
        if (listener != null) {
            this.adapter.setItemClickListener(listener);
        }
        lv_content.setAdapter(this.adapter);

    }

    @Override
    public void showBottom() {
        super.showBottom();
    }
}
