package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sunday.eventbus.SDEventManager;

/**
 * Dialog with a content view of its own, shown at the centre, the top or the bottom of the
 * screen. Subclasses override init(): super.init(), then setContentView, then inject or bind
 * the views of getContentView(). While it is showing, the dialog is registered with the event
 * bus, so its onEventMainThread handlers receive events.
 */
public class SDDialogCustom extends Dialog implements View.OnClickListener {

    public interface SDDialogCustomListener {
        void onClickConfirm(View v, SDDialogCustom dialog);

        void onClickCancel(View v, SDDialogCustom dialog);

        void onDismiss(SDDialogCustom dialog);
    }

    private View mContentView;
    private boolean mDismissAfterClick = true;
    protected SDDialogCustomListener mListener;

    @SuppressWarnings("deprecation")
    public SDDialogCustom(Activity activity) {
        super(activity, android.R.style.Theme_Holo_Light_Dialog);
        setOwnerActivity(activity);
        init();
    }

    /**
     * Sets up the window: no title, a transparent background, centred.
     */
    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setGrativity(Gravity.CENTER);
    }

    /**
     * Inflates the layout as the content view, keeping the size its root asks for.
     */
    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, new FrameLayout(getContext()), false);
        setContentView(view, view.getLayoutParams());
    }

    public void setContentView(int layoutResID, ViewGroup.LayoutParams params) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null), params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * @param dismissAfterClick whether a click that reaches onClick of this class closes the
     *                          dialog (the default)
     */
    public void setDismissAfterClick(boolean dismissAfterClick) {
        mDismissAfterClick = dismissAfterClick;
    }

    public boolean isDismissAfterClick() {
        return mDismissAfterClick;
    }

    public SDDialogCustom setmListener(SDDialogCustomListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The window takes the whole width of the screen.
     */
    public void setFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void setGrativity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void showTop() {
        setGrativity(Gravity.TOP);
        show();
    }

    public void showCenter() {
        setGrativity(Gravity.CENTER);
        show();
    }

    public void showBottom() {
        setGrativity(Gravity.BOTTOM);
        show();
    }

    /**
     * @param anim whether the dialog slides in from the bottom
     */
    public void showBottom(boolean anim) {
        if (anim) {
            getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        showBottom();
    }

    @Override
    public void show() {
        SDEventManager.register(this);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SDEventManager.unregister(this);
        if (mListener != null) {
            mListener.onDismiss(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mDismissAfterClick) {
            dismiss();
        }
    }
}
