/*
 * Confirmation dialog for removing a collected item: init builds a 350dp-wide popup from
 * R.layout.dialog_check_collect and binds its two text buttons, and onViewClicked routes their
 * clicks. The caller supplies the removal behaviour through setDelCollectListener, which is stored
 * in mDelCollectListener and read only when the un-collect button is tapped.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

import org.xutils.x;

public class CheckCollectDialog extends SDDialogCustom
{
    @BindView(R.id.tv_un_collect)
    TextView tvUnCollect;
    @BindView(R.id.tv_keep_collect)
    TextView tvKeepCollect;
    private IDelCollectListener mDelCollectListener;

    public CheckCollectDialog(Activity activity)
    {
        super(activity);
    }

    @Override
    protected void init()
    {
        super.init();
        // Each click branch below calls dismiss() itself, so closing does not depend on the base
        // dialog's click handling.
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_check_collect, new ViewGroup.LayoutParams(SDViewUtil.dp2px(350.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        x.view().inject(this, this.getContentView());
        setCanceledOnTouchOutside(true);
        // ButterKnife fills the @BindView fields and connects the @OnClick handler; until this
        // runs, clicks are not routed to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_un_collect, R.id.tv_keep_collect})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_un_collect:
                // Without a listener the un-collect button only closes the dialog. With one, the
                // listener runs first and then the dialog is dismissed.
                if (mDelCollectListener != null)
                {
                    mDelCollectListener.onDelCollectListener(view);
                }
                dismiss();
                break;
            case R.id.tv_keep_collect:
                dismiss();
                break;
        }
    }

    public void setDelCollectListener(IDelCollectListener delCollectListener)
    {
        mDelCollectListener = delCollectListener;
    }

    public interface IDelCollectListener
    {
        void onDelCollectListener(View v);
    }
}
