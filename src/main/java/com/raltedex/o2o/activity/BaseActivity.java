package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.raltedex.library.activity.SDBaseActivity;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

import java.util.Collection;

import butterknife.ButterKnife;

/**
 * Base of the app's activities; SDBaseActivity keeps them in SDActivityManager from onCreate to
 * finish() and owns the progress dialog. onCreate registers the activity with the event bus,
 * sets the layout of onCreateContentView() when it is not 0, then calls init(Bundle). Every
 * setContentView injects the xUtils and ButterKnife views of the activity, so they can be used
 * right after it. init holds nothing the base needs, because several subclasses do not call
 * super.init.
 */
public class BaseActivity extends SDBaseActivity implements View.OnClickListener, MoreTitleDialog.IMoreTitleRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
        int layoutId = onCreateContentView();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        init(savedInstanceState);
    }

    /**
     * The layout set before init, or 0 when the subclass sets its own in init.
     */
    protected int onCreateContentView() {
        return 0;
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Inflated here and handed to setContentView(View), so that a subclass wrapping the view there
     * wraps layouts given by id too.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        x.view().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    public View find(int id) {
        return findViewById(id);
    }

    /**
     * True for null or an empty text.
     */
    public boolean isEmpty(CharSequence content) {
        return content == null || content.length() == 0;
    }

    /**
     * True for null or an empty collection.
     */
    public boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Reloads the screen; called by the refresh item of the title's more menu. Nothing by default.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onEventMainThread(SDBaseEvent event) {
    }
}
