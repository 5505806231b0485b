package com.raltedex.o2o.config;

import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.model.LocalUserModel;

/**
 * The app's settings: the shop server's address and the logged-in user.
 */
public class AppConfig
{
    /**
     * The shop server's address, the string resource server_url.
     */
    public static String getServerUrl()
    {
        return App.getApplication().getString(R.string.server_url);
    }

    /**
     * The logged-in user's name, null when nobody is logged in.
     */
    public static String getUserName()
    {
        LocalUserModel user = LocalUserModelDao.queryModel();
        return user == null ? null : user.getUser_name();
    }
}
