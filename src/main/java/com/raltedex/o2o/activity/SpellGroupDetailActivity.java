/*
 * Shows one group-buy offer: it reads a product id and a group id from the launching Intent, asks
 * the server for the group's detail and fills the image, prices, counts, remaining slots, member
 * heads and a countdown from the reply. A detail reply with isOk() true then drives the
 * other-groups grid, the join button's text and spec dialog, the rules dialog and a follow-up
 * request for recommended goods. The same requestData path reloads the page when the countdown
 * ends and from refresh(). onDestroy and refresh stop the page countdown and every countdown in
 * the other-groups rows before anything else happens to them.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.appview.SpellGroupListImgView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.NoticeWebDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.PreSellCountDownView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 拼团详情
 */
public class SpellGroupDetailActivity extends BaseTitleActivity {

    /**
     * Intent key for the product id, read back in getIntentData and sent with both the detail and
     * the recommendation requests.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    /**
     * Intent key for the group id; start() writes both keys, so a caller using start() always sets
     * them, though either value may be null.
     */
    public static final String EXTRA_DATA_PT_ID = "extra_data_pt_group_id";

    @ViewInject(R.id.iv_image)
    ImageView ivImage;
    @ViewInject(R.id.tv_state_p1)
    TextView tvStateP1;
    @ViewInject(R.id.tcb_state_p2)
    PreSellCountDownView tcbStateP2;
    @ViewInject(R.id.tv_state_p3)
    TextView tvStateP3;
    @ViewInject(R.id.tv_instruct)
    TextView tvInstruct;
    @ViewInject(R.id.tv_discount)
    TextView tvDiscount;
    @ViewInject(R.id.tv_origin_price)
    TextView tvOriginPrice;

    @ViewInject(R.id.glv_head)
    SpellGroupListImgView glvHead;
    @ViewInject(R.id.tv_spell_num)
    TextView tvSpellNum;
    @ViewInject(R.id.tv_spell_state)
    TextView tvSpellState;

    @ViewInject(R.id.btn_join)
    Button btnJoin;
    @ViewInject(R.id.btn_pt)
    Button btnPt;
    @ViewInject(R.id.tv_note)
    TextView tvNote;  //拼团说明

    @ViewInject(R.id.ll_other)
    LinearLayout llOther;
    @ViewInject(R.id.gll_other_list)
    SDGridLinearLayout gllOtherList;
    @ViewInject(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherEmpty;

    @ViewInject(R.id.ll_info)
    LinearLayout llInfo;
    @ViewInject(R.id.tv_info_title)
    TextView tvInfoTitle;

    @ViewInject(R.id.tv_recommend)
    TextView tvRecommend;
    @ViewInject(R.id.grid_suggest_goods)
    SDGridLinearLayout gridSuggestGoods;

    /**
     * Both ids stay null until getIntentData runs in init, which is why that call comes before
     * requestData.
     */
    private String data_id = null;
    private String pt_group_id = null;
    /**
     * Built lazily on the first join click and kept for later clicks.
     */
    private ShowSpecDialog specDialog;
    /**
     * Holds the other-groups list of the latest detail reply; destroyOtherTime walks it to reach
     * each row's countdown.
     */
    List<DealDetailActModel.PtOtherGroupBean> listOther;
    /**
     * Created once on the first non-empty list and reused, so destroyOtherTime can reach the rows
     * it made.
     */
    private OtherPtAdapter otherAdapter;
    /**
     * Created on the first tap of the more icon and reused afterwards.
     */
    private MoreTitleDialog titleDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout must be set before any view is used, and the ids must be read before
        // requestData sends them.
        setContentView(R.layout.act_spell_group_detail);
        initTitle();
        getIntentData();
        requestData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        data_id = intent.getStringExtra(EXTRA_DATA_ID);
        pt_group_id = intent.getStringExtra(EXTRA_DATA_PT_ID);
    }

    private void initTitle() {
        title.setMiddleTextTop("拼团详情");
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent, so the layout params are set by hand before the view goes
        // into the title bar.
        View view = inflater.inflate(R.layout.include_title_right_store_detail, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ImageView iv_more = (ImageView) view.findViewById(R.id.iv_more);
        title.setCustomViewRight(view);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap reloads the dialog's data and registers this activity as its refresh
                // listener before showing it at the top.
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(SpellGroupDetailActivity.this);
                }
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(SpellGroupDetailActivity.this);
                titleDialog.showTop();
            }
        });
    }

    /**
     * Starts this screen from any activity; data_id goes with the recommendation request too,
     * while pt_group_id is only used for the detail request.
     */
    public static void start(final String data_id, String pt_group_id, final Activity activity) {
        Intent i = new Intent(activity, SpellGroupDetailActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra(EXTRA_DATA_PT_ID, pt_group_id);
        activity.startActivity(i);
    }

    private void requestData() {
        // The progress dialog is dismissed in onFinish, which runs whatever the reply is, so it
        // does not stay up on a failed reply.
        showProgressDialog("");
        // The group id is sent first and the product id second, the reverse of start()'s parameter
        // order.
        CommonInterface.requestFightGroupDetail(pt_group_id, data_id, new
                AppRequestCallback<SpellDetailOtherModel>() {
                    @Override
                    protected void onSuccess
                            (SDResponse sdResponse) {
                        // Nothing is filled and no recommendations are requested unless the reply
                        // reports success, so a failed load leaves the previous contents in place.
                        if (actModel.isOk()) {
                            GlideUtil.load(actModel.getIcon()).into(ivImage);
                            // The helper shows or hides each view by its text; since a prefix is
                            // always added, these views get text even when a field is empty.
                            SDViewBinder.setTextOrHide(tvOriginPrice, "¥" + actModel
                                    .getPt_money());
                            SDViewBinder.setTextOrHide(tvSpellNum, "已拼" + actModel
                                    .getPt_buy_count() + "件");
                            SDViewBinder.setTextOrHide(tvSpellState, actModel
                                    .getPt_success_user_limit() + "人拼单");
                            SDViewBinder.setTextOrHide(tvInstruct, actModel.getName());
                            SDViewBinder.setTextOrHide(tvDiscount, "拼单省" +
                                    actModel.getPt_cut_money() +
                                    "元");
                            // This message is filled for every status, but the switch below
                            // decides whether it is shown.
                            SDViewBinder.setTextOrHide(tvInfoTitle, actModel.getCheck_pt_msg());
                            //仅剩x个名额，
                            String lessNumber = actModel.getPt_less_user_number();

                            // For lessNumber "3" the text is "仅剩3个名额，" and the color covers
                            // indices 2 to 3, just the digit; for "12" it covers 2 to 4, so the
                            // span always matches the number's length.
                            if (!TextUtils.isEmpty(lessNumber)) {
                                SpannableStringBuilder span = new SpannableStringBuilder
                                        ("仅剩" + lessNumber + "个名额，");
                                span.setSpan(new ForegroundColorSpan(SDResourcesUtil
                                                .getColor(R.color.main_color)), 2, lessNumber
                                                .length() + 2,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                tvStateP1.setText(span);
                            } else {
                                // With no count the whole first state line is hidden rather than
                                // showing "仅剩个名额，".
                                SDViewUtil.hide(tvStateP1);
                            }

                            // 拼团倒计时
                            tcbStateP2.setTime((long) actModel.getPt_count_time() * 1000L,
                                    "", new PreSellCountDownView.CountDownListener
                                            () {

                                        // When the countdown reaches zero the whole page is
                                        // requested again, so the group's new status replaces the
                                        // expired one.
                                        @Override
                                        public void onFinish() {
                                            requestData();
                                        }
                                    });
                            // The countdown gets the reply's value times 1000 as milliseconds, so
                            // 90 gives 90000; the cast to long comes before the multiply. Its
                            // views are then recolored and given ":" separators after the hour and
                            // minute with nothing after the second.
                            SDViewUtil.setTextViewColorResId(tcbStateP2.tvHeadMsg, R.color
                                    .text_black_xx);
                            SDViewUtil.setTextViewColorResId(tcbStateP2.tvDay, R.color
                                    .text_black_xx);
                            SDViewUtil.setTextViewColorResId(tcbStateP2.tvHour, R.color
                                    .text_black_xx);
                            SDViewUtil.setTextViewColorResId(tcbStateP2.tvMin, R.color
                                    .text_black_xx);
                            SDViewUtil.setTextViewColorResId(tcbStateP2.tvSecond, R.color
                                    .text_black_xx);
                            tcbStateP2.hourSuffix = ":";
                            tcbStateP2.minuteSuffix = ":";
                            tcbStateP2.secondSuffix = "";
                            tcbStateP2.mIsProgress = false;


                            // Member heads come from the reply; refresh clears them with
                            // removeChildView before loading again.
                            glvHead.setData(actModel.getPt_group_list_img());

                            // The other-groups grid is rebuilt before the button logic, so it
                            // reflects the same reply.
                            initOtherGroup(actModel);
                            int type = actModel.getCheck_pt_type();
                            int status = actModel.getCheck_pt_status();
                            // Status 1 means the group can be joined: the button offers joining
                            // and the info block is shown. Statuses 0, 2 and 3 show the message
                            // instead, and any other status changes neither the button text nor
                            // which block is visible.
                            switch (status) {
                                case 1:
                                    btnJoin.setText("一键参团");
                                    SDViewUtil.show(llInfo);
                                    SDViewUtil.hide(tvInfoTitle);
                                    break;
                                case 0:
                                case 2:
                                case 3:
                                    // Only type 0 turns the button into opening a new group, and
                                    // the group id on the model is set to 0, so the spec dialog
                                    // built from this model gets no group to join.
                                    if (type == 0) {
                                        btnJoin.setText("再次开团");
                                        actModel.setPt_group_id(0);
                                    }
                                    SDViewUtil.show(tvInfoTitle);
                                    SDViewUtil.hide(llInfo);
                                    break;

                                default:
                                    break;
                            }

                            // The listener is set again on each successful load, replacing the one
                            // from the previous load.
                            btnJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog receives the model only when it is first built;
                                    // later clicks show that same instance.
                                    if (specDialog == null) {
                                        specDialog = new ShowSpecDialog
                                                (SpellGroupDetailActivity
                                                        .this, actModel);
                                    }
                                    // The style is set only when it differs, so a dialog already
                                    // in the other-group style is shown unchanged.
                                    if (specDialog.getDialogStyle() != ShowSpecDialog
                                            .DialogStyle
                                            .DEAL_PT_OTHER) {
                                        specDialog.setDialogStyle(ShowSpecDialog
                                                .DialogStyle
                                                .DEAL_PT_OTHER);
                                    }
                                    specDialog.showBottom(true);
                                }
                            });

                            // Without rules text no dialog is built and no new listener is set on
                            // the note.
                            if (!TextUtils.isEmpty(actModel.getPt_rule())) {

                                // The HTML is set once here, so each tap shows the rules of the
                                // load that set the listener.
                                final NoticeWebDialog noticeDialog = new
                                        NoticeWebDialog(SpellGroupDetailActivity.this);


                                noticeDialog.setHtml(CustomWebView.getFullScreenHtml(actModel
                                        .getPt_rule()));

                                tvNote.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        noticeDialog.showCenter();
                                    }
                                });
                            }
                            // Recommendations are asked for only after a successful detail reply,
                            // so they never load alone.
                            requestRecommend();
                        }
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                        // onFinish runs after the success handler too, so this dismiss covers both
                        // outcomes.
                        dismissProgressDialog();
                    }
                });
    }

    private void initOtherGroup(SpellDetailOtherModel actModel) {
        listOther = actModel.getPt_other_group();
        // The grid is hidden when the list has no items.
        if (listOther.isEmpty() || listOther.size() <= 0) {
            //暂无拼团数据
            SDViewUtil.hide(llOther);
            SDViewUtil.hide(gllOtherList);
        } else {
            //显示其他拼团信息
            SDViewUtil.show(llOther);
            SDViewUtil.hide(rlOtherEmpty);
            // The adapter is created once, with the first list. Later loads give it their list
            // and rebind the same adapter to the grid.
            if (otherAdapter == null) {
                otherAdapter = new OtherPtAdapter(data_id, listOther, this);
            } else {
                otherAdapter.setData(listOther);
            }
            // The adapter is handed to the grid again even when it already existed, so the grid
            // rebuilds its rows from the new list.
            gllOtherList.setAdapter(otherAdapter);
        }
    }

    private void requestRecommend() {
        // Uses only the product id; the group id plays no part in recommendations.
        CommonInterface.requestSuggest(data_id, new AppRequestCallback<DealSuggestModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    List<DealSuggestModel.RecommendDataBean> listRecommend = actModel
                            .getRecommend_data();
                    // A null list hides the heading and the grid; a non-null list, even an empty
                    // one, shows both.
                    if (listRecommend != null) {
                        SDViewUtil.show(tvRecommend);
                        SDViewUtil.show(gridSuggestGoods);
                        DealSuggestAdapter adapter = new DealSuggestAdapter(listRecommend,
                                SpellGroupDetailActivity.this);
                        // Goods are laid out in two columns with 18-wide dividers in the page
                        // background color both ways, and a new adapter is made each time.
                        gridSuggestGoods.setColNumber(2);
                        gridSuggestGoods.setAdapter(adapter);
                        int color = ContextCompat.getColor(getApplicationContext(), R.color
                                .bg_act_fra);
                        gridSuggestGoods.setVerticalStrokeColor(color);
                        gridSuggestGoods.setVerticalStrokeWidth(18);
                        gridSuggestGoods.setHorizontalStrokeColor(color);
                        gridSuggestGoods.setHorizontalStrokeWidth(18);

                    } else {
                        SDViewUtil.hide(tvRecommend);
                        SDViewUtil.hide(gridSuggestGoods);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page countdown is stopped explicitly because nothing else stops its ticking when the
        // activity goes away.
        if (tcbStateP2 != null) {
            tcbStateP2.stopTickWork();
        }
        // Also stops the countdown inside each other-group row.
        destroyOtherTime();

    }

    /**
     * For each index of listOther it asks the adapter for that row's view and stops the countdown
     * found by id in it; with no adapter or an empty list it does nothing.
     */
    private void destroyOtherTime() {
        if (otherAdapter != null) {
            View view = null;
            // The loop count comes from listOther, the list the adapter was last given, so each
            // index has a row.
            if (listOther != null && listOther.size() > 0) {
                int size = listOther.size();
                for (int i = 0; i < size; i++) {
                    view = otherAdapter.getItemView(i);
                    PreSellCountDownView time = (PreSellCountDownView) view.findViewById(R.id
                            .tcb_countdown);
                    time.stopTickWork();

                }
            }
        }
    }

    @Override
    public void refresh() {
        // Before reloading, every running countdown is stopped and the member heads are removed,
        // so the new reply does not add heads next to old ones or leave old timers running.
        super.refresh();
        if (tcbStateP2 != null) {
            tcbStateP2.stopTickWork();
        }
        destroyOtherTime();
        if (glvHead != null) {
            glvHead.removeChildView();
        }
        // Reloads through the same path as the first load, progress dialog included.
        requestData();

    }
}
