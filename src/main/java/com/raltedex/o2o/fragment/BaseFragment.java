package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.o2o.activity.BaseActivity;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

/**
 * Base of the app's fragments. onCreateView inflates onCreateContentView() and injects the xUtils
 * views into it; init() runs once the view is created, after any subclass override of
 * onCreateView has bound its own views. The fragment is registered with the event bus from its
 * creation to its destruction.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Starts with an empty argument bundle, so a fragment that reads its arguments before its
     * owner has set them finds no entries rather than no bundle.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
    }

    protected int onCreateContentView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = onCreateContentView();
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init() {
    }

    @Override
    public void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showProgressDialog(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(msg);
        }
    }

    public void dismissProgressDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
