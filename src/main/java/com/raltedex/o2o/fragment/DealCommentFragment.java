/*
 * Shows a paged list of comments with an overall score for one item, choosing both the request and
 * the list adapter from an entry type read from the fragment arguments. getIntentData loads the
 * item id, the type and, for door-to-door service, a location id. initAdapter then builds an
 * adapter over one of three fragment-owned lists, and initPullToRefresh wires pull-down to a
 * first-page reload and pull-up to the next page. requestData routes each refresh to one of five
 * request methods, whose callbacks set page_total, the list, the score views and the empty-state
 * layout. The page and page_total fields are shared by the four paged request methods.
 */
package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllCommentActivity;
import com.raltedex.o2o.adapter.CouponAllCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentServiceAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.CommentModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentFragment extends BaseLazyFragment
{
    /**
     * Argument key for the int entry type; a missing key reads as 0, which matches none of the
     * TYPE_ constants and so selects requestCommentData and DealCommentAdapter.
     */
    public static final String EXTRA_ENTER_TYPE = "extra_enter_type";
    /**
     * Argument key read only when the entry type is TYPE_D2D_SERVICE_DETAIL.
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";


    /**
     * Types 1 to 3 share CouponAllCommentAdapter and setCommentData and differ only in the
     * endpoint called.
     */
    public static final int TYPE_COUPON_DETAIL = 1;                         //优惠券详情
    public static final int TYPE_EVENT_DETAIL = 2;                          //活动详情
    public static final int TYPE_STORE_DETAIL = 3;                          //店铺详情
    public static final int TYPE_D2D_SERVICE_DETAIL = 4;                    //上门服务详情


    /**
     * These view fields are assigned by ButterKnife in onCreateView and set to null again in
     * onDestroyView, so they are only usable between those calls.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_dp_count)
    TextView tvDpCount;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.plv_comment)
    public SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_overall_evaluation)
    RelativeLayout rl_overall_evaluation;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String data_id;
    private String location_id;
    /**
     * Each list is created once in initAdapter, and the same instance is handed both to the
     * adapter for its type and to the update calls in the request callbacks.
     */
    private List<DealCommentModel.DPBean> listModel;
    private List<CommentServiceModel.ListBean> listService;
    private List<AllCommentModel> dpList;                    //正常评级列表
    private SDSimpleAdapter adapter;
    private boolean hasMoreData = true;
    /**
     * Current page, starting at 1; reset to 1 on pull-down and advanced on pull-up only while it
     * is below page_total.
     */
    private int page = 1;
    /**
     * Stays 0 until a response carries page info, so a pull-up before that stops at once with the
     * no-more-data toast.
     */
    private int page_total;
    private int type;                                       //入口类型


    /**
     * Uses the caller's bundle as given, so it must carry extra_data_id and may carry the type and
     * location keys.
     */
    public static DealCommentFragment getInstance(Bundle bundle)
    {
        DealCommentFragment instance = new DealCommentFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int onCreateContentView()
    {
        return R.layout.fra_deal_detail_comment;
    }

    @Override
    protected void init()
    {
        super.init();
        getIntentData();
        // Without an item id no adapter, refresh listener or request is set up.
        if (!TextUtils.isEmpty(data_id))
        {
            initAdapter();
            initPullToRefresh();
            // Puts the list into its refreshing state so the listener set in initPullToRefresh
            // loads the first page.
            lv_content.setRefreshing();
        }

    }

    @Override
    protected void initData()
    {
        // Same setup as init; a second initAdapter call builds a new adapter but reuses the
        // existing lists.
        getIntentData();
        if (!TextUtils.isEmpty(data_id))
        {
            initAdapter();
            initPullToRefresh();
            lv_content.setRefreshing();
        }

    }

    /**
     * 初始化分页布局
     */
    protected void initPullToRefresh()
    {
        lv_content.setDefalutScrollListener(iv_back_to_top);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        // adapter must already be built; both setup paths call initAdapter first.
        lv_content.setAdapter(adapter);

        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                requestData(true);
            }

        });
    }

    private void getIntentData()
    {
        // This key is not one of the EXTRA_ constants; newInstance writes it with the same
        // literal.
        data_id = getArguments().getString("extra_data_id");
        type = getArguments().getInt(EXTRA_ENTER_TYPE);
        if (type == TYPE_D2D_SERVICE_DETAIL)
        {
            // newInstance never writes this key, so a service fragment built there gets a null
            // location_id from Bundle.getString.
            location_id = getArguments().getString(EXTRA_LOCATION_ID);
        }
    }


    /**
     * Called with false on pull-down and true on pull-up; any type other than 1 to 4 falls through
     * to requestCommentData.
     */
    public void requestData(boolean isLoadMore)
    {
        if (type == TYPE_COUPON_DETAIL)
        {
            //优惠券详情
            requestCouponCommentData(isLoadMore);
        }
        else if (type == TYPE_EVENT_DETAIL)
        {
            //活动详情
            requestEventDetailComments(isLoadMore);
        }
        else if (type == TYPE_STORE_DETAIL)
        {
            requestStoreDetailAllComments(isLoadMore);
        }
        else if (type == TYPE_D2D_SERVICE_DETAIL)
        {
            //上门服务详情
            requestD2DServiceComments(isLoadMore);
        }
        else
        {
            //团购优惠套餐详情。。。
            requestCommentData(isLoadMore);
        }
    }

    private void requestD2DServiceComments(final boolean isLoadMore)
    {
        // Paging guard shared with the other paged requests: at page 2 of page_total 3, pull-up
        // moves to 3; at page 3 it ends the refresh, shows the toast and sends no request.
        if (isLoadMore)
        {
            if (page >= page_total)
            {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            else
            {
                page++;
            }
        }
        else
        {
            // Pull-down always restarts at page 1.
            page = 1;
        }
        CommonInterface.requestD2DServiceComments(data_id, location_id, page, new AppRequestCallback<CommentServiceModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // actModel comes from AppRequestCallback; when isOk is false the list and views
                // are left as they were.
                if (actModel.isOk())
                {
                    // This local hides the page field, so only page_total is taken from the
                    // response.
                    PageModel page = actModel.getPage();
                    if (page != null)
                    {
                        page_total = page.getPage_total();
                    }
                    List<CommentServiceModel.ListBean> listBeen = actModel.getList();
                    // An empty list, even on a later page, switches to the empty-state layout.
                    if (listBeen != null && listBeen.size() > 0)
                    {
                        SDViewUtil.hide(llNoContent);
                        SDViewUtil.show(llContainer);
                        SDViewUtil.show(rl_overall_evaluation);
                        SDViewBinder.setTextOrHide(tvDpCount, "(" + actModel.getDp_count() + ")");
                        SDViewUtil.updateAdapterByList(listService, listBeen, adapter, isLoadMore);
                        // The rating bar is set only for a non-empty average because
                        // Float.parseFloat throws on null or empty text.
                        SDViewBinder.setTextView(tvScore, String.valueOf(actModel.getAvg_point()));
                        if (!TextUtils.isEmpty(actModel.getAvg_point()))
                        {
                            mrbRate.setRating(Float.parseFloat(actModel.getAvg_point()));
                        }
                    }
                    else
                    {
                        SDViewUtil.show(llNoContent);
                        SDViewUtil.hide(llContainer);
                        SDViewUtil.hide(rl_overall_evaluation);
                        SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
                    }

                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
                // Both onError and onFinish end the pull animation so the list leaves its
                // refreshing state.
                lv_content.onRefreshComplete();
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });

    }

    /**
     * 优惠券评论列表
     *
     * @param isLoadMore
     */
    private void requestCouponCommentData(final boolean isLoadMore)
    {
        if (isLoadMore)
        {
            if (page >= page_total)
            {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            else
            {
                page++;
            }
        }
        else
        {
            page = 1;
        }
        CommonInterface.requestCouponDealComments(data_id, page, new AppRequestCallback<CommentModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    // Coupon, event and store responses share the CommentModel shape, so
                    // setCommentData renders all three.
                    setCommentData(actModel, isLoadMore);
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
                lv_content.onRefreshComplete();

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * 活动评论列表
     *
     * @param isLoadMore
     */
    private void requestEventDetailComments(final boolean isLoadMore)
    {
        if (isLoadMore)
        {
            if (page >= page_total)
            {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            else
            {
                page++;
            }
        }
        else
        {
            page = 1;
        }
        CommonInterface.requestEventDetailComments(data_id, page, new AppRequestCallback<CommentModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    setCommentData(actModel, isLoadMore);

                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
                lv_content.onRefreshComplete();

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });

    }

    /**
     * 店铺全部评论
     *
     * @param isLoadMore
     */
    private void requestStoreDetailAllComments(final boolean isLoadMore)
    {
        if (isLoadMore)
        {
            if (page >= page_total)
            {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            else
            {
                page++;
            }
        }
        else
        {
            page = 1;
        }
        CommonInterface.requestStoreDetailAllComms(data_id, page, new AppRequestCallback<CommentModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    setCommentData(actModel, isLoadMore);
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
                lv_content.onRefreshComplete();

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * 设置评论数据
     *
     * @param actModel
     * @param isLoadMore
     */
    private void setCommentData(CommentModel actModel, boolean isLoadMore)
    {
        // The host activity must be AllCommentActivity, since the title is set through a cast that
        // throws ClassCastException otherwise; this local page hides the field, so only page_total
        // is read from it.
        PageModel page = actModel.getPage();
        if (page != null)
        {
            this.page_total = page.getPage_total();
        }

        ((AllCommentActivity) getActivity()).initTitle(actModel.getPage_title());
        List<AllCommentModel> dpBeans = actModel.getDp_list();
        if (dpBeans != null && dpBeans.size() > 0)
        {
            SDViewUtil.hide(llNoContent);
            SDViewUtil.show(llContainer);
            SDViewUtil.show(rl_overall_evaluation);
            // Uses dpList, the list CouponAllCommentAdapter was built over in initAdapter.
            SDViewUtil.updateAdapterByList(dpList, dpBeans, adapter, isLoadMore);
            CommentModel.SupplierInfoBean supplierInfoBean = actModel.getSupplier_info();
            // The average shown comes from supplier_info, not from the comments in this page.
            SDViewBinder.setTextView(tvScore, String.valueOf(supplierInfoBean.getAvg_point()));
            mrbRate.setRating(supplierInfoBean.getAvg_point());

        }
        else
        {
            SDViewUtil.show(llNoContent);
            SDViewUtil.hide(llContainer);
            SDViewUtil.hide(rl_overall_evaluation);
            SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
        }
    }

    /**
     * 获取评论数据
     *
     * @param isLoadMore
     */
    private void requestCommentData(final boolean isLoadMore)
    {
        // The deal comment endpoint takes no page number, so pull-up only ends the refresh and
        // reports that there is no more data.
        if (isLoadMore)
        {
            //加载更多：没有更多数据了
            lv_content.onRefreshComplete();
            SDToast.showToast("没有更多数据了");
        }
        else
        {
            //正常加载
            showProgressDialog("");
            // The progress dialog shown just before is dismissed in both onError and onFinish.
            CommonInterface.requestDealComments(data_id, new AppRequestCallback<DealCommentModel>()
            {
                @Override
                protected void onSuccess(SDResponse sdResponse)
                {
                    List<DealCommentModel.DPBean> dpBeans = actModel.getList();
                    if (dpBeans != null && dpBeans.size() > 0)
                    {
                        SDViewUtil.hide(llNoContent);
                        SDViewUtil.show(llContainer);
                        SDViewUtil.show(rl_overall_evaluation);
                        SDViewUtil.updateAdapterByList(listModel, dpBeans, adapter, isLoadMore);
                        CommentModel.SupplierInfoBean supplierInfoBean = actModel.getSupplier_info();
                        // Without supplier info the average is worked out from this list by
                        // getTotalScore, for example points 4, 5 and 4 give 13 / 3 = 4.333...
                        // before rounding.
                        if (supplierInfoBean != null)
                        {
                            //显示商家的平均分
                            SDViewBinder.setTextView(tvScore, supplierInfoBean.getAvg_point() + "");
                            mrbRate.setRating(supplierInfoBean.getAvg_point());
                        }
                        else
                        {
                            //手动计算平均分
                            SDViewBinder.setTextView(tvScore, String.valueOf(getTotalScore(dpBeans)));
                            mrbRate.setRating(getTotalScore(dpBeans));
                        }
                    }
                    else
                    {
                        // Unlike the other paths, the overall evaluation row keeps its current
                        // visibility here.
                        SDViewUtil.show(llNoContent);
                        SDViewUtil.hide(llContainer);
                        SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
                    }

                }

                @Override
                protected void onError(SDResponse resp)
                {
                    super.onError(resp);
                    dismissProgressDialog();
                    lv_content.onRefreshComplete();
                }

                @Override
                protected void onFinish(SDResponse resp)
                {
                    super.onFinish(resp);
                    dismissProgressDialog();
                    lv_content.onRefreshComplete();
                }
            });
        }


    }

    /**
     * Averages the comments' point strings; null or empty input returns 0.0. Each point goes
     * through Double.parseDouble, which throws on non-numeric text. For points "4", "5", "4" the
     * total is 13 and the mean 4.333..., which is passed with scale 1 to SDNumberUtil.roundHalfUp
     * before the cast to float.
     */
    public static float getTotalScore(List<DealCommentModel.DPBean> dpBeen)
    {
        float score = 0.0f;
        if (dpBeen != null && dpBeen.size() != 0)
        {
            double total = 0;
            for (int i = 0; i < dpBeen.size(); i++)
            {
                total = total + Double.parseDouble(dpBeen.get(i).getPoint());
            }
            // The size check above keeps this division from running on an empty list.
            double avg = total / dpBeen.size();
            score = (float) SDNumberUtil.roundHalfUp(avg, 1);
        }
        return score;
    }

    /**
     * 获取优惠券评论平均分
     */
    private float getCouponDealCommentTotalScore(List<AllCommentModel> dpBeen)
    {
        float score = 0.0f;
        if (dpBeen != null && dpBeen.size() != 0)
        {
            double total = 0;
            for (int i = 0; i < dpBeen.size(); i++)
            {
                total = total + Double.parseDouble(dpBeen.get(i).getPoint());
            }
            double avg = total / dpBeen.size();
            score = (float) SDNumberUtil.roundHalfUp(avg, 1);
        }
        return score;
    }

    private void initAdapter()
    {
        // Lists are created only when still null, so calling this from both init and initData
        // binds the new adapter to the same data.
        if (listModel == null)
        {
            listModel = new ArrayList<>();
        }
        if (listService == null)
        {
            listService = new ArrayList<>();
        }
        if (dpList == null)
        {
            dpList = new ArrayList<>();
        }
        // The adapter must match the list the chosen request path updates: dpList for types 1 to
        // 3, listService for type 4, listModel for any other type.
        if (type == TYPE_COUPON_DETAIL || type == TYPE_EVENT_DETAIL || type == TYPE_STORE_DETAIL)
        {
            //优惠券、活动、店铺详情
            adapter = new CouponAllCommentAdapter(dpList, getActivity());
        }
        else if (type == TYPE_D2D_SERVICE_DETAIL)
        {
            //上门服务详情
            adapter = new DealCommentServiceAdapter(listService, getActivity());
        }
        else
        {
            adapter = new DealCommentAdapter(listModel, getActivity());
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbinder is set in onCreateView; after unbind the view fields are null.
        unbinder.unbind();
    }

    /**
     * Writes only the id and type, so a TYPE_D2D_SERVICE_DETAIL fragment needs getInstance with a
     * bundle that also holds EXTRA_LOCATION_ID.
     */
    public static DealCommentFragment newInstance(String id, int type)
    {
        Bundle args = new Bundle();
        args.putString("extra_data_id", id);
        args.putInt(EXTRA_ENTER_TYPE, type);
        DealCommentFragment fragment = new DealCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
