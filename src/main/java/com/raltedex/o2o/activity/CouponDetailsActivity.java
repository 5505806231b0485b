/*
 * Shows the details of one coupon. It reads a coupon id from the launching Intent and fetches the
 * details on every resume. From the response it fills the header, the claim progress bar, the
 * usage limits, a short comment preview and the first shop location. The claim button's text and
 * enabled state come from the numeric status in the coupon info, which is kept in a field so a
 * later tap can choose between opening login and sending a claim. Claiming, adding a favorite and
 * removing one each refetch the details on success, so the screen is rebound from server data
 * rather than patched locally. Views are bound with ButterKnife in init and unbound in onDestroy.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.raltedex.o2o.adapter.CouponCommentAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CouponDetailsModel;
import com.raltedex.o2o.model.CouponResultsModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.ProgressLineView;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 优惠券详情
 */
public class CouponDetailsActivity extends BaseMoreTitleActivity {


    /**
     * Intent extra key for the coupon id. It is also used as the key when the store detail screen
     * is opened from the shop row.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    /**
     * Read once in init and passed unchanged to every request and to each screen opened from here.
     */
    private String data_id;
    /**
     * Last successfully fetched details; share does nothing while this is still null.
     */
    private CouponDetailsModel couponDetailsModel;
    private CouponDetailsModel.YouhuiInfoBean youhuiInfoModel;
    /**
     * Confirmation dialog for removing a favorite. It is created on first use and reused
     * afterwards, so its listener is attached only once.
     */
    private CheckCollectDialog dialog;
    /**
     * Stays 0 until a response with coupon info arrives, and keeps its previous value when a
     * response lacks that info; onClick reads it to route taps on the claim button.
     */
    private int status;//优惠活动状态
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_format_end_time)
    TextView tvFormatEndTime;
    @BindView(R.id.tv_format_expire)
    TextView tvFormatExpire;
    @BindView(R.id.ll_instructions_for_use)
    LinearLayout ll_instructions_for_use;//使用说明
    @BindView(R.id.plv_progress)
    ProgressLineView plvProgress;//抢的进度
    @BindView(R.id.tv_robbed)
    TextView tvRobbed;//已抢
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;//产品详情
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;//评论(*)
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;//查看全部*家分店
    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.tv_score)
    TextView tvScore;//分数
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.btn_receive)
    Button btnReceive;//领取
    @BindView(R.id.tv_score_limit)
    TextView tvScoreLimit;//优惠券领取需要消耗*积分
    @BindView(R.id.tv_user_limit)
    TextView tvUserLimit;//每个会员每日限领*张
    @BindView(R.id.tv_point_limit)
    TextView tvPointLimit;//经验值*以上专享
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout rlGoodsDetail;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Holds the comments shown in the preview, at most two after trimming; showAllComment only
     * checks it for emptiness.
     */
    private ArrayList<AllCommentModel> mDpLists;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before anything touches the annotated views.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also happens here, not in init, so the details are refetched every time
        // the screen comes back, for example after returning from the login screen.
        requestCouponDetails();
    }

    private void initView() {
        title.setMiddleTextTop("优惠券详情");
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    /**
     * Launches this screen with the coupon id stored under EXTRA_DATA_ID, where getIntentData
     * reads it.
     */
    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, CouponDetailsActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    /**
     * 请求数据
     */
    private void requestCouponDetails() {
        // The dialog opened here is closed in onFinish.
        showProgressDialog("");
        CommonInterface.requestCouponDetails(data_id, new AppRequestCallback<CouponDetailsModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // actModel is the parsed response held by the callback. Views change only when it
                // exists and reports ok; otherwise the screen keeps its previous data.
                if (actModel != null && actModel.isOk()) {
                    bindCouponDetails(actModel);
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
     * 给控件绑定数据
     *
     * @param actModel
     */
    private void bindCouponDetails(CouponDetailsModel actModel) {
        // Stored first so that share can read the share fields from the latest response.
        couponDetailsModel = actModel;
        initCollect(actModel.getIs_collect(), actModel.getCollect_count());
        // Without coupon info, the header, usage notes and button keep their earlier content, and
        // status keeps its earlier value.
        if (actModel.getYouhui_info() != null){
            youhuiInfoModel = actModel.getYouhui_info();
            bindDiscountInfo(actModel.getYouhui_info());//优惠活动
            initInstructionsForUse(actModel.getYouhui_info());//使用说明
            initCouponStatus(actModel.getYouhui_info());//优惠劵按钮状态
        }
        initCommentList(actModel);//评论
        initShopInfo(actModel);//商店信息
        // Both sections are shown after any successful response, even one without coupon info.
        SDViewUtil.show(rlGoodsDetail);
        SDViewUtil.show(ll_instructions_for_use);

    }

    /**
     * 领取按钮 状态
     * <li>status:0--去登录</li>
     * <li>status:1--已结束</li>
     * <li>status:2--未开始</li>
     * <li>status:3--已抢光</li>
     * <li>status:4--已完</li>
     * <li>status:9--领取</li>
     *
     * @param youhui_info
     */
    private void initCouponStatus(CouponDetailsModel.YouhuiInfoBean youhui_info) {
        // A status missing from the switch, such as 7 or 8, leaves the button as it was. onClick
        // acts only on 0 (open login) and 9 (send a claim).
        status = youhui_info.getStatus();
        switch (status) {
            case 0:
                toggleBtnEnable("登录后领取", true);
                break;
            case 1:
                toggleBtnEnable("您来晚了，领取已结束", false);
                break;
            case 2:
                toggleBtnEnable("未开始", false);
                break;
            case 3:
                toggleBtnEnable("您来晚了，已抢光", false);
                break;
            case 4:
                toggleBtnEnable("今日优惠券已领完", false);
                break;
            case 5:
                toggleBtnEnable("您的经验值不足", false);
                break;
            case 6:
                toggleBtnEnable("您的积分不足", false);
                break;
            case 9:
                toggleBtnEnable("马上领取", true);
                break;
        }
    }

    //收藏状态
    private void initCollect(final int isCollect, String count) {
        // titleDialog is an inherited field; it is created here only if nothing has created it
        // yet.
        if (titleDialog == null) {
            titleDialog = new MoreTitleDialog(this);
        }
        if (isCollect == 1) {
            titleDialog.showIvColoect(true, count);
        } else {
            titleDialog.showIvColoect(false, count);
        }
        // The listener is replaced on every bind and captures isCollect from that response. A tap
        // therefore follows the newest favorite state: 1 removes the favorite, any other value
        // adds it.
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
        if (couponDetailsModel != null) {
            if (titleDialog != null) {
                titleDialog.dismiss();
            }
            UmengSocialManager.openShare(
                    couponDetailsModel.getShare_title(),
                    couponDetailsModel.getShare_content(),
                    couponDetailsModel.getShare_img(),
                    couponDetailsModel.getShare_url(), CouponDetailsActivity.this, null);
        }
    }

    /**
     * 切换领取优惠券按钮状态
     * enable true拿可点击按钮 false禁用按钮
     */
    public void toggleBtnEnable(String content, boolean enable) {
        // Besides toggling clicks, the state switches text color and background, and the button is
        // made visible in both cases.
        btnReceive.setText(content);
        btnReceive.setEnabled(enable);
        if (enable) {
            btnReceive.setTextColor(SDResourcesUtil.getColor(R.color.white));
            btnReceive.setBackgroundResource(R.drawable.selector_main_color);
        } else {
            btnReceive.setTextColor(SDResourcesUtil.getColor(R.color.black_d));
            btnReceive.setBackgroundResource(R.drawable.layer_main_color_press);
        }
        SDViewUtil.show(btnReceive);
    }

    /**
     * 绑定优惠活动数据
     *
     * @param youhui_info
     */
    private void bindDiscountInfo(CouponDetailsModel.YouhuiInfoBean youhui_info) {
        // 图片
        GlideUtil.load(youhui_info.getImage_3()).into(ivIcon);

        // 标题
        if (isEmpty(youhui_info.getSupplier_info_name())) {
            // Without a supplier name the bare coupon name is shown; otherwise the supplier is put
            // in brackets before it, as in "[Shop]Coupon".
            SDViewBinder.setTextView(tvName, youhui_info.getName());
        } else {
            SDViewBinder.setTextView(
                    tvName, "[" + youhui_info.getSupplier_info_name() + "]" + youhui_info.getName());
        }

        // 已抢
        float total_num = Float.parseFloat(youhui_info.getTotal_num());
        float user_count = Float.parseFloat(youhui_info.getUser_count());
        // Both counts arrive as strings and go through Float.parseFloat, which throws on null or
        // non-numeric text, so the server must send numbers here.
        plvProgress.setFinalX(user_count, total_num);
        SDViewBinder.setTextView(tvRobbed, "已抢" + calPercent(user_count, total_num) + "%");

        initSupplierCount(youhui_info.getLocation_count());
    }

    //计算百分比
    public String calPercent(float current, float total) {
        // Divides the smaller value by the larger and scales by 100. Examples: 30 of 40 gives
        // "75", 1 of 3 gives "33.3", and 50 of 40 gives "80". With both values 0 the result is
        // NaN, which casts to 0 and is not greater than 0, so "0" is returned.
        float result;
        if (current < total) {
            result = current / total * 100;
        } else {
            result = total / current * 100;
        }
        int intResult = (int) result;
        // Whole numbers are shown without a decimal point and others with one decimal.
        // String.format uses the default locale, so the decimal mark can be a comma.
        return result > intResult ? String.format("%.1f", result) : intResult + "";
    }

    /**
     * 使用说明
     *
     * @param youhui_info
     */
    private void initInstructionsForUse(CouponDetailsModel.YouhuiInfoBean youhui_info) {
        // 下载过期时间
        SDViewBinder.setTextViewsVisibility(tvFormatExpire, youhui_info.getFormat_expire());
        // 有效期
        SDViewBinder.setTextViewsVisibility(tvFormatEndTime, youhui_info.getFormat_end_time());
        // 积分
        if (!"0".equals(youhui_info.getScore_limit())) {
            // Each of the three limit lines is set and shown only when the server value is not the
            // string "0".
            SDViewBinder.setTextView(tvScoreLimit, "优惠券领取需消耗" + youhui_info.getScore_limit() + "积分");
            SDViewUtil.show(tvScoreLimit);
        }
        // 每个会员限领
        if (!"0".equals(youhui_info.getUser_limit())) {
            SDViewBinder.setTextView(tvUserLimit, "每个会员每日限领" + youhui_info.getUser_limit() + "张");
            SDViewUtil.show(tvUserLimit);
        }
        // 经验值限制
        if (!"0".equals(youhui_info.getPoint_limit())) {
            SDViewBinder.setTextView(tvPointLimit, "经验值" + youhui_info.getPoint_limit() + "以上专享");
            SDViewUtil.show(tvPointLimit);
        }
    }

    //设置查看全部*家店
    private void initSupplierCount(int location_count) {
        // The branches row needs more than one location; a count of 0 or 1 hides it.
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
    private void initCommentList(CouponDetailsModel actModel) {
        mDpLists = actModel.getDp_list();
        if (mDpLists != null && mDpLists.size() > 0) {
            // The header uses the server total dp_count rather than the list size, because the
            // list can hold fewer entries than the total.
            SDViewBinder.setTextView(tvCommentCount, "(" + actModel.getDp_count() + ")");
            if (mDpLists.size() > 2) {
                // Only the first two comments are kept. They are copied into a new list because
                // subList is a view backed by the original list. This listener replaces the one
                // ButterKnife set on the same row, and both lead to showAllComment.
                mDpLists = new ArrayList<AllCommentModel>(mDpLists.subList(0, 2));
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAllComment();
                    }
                });
            }

            // Integer.valueOf throws on non-numeric dp_count. With dp_count "5" the row is shown;
            // with "2" it is hidden, whatever the list size.
            if (Integer.valueOf(actModel.getDp_count()) > 2) {
                SDViewUtil.show(rlAllComments);
            } else {
                SDViewUtil.hide(rlAllComments);
            }
            SDViewUtil.hide(tvNoComment);
            // The score text and the rating bar come from the same avg_point value, when
            // youhui_info came. That value must parse as a float.
            if (actModel.getYouhui_info() != null) {
                float score = Float.parseFloat("" + actModel.getYouhui_info().getAvg_point());
                SDViewBinder.setTextView(tvScore, "" + actModel.getYouhui_info().getAvg_point());
                mrbRate.setRating(score);
            }
            // The adapter gets the trimmed list and is laid out in a single column.
            CouponCommentAdapter adapter = new CouponCommentAdapter(mDpLists, this, false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
        } else {
            // With no comments, the score text and rating bar are left untouched.
            SDViewUtil.hide(rlAllComments);
            // 评论
            SDViewBinder.setTextView(tvCommentCount, "(0)");
            SDViewUtil.show(tvNoComment);
        }
    }


    /**
     * 计算总评分
     *
     * @param dpBeen
     * @return
     */
    public float getTotalScore(List<AllCommentModel> dpBeen) {
        // Averages the point strings and rounds half up to one decimal. For points "4", "5" and
        // "5": 14 / 3 = 4.666…, which gives 4.7. A null or empty list returns 0, and a non-numeric
        // point throws.
        float result = 0;
        if (dpBeen == null || dpBeen.size() == 0) {
            result = 0;
        } else {
            double totalScore = 0;
            for (int i = 0; i < dpBeen.size(); i++) {
                totalScore = totalScore + Double.parseDouble(dpBeen.get(i).getPoint());
            }
            double avgScore = totalScore / dpBeen.size();
            result = (float) SDNumberUtil.roundHalfUp(avgScore, 1);
        }
        return result;
    }

    /**
     * 商店信息
     *
     * @param model
     */
    private void initShopInfo(final CouponDetailsModel model) {
        // Only the first location in the list is displayed.
        final List<CouponDetailsModel.OtherSupplierLocationBean> listBeen = model.getOther_supplier_location();
        if (listBeen != null && listBeen.size() > 0) {
            final CouponDetailsModel.OtherSupplierLocationBean bean = model.getOther_supplier_location().get(0);
            // trim requires name and address to be non-null.
            SDViewBinder.setTextView(tvShopName, bean.getName().trim());
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            final String tel = bean.getTel();
            // ypoint is passed before xpoint; keep this argument order if the call changes.
            double distance = BaiduMapManager.getInstance()
                    .getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
            // One listener serves three views and picks its action by view id. tel and bean are
            // captured at bind time, so taps use the location from the latest response.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_tel:
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case R.id.tv_shop_name:
                            Intent storeIntent = new Intent(CouponDetailsActivity.this, StoreDetailActivity.class);
                            // The location id is passed under this class's extra key.
                            storeIntent.putExtra(EXTRA_DATA_ID, bean.getId());
                            startActivity(storeIntent);
                            break;
                        case R.id.tv_position:
                            Map<String, String> params = new HashMap<>();
                            params.put("location_id", bean.getId());
                            // Opens the "position" web route with the location id as its only
                            // parameter.
                            AppRuntimeWorker.jump2Wap(CouponDetailsActivity.this, "position", "",
                                    params);
                            break;
                    }
                }
            };
            ivTel.setOnClickListener(listener);
            tvShopName.setOnClickListener(listener);
            tvPosition.setOnClickListener(listener);
            SDViewUtil.show(rlShopInfo1);
            SDViewUtil.show(rlShopInfo2);
        } else {
            // With no locations, both shop rows are hidden.
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        }
    }

    /**
     * ButterKnife routes taps on these ids to onClick; rl_comment has no field bound in this
     * class.
     */
    @OnClick({
            R.id.rl_branches,//门店详情
            R.id.rl_goods_detail,//产品详情
            R.id.btn_receive,//领取
            R.id.rl_comment,//评论列表
            R.id.rl_all_comments,//查看全部评论
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_branches:
                AllStoresActivity.start(this, data_id);
                break;
            case R.id.rl_goods_detail:
                showGraphicDetails();
                break;
            case R.id.btn_receive:
                // Taps are ignored for any other status; with the default 0, a tap before the
                // first response opens login.
                if (status == 0) {
                    gotoLogin();
                } else if (status == 9) {
                    requestReceiveCoupon();
                }

                break;
            case R.id.rl_comment:
                showAllComment();
                break;
            case R.id.rl_all_comments:
                showAllComment();
                break;
        }
    }

    private void showAllComment() {
        // The full comment list opens only when the preview holds at least one comment.
        if (!isEmpty(mDpLists)) {
            AllCommentActivity.start(data_id,this,DealCommentFragment.TYPE_COUPON_DETAIL);
        }
    }

    private void gotoLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    /**
     * 显示图文详情
     */
    public void showGraphicDetails() {
        GraphicDetailsActivity.start(data_id, this, GraphicDetailsActivity.TYPE_COUPONDETAILS);
    }

    /**
     * 领取优惠券
     */
    private void requestReceiveCoupon() {
        // No progress dialog is shown for a claim. On success the refetch updates the button from
        // the new status, and the toast shows the server's message.
        CommonInterface.requestReceiveCoupon(data_id, new AppRequestCallback<CouponResultsModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    requestCouponDetails();
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * 添加收藏
     */
    private void requestAddCollect() {
        // Adding a favorite sends "add_collect". On success the title dialog is closed and the
        // details are refetched, so the icon and count come from the server.
        CommonInterface.requestCouponCollect(data_id, "add_collect", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    if (titleDialog != null) {
                        titleDialog.dismiss();
                    }
                    SDToast.showToast(actModel.getInfo());
                    requestCouponDetails();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // The failure toast is shown after the default error handling in super.onError.
                SDToast.showToast("收藏失败");
            }
        });
    }

    /**
     * 取消收藏
     */
    private void requestDelCollect() {
        // Removal needs confirmation first. The listener reads data_id when tapped, and on success
        // it mirrors the add path: close the title dialog, show the toast, refetch.
        if (dialog == null) {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener() {
                @Override
                public void onDelCollectListener(View v) {
                    CommonInterface.requestCouponCollect(data_id, "del_collect", new AppRequestCallback<BaseActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            if (actModel.isOk()) {
                                if (titleDialog != null) {
                                    titleDialog.dismiss();
                                }
                                SDToast.showToast(actModel.getInfo());
                                requestCouponDetails();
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
        // Shown on every request, whether or not it was just created.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken by ButterKnife.bind in init.
        unbinder.unbind();
    }

    @Override
    public void refresh() {
        requestCouponDetails();
    }
}
