package com.raltedex.library.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.activity.SDBaseActivity;
import com.sunday.eventbus.SDEventManager;

/**
 * A piece of screen with its own layout and logic. Subclasses call init() at the end of each
 * constructor; init() registers the view with the event bus (its onEventMainThread handlers then
 * receive events) and subclasses then call setContentView. The view stays registered while it
 * is attached to a window and its host activity is started, so a page in the back stack hears
 * none of the events of the page above it. onStart, onResume, onStop and onDestroy follow the
 * host activity.
 */
public class SDAppView extends LinearLayout implements View.OnClickListener {

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == getActivity()) {
                if (isAttachedToWindow()) {
                    SDEventManager.register(SDAppView.this);
                }
                onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == getActivity()) {
                onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == getActivity()) {
                SDEventManager.unregister(SDAppView.this);
                onStop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == getActivity()) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                onDestroy();
            }
        }
    };

    public SDAppView(Context context) {
        super(context);
        followActivity();
    }

    public SDAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        followActivity();
    }

    public SDAppView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        followActivity();
    }

    private void followActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }

    protected void init() {
        SDEventManager.register(this);
    }

    /**
     * Inflates the layout into this view, in place of what it held.
     */
    public void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    public View find(int id) {
        return findViewById(id);
    }

    /**
     * @return the activity this view was created in, or null
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the host activity's progress dialog.
     */
    public void showProgressDialog(String msg) {
        if (getActivity() instanceof SDBaseActivity) {
            ((SDBaseActivity) getActivity()).showProgressDialog(msg);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof SDBaseActivity) {
            ((SDBaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SDEventManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        SDEventManager.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /**
     * The host activity is destroyed; the view leaves the event bus.
     */
    public void onDestroy() {
        SDEventManager.unregister(this);
    }
}
