package com.raltedex.o2o.activity.base;

import android.view.View;

import com.raltedex.library.title.SDTitleItem;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BaseTitleActivity;
import com.raltedex.o2o.dialog.MoreTitleDialog;

/**
 * A title activity whose title bar has a "more" item on the right. Tapping it opens titleDialog,
 * made on the first tap unless the subclass made it already, which reloads its data on every
 * tap and calls refresh() from its refresh item.
 */
public class BaseMoreTitleActivity extends BaseTitleActivity {

    protected MoreTitleDialog titleDialog;

    private boolean mMoreItemAdded;

    /**
     * The more item is added with the first layout, which comes before init even for subclasses
     * that do not call super.init.
     */
    @Override
    public void setContentView(View view) {
        if (!mMoreItemAdded) {
            mMoreItemAdded = true;
            title.initRightItem(1);
            title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
        }
        super.setContentView(view);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        super.onCLickRight_SDTitleSimple(v, index);
        if (titleDialog == null) {
            titleDialog = new MoreTitleDialog(this);
        }
        titleDialog.requestData();
        titleDialog.setIMoreTitleRefreshListener(this);
        titleDialog.showTop();
    }
}
