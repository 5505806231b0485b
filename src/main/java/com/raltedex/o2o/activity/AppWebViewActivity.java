package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.fragment.AppWebViewFragment;

/**
 * Shows the web page of "extra_url", or else the html of "extra_html", with the title of
 * "extra_title". "extra_is_show_title" false hides the title bar, for pages that bring their own.
 * With neither url nor html it toasts and closes.
 */
public class AppWebViewActivity extends BaseTitleActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_HTML = "extra_html";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_IS_SHOW_TITLE = "extra_is_show_title";

    @Override
    protected int onCreateContentView() {
        return R.layout.act_app_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String html = intent.getStringExtra(EXTRA_HTML);
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            SDToast.showToast("url为空");
            finish();
            return;
        }
        if (!intent.getBooleanExtra(EXTRA_IS_SHOW_TITLE, true)) {
            SDViewUtil.hide(title);
        }
        String titleText = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(titleText)) {
            title.setMiddleTextTop(titleText);
        }
        AppWebViewFragment fragment = new AppWebViewFragment();
        if (!TextUtils.isEmpty(url)) {
            fragment.setUrl(url);
        } else {
            fragment.setHtmlContent(html);
        }
        getSDFragmentManager().replace(R.id.fl_content, fragment);
    }
}
