/*
 * Builds a small dialog 140 dp wide whose items all route through the dialog's own onClick.
 * Screens turn on the optional items by calling setCollectListener, showIvColoect or showIvShare,
 * then open it with showTop. requestData runs independently of these and updates only the unread
 * badge when its answer arrives. The two listener fields are this dialog's only state besides its
 * views. A null listener turns its item into a plain close.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The drop-down menu of the title's "more" item: home, messages (with the unread count) and
 * refresh, plus collect and share once a screen shows them. Each item closes the menu.
 */
public class MoreTitleDialog extends SDDialogCustom {

    @ViewInject(R.id.tv_home)
    private TextView tv_home;
    @ViewInject(R.id.tv_msg)
    private TextView tv_msg;
    /**
     * Stays hidden unless requestData gets an ok answer with a positive count.
     */
    @ViewInject(R.id.tv_msg_count)
    private TextView tv_msg_count;
    @ViewInject(R.id.tv_refresh)
    private TextView tv_refresh;
    /**
     * Stays hidden until showIvColoect is called, whether or not a collect listener is set.
     */
    @ViewInject(R.id.ll_collect)
    private View ll_collect;
    @ViewInject(R.id.iv_collect)
    private ImageView iv_collect;
    @ViewInject(R.id.tv_collect)
    private TextView tv_collect;
    @ViewInject(R.id.tv_share)
    private TextView tv_share;

    /**
     * When this is null, the refresh item only closes the menu.
     */
    private IMoreTitleRefreshListener mRefreshListener;
    /**
     * Answers both the collect item and the share item. When it is null, both items only close the
     * menu.
     */
    private IMoreTitleCollectListener mCollectListener;

    public MoreTitleDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        // The width is 140 dp converted to pixels, and the height wraps the items.
        setContentView(R.layout.dialog_more_title, new ViewGroup.LayoutParams(SDViewUtil.dp2px(140), ViewGroup.LayoutParams.WRAP_CONTENT));
        // This must follow setContentView, because the @ViewInject fields stay null until xUtils
        // fills them from the content view, and the listener calls below would fail on them.
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        tv_home.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    /**
     * Reloads the unread message count; a count that is not positive hides it.
     */
    public void requestData() {
        CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // When the answer is not ok, the badge keeps whatever it showed before.
                if (actModel.isOk()) {
                    String count = actModel.getNot_read_msg();
                    // For example, a count of "3" shows the badge with 3, while "0" hides it.
                    SDViewBinder.setTextOrHide(tv_msg_count, SDNumberUtil.isPositive(count) ? count : null);
                }
            }
        });
    }

    public void setIMoreTitleRefreshListener(IMoreTitleRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * The listener also answers the share item, which is then shown.
     */
    public void setCollectListener(IMoreTitleCollectListener listener) {
        mCollectListener = listener;
        // This does not show ll_collect, which only showIvColoect makes visible.
        SDViewUtil.show(tv_share);
    }

    /**
     * Shows the collect item in the given state, with the collect count after it when there is one.
     */
    public void showIvColoect(boolean isCollected, String collectCount) {
        SDViewUtil.show(ll_collect);
        SDViewBinder.setImageViewResource(iv_collect, isCollected ? R.drawable.ic_collect : R.drawable.ic_un_collect, false);
        String text = isCollected ? "已收藏" : "收藏";
        if (collectCount != null && collectCount.length() > 0) {
            // For example, a collected item with count "12" reads 已收藏(12), while a null or empty
            // count adds nothing after the label.
            text = text + "(" + collectCount + ")";
        }
        SDViewBinder.setTextView(tv_collect, text);
    }

    public void showIvShare() {
        SDViewUtil.show(tv_share);
    }

    /**
     * Drops the menu down from the top right corner, over the title's more item.
     */
    public void showTop() {
        // The gravity is set before show, so the window opens in the top right corner from the
        // start.
        setGrativity(Gravity.TOP | Gravity.RIGHT);
        show();
    }

    @Override
    public void onClick(View v) {
        Activity activity = getOwnerActivity();
        switch (v.getId()) {
            case R.id.tv_home:
                // Posted before the main screen (the launcher's) opens, as the other ways home do.
                SDEventManager.post(new EIntentAppMain());
                Intent home = new Intent(activity, MainActivity.class);
                // If a MainActivity is already in the task, this closes every activity above it
                // instead of stacking another copy on top.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(home);
                break;
            case R.id.tv_msg:
                // When isLogin returns false, the message center is not opened here.
                if (AppRuntimeWorker.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, MessageCenterActivity.class));
                }
                break;
            case R.id.tv_refresh:
                if (mRefreshListener != null) {
                    mRefreshListener.refresh();
                }
                break;
            case R.id.ll_collect:
                if (mCollectListener != null) {
                    mCollectListener.onClickCollect();
                }
                break;
            case R.id.tv_share:
                if (mCollectListener != null) {
                    mCollectListener.onClickShare();
                }
                break;
        }
        // This runs after the action of every item, and also for ids not matched above.
        super.onClick(v);
    }

    /**
     * Lets a screen reload its own content from the refresh item.
     */
    public interface IMoreTitleRefreshListener {
        void refresh();
    }

    /**
     * Receives the collect and share taps. Setting it through setCollectListener also reveals the
     * share item.
     */
    public interface IMoreTitleCollectListener {
        void onClickCollect();

        void onClickShare();
    }
}
