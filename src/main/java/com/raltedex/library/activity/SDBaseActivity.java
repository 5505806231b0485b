package com.raltedex.library.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.common.SDFragmentManager;
import com.raltedex.library.dialog.SDDialogProgress;

/**
 * Base of the app's activities. It keeps the activity in SDActivityManager from onCreate until
 * finish() or onDestroy(), and owns the activity's one progress dialog.
 */
public class SDBaseActivity extends FragmentActivity {

    private SDFragmentManager mSDFragmentManager;
    private SDDialogProgress mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDActivityManager.getInstance().addActivity(this);
    }

    public SDFragmentManager getSDFragmentManager() {
        if (mSDFragmentManager == null) {
            mSDFragmentManager = new SDFragmentManager(getSupportFragmentManager());
        }
        return mSDFragmentManager;
    }

    /**
     * Shows the progress dialog with this message (none when empty), or updates it when it is
     * already showing.
     */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new SDDialogProgress(this);
        }
        mProgressDialog.setTextMsg(msg);
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Closes the progress dialog; nothing happens when it is not showing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // Removed before finishing, so that a finish() override sees the activity underneath
        // as the last one.
        SDActivityManager.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        SDActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
