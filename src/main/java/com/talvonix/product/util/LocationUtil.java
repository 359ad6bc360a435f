/*
 * Reads the last saved city and coordinates from the "locMsg" preferences, then starts a one-shot
 * location request whose listener receives the result. For GPS, network or offline fixes, the
 * listener persists the city (without a trailing 市), the coordinates and a joined address string
 * through updataLocData, and it logs a diagnostic dump for every result type. It then reconciles
 * the application's savedLocName with the reported city, rewriting "savedCity" in the "readerMsg"
 * preferences when they differ, and stops the client. The getters return the saved values until a
 * fix arrives.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.talvonix.product.ReaderApplication;

import java.util.List;

public class LocationUtil {
    private Context mContext;
    private String locCityName;
    private String locationStr;
    private double latitude,longitude;
    /**
     * Opened once in loadLocData and reused by updataLocData for writing, so loadLocData must run
     * before any fix is handled.
     */
    SharedPreferences locMsg;
    private LocationClient mLocationClient = null;
    private BDLocation mLocation;
    private ReaderApplication readApp;
    public boolean isDifLocation = false;
    private String TAG = LocationUtil.class.getSimpleName();
    /**
     * Order matters: mContext must be set before loadLocData reads preferences, and readApp must
     * be assigned before initLocation starts the client, because the listener reads
     * readApp.savedLocName when a fix arrives.
     */
    public LocationUtil(ReaderApplication mContext){
        this.mContext=mContext;
        loadLocData();
        readApp = mContext;
        initLocation();
    }
    public String getLocCityName(){
        return locCityName;
    }
    /**
     * Returns the latest fix, otherwise the saved value, or 0 when nothing was ever saved, because
     * loadLocData defaults to 0.
     */
    public double getLatitude(){
        return latitude;
    }
    public double getLongitude(){
        return longitude;
    }

    public BDLocation getmLocation() {
        return mLocation;
    }
    //read saved location info
    private void loadLocData(){
        locMsg=mContext.getSharedPreferences("locMsg",Context.MODE_PRIVATE);
        locCityName=locMsg.getString("locCity", null);
        // Stored as float by updataLocData, so the value widened back to double carries only float
        // precision.
        latitude=locMsg.getFloat("latitude", 0);
        longitude=locMsg.getFloat("longitude", 0);
    }
    private void initLocation() {
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // Fixes come back in the bd09ll coordinate system, so every latitude and longitude this
        // class saves or returns is in that system.
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
        // A scan span of 0 asks for a single fix rather than periodic updates; the listener also
        // stops the client after its callback, and only the constructor starts it.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    //update location data and save
    private void updataLocData(){
        locCityName=mLocation.getCity();
        // Strips the city suffix, e.g. "北京市" becomes "北京", so that city names compare equal to the
        // names stored elsewhere.
        if(locCityName!=null && locCityName.endsWith("市")){
            locCityName=locCityName.substring(0,locCityName.length()-1);
        }
        latitude=mLocation.getLatitude();
        longitude=mLocation.getLongitude();
        // Joined without separators; if a part is null, Java appends the text "null".
        locationStr = mLocation.getProvince()+mLocation.getCity()+mLocation.getDistrict()
                + mLocation.getStreet();
        SharedPreferences.Editor editor=locMsg.edit();
        // Narrowed to float because SharedPreferences has no double type.
        editor.putFloat("latitude", (float) latitude);
        editor.putFloat("longitude",(float)longitude);
        editor.putString("locCity",locCityName);
        editor.putString("location",locationStr);
        // commit writes synchronously, so the values are on disk before the callback continues.
        editor.commit();
    }


    /**
     * Receives each fix from the client; all state changes in this class after construction happen
     * here.
     */
    public class MyLocationListener implements BDLocationListener {



        @Override

        public void onReceiveLocation(BDLocation location) {

            //Receive Location
            mLocation = location;
            // The buffer only feeds the diagnostic log line below and has no effect on stored
            // state.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // Only the three successful types persist data; error types just add a description to
            // the log.
            if (location.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 单位度

                sb.append("\naddr : ");
                sb.append(location.getAddrStr());

                sb.append("\ndescribe : ");

                sb.append("gps定位成功");
                updataLocData();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果

                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append(location.getCity());
                //运营商信息

                sb.append("\noperationers : ");

                sb.append(location.getOperators());

                sb.append("\ndescribe : ");

                sb.append("网络定位成功");
                updataLocData();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
                updataLocData();
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

            }

            sb.append("\nlocationdescribe : ");

            sb.append(location.getLocationDescribe());// 位置语义化信息

            List<Poi> list = location.getPoiList();// POI数据

            if (list != null) {

                sb.append("\npoilist size = : ");

                sb.append(list.size());

                for (Poi p : list) {

                    sb.append("\npoi= : ");

                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());

                }

            }
            Log.i("BaiduLocationApiDem", sb.toString());
            String locProvince = location.getProvince();
            // The field is overwritten for every result type, failures included, so getLocCityName
            // may return null or a city that was never persisted to locMsg.
            locCityName=location.getCity();
            Log.i(TAG,"locProvince==="+locProvince+",locCityName==="+locCityName);
            // isBlank also guards against null before endsWith is called.
            if(!com.galvovex.mobile.common.StringUtils.isBlank(locCityName) && locCityName.endsWith("市")){
                locCityName=locCityName.substring(0,locCityName.length()-1);
            }
            // The saved city is rewritten only when one already exists and differs; if no province
            // is reported, a fixed default city is stored instead of the reported one.
            if(readApp.savedLocName!=null) {
                if (!readApp.savedLocName.equals(locCityName)) {
                    SharedPreferences sp = mContext.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
                    if(locProvince==null){
                        sp.edit().putString("savedCity", "北京").commit();
                        readApp.savedLocName = "北京";
                    }else{
                        sp.edit().putString("savedCity", locCityName).commit();
                        readApp.savedLocName = locCityName;
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("savedCity", readApp.savedLocName);
                        editor.commit();
                    }
                }
            }

            if(readApp.savedLocName!=null && locProvince!=null && locCityName!=null){
                if (!readApp.savedLocName.equals(locCityName))
                    isDifLocation = true;
            }

            // Stopping here ends the one-shot request.
            mLocationClient.stop();
        }
    }
    public String getLocationStr() {
        return locationStr;
    }
}
