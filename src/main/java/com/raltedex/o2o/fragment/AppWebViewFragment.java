package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.model.LocalUserModel;

/**
 * The app's web view fragment: before its page loads, the logged-in user's token is set as the
 * cookie "token" of the server, so the server's pages know the user (an empty token when logged
 * out).
 */
public class AppWebViewFragment extends WebViewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LocalUserModel user = LocalUserModelDao.queryModel();
        String token = user == null ? "" : user.getToken();
        CookieManager.getInstance().setCookie(AppConfig.getServerUrl(), "token=" + token);
        super.onViewCreated(view, savedInstanceState);
    }
}
