/*
 * Shows a door-to-door service detail page from a D2DServiceDetailModel passed in the fragment
 * arguments. onCreateView binds the views, then onStart runs initData, which reads the model and
 * fills each section in order, hiding sections whose data is empty. Click listeners open dialogs,
 * the store page, a map web page, the branch list or the dialer. Events delivered to the
 * onEventMainThread methods fill the comment block, update the chosen service time, open the store
 * page and scroll the page, with the scroll target built from summed view heights cached partly in
 * fixedY.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.D2DServiceRecommendAdapter;
import com.raltedex.o2o.adapter.D2DServiceTagsAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentServiceAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.raltedex.o2o.adapter.child_deal.RebateListAdapter;
import com.raltedex.o2o.appview.ExpandableListView;
import com.raltedex.o2o.dialog.ChooseD2DServiceDialog;
import com.raltedex.o2o.dialog.OrderServiceTimeDialog;
import com.raltedex.o2o.dialog.ServiceNoticeDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.model.CateServiceBean;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class D2DServiceDetailFragment extends BaseFragment
{
	@BindView(R.id.spv_content)
	SDSlidingPlayView spv_content;

	@BindView(R.id.tv_page_current)
	TextView tv_page_current;

	@BindView(R.id.tv_page_total)
	TextView tv_page_total;

	@BindView(R.id.ll_page_view)
	LinearLayout ll_page_view;

	@BindView(R.id.iv_qrcode)
	ImageView iv_qrcode;

	@BindView(R.id.ll_goods_header)
	LinearLayout llGoodsHeader;

	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.tv_goods_instruct)
	TextView tvGoodsInstruct;

	@BindView(R.id.rl_price_count)
	RelativeLayout rlPriceCount;
	@BindView(R.id.tv_pre_price)
	TextView tvPrePrice;
	@BindView(R.id.tv_current_price)
	TextView tvCurrentPrice;
	@BindView(R.id.tv_sold_count)
	TextView tvSoldCount;

	/** 店铺信息1 */
	@BindView(R.id.rl_shop_info_1)
	RelativeLayout rlShopInfo1;
	@BindView(R.id.tv_shop_name)
	TextView tvShopName;
	@BindView(R.id.tv_position)
	TextView tvPosition;
	@BindView(R.id.iv_tel)
	ImageView ivTel;

	/** 预售须知 */
	@BindView(R.id.view_pre_sell_notice)
	LinearLayout viewPreSellNotice;
	@BindView(R.id.tv_note_name)
	TextView tv_note_name;

	/** 分店个数 */
	@BindView(R.id.rl_branches)
	RelativeLayout rlBranches;
	@BindView(R.id.tv_branch_count)
	TextView tvBranchCount;

	/** 店铺信息2 */
	@BindView(R.id.rl_shop_info_2)
	RelativeLayout rlShopInfo2;

	/** 消费提示 */
	@BindView(R.id.view_up_on_ll_consume_tip)
	View viewUpOnLlConsumeTip;
	@BindView(R.id.ll_consume_tip)
	LinearLayout llConsumeTip;
	@BindView(R.id.cwv_info)
	CustomWebView cwvInfo;



	@BindView(R.id.tv_empty_content)
	TextView tvEmptyContent;
	@BindView(R.id.ll_no_content)
	LinearLayout llNoContent;

	@BindView(R.id.view_up_on_ll_package_content)
	View viewUpOnLlPackageContent;
	/** 套餐内容 */
	@BindView(R.id.ll_package_content)
	LinearLayout llPackageContent;
	@BindView(R.id.cwv_package_content)
	CustomWebView cwvPackageContent;

	/** 图文详情 */
	@BindView(R.id.view_up_on_rl_goods_detail)
	View viewUpOnRlGoodsDetail;
	@BindView(R.id.fl_goods_detail)
	FrameLayout flGoodsDetail;
	@BindView(R.id.cwv_goods_detail)
	CustomWebView cwvGoodsDetail;

	@BindView(R.id.rl_comment)
	RelativeLayout rlComment;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.mrb_rate)
	MaterialRatingBar mrbRate;
	@BindView(R.id.rl_all_comments)
	RelativeLayout rlAllComments;
	@BindView(R.id.tv_comment_count)
	TextView tvCommentCount;
	@BindView(R.id.elv_tags)
	ExpandableListView elvTags;
	@BindView(R.id.view_divider_8dp)
	View viewDivider8dp;
	@BindView(R.id.grid_ll_comment_list)
	SDGridLinearLayout gridLlCommentList;
	@BindView(R.id.comments_container)
	LinearLayout llCommentsContainer;
	@BindView(R.id.view_up_on_comments_container)
	View viewUpOnCommentsContainer;

	@BindView(R.id.elv_rebate)
	ExpandableListView elvRebate;

	@BindView(R.id.dcb_suggest)
	DrawableCenterButton dcbSuggest;
	@BindView(R.id.ll_suggest_header)
	LinearLayout llSuggestHeader;
	@BindView(R.id.grid_suggest_list)
	SDGridLinearLayout gridSuggestList;

	@BindView(R.id.view_up_on_service_time)
	View viewUpOnServiceTime;
	@BindView(R.id.rl_select_service_time)
	RelativeLayout rlSelectServiceTime;
	@BindView(R.id.tv_selected_time)
	TextView tvSelectedTime;
	@BindView(R.id.iv_service_time_arrow)
	ImageView ivServiceTimeArrow;

	@BindView(R.id.view_up_on_select_other_service)
	View viewUpOnSelectOtherService;
	@BindView(R.id.rl_select_other_service)
	RelativeLayout rlSelectOtherService;
	@BindView(R.id.tv_selected_sevice)
	TextView tvSelectedSevice;
	@BindView(R.id.iv_other_service_arrow)
	ImageView ivOtherServiceArrow;

	@BindView(R.id.view_up_on_rl_shop_info)
	View viewUpOnRlShopInfo;

	@BindView(R.id.scroll_container)
	ScrollView scrollContainer;

	/**
	 * Banner adapter created in initSlidingPlayView; setListLiveBannerModel needs it to be
	 * non-null, so it must run after that assignment.
	 */
	private DealSlidingImgAdapter adapter;
	/**
	 * Taken from the location info in initShopInfo; the shop-name click and the EJump2StoreDetail
	 * handler pass it to StoreDetailActivity, and the handler does nothing while it is empty.
	 */
	private String store_detail_id;
	/**
	 * These three dialogs are built on first use and then reused while the fragment instance
	 * lives.
	 */
	private OrderServiceTimeDialog orderServiceTimeDialog;
	private ChooseD2DServiceDialog chooseD2DServiceDialog;
	private ShowShareQrcodeDialog shareQrcodeDialog;
	/**
	 * Decoded share URL handed to ShowShareQrcodeDialog; it stays "" until initQrCode stores a
	 * decoded value.
	 */
	private String json_url = "";


	@Override
	protected int onCreateContentView() {
		return R.layout.frag_d2dservice_detail;
	}

	/**
	 * Result of ButterKnife.bind in onCreateView, released in onDestroyView.
	 */
	Unbinder unbinder;

	/**
	 * Read from the arguments on every initData run; every init method below it assumes it is
	 * non-null.
	 */
	private D2DServiceDetailModel model;

	/**
	 * Must be set before onStart, because initData passes it to ChooseD2DServiceDialog and the
	 * recommend adapter at that moment.
	 */
	private String location_id;

	/**
	 * Runs from onStart, so it repeats whenever the fragment starts again. getIntentData must come
	 * first, since every other step reads model; with a null model no section is filled and the
	 * layout stays as inflated.
	 */
	public void initData()
	{
		getIntentData();
		if (model != null)
		{
			initSlidingPlayView();

			initTitleInfo();

			initPrice_Count_Countdown();

			initShopInfo();

			initDealInfo();

			initServiceNotice();

			initChooseD2DService();

			initChooseServiceTime();

			initPackageContent();

			initSupplierCount();

			initRebate();

			initTags();

			initSuggest();

			initConsumeTip();

			initQrCode();
		}
	}



	private void getIntentData()
	{
		// Requires arguments to be set; a missing "extra_data_model" entry leaves model null, and
		// initData then skips every section.
		model = (D2DServiceDetailModel) getArguments().getSerializable(
				"extra_data_model");
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	//选择其他服务
	private void initChooseD2DService()
	{
		// The dialog is built only on the first non-empty run, so a later initData keeps its first
		// list and location id. Three beans give the label "3个同类项目".
		List<CateServiceBean> beens = model.getCate_service();
		if(beens != null && !beens.isEmpty()){
			if(chooseD2DServiceDialog == null)
			{
				chooseD2DServiceDialog = new ChooseD2DServiceDialog(getActivity());
				chooseD2DServiceDialog.initData(beens);
				chooseD2DServiceDialog.setLocation_id(location_id);
				if(beens != null && !beens.isEmpty()){
					SDViewBinder.setTextView(tvSelectedSevice,beens.size()+"个同类项目");
				}
			}
			rlSelectOtherService.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (chooseD2DServiceDialog != null) {
						chooseD2DServiceDialog.showBottom(true);
					}
				}
			});
		}else{
			// No related services: hide the row together with the separator view above it.
			SDViewUtil.hide(viewUpOnSelectOtherService);
			SDViewUtil.hide(rlSelectOtherService);
		}
	}

	//选择服务时间
	private void initChooseServiceTime()
	{
		// Final so the click listener can capture it; the time dialog is built on the first tap,
		// from the list captured when the listener was set.
		final List<D2DServiceDetailModel.TimeChooseBean> beens = model.getTime_choose();
		if(beens != null && !beens.isEmpty()){
			rlSelectServiceTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(orderServiceTimeDialog == null)
					{
						orderServiceTimeDialog = new OrderServiceTimeDialog(getActivity(),beens);
					}
					if (orderServiceTimeDialog != null) {
						orderServiceTimeDialog.showBottom(true);
					}
				}
			});
		}else{
			// No time options: hide the row and its separator.
			SDViewUtil.hide(viewUpOnServiceTime);
			SDViewUtil.hide(rlSelectServiceTime);
		}
	}


	private void initSlidingPlayView()
	{
		spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
		List<String> imgList = model.getService_info().getImgs();
		// An empty or missing image list becomes one "" entry, so the adapter always receives at
		// least one page.
		if (imgList == null || imgList.isEmpty())
		{
			imgList = new ArrayList<String>();
			imgList.add("");
		}
		adapter = new DealSlidingImgAdapter(imgList, getActivity());
		// The page indicator is kept only for two or more images; otherwise it is hidden.
		if (imgList.size() > 1) {
			spv_content
					.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {
							// ViewPager positions start at 0, so selecting index 2 shows "3".
							SDViewBinder.setTextView(tv_page_current,
									String.valueOf(position + 1));

						}

						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
		} else {
			SDViewUtil.hide(ll_page_view);
		}

		// Total pages shown with a slash prefix, for example "/4" next to the current page number.
		SDViewBinder.setTextView(tv_page_total, "/" + imgList.size());
		spv_content.vpg_content.setmHeightFactor(2);
		spv_content.setAdapter(adapter);
		setListLiveBannerModel(imgList);
	}

	/**
	 * 初始化二维码
	 */
	private void initQrCode() {
		// The stored URL is decoded, logged and kept in json_url; the dialog is created on the
		// first tap, using the json_url value at that time.
		String url = model.getService_info().getJson_url();
		LogUtil.i("商品详情二维码：" + toURLDecoded(url));
		url = toURLDecoded(url);
		// toURLDecoded never returns null, so this check always passes and json_url may become "".
		if(url != null){
			json_url = url;
		}
		iv_qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shareQrcodeDialog == null) {
					shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), json_url);
				}
				shareQrcodeDialog.showCenter();
			}
		});
	}

	/**
	 * 解码
	 *
	 * @param s   输入的utf8编码的字符串。
	 * @return    解码后unicode的字符串，当传入的参数为null/""或解码失败时，返回""。
	 */
	public static String toURLDecoded(String s)
	{
		// result starts as "" and stays "" for null or empty input, or when decoding throws.
		// URLDecoder turns "%20" and "+" into spaces, so "a%20b+c" becomes "a b c".
		String result = "";
		if ( s == null || s.equals( "" ) )
		{
			LogUtil.i("toURLDecoded error:"+s);
			return result;
		}
		try
		{
			result = URLDecoder.decode( new String( s.getBytes(), "UTF-8" ), "UTF-8" );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return result;
	}



	private void setListLiveBannerModel(List<String> listModel)
	{
		// Shows the banner and starts auto play when the adapter holds data, otherwise hides it;
		// onDestroyView stops the play.
		adapter.updateData(listModel);
		if (!adapter.getData().isEmpty())
		{
			SDViewUtil.show(spv_content);
			spv_content.startPlay(5000L);
		} else
		{
			SDViewUtil.hide(spv_content);
		}
	}

	/**
	 * 标题信息
	 */
	private void initTitleInfo()
	{
		// llGoodsInfo is declared below but bound in onCreateView, which runs before onStart, so
		// it is set here. The subtitle is always hidden.
		SDViewUtil.show(llGoodsInfo);
		//商品名字
		SDViewBinder.setTextView(tvGoodsName, model.getService_info().getName());
		//商品副标题
		SDViewUtil.hide(tvGoodsInstruct);
	}

	@BindView(R.id.ll_goods_info)
	LinearLayout llGoodsInfo;

	/**
	 * 价格、销量
	 */
	private void initPrice_Count_Countdown()
	{
		//现价
		if(!TextUtils.isEmpty(model.getService_info().getCurrent_price())){
			// A non-numeric price string makes parseDouble throw. Concatenating a double always
			// yields a decimal point, so "99" is shown as "99.0".
			double curPirce = Double.parseDouble(model.getService_info().getCurrent_price());
			SpannableString s = new SpannableString(curPirce+"");
			int index = SDNumberUtil.getIntegerIndex(curPirce);
			// When SDNumberUtil.getIntegerIndex gives a position, characters 0 through index get
			// the larger absolute size; -1 leaves the text unstyled.
			if (index != -1)
			{
				AbsoluteSizeSpan as = new AbsoluteSizeSpan(SDNumberUtil.compatAbsoluteSizeSpan(110, 21));
				s.setSpan(as, 0, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			tvCurrentPrice.setText(s);
		}

		//原价
		if(!TextUtils.isEmpty(model.getService_info().getOrigin_price())){
			// The original price is rounded half-up to two places, prefixed with ¥, and struck
			// through along its full length; non-numeric input throws.
			double prePrice = Double.parseDouble(model.getService_info().getOrigin_price());
			SpannableString ss = new SpannableString("¥" + SDNumberUtil.roundHalfUp(prePrice, 2));
			StrikethroughSpan sts = new StrikethroughSpan();
			ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tvPrePrice.setText(ss);
		}

		String buy_count = model.getService_info().getBuy_count();
		// Hidden for empty or exactly "0". A value such as "12" shows "已售12".
		if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0"))
		{
			SDViewUtil.show(tvSoldCount);
			SDViewBinder.setTextView(tvSoldCount, "已售" + buy_count);
		} else
		{
			SDViewUtil.hide(tvSoldCount);
		}
	}

	/**
	 * 商品详情
	 */
	private void initDealInfo()
	{
		String html = model.getService_info().getPhone_description();
		if (TextUtils.isEmpty(html))
		{
			// With no description, the placeholder block is forced to 320dp tall and shows "暂无详情";
			// otherwise the HTML is wrapped by getFullScreenHtml before loading.
			llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
			SDViewUtil.show(llNoContent);
			SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
		} else
		{
			SDViewUtil.hide(llNoContent);
			String formatHtml = CustomWebView.getFullScreenHtml(html);
			cwvGoodsDetail.loadData(formatHtml);
		}
	}

	/**
	 * 商家信息
	 */
	private void initShopInfo()
	{
		// Without location info, the shop rows keep their layout text and get no click handling.
		// Name and address must be non-null, since both are trimmed.
		final D2DServiceDetailModel.LocationInfoBean bean = model.getLocation_info();
		if (bean != null){
				store_detail_id = bean.getId();
				SDViewBinder.setTextView(tvShopName, bean.getName().trim());
				SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
				final String tel = bean.getTel();
				// One listener serves the name, address and phone views and branches on the
				// clicked view's id.
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.tv_shop_name://商家名字
								Intent intent1 = new Intent(getActivity(), StoreDetailActivity.class);
								intent1.putExtra("extra_data_id",store_detail_id);
								getActivity().startActivity(intent1);
								break;
							case R.id.tv_position://商家地址
								Map<String,String> params = new HashMap<>();
								params.put("location_id",store_detail_id);
								// Opens the "position" web page through AppRuntimeWorker, with the
								// store id as location_id.
								AppRuntimeWorker.jump2Wap(getActivity(),"position","",params);
								break;
							case R.id.iv_tel:
								// ACTION_DIAL opens the dialer with the number filled in; it does
								// not place the call.
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								break;
						}
					}
				};
				tvPosition.setOnClickListener(listener);
				ivTel.setOnClickListener(listener);
				tvShopName.setOnClickListener(listener);
		}
	}


	/*套餐内容*/
	private void initPackageContent()
	{
		// Package content is loaded as full-screen HTML, or its block and separator are hidden
		// when empty.
		String setMeal = model.getSet_meal();
		if (TextUtils.isEmpty(setMeal))
		{
			SDViewUtil.hide(viewUpOnLlPackageContent);
			SDViewUtil.hide(llPackageContent);
		} else
		{
			String formatHtml = CustomWebView.getFullScreenHtml(setMeal);
			cwvPackageContent.loadData(formatHtml);
		}
	}

	//分店数 -> 个数判断>1，显示所有分店
	private void initSupplierCount()
	{
		String supplier_locations_count = model.getSupplier_location_count();
		// Empty, "0" or "1" hides the branch row; "5" shows "查看全部5家分店", and a tap goes through
		// OnClick to AllStoresActivity.
		if(TextUtils.isEmpty(supplier_locations_count) || supplier_locations_count.equals("0") || supplier_locations_count.equals("1"))
		{
			SDViewUtil.hide(rlBranches);
		} else {
		SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplier_locations_count + "家分店");
		}
	}

	//优惠
	private void initRebate()
	{
		final List<DealDetailActModel.PromotesListBean> rebateBeans = model.getPromotes_list();
		if (rebateBeans != null && rebateBeans.size() > 0)
		{
			// The rebate list is shown only when at least one promotion exists.
			elvRebate.setData(getActivity(), rebateBeans,
					1, RebateListAdapter.class);
		} else
		{
			SDViewUtil.hide(elvRebate);
		}
	}

	/**
	 * 预售须知
	 */
	private void initServiceNotice(){
		// A new notice dialog is built on each initData run while the notice text is non-empty;
		// the row opens it from the bottom.
		if(!TextUtils.isEmpty(model.getService_info().getPc_notice())){
			SDViewUtil.show(viewPreSellNotice);
			tv_note_name.setText("服务需知");
			//dialog
			final ServiceNoticeDialog noticeDialog = new ServiceNoticeDialog(getActivity());
			noticeDialog.setTitle("服务需知");
			noticeDialog.setHtml(CustomWebView.getFullScreenHtml(model.getService_info().getPc_notice()));
			viewPreSellNotice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					noticeDialog.showBottom(true);
				}
			});
		}else{
			SDViewUtil.hide(viewPreSellNotice);
		}
	}

	/**
	 * 消费提示
	 */
	private void initConsumeTip(){
		String notes = model.getNotes();
		// Empty notes hide the consume-tip block and its separator; otherwise the notes load as
		// full-screen HTML.
		if(TextUtils.isEmpty(notes)){
			SDViewUtil.hide(viewUpOnLlConsumeTip);
			SDViewUtil.hide(llConsumeTip);
		}else {
			String formatHtml = CustomWebView.getFullScreenHtml(notes);
			cwvInfo.loadData(formatHtml);
		}
	}

	//标签
	private void initTags()
	{
		List<String> tags = model.getService_info().getTags();
		// Tags go to the expandable list through D2DServiceTagsAdapter; an empty or missing list
		// hides it.
		if (tags != null && tags.size() > 0)
		{
			elvTags.setData(getActivity(), tags,
					3, D2DServiceTagsAdapter.class);
		} else
		{
			SDViewUtil.hide(elvTags);
		}
	}

	//猜你喜欢
	private void initSuggest()
	{
		final List<D2DServiceDetailModel.RecommendServiceBean> suggestBeanList = model.getRecommend_service();
		// Recommendations are shown one per row, and the adapter gets location_id as it stands
		// when initData runs.
		if (suggestBeanList != null && suggestBeanList.size() > 0)
		{
			SDViewUtil.show(llSuggestHeader);
			SDViewUtil.show(gridSuggestList);

			D2DServiceRecommendAdapter adapter = new D2DServiceRecommendAdapter(suggestBeanList,getActivity());
			adapter.setLocation_id(location_id);
			gridSuggestList.setColNumber(1);
			gridSuggestList.setAdapter(adapter);
		} else
		{
			SDViewUtil.hide(llSuggestHeader);
			SDViewUtil.hide(gridSuggestList);
		}
	}

	/**
	 * 服务评价 - 最多显示两个
     */
	private void initCommentList(CommentServiceModel commentModel)
	{
		// Called only from the EInitComment handler, which passes a non-null model.
		List<CommentServiceModel.ListBean> dpBeens = commentModel.getList();
		//没有评价
		if (commentModel == null || dpBeens == null || dpBeens.size() <= 0)
		{
			SDViewUtil.hide(viewUpOnCommentsContainer);
			SDViewUtil.hide(llCommentsContainer);
		} else
		{
			SDViewUtil.show(viewUpOnCommentsContainer);
			SDViewUtil.show(llCommentsContainer);


			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both the comment header and the all-comments row post EDealSelectTab(2)
					// rather than navigating here.
					SDEventManager.post(new EDealSelectTab(2));
				}
			};

			//最多显示两个，剩余显示查看所有评价
			SDViewBinder.setTextView(tvCommentCount, "(" + commentModel.getDp_count() + ")");
			// With more than two comments, the list is cut to the first two and the "all comments"
			// row appears. Five comments show two, plus a "(5)" count from getDp_count.
			if (dpBeens.size() > 2)
			{
				SDViewUtil.show(viewDivider8dp);
				SDViewUtil.show(rlAllComments);
				dpBeens = dpBeens.subList(0, 2);
				rlAllComments.setOnClickListener(listener);
			} else
			{
				SDViewUtil.hide(viewDivider8dp);
				SDViewUtil.hide(rlAllComments);
			}

			// An empty average gives a rating of 0, while a non-numeric value makes parseFloat
			// throw.
			float score = 0;
			if (!TextUtils.isEmpty(commentModel.getAvg_point())) {
				score = Float.parseFloat(commentModel.getAvg_point());
			}
			SDViewBinder.setTextView(tvScore, commentModel.getAvg_point());
			mrbRate.setRating(score);
			//服务评价显示
			DealCommentServiceAdapter adapter = new DealCommentServiceAdapter(dpBeens, getActivity(), false);
			gridLlCommentList.setColNumber(1);
			gridLlCommentList.setAdapter(adapter);

			rlComment.setOnClickListener(listener);
		}
	}

	public void onEventMainThread(EJump2StoreDetail event) {
		// Opens the store page only after initShopInfo has stored an id.
		if (!TextUtils.isEmpty(store_detail_id)) {
			Intent intent1 = new Intent(getActivity(), StoreDetailActivity.class);
			intent1.putExtra("extra_data_id",store_detail_id);
			getActivity().startActivity(intent1);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Runs after onCreateView has bound the views, so every init step can touch them.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops banner play while spv_content is still bound, before unbind releases the views.
		spv_content.stopPlay();
		unbinder.unbind();
	}

	@OnClick({ R.id.rl_branches })
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.rl_branches://查看全部分店
				// Passes the service id from service_info, not the store id, to the branch list.
				AllStoresActivity.start(getActivity(), model.getService_info().getId());
				break;
		}
	}


	public void onEventMainThread(EDealJump2GoodsDetail event)
	{
		// Either scrolls to the top or to the computed offset of the image-and-text detail block.
		if (event.isShouldScrollToTop())
		{
			scrollContainer.smoothScrollTo(0, 0);
		} else
		{
			//计算scrollview滑动的高度
			float totalY = computeGoodsDetailY();
			scrollContainer.smoothScrollTo(0, (int) totalY);
		}
	}

	public void onEventMainThread(ECommonEvent event) {

		if(!TextUtils.isEmpty(event.getText())){
			// Empty text is ignored; type 2 shows the chosen service time, and type 1 changes
			// nothing.
			switch (event.getType()) {
				case 1://服务项目
					break;
				case 2:
					SDViewBinder.setTextView(tvSelectedTime,event.getText());
					break;
			}
		}
	}

	public void onEventMainThread(EInitComment event) {
		// Comments arrive by event, so this block stays in its layout state until such an event
		// has a model.
		if(event.getCommentServiceModel() != null){
			initCommentList(event.getCommentServiceModel());
		}
	}

	/**
	 * 0 means not yet computed; once non-zero it is reused, so later height changes in those views
	 * are not picked up.
	 */
	float fixedY;

	/**
	 * 计算图文详情Y轴的高度
	 */
	private float computeGoodsDetailY()
	{
		//固定高度
		if (fixedY == 0)
		{
			//scrollview.y值存在3像素误差
			float dividerHeight = viewUpOnRlShopInfo.getHeight() + 3 + viewUpOnLlPackageContent.getHeight() + viewUpOnRlGoodsDetail.getHeight() + viewUpOnLlConsumeTip.getHeight()+viewUpOnSelectOtherService.getHeight()+viewUpOnServiceTime.getHeight();
			// Adds the header, price row, shop rows, branch row, time and service rows and notice
			// row to the separators. If every view still has height 0, fixedY stays 0 and the next
			// call computes again.
			fixedY = llGoodsHeader.getHeight() + dividerHeight + rlPriceCount.getHeight() + rlShopInfo1.getHeight()
					+ rlBranches.getHeight() + rlShopInfo2.getHeight() + rlSelectServiceTime.getHeight() + rlSelectOtherService.getHeight()+ viewPreSellNotice.getHeight();
		}

		//动态高度
		float flexY = elvRebate.getHeight() + elvTags.getHeight() + llPackageContent.getHeight() + llConsumeTip.getHeight();
		// The flexible part is measured on every call; for example a fixedY of 900 plus lists
		// totalling 300 scrolls to 1200.
		return fixedY + flexY;
	}
}
