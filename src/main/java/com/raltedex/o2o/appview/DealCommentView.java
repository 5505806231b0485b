/*
 * Shows a paged, pull-to-refresh list of user reviews with an average score and a star rating, and
 * picks one of five request paths from an enter type read out of a Bundle. Nothing loads until
 * setData runs. It reads the id and type, builds the adapter that matches the type, wires the pull
 * handlers and starts the first refresh. Pull-down reloads from page one, and pull-up moves
 * forward a page counter that all the paged paths share; a failed load-more moves it back. A
 * successful response updates page_total, merges rows into the list the adapter was built on, and
 * switches between the content layout and the empty-state layout.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DealCommentView extends SDAppView
{


	/**
	 * Fields tagged with ViewInject are filled by x.view().inject(this) in init, so they stay null
	 * until init has inflated the layout and injected.
	 */
	@ViewInject(R.id.ll_container)
	LinearLayout llContainer;         //内容布局
	@ViewInject(R.id.ll_no_content)
	LinearLayout llNoContent;         //没有评论时显示
	@ViewInject(R.id.tv_empty_content)
	TextView tvEmptyContent;           //没有评论时文字
	@ViewInject(R.id.rl_overall_evaluation)
	RelativeLayout rl_overall_evaluation;
	@ViewInject(R.id.tv_score)
	TextView tvScore;                 //综合评分
	@ViewInject(R.id.mrb_rate)
	MaterialRatingBar mrbRate;        //星星评分
	@ViewInject(R.id.tv_dp_count)
	TextView tvDpCount;               //评论数量
	@ViewInject(R.id.iv_back_to_top)
	ImageView iv_back_to_top;         //返回顶部
	@ViewInject(R.id.plv_comment)
	public SDProgressPullToRefreshListView     lv_content;

	/**
	 * 商品、活动 详情 enter type.
	 */
	public static final String EXTRA_ENTER_TYPE = "extra_enter_type";

	/**
	 * location id.
	 */
	public static final String EXTRA_LOCATION_ID = "extra_location_id";


	/**
	 * Any other type value goes to the unpaged deal path (requestCommentData with
	 * DealCommentAdapter). That includes 0, which Bundle.getInt returns when the key is absent.
	 */
	public static final int TYPE_COUPON_DETAIL = 1; // 优惠券详情评论
	public static final int TYPE_EVENT_DETAIL = 2; // 活动详情评论
	public static final int TYPE_STORE_DETAIL = 3; // 门店详情-全部评论
	public static final int TYPE_D2D_SERVICE_DETAIL = 4; // 服务商品详情评论


	private boolean hasMoreData = true;// 是否有更多数据
	/**
	 * One-based index of the page last requested. It is shared by every paged path: raised before
	 * a load-more request, reset to 1 on pull-down, and lowered again when a load-more request
	 * fails.
	 */
	private int page = 1;
	/**
	 * Each of these three lists is created once in initAdapter, handed to the adapter built for
	 * the current type, and then filled by SDViewUtil.updateAdapterByList.
	 */
	private List<DealCommentModel.DPBean> listModel; //团购用
	private List<AllCommentModel> dpList; //优惠券，门店用
	private List<CommentServiceModel.ListBean> listService; //快速获取用

	private SDSimpleAdapter adapter;
	private String data_id;     // 商品/团购/活动 等
	/**
	 * Stays 0 until a response carries a PageModel. A pull-up before that finds page 1 >= 0 and
	 * only shows the no-more-data toast.
	 */
	private int page_total;

	/**
	 * 类型.
	 */
	private int type;

	/**
	 * Read from the Bundle only for the service type, and sent only with the service request.
	 */
	private String location_id; // 快速获取，门店详情id


	public DealCommentView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public DealCommentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public DealCommentView(Context context)
	{
		super(context);
		init();
	}

	/**
	 * setContentView has to come before inject, because the injected ids are looked up in the
	 * layout it inflates.
	 */
	protected void init()
	{
		super.init();
		setContentView(R.layout.fra_deal_detail_comment);
		x.view().inject(this);
	}

	/**
	 * The type is read before initAdapter because the adapter choice depends on it. If data_id is
	 * null or empty, no adapter, pull handlers or request are set up. setRefreshing starts the
	 * first load through the pull-down handler.
	 */
	public void setData(Bundle bundle)
	{
		data_id = bundle.getString("extra_data_id");
		type = bundle.getInt(EXTRA_ENTER_TYPE);
		if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			location_id = bundle.getString(EXTRA_LOCATION_ID);
		}
		if (!TextUtils.isEmpty(data_id))
		{
			initAdapter();
			initPullToRefresh();
			lv_content.setRefreshing();
		}
	}

	protected void initPullToRefresh()
	{
		lv_content.setDefalutScrollListener(iv_back_to_top);
		// BOTH enables both gestures. Pulling down calls requestData(false), which reloads page
		// one, and pulling up calls requestData(true), which fetches the next page.
		lv_content.setMode(PullToRefreshBase.Mode.BOTH);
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

	/**
	 * Routes by the type read in setData. The flag tells the chosen path whether to append the
	 * next page or replace the list with page one.
	 */
	public void requestData(final boolean isLoadMore)
	{
		if (type == TYPE_COUPON_DETAIL)
		{
			requestCouponCommentData(isLoadMore);
		} else if (type == TYPE_EVENT_DETAIL)
		{
			requestEventDetailComments(isLoadMore);
		} else if (type == TYPE_STORE_DETAIL)
		{
			requestStoreDetailAllComments(isLoadMore);
		} else if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			requestD2DServiceComments(isLoadMore);
		} else
		{
			requestCommentData(isLoadMore);
		}

	}

	/**
	 * 快速获取服务评价
	 *
	 * @param isLoadMore
	 */
	private void requestD2DServiceComments(final boolean isLoadMore)
	{
		// Example: with page 2 and page_total 3, page becomes 3 and is requested. With page 3 the
		// pull indicator stops, a toast is shown and no request is sent.
		if (isLoadMore)
		{
			if (page >= page_total)
			{
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			} else
			{
				page++;
			}
		} else
		{
			page = 1;
		}
		CommonInterface.requestD2DServiceComments(data_id, location_id, page, new AppRequestCallback<CommentServiceModel>()
		{
			@Override
			protected void onSuccess(SDResponse sdResponse)
			{
				if (actModel.isOk())
				{
					// This local page shadows the field. Only page_total is taken from the
					// response, and the page counter is left unchanged.
					PageModel page = actModel.getPage();
					if (page != null)
					{
						page_total = page.getPage_total();
					}
					List<CommentServiceModel.ListBean> list = actModel.getList();

					if (list != null && list.size() > 0)
					{
						SDViewUtil.hide(llNoContent);
						SDViewUtil.show(llContainer);
						SDViewUtil.show(rl_overall_evaluation);
						// 评论数
						SDViewBinder.setTextOrHide(tvDpCount, "(" + actModel.getDp_count() + ")");
						SDViewUtil.updateAdapterByList(listService, list, adapter, isLoadMore);
						//平均评分
						SDViewBinder.setTextView(tvScore, String.valueOf(actModel.getAvg_point()));
						// The average arrives as text here, so the stars are set only when it is
						// non-empty. tvScore shows the raw text either way.
						if (!TextUtils.isEmpty(actModel.getAvg_point()))
						{
							mrbRate.setRating(Float.parseFloat(actModel.getAvg_point()));
						}
					} else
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
				// Undoes the increment so the next pull-up asks for the same page again. For
				// example, a failed request for page 3 puts page back to 2.
				if (isLoadMore)
				{
					page--;
				}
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
	 * 优惠券详情评论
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
			} else
			{
				page++;
			}
		} else
		{
			page = 1;
		}
		// Paging and error rollback work as in the service path. A successful response is handed
		// to setCommentData, which is shared with the event and store paths.
		CommonInterface.requestCouponDealComments(data_id, page, new AppRequestCallback<CommentModel>()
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
				if (isLoadMore)
				{
					page--;
				}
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
	 * 活动详情评论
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
			} else
			{
				page++;
			}
		} else
		{
			page = 1;
		}
		// Same paging and rollback as the coupon path, against the event comments request.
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
				if (isLoadMore)
				{
					page--;
				}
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
	 * 门店详情全部评论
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
			} else
			{
				page++;
			}
		} else
		{
			page = 1;
		}
		// Same paging and rollback as the coupon path, against the store comments request.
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
				if (isLoadMore)
				{
					page--;
				}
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
	 * Used by the coupon, event and store paths. The title refresh casts the hosting activity, so
	 * this view must sit inside AllCommentActivity on these paths.
	 */
	private void setCommentData(CommentModel actModel, boolean isLoadMore)
	{
		PageModel page = actModel.getPage();
		if (page != null)
		{
			page_total = page.getPage_total();
		}
		// 刷新标题
		((AllCommentActivity) getActivity()).initTitle(actModel.getPage_title());
		List<AllCommentModel> listTemp = actModel.getDp_list();
		if (listTemp != null && listTemp.size() > 0)
		{
			SDViewUtil.hide(llNoContent);
			SDViewUtil.show(llContainer);
			SDViewUtil.show(rl_overall_evaluation);
			// 刷新adapter
			SDViewUtil.updateAdapterByList(dpList, listTemp, adapter, isLoadMore);
			CommentModel.SupplierInfoBean supplier_info = actModel.getSupplier_info();

			// Here the supplier average is numeric and goes straight to the rating bar, unlike the
			// text average on the service path.
			SDViewBinder.setTextView(tvScore, String.valueOf(supplier_info.getAvg_point()));
			mrbRate.setRating((supplier_info.getAvg_point()));
		} else
		{
			SDViewUtil.show(llNoContent);
			SDViewUtil.hide(llContainer);
			SDViewUtil.hide(rl_overall_evaluation);
			SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
		}
	}


	/**
	 * The deal path is unpaged. A pull-up only stops the indicator and shows the toast. A
	 * pull-down shows a progress dialog, which is dismissed in both onError and onFinish.
	 */
	private void requestCommentData(final boolean isLoadMore)
	{
		if (isLoadMore)
		{
			lv_content.onRefreshComplete();
			SDToast.showToast("没有更多数据了");
		} else
		{
			showProgressDialog("");
			CommonInterface.requestDealComments(data_id, new AppRequestCallback<DealCommentModel>()
			{
				@Override
				protected void onSuccess(SDResponse sdResponse)
				{
					List<DealCommentModel.DPBean> dpBeen = actModel.getList();
					if (dpBeen != null && dpBeen.size() > 0)
					{
						SDViewUtil.hide(llNoContent);
						SDViewUtil.show(llContainer);
						SDViewUtil.show(rl_overall_evaluation);
						SDViewUtil.updateAdapterByList(listModel, dpBeen, adapter, isLoadMore);
						CommentModel.SupplierInfoBean supplier_info = actModel.getSupplier_info();
						// If the response has no supplier info, the score falls back to the mean
						// of the points in the list just received.
						if (supplier_info != null)
						{
							SDViewBinder.setTextView(tvScore, "" + supplier_info.getAvg_point());
							mrbRate.setRating(supplier_info.getAvg_point());
						} else
						{
							SDViewBinder.setTextView(tvScore, String.valueOf(getTotalScore(dpBeen)));
							mrbRate.setRating(getTotalScore(dpBeen));
						}
					} else
					{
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
	 * 团购评论总分数
	 *
	 * @param dpBeen
	 * @return
	 */
	public static float getTotalScore(List<DealCommentModel.DPBean> dpBeen)
	{
		float score = 0;
		if (dpBeen != null && dpBeen.size() != 0)
		{
			double scoreCount = 0;
			for (int i = 0; i < dpBeen.size(); i++)
			{
				scoreCount += Double.parseDouble(dpBeen.get(i).getPoint());

			}
			scoreCount = scoreCount / dpBeen.size();
			score = (float) SDNumberUtil.roundHalfUp(scoreCount, 1);//保留1位
		}
		return score;
	}

	/**
	 * 优惠券、活动详情评论总分数
	 *
	 * @param dpBeen
	 * @return
	 */
	private float getCouponDealCommentTotalScore(List<AllCommentModel> dpBeen)
	{
		float score = 0;
		if (dpBeen != null && dpBeen.size() != 0)
		{
			double scoreCount = 0;
			for (int i = 0; i < dpBeen.size(); i++)
			{
				scoreCount += Double.parseDouble(dpBeen.get(i).getPoint());

			}
			scoreCount = scoreCount / dpBeen.size();
			score = (float) SDNumberUtil.roundHalfUp(scoreCount, 1);//保留1位
		}
		return score;
	}


	/**
	 * The lists are created only when null, so a second setData reuses them. Coupon, event and
	 * store types share CouponAllCommentAdapter over dpList, while the service and deal types each
	 * have their own adapter and list.
	 */
	private void initAdapter()
	{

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

		if (type == TYPE_COUPON_DETAIL || type == TYPE_EVENT_DETAIL)
		{
			adapter = new CouponAllCommentAdapter(dpList, getActivity());
		} else if (type == TYPE_STORE_DETAIL)
		{
			adapter = new CouponAllCommentAdapter(dpList, getActivity());

		} else if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			adapter = new DealCommentServiceAdapter(listService, getActivity());
		} else
		{
			adapter = new DealCommentAdapter(listModel, getActivity());

		}
	}


}
