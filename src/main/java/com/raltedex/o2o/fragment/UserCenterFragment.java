/*
 * Builds the user-center tab: it wires the screen's click targets and four grid adapters once in
 * init, then on every onResume requests the user-center data and redraws the screen from the
 * reply. The success callback stores the login status, refills the menu lists behind the adapters,
 * fills the name, balance, points and coupon fields, and shows or hides the bind-mobile prompt,
 * the distribution area, the user-group row and a coupon dialog. login_status is the shared state
 * that later gates clicks. With 0, most targets open LoginActivity. With 1, they open settings,
 * messages, account pages or web pages.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AccountManageAcitivty;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.ConsumeCouponActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.activity.SettingActivity;
import com.raltedex.o2o.adapter.UserCenterCommRowAdapter;
import com.raltedex.o2o.adapter.UserCenterFxAdapter;
import com.raltedex.o2o.adapter.UserCenterMyOrderAdapter;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.dialog.CouponListDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class UserCenterFragment extends BaseFragment
{
    /**
     * The annotated fields are filled by xUtils view injection from the matching ids in the layout
     * returned by onCreateContentView.
     */
    @ViewInject(R.id.grid_ll_my_order)
    private SDGridLinearLayout grid_ll_my_order;
    @ViewInject(R.id.grid_ll_fx)
    private SDGridLinearLayout grid_ll_fx;
    @ViewInject(R.id.grid_ll_service)
    private SDGridLinearLayout grid_ll_service;

    @ViewInject(R.id.grid_ll_admin)
    private SDGridLinearLayout grid_ll_admin;

    @ViewInject(R.id.iv_setting)
    private ImageView iv_setting;
    @ViewInject(R.id.iv_news)
    private ImageView iv_news;
    @ViewInject(R.id.iv_header)
    private ImageView iv_header;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_account_manage)
    private TextView tv_account_manage;

    @ViewInject(R.id.ll_consume)
    private LinearLayout ll_consume;
    @ViewInject(R.id.ll_coupon)
    private LinearLayout ll_coupon;

    @ViewInject(R.id.ll_user_group)
    private LinearLayout ll_user_group;
    @ViewInject(R.id.ll_circle_friend)
    private LinearLayout ll_circle_friend;
    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;
    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;
    @ViewInject(R.id.ll_balance)
    private LinearLayout ll_balance;
    @ViewInject(R.id.tv_balance)
    private TextView tv_balance;
    @ViewInject(R.id.tv_coupon)
    private TextView tv_coupon;

    @ViewInject(R.id.ll_bind)
    private LinearLayout ll_bind;
    @ViewInject(R.id.iv_point)
    private ImageView iv_point;
    @ViewInject(R.id.tv_bind_mobile)
    private TextView tv_bind_mobile;
    @ViewInject(R.id.iv_dismiss)
    private ImageView iv_dismiss;
    @ViewInject(R.id.ll_login)
    private LinearLayout ll_login;

    @ViewInject(R.id.crv_open_distribution)
    private CommonRowView crv_open_distribution;
    @ViewInject(R.id.ll_group_friend)
    private LinearLayout ll_group_friend;
    @ViewInject(R.id.tv_user_group)
    private TextView tv_user_group;

    @ViewInject(R.id.tv_coupon_count)
    private TextView tv_coupon_count;
    @ViewInject(R.id.tv_coupon_name)
    private TextView tv_coupon_name;

    @ViewInject(R.id.rl_dis)
    private RelativeLayout rl_dis;
    @ViewInject(R.id.view_dis)
    private View view_dis;
    /**
     * Starts at 0, so every login-gated click goes to LoginActivity until the first successful
     * reply sets the real value. The code treats 0 as logged out and 1 as logged in.
     */
    private int login_status=0;

    /**
     * Built in initAdapter. The response callback also calls setLogin_status on each adapter, so
     * the callback needs them to exist before the first reply arrives.
     */
    private UserCenterMyOrderAdapter userCenterMyOrderAdapter;
    private UserCenterFxAdapter userCenterFxAdapter;
    private UserCenterCommRowAdapter userCenterServiceAdapter;
    private UserCenterCommRowAdapter userCenterAdminAdapter;

    /**
     * These are the list objects the adapters are built with. Each reply passes them again, with
     * that reply's menu data, to SDViewUtil.updateAdapterByList.
     */
    List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> myOrderMenuBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> fxMenuBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> serviceListBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> adminListBean = new ArrayList<>();
    /**
     * Created lazily on the first reply that needs it, then reused with new data on later replies.
     */
    private CouponListDialog couponDialog;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.fra_o2o_tab_user_center;
    }

    @Override
    protected void init()
    {
        super.init();
        // The order and distribution grids get four columns and the service grid one;
        // grid_ll_admin gets no column count here.
        grid_ll_my_order.setColNumber(4);
        grid_ll_fx.setColNumber(4);
        grid_ll_service.setColNumber(1);
        // Gives both sides of the open-distribution row the same 13f text size and deep content
        // color.
        crv_open_distribution.setTv_leftTxtSize(13f).setTv_leftTxtColor(R.color.text_content_deep);
        crv_open_distribution.setTv_rightTxtSize(13f).setTv_rightTxtColor(R.color.text_content_deep);
        initListener();
        initAdapter();
    }

    /**
     * Each grid gets its own adapter over its own backing list. The service and admin grids share
     * the row adapter class but not its data.
     */
    private void initAdapter()
    {
        userCenterMyOrderAdapter = new UserCenterMyOrderAdapter(myOrderMenuBean,getBaseActivity());
        userCenterFxAdapter = new UserCenterFxAdapter(fxMenuBean,getBaseActivity());
        userCenterServiceAdapter = new UserCenterCommRowAdapter(serviceListBean,getBaseActivity());
        userCenterAdminAdapter = new UserCenterCommRowAdapter(adminListBean,getBaseActivity());
        grid_ll_my_order.setAdapter(userCenterMyOrderAdapter);
        grid_ll_fx.setAdapter(userCenterFxAdapter);
        grid_ll_service.setAdapter(userCenterServiceAdapter);
        grid_ll_admin.setAdapter(userCenterAdminAdapter);
    }

    /**
     * All targets report to this fragment's onClick, which tells them apart by view identity.
     */
    private void initListener()
    {
        crv_open_distribution.setOnClickListener(this);

        iv_setting.setOnClickListener(this);
        iv_news.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        tv_account_manage.setOnClickListener(this);

        ll_consume.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);

        ll_user_group.setOnClickListener(this);
        ll_circle_friend.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_integral.setOnClickListener(this);

        tv_bind_mobile.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes on every resume, so changes made on pages opened from here, such as logging in
        // or binding a mobile, show up on return.
        requestUserCenter();

    }
    private void requestUserCenter()
    {
        // Closed again in onFinish below.
        showProgressDialog("");
        CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // Nothing on screen changes unless the reply reports isOk.
                if (actModel.isOk())
                {
                    // Stored before anything else so that the adapters and the visibility checks
                    // further down all use this reply's status.
                    login_status = actModel.getUser_login_status();
                    userCenterMyOrderAdapter.setLogin_status(login_status);
                    userCenterFxAdapter.setLogin_status(login_status);
                    userCenterServiceAdapter.setLogin_status(login_status);
                    userCenterAdminAdapter.setLogin_status(login_status);
                    UserCenterActModel.MobileuccenterBean.OrderManagerBean orderManagerBean = actModel.getMobileuccenter().getOrderManager();
                    // Each section is guarded separately, so a missing section leaves that grid's
                    // earlier contents in place.
                    if(orderManagerBean!=null){
                        SDViewUtil.updateAdapterByList(myOrderMenuBean,orderManagerBean.getMenu(),userCenterMyOrderAdapter,false);
                    }
                    UserCenterActModel.MobileuccenterBean.FxNavBean fxNavBean = actModel.getMobileuccenter().getFx_nav();
                    if(fxNavBean !=null){
                        SDViewUtil.updateAdapterByList(fxMenuBean,fxNavBean.getMenu(),userCenterFxAdapter,false);
                    }
                    UserCenterActModel.MobileuccenterBean.ServiceBean serviceBean = actModel.getMobileuccenter().getService();
                    if(serviceBean != null ){
                        SDViewUtil.updateAdapterByList(serviceListBean,serviceBean.getList(),userCenterServiceAdapter,false);
                    }
                    UserCenterActModel.MobileuccenterBean.AdministrationBean administrationBean = actModel.getMobileuccenter().getAdministration();
                    if(administrationBean!=null){
                        SDViewUtil.updateAdapterByList(adminListBean,administrationBean.getList(),userCenterAdminAdapter,false);
                    }
                    String not_read_msg = actModel.getNot_read_msg();
                    String user_name = actModel.getUser_name();
                    String balance = actModel.getUser_money();
                    int user_score = actModel.getUser_score();
                    final String user_score_str = String.valueOf(user_score);
                    actModel.getNot_pay_order_count();
                    actModel.getWait_confirm();
                    actModel.getWait_dp_count();
                    String new_ecv = actModel.getNew_ecv();
                    String new_coupon = actModel.getNew_coupon();
                    String new_youhui = actModel.getNew_youhui();
                    actModel.getNew_event();
                    String is_fx = actModel.getIs_user_fx();
                    String coupon_name = actModel.getCoupon_name();

                    // An empty name keeps whatever the view already shows. clickConsumeGroup later
                    // forwards this text.
                    if(!TextUtils.isEmpty(coupon_name)){
                        tv_coupon_name.setText(coupon_name);
                    }

                    // Any non-empty value shows the unread dot, including a value such as "0";
                    // only null or "" hides it.
                    if(!TextUtils.isEmpty(not_read_msg)){
                        SDViewUtil.show(iv_point);
                    }else{
                        SDViewUtil.hide(iv_point);
                    }
                    GlideUtil.load(actModel.getUser_avatar()).into(iv_header);
                    // Falls back to a fixed login/register prompt when the reply carries no user
                    // name.
                    if(!TextUtils.isEmpty(user_name))
                    {
                        SDViewBinder.setTextView(tv_name,user_name);
                    }else{
                        SDViewBinder.setTextView(tv_name,"点击登录或注册");
                    }
                    if(!TextUtils.isEmpty(balance))
                    {
                        SDViewBinder.setTextView(tv_balance,balance);
                    }else{
                        SDViewBinder.setTextView(tv_balance,"0");
                    }
                    if(!TextUtils.isEmpty(user_score_str))
                    {
                        SDViewBinder.setTextView(tv_integral,user_score_str);
                    }else{
                        SDViewBinder.setTextView(tv_integral,"0");
                    }
                    // Shown only when the flag is exactly 1. Tapping iv_dismiss hides it only
                    // until the next refresh sets it again.
                    if(actModel.getUser_mobile_empty()==1)
                    {
                        SDViewUtil.show(ll_bind);
                    }else{
                        SDViewUtil.hide(ll_bind);
                    }

                    // The empty branch writes "0" but does not change visibility, so the view
                    // keeps whatever visibility it last had.
                    if(!TextUtils.isEmpty(new_coupon) )
                    {
                        SDViewUtil.show(tv_coupon_count);
                        SDViewBinder.setTextView(tv_coupon_count,new_coupon);
                    }else{
                        SDViewBinder.setTextView(tv_coupon_count,"0");
                    }

                    // Adds the two counts only when both are present. For example, new_youhui "2"
                    // and new_ecv "3" give "5". Both must parse as integers, because
                    // Integer.parseInt throws NumberFormatException otherwise.
                    if(!TextUtils.isEmpty(new_youhui) && !TextUtils.isEmpty(new_ecv))
                    {
                        SDViewUtil.show(tv_coupon);
                        int count = Integer.parseInt(new_youhui)+Integer.parseInt(new_ecv);
                        SDViewBinder.setTextView(tv_coupon,count+"");
                    }else{
                        SDViewBinder.setTextView(tv_coupon,"0");
                    }

                    // Distribution section depends on the site switch and on whether the user is a distributor
                    Init_indexActModel init_indexActModel = InitActModelDao.query();
                    // The site-level switch comes from the locally cached init model. When that
                    // model is null, isFx stays "" and neither branch below runs, so the
                    // distribution views keep their previous visibility.
                    String isFx = "";
                    if(init_indexActModel !=null){
                        isFx = String.valueOf(init_indexActModel.getIs_fx());
                    }
                    // A site switch of "0" hides the whole distribution area: header, divider,
                    // grid and open-distribution row.
                    if(!TextUtils.isEmpty(isFx) && isFx.equals("0"))
                    {
                        SDViewUtil.hide(rl_dis);
                        SDViewUtil.hide(view_dis);
                        SDViewUtil.hide(grid_ll_fx);
                        SDViewUtil.hide(crv_open_distribution);
                    }else if(!TextUtils.isEmpty(isFx) && isFx.equals("1")){
                        SDViewUtil.show(view_dis);
                        // Logged-out users, and users whose reply flag is "0", see only the
                        // open-distribution row instead of the distributor grid.
                        if((!TextUtils.isEmpty(is_fx) && is_fx.equals("0")) || login_status == 0){
                            SDViewUtil.hide(rl_dis);
                            SDViewUtil.hide(grid_ll_fx);
                            SDViewUtil.show(crv_open_distribution);
                        }else if(login_status != 1 || "1".equals(is_fx)){
                            SDViewUtil.show(rl_dis);
                            SDViewUtil.show(grid_ll_fx);
                            SDViewUtil.hide(crv_open_distribution);
                        }

                    }

                    // The user-group row exists only for status 1, and its text comes straight
                    // from the reply.
                    if(login_status == 1){
                        SDViewUtil.show(ll_group_friend);
                        SDViewBinder.setTextView(tv_user_group,actModel.getUser_group());
                    }else{
                        SDViewUtil.hide(ll_group_friend);
                    }

                    final List<UserCenterActModel.Youhui_list> youhui_list = actModel.getYouhui_list();

                    String is_show_register_pack = actModel.getIs_show_register_pack();
                    // The dialog opens only when the reply's flag is "0" and the list is
                    // non-empty. Because this runs on every resume, it can reopen each time the
                    // tab resumes while both stay true.
                    if("0".equals(is_show_register_pack) && !SDCollectionUtil.isEmpty(youhui_list))
                    {
                        if (couponDialog == null)
                        {
                            couponDialog = new CouponListDialog(getActivity());
                        }
                        couponDialog.setData(youhui_list);
                        couponDialog.showCenter();
                    }
                }

            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                // Closes the progress dialog opened at the start of requestUserCenter.
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Compares the clicked view against the injected fields. A view that matches none of them
        // does nothing beyond the base class handling.
        if(v==iv_setting)
        {
            clickSetting();
        }else if(v==iv_news){
            // A status other than 0 or 1 matches neither branch, so the tap is ignored.
            if(login_status == 0){
                clickLogin();
            }else if(login_status == 1){
                clickNews();
            }

        }else if(v==ll_login){
            // Once logged in, tapping the login area does nothing.
            if(login_status==0){
                clickLogin();
            }
        }else if(v==tv_account_manage){
            clickAccountManage();
        }else if(v==ll_user_group){
            clickAccountManage();
        }else if(v==ll_circle_friend){
            // Each web entry appends its own path to the server URL and passes through
            // isClickWebView for the login check.
            String url = AppConfig.getServerUrl() + "/wap/index.php?ctl=uc_home";
            isClickWebView(url);
        }else if(v==ll_balance){
            String url = AppConfig.getServerUrl() + "/wap/index.php?ctl=uc_money";
            isClickWebView(url);
        }else if(v==ll_integral){
            String url = AppConfig.getServerUrl() + "/wap/index.php?ctl=uc_score";
            isClickWebView(url);
        }else if(v==tv_bind_mobile){
            clickBindMobile();
        }else if(v==iv_dismiss){
            // Hides the prompt locally only; the next reply with user_mobile_empty 1 shows it
            // again.
            SDViewUtil.hide(ll_bind);
        }else if(v==crv_open_distribution)
        {
            String url = AppConfig.getServerUrl() + "/wap/index.php?ctl=uc_fx&act=vip_buy";
            isClickWebView(url);
        }else if(v==ll_consume){
            clickConsumeGroup();
        }else if(v==ll_coupon){
            clickCoupon();
        }
    }

    /**
     * 设置
     */
    private void clickSetting()
    {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }
    /**
     * 消息
     */
    private void clickNews()
    {
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
    }

    /**
     * 优惠券
     */
    private void clickCoupon()
    {
        // Only 0 sends the user to login; any other status opens the wap coupon page.
        if (login_status ==0){
            clickLogin();
        }else{
            AppRuntimeWorker.jump2Wap(getActivity(),"uc_youhui",null,null);
        }

    }
    /**
     * 消费拼团
     */
    private void clickConsumeGroup()
    {
        if (login_status ==0){
            clickLogin();
        }else{
            Intent intent = new Intent(getActivity(), ConsumeCouponActivity.class);
            // Forwards the coupon name currently shown, which may be the layout's text if no reply
            // has set one.
            intent.putExtra("extra_coupon_name",tv_coupon_name.getText());
            startActivity(intent);
        }

    }

    /**
     * 账户管理
     */
    private void clickAccountManage()
    {
        // Unlike clickCoupon, a status that is neither 0 nor 1 does nothing here.
        if (login_status ==0){
            clickLogin();
        }else if(login_status == 1){
            Intent intent = new Intent(getActivity(), AccountManageAcitivty.class);
            getActivity().startActivity(intent);
        }

    }

    private void clickBindMobile()
    {
        Intent intent = new Intent(getActivity(), BindMobileActivity.class);
        startActivity(intent);
    }

    /**
     * Logged-out users go to login and status 1 opens the page. Any other status drops the click.
     */
    private void isClickWebView(String url)
    {
        if (login_status ==0){
            clickLogin();
        }else if(login_status == 1){
            clickWebView(url);
        }
    }

    private void clickWebView(String url){
        // Opens the page without a title bar, and shows a toast instead when the URL is empty.
        if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
            intent.putExtra("extra_is_show_title",false);
            intent.putExtra("extra_url",url);
            getActivity().startActivity(intent);
        }else{
            SDToast.showToast("url为空");
        }
    }

    /**
     * Used as the fallback for every login-gated action above.
     */
    private void clickLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


}
