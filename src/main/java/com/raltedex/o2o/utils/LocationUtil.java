/*
 * Opens an external map app with driving directions from the current position to a given place.
 * navigation takes the start from BaiduMapManager's last successful fix and the end from its
 * arguments, keeps both as Baidu coordinates, and derives approximate converted copies of them. It
 * then shows a bottom dialog listing whichever of the Baidu, Tencent and Gaode apps are installed.
 * Tapping an entry builds that app's URI and starts it. Because one shared instance keeps these
 * four location fields, the click handler reads whatever the latest navigation call stored.
 */
package com.raltedex.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleTextAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.model.LocationModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：地图导航
 *
 */
public class LocationUtil {
    private static LocationUtil locationUtil;

    /**
     * Created on first use and reused afterwards, so the location fields and the adapter survive
     * between navigations.
     */
    public static LocationUtil getInstance() {
        if (locationUtil == null) locationUtil = new LocationUtil();
        return locationUtil;
    }


    /**
     * The Baidu URI takes the mBD pair directly; the Tencent and Gaode URIs take the converted
     * mGCJ02 pair.
     */
    private LocationModel mBDStart;
    private LocationModel mBDEnd;
    private LocationModel mGCJ02Start;
    private LocationModel mGCJ02End;

    private static final String BAIDU_PKG = "com.baidu.BaiduMap";
    private static final String BAIDU_HEAD = "baidumap://map/direction?region=0";
    private static final String BAIDU_ORIGIN = "&origin=";
    private static final String BAIDU_DESTINATION = "&destination=";
    private static final String BAIDU_MODE = "&mode=driving";

    public void navigation(Activity activity, double latitude, double longitude, int zoom, String addr) {
        // Order matters: the start must be filled before conversion reads it, and conversion must
        // finish before the dialog's click handler reads the converted pair.
        initStart();           //构造起点数据
        mBDEnd = new LocationModel();
        mBDEnd.setLatitude(latitude);              //纬度
        mBDEnd.setLongitude(longitude);            //经度
        mBDEnd.setName(addr);       //地点名称
        BD09ToGCJ02(mBDStart, mBDEnd);
        initMapDialog(activity);
    }

    private void initStart() {
        if (mBDStart == null) {
            mBDStart = new LocationModel();
        }
        // Without a successful fix, mBDStart is left as it was: the previous call's values, or a
        // freshly constructed LocationModel the first time.
        if (BaiduMapManager.getInstance().hasLocationSuccess()) {
            mBDStart.setLatitude(BaiduMapManager.getInstance().getLatitude());
            mBDStart.setLongitude(BaiduMapManager.getInstance().getLongitude());
            mBDStart.setName(BaiduMapManager.getInstance().getCurAddress());
        }
    }

    private void BD09ToGCJ02(LocationModel start, LocationModel end) {
        // The two target objects are reused and overwritten; names are copied over unchanged.
        if (mGCJ02Start == null) {
            mGCJ02Start = new LocationModel();
        }
        if (mGCJ02End == null) {
            mGCJ02End = new LocationModel();
        }
        LatLng newStart = convertBaiduToGPS(new LatLng(start.getLatitude(), start.getLongitude()));
        LatLng newEnd = convertBaiduToGPS(new LatLng(end.getLatitude(), end.getLongitude()));
        mGCJ02Start.setLatitude(newStart.latitude);
        mGCJ02Start.setLongitude(newStart.longitude);
        mGCJ02Start.setName(start.getName());

        mGCJ02End.setLatitude(newEnd.latitude);
        mGCJ02End.setLongitude(newEnd.longitude);
        mGCJ02End.setName(end.getName());
    }

    /**
     * 将百度坐标反算为GPS坐标（近似）
     *
     * @param sourceLatLng 百度坐标
     * @return 反算后的坐标
     */
    public static LatLng convertBaiduToGPS(LatLng sourceLatLng) {
        // The converter treats the input as GPS and shifts it forward, and the shift is then
        // subtracted instead of added (2·src − des). For example, a latitude of 39.915 that
        // converts to 39.921 comes back as 39.909. The result is approximate because the shift at
        // the output point differs slightly from the shift at the input.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();

        double latitude = 2 * sourceLatLng.latitude - desLatLng.latitude;
        double longitude = 2 * sourceLatLng.longitude - desLatLng.longitude;

        // 使用BigDecimal保留6位小数
        BigDecimal bdLatitude = new BigDecimal(latitude);
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding works on it;
        // for example, 39.9090004 becomes 39.909000.
        bdLatitude = bdLatitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        BigDecimal bdLongitude = new BigDecimal(longitude);
        bdLongitude = bdLongitude.setScale(6, BigDecimal.ROUND_HALF_UP);

        return new LatLng(bdLatitude.doubleValue(), bdLongitude.doubleValue());
    }

    /**
     * 检测APP是否安装
     *
     * @return true表示存在
     */
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // A package that is not installed makes getPackageInfo throw; the catch turns that
            // into null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) return false;
        else return true;
    }

    private ListDialog mapsDialog;
    private SDSimpleTextAdapter textAdapter;
    private List<String> mapNames;
    /**
     * The click handler matches the tapped text against these labels, so the strings added to
     * mapNames and those compared must stay identical.
     */
    private String[] name = new String[]{"百度地图","腾讯地图","高德地图","谷歌地图"};

    /**
     * 初始化地图选择dialog
     */
    private void initMapDialog(final Activity activity){
        if(activity!=null){
            // The list is rebuilt on each call from the apps installed now; if none is installed
            // the dialog opens with no entries.
            mapNames = new ArrayList<>();
            if (checkMapAppsIsExist(activity, BAIDU_PKG))
                mapNames.add(name[0]);
            if (checkMapAppsIsExist(activity, TX_PKG))
                mapNames.add(name[1]);
            if (checkMapAppsIsExist(activity, GAODE_PKG))
                mapNames.add(name[2]);
            // The adapter is created once and later only given the new list and refreshed.
            if(textAdapter == null){
                textAdapter = new SDSimpleTextAdapter<>(mapNames, activity);
            }else{
                textAdapter.setData(mapNames);
                textAdapter.notifyDataSetChanged();
            }
            mapsDialog = new ListDialog<>(activity);
            mapsDialog.setTitle("选择地图应用");
            mapsDialog.setAdapter(textAdapter, new SDAdapter.ItemClickListener() {
                @Override
                public void onClick(int position, Object item, View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The Baidu URI passes origin and destination as "lat,lng" in Baidu
                    // coordinates, e.g. origin=39.9,116.4.
                    if(name[0].equals(item.toString())){
                        //百度地图路径规划
                        intent.setData(Uri.parse(BAIDU_HEAD + BAIDU_ORIGIN
                                + mBDStart.getLatitude() + "," + mBDStart.getLongitude() + BAIDU_DESTINATION
                                + mBDEnd.getLatitude() + "," + mBDEnd.getLongitude() + BAIDU_MODE));
                    }else if(name[1].equals(item.toString())){
                        //腾讯地图路径规划
                        intent.setData(Uri.parse(TX_HEAD + TX_FROM + mGCJ02Start.getName()
                                + TX_FROMCOORD + mGCJ02Start.getLatitude() + "," + mGCJ02Start.getLongitude()
                                + TX_TO + mGCJ02End.getName() + TX_TOCOORD
                                + mGCJ02End.getLatitude() + "," + mGCJ02End.getLongitude() + TX_END));
                    }else if(name[2].equals(item.toString())){
                        //高德地图路径规划
                        intent.setAction(Intent.ACTION_VIEW);
                        // Setting the package limits the intent to the Gaode app, while the Baidu
                        // and Tencent intents resolve by URI scheme alone.
                        intent.setPackage(GAODE_PKG);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(GAODE_HEAD + GAODE_SLAT + mGCJ02Start.getLatitude()
                                + GAODE_SLON + mGCJ02Start.getLongitude() + GAODE_SNAME + mGCJ02Start.getName()
                                + GAODE_DLAT + mGCJ02End.getLatitude() + GAODE_DLON
                                + mGCJ02End.getLongitude() + GAODE_DNAME + mGCJ02End.getName() + GAODE_MODE));

                    }
                    // Exactly one of the three branches fills the data, since only those three
                    // labels are ever added to the list.
                    activity.startActivity(intent);
                }

            });
            mapsDialog.showBottom(true);
        }
    }

    /**
     * Each URI is built by plain concatenation of these fragments in the order the click handler
     * uses; every fragment after the head begins with '&'.
     */
    private static final String TX_PKG = "com.tencent.map";
    private static final String TX_HEAD = "qqmap://map/routeplan?type=drive";
    private static final String TX_FROM = "&from=";
    private static final String TX_TO = "&to=";
    private static final String TX_FROMCOORD = "&fromcoord=";
    private static final String TX_TOCOORD = "&tocoord=";
    private static final String TX_END = "&policy=1&referer=myapp";

    /**
     * Used both for the installed check and as the explicit intent package.
     */
    private static final String GAODE_PKG = "com.autonavi.minimap";
    private static final String GAODE_HEAD = "androidamap://route?sourceApplication=BaiduNavi";
    private static final String GAODE_SLAT = "&slat=";
    private static final String GAODE_SLON = "&slon=";
    private static final String GAODE_SNAME = "&sname=";
    private static final String GAODE_DLAT = "&dlat=";
    private static final String GAODE_DLON = "&dlon=";
    private static final String GAODE_DNAME = "&dname=";
    private static final String GAODE_MODE = "&dev=0&t=2";



}
