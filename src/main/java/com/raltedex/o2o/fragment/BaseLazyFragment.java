package com.raltedex.o2o.fragment;

/**
 * A fragment for pager pages: initData() runs when the page is shown to the user after its view
 * was made, at most once for each view.
 */
public class BaseLazyFragment extends BaseFragment {

    private boolean mDataInited;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !mDataInited) {
            mDataInited = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataInited = false;
    }

    protected void initData() {
    }
}
