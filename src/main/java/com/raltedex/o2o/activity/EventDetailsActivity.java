/*
 * Shows one event's details: init binds the views, reads the event id from the launching intent
 * and requests the details from the server. A successful reply fills the header, the sign-up
 * notes, a comment preview, the first shop, the branch row, the sign-up button and the
 * collect/share menu. The id kept in data_id is reused by every later request and by every screen
 * this page opens. Clicks go through onClick to sign-up, comments, branches or graphic details.
 * Collecting, uncollecting, bus events and refresh all re-run the details request, so the page is
 * rebuilt from fresh data.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.EventCommentAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.EventDetailsModel;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.ProgressLineView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 活动详情页
 */
public class EventDetailsActivity extends BaseMoreTitleActivity {
    /**
     * 活动详情 id
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.plv_progress)
    ProgressLineView plvProgress;
    @BindView(R.id.tv_submit_count)
    TextView tvSubmitCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_submit_end_time_format)
    TextView tvSubmitEndTimeFormat;
    @BindView(R.id.tv_score_point_limit)
    TextView tvScorePointLimit;
    @BindView(R.id.tv_point_limit)
    TextView tvPointLimit;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout rlGoodsDetail;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;
    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.tv_event_address)
    TextView tvEventAddress;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Event id from the intent extra, sent with the details, collect, registration-form, branches,
     * comments and graphic-details calls.
     */
    private String data_id;

    /**
     * Last successful details reply, kept so share can read the share fields later; null until the
     * first reply binds.
     */
    private EventDetailsModel eventDetailsModel;
    /**
     * Set only when a reply carries event_info, so a later reply without it leaves the previous
     * value in place; signUp reads it.
     */
    private EventDetailsModel.EventInfo mEventInfo;
    /**
     * Set only when a reply carries submit; signUp checks its status to choose between the form
     * and a direct request.
     */
    private EventDetailsModel.Submit mSubmitInfo;
    /**
     * Confirmation dialog for removing the collect, created on first use and reused after that.
     */
    private CheckCollectDialog dialog;
    /**
     * Comments from the last reply, cut to at most two entries by initCommentList; showAllComment
     * checks it before opening the full list.
     */
    private ArrayList<AllCommentModel> mDpList;
    /**
     * Sign-up status from the last submit section; 0 disables the button and any other value
     * enables it.
     */
    private int mStatus;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_event_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding comes first so the views exist when the reply binds, and the id is read before
        // the request because the request sends data_id.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        requestDetailsInfo();
    }

    /**
     * 打开页面
     *
     * @param oldActivity  打开页面的activity
     * @param data_id 活动id
     */
    public static void start(Activity oldActivity, String data_id) {
        // Standard launcher: the id travels under EXTRA_DATA_ID, which getIntentData reads back.
        Intent intent = new Intent(oldActivity, EventDetailsActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(intent);
    }

    /**
     * 获取传递数据
     */
    private void getIntentData() {
        // Android returns null here if the page was started without the extra.
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    /**
     * 加载视图
     */
    private void initView() {
        // Placeholder title; bindEventDetails replaces it with the page_title from the reply.
        title.setMiddleTextTop("活动详情");
    }

    /**
     * 请求活动详情
     */
    private void requestDetailsInfo() {
        // The progress dialog is dismissed in onFinish.
        showProgressDialog("");
        CommonInterface.requestEventDetails(data_id, new AppRequestCallback<EventDetailsModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // actModel is the reply parsed by the callback; only an ok reply is bound, so a
                // failed reload leaves the page as it was.
                if (actModel.isOk()) {
                    bindEventDetails(actModel);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 加载活动详情数据
     */
    private void bindEventDetails(EventDetailsModel actModel) {
        // Kept for share, which runs later from the title menu.
        eventDetailsModel = actModel;
        title.setMiddleTextTop(actModel.getPage_title());
        // The event and submit sections are bound only when present, while the comment, shop,
        // branch and collect sections always run.
        if (actModel.getEvent_info() != null) {
            mEventInfo = actModel.getEvent_info();
            bindEventInfo(actModel.getEvent_info());
            initInstructionsForUse(actModel.getEvent_info());
        }
        if (actModel.getSubmit() != null) {
            mSubmitInfo = actModel.getSubmit();
            initCouponStatus(actModel.getSubmit());
        }
        initCommentList(actModel);
        initShopInfo(actModel);
        // A null or empty location list counts as 0, which hides the branch row just as a single
        // location does.
        if (actModel.getSupplier_location_list() != null && actModel.getSupplier_location_list().size() > 0) {
            initSupplierCount(actModel.getSupplier_location_list().size());
        } else {
            initSupplierCount(0);
        }
        // Collect state is rebuilt on every load, so the menu icon, count and listener follow the
        // latest reply.
        initCollect(actModel.getIs_collect(), actModel.getCollect_count());
    }

    private void bindEventInfo(EventDetailsModel.EventInfo event_info) {
        GlideUtil.load(event_info.getImg()).into(ivIcon);

        // With a supplier name the title gets it in brackets first, e.g. supplier "A" and event
        // "B" give "[A]B".
        if (event_info.getSupplier_info_name().isEmpty()) {
            SDViewBinder.setTextView(tvName, event_info.getName());
        } else {
            SDViewBinder.setTextView(tvName, "[" + event_info.getSupplier_info_name() + "]" + event_info.getName());
        }

        // Both counts come as strings and are parsed to floats for the progress line; text that is
        // not a number makes parseFloat throw NumberFormatException. For example, 30 of 100 fills
        // the line to the 30/100 mark and the label reads "30人".
        float total_num = Float.parseFloat(event_info.getTotal_count());
        float user_count = Float.parseFloat(event_info.getSubmit_count());
        plvProgress.setFinalX(user_count, total_num);
        SDViewBinder.setTextView(tvSubmitCount, event_info.getSubmit_count() + "人");
    }

    /**
     * 初始化使用说明
     */
    private void initInstructionsForUse(EventDetailsModel.EventInfo eventInfo) {
        // Builds the sign-up note from the score and experience limits, each skipped when blank or
        // "0"; limits "10" and "5" give "报名消耗10积分;报名需要5经验".
        StringBuilder sb = new StringBuilder();
        if (!eventInfo.getScore_limit().isEmpty() && !"0".equals(eventInfo.getScore_limit())) {
            sb.append("报名消耗").append(eventInfo.getScore_limit()).append("积分");
        }
        if (!eventInfo.getPoint_limit().isEmpty() && !"0".equals(eventInfo.getPoint_limit())) {
            sb.append(";报名需要").append(eventInfo.getPoint_limit()).append("经验");
        }
        // The joined note, which may be empty, is passed to setTextViewsVisibility rather than
        // setTextView.
        SDViewBinder.setTextViewsVisibility(tvScorePointLimit, sb.toString()); //报名说明
        //是否设置报名截止日期（设置显示截止日期，未设置显示活动截至日期）
        if (!eventInfo.getSubmit_end_time_format().isEmpty()) {
            SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期：" + eventInfo.getSubmit_end_time_format());//报名截至日期
        } else if (!isEmpty(eventInfo.getEvent_end_time_format())) {
            SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期:" + eventInfo.getEvent_end_time_format());//报名截至日期
        } else {
            // Third fallback: with neither a sign-up deadline nor an event end time, the deadline
            // reads as long-term valid.
            SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期:" + "长期有效");
        }

        // A date range is shown only when both begin and end are set; if either is missing, the
        // event time reads as long-term valid.
        if (!eventInfo.getEvent_begin_time_format().isEmpty() && !eventInfo.getEvent_end_time_format().isEmpty()) {
            SDViewBinder.setTextView(tvEventTime, "活动时间：" + eventInfo.getEvent_begin_time_format() + "至" + eventInfo.getEvent_end_time_format());//活动时间
        } else {
            SDViewBinder.setTextViewsVisibility(tvEventTime, "活动时间:长期有效");
        }
        SDViewBinder.setTextViewsVisibility(tvEventAddress, "活动地点:" + eventInfo.getAddress());//活动地点
        // The experience-only label is skipped only when the limit is exactly "0".
        if (!"0".equals(eventInfo.getPoint_limit())) {
            SDViewBinder.setTextViewsVisibility(tvPointLimit, "经验值" + eventInfo.getPoint_limit() + "以上专享"); //经验值专享
        }
    }

    /**
     * 初始化分店数量
     */
    private void initSupplierCount(int location_count) {
        // Zero or one location hides the branch row; three locations show "查看全部3家分店".
        if (location_count <= 1) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewUtil.show(rlBranches);
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + location_count + "家分店");
        }
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList(EventDetailsModel actModel) {
        mDpList = actModel.getDp_list();
        if (mDpList != null && mDpList.size() > 0) {
            // The count shown is the server's dp_count, not the list size, so it can exceed the
            // two rows previewed.
            SDViewBinder.setTextView(tvCommentCount, "(" + actModel.getDp_count() + ")");
            // With more than two comments only the first two are previewed; e.g. five comments
            // give rows for entries 0 and 1 and show the "all comments" row. The subList is copied
            // into a new ArrayList so mDpList does not hold a view over the full list.
            if (mDpList.size() > 2) {
                SDViewUtil.show(rlAllComments);
                mDpList = new ArrayList<>(mDpList.subList(0, 2));
                // This listener replaces the one ButterKnife attached to rl_all_comments through
                // @OnClick; both lead to showAllComment.
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAllComment();
                    }
                });
            } else {
                SDViewUtil.hide(rlAllComments);
            }
            SDViewUtil.hide(tvNoComment);
            // The rating is read from event_info, when it came, not computed from the comment list.
            if (actModel.getEvent_info() != null) {
                // avg_point is turned into a string and parsed, so the rating bar and the score
                // text show the same value.
                float score = Float.parseFloat("" + actModel.getEvent_info().getAvg_point());
                SDViewBinder.setTextView(tvScore, "" + actModel.getEvent_info().getAvg_point());
                mrbRate.setRating(score);
            }
            EventCommentAdapter adapter = new EventCommentAdapter(mDpList, this, false);
            // Comments are laid out in a single column.
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
        } else {
            // Without comments the count reads "(0)", the placeholder text is shown and the "all
            // comments" row stays hidden.
            SDViewUtil.hide(rlAllComments);
            SDViewBinder.setTextView(tvCommentCount, "(0)");
            SDViewUtil.show(tvNoComment);

        }
    }

    /**
     * 获取平均点评分数
     */
    public float getTotalScore(List<AllCommentModel> dpBeen) {
        // Averages the comment points and rounds half up to one decimal; a null or empty list
        // gives 0. Points "4", "5" and "5" sum to 14, and 14 / 3 = 4.666… rounds to 4.7. Each
        // point is parsed with parseDouble, so a non-numeric point throws.
        float averageScore;
        if (dpBeen == null || dpBeen.size() == 0) {
            averageScore = 0;
        } else {
            double totalScore = 0;
            for (int i = 0; i < dpBeen.size(); i++) {
                totalScore = totalScore + Double.parseDouble(dpBeen.get(i).getPoint());
            }
            averageScore = (float) SDNumberUtil.roundHalfUp(totalScore / dpBeen.size(), 1);
        }
        return averageScore;
    }

    /**
     * 初始化店铺信息
     */
    private void initShopInfo(EventDetailsModel model) {
        // Only the first location in the list is shown in the shop section.
        List<EventDetailsModel.SupplierLocationListModel> listBeen = model.getSupplier_location_list();
        if (listBeen != null && listBeen.size() > 0) {
            final EventDetailsModel.SupplierLocationListModel bean = model.getSupplier_location_list().get(0);
            SDViewBinder.setTextView(tvShopName, bean.getName().trim());
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            final String tel = bean.getTel();
            // The distance from the current location is taken by passing ypoint and then xpoint,
            // and is formatted as a km string.
            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
            // One listener serves the shop name, address and phone icon, choosing by view id; it
            // captures this location and its phone number.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_shop_name:
                            //点击店铺名称 跳到店铺详情
                            Intent intent = new Intent(EventDetailsActivity.this, StoreDetailActivity.class);
                            // The store page gets the location id under the "extra_data_id" key.
                            intent.putExtra("extra_data_id", bean.getId());
                            startActivity(intent);
                            break;
                        case R.id.tv_position:
                            //点击地址
                            Map<String, String> params = new HashMap<>();
                            params.put("location_id", bean.getId());
                            // The address opens the "position" web page with location_id as its
                            // only parameter.
                            AppRuntimeWorker.jump2Wap(EventDetailsActivity.this, "position", "", params);
                            break;
                        case R.id.iv_tel:
                            //点击电话图标
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dialIntent);
                            break;

                        default:
                            break;
                    }
                }
            };
            ivTel.setOnClickListener(listener);
            tvShopName.setOnClickListener(listener);
            tvPosition.setOnClickListener(listener);
        } else {
            // With no location, both shop rows are hidden.
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        }
    }

    private void initCouponStatus(EventDetailsModel.Submit submitInfo) {
        // Only status 0 disables sign-up; every other value, negative ones included, enables it.
        // The button text always comes from the server's info.
        mStatus = submitInfo.getStatus();
        switch (mStatus) {
            case 0:
                // 不能报名
                toggleBtnEnable(submitInfo.getInfo(), false);
                break;
            default:
                // 可以报名
                toggleBtnEnable(submitInfo.getInfo(), true);
                break;
        }
    }

    /**
     * 控制报名按钮是否可点
     */
    public void toggleBtnEnable(String content, boolean enable) {
        // Sets text, clickability and colours together so a disabled button also looks
        // pressed-out; the button is then shown in either state.
        btnSignUp.setText(content);
        btnSignUp.setEnabled(enable);
        if (enable) {
            btnSignUp.setTextColor(SDResourcesUtil.getColor(R.color.white));
            btnSignUp.setBackgroundResource(R.drawable.selector_main_color);
        } else {
            btnSignUp.setTextColor(SDResourcesUtil.getColor(R.color.black_d));
            btnSignUp.setBackgroundResource(R.drawable.layer_main_color_press);
        }
        SDViewUtil.show(btnSignUp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class has finished its own teardown.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks on these five ids here; rl_comment and rl_all_comments both open
     * the comment list.
     */
    @OnClick({R.id.rl_branches, R.id.rl_goods_detail, R.id.btn_sign_up, R.id.rl_all_comments, R.id.rl_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_branches:
                /*查看所有分店*/
                AllStoresActivity.start(this, data_id, "event");
                break;
            case R.id.rl_goods_detail:
                /*查看图文详情*/
                showGraphicDetails();
                break;
            case R.id.btn_sign_up:
                /*报名*/
                signUp();
                break;
            case R.id.rl_comment:
                /*查看全部评论信息*/
                showAllComment();
                break;
            case R.id.rl_all_comments:
                /*查看全部评论信息*/
                showAllComment();
                break;
            default:
                break;
        }
    }

    private void signUp() {
        // When sign-up is open and the event defines form fields, the user goes to the
        // registration form; otherwise, if event info is loaded, sign-up is sent straight away
        // with no form data.
        if (mEventInfo != null && mSubmitInfo.getStatus() > 0 && mEventInfo.getEvent_fields().size() > 0) {
            ModifyEventRegistrationActivity.start(this, data_id);
        } else if (mEventInfo != null) {
            showProgressDialog("");
            // The direct request sends the event id from the event info, not data_id.
            CommonInterface.requestEventSignupResult(mEventInfo.getId(), null, null, new AppRequestCallback<EventSignupResultModel>() {

                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        SDToast.showToast(actModel.getInfo());
                        // A successful sign-up shows the server message and closes this page.
                        finish();
                    }
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    dismissProgressDialog();
                }
            });
        }
    }


    private void initCollect(final int isCollect, String count) {
        // titleDialog comes from the base class and is created here on first use.
        if (titleDialog == null) {
            titleDialog = new MoreTitleDialog(this);
        }
        if (isCollect == 1) {
            titleDialog.showIvColoect(true, count);
        } else {
            titleDialog.showIvColoect(false, count);
        }
        // The listener reads the isCollect passed with this load. Because every successful change
        // reloads the details, initCollect runs again and replaces the listener with the new
        // state.
        titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener() {
            @Override
            public void onClickCollect() {
                if (isCollect == 1) {
                    requestDelCollect();
                } else {
                    requestAddCollect();
                }
            }

            @Override
            public void onClickShare() {
                share();
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // Share needs a loaded reply; the title menu is closed before the share sheet opens, using
        // the share fields of event_info.
        if (eventDetailsModel != null) {
            if (titleDialog != null) {
                titleDialog.dismiss();
            }
            EventDetailsModel.EventInfo event_info = eventDetailsModel.getEvent_info();
            UmengSocialManager.openShare(
                    event_info.getShare_title(),
                    event_info.getShare_content(),
                    event_info.getShare_img(),
                    event_info.getShare_url(),
                    this,
                    null
            );
        }
    }


    //添加收藏
    private void requestAddCollect() {
        // Sends the "add_collect" action; success closes the menu, shows the server message and
        // reloads the page so the icon and count update, while failure shows "收藏失败".
        CommonInterface.requestEventCollect(data_id, "add_collect", new AppRequestCallback<BaseActModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    if (titleDialog != null) {
                        titleDialog.dismiss();
                    }
                    SDToast.showToast(actModel.getInfo());
                    requestDetailsInfo(); //刷新页面
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                SDToast.showToast("收藏失败");
            }
        });
    }

    //取消收藏
    private void requestDelCollect() {
        // The confirmation dialog and its listener are created once; the listener reads data_id at
        // click time.
        if (dialog == null) {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener() {
                @Override
                public void onDelCollectListener(View v) {
                    //确定取消收藏
                    CommonInterface.requestEventCollect(data_id, "del_collect", new AppRequestCallback<BaseActModel>() {

                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            if (actModel.isOk()) {
                                if (titleDialog != null) {
                                    titleDialog.dismiss();
                                }
                                SDToast.showToast(actModel.getInfo());
                                requestDetailsInfo(); //刷新页面
                            }
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            SDToast.showToast("取消收藏失败");
                        }
                    });
                }
            });
        }
        dialog.show();
    }

    /**
     * 显示所有评论
     */
    private void showAllComment() {
        // Opens the full comment list only when the preview list is not empty, so taps do nothing
        // on an event without comments.
        if (!isEmpty(mDpList)) {
            AllCommentActivity.start(data_id, this, DealCommentFragment.TYPE_EVENT_DETAIL);
        }
    }

    /**
     * 显示图文详情
     */
    private void showGraphicDetails() {
        // Opens the graphic details for this event id with the event-details type.
        GraphicDetailsActivity.start(data_id, this, GraphicDetailsActivity.TYPE_EVENTDETAILS);
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        // Every bus event reloads the details, whatever its type.
        requestDetailsInfo();
    }

    @Override
    public void refresh() {
        // Refresh from the base class also reloads the full details.
        requestDetailsInfo();
    }
}
