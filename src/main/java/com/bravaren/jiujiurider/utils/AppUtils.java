package com.bravaren.jiujiurider.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravaren.jiujiurider.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

public class AppUtils {
    /**
     * Order addresses come from the server as parts joined by this mark: the place first, then
     * the details (e.g. "幸福小区|3栋2单元401").
     */
    private static final String ADDRESS_SPLIT = "|";
    private static long lastClickTime;

    /**
     * The whole address on one line.
     */
    public static String getDetailAddress(String address) {
        return getAddress(address, " ");
    }

    /**
     * Only the place, for the short rows of the order lists.
     */
    public static String getAddress(String address) {
        if (address == null) {
            return "";
        }
        int index = address.indexOf(ADDRESS_SPLIT);
        return index < 0 ? address : address.substring(0, index);
    }

    /**
     * The address parts joined by separator.
     */
    public static String getAddress(String address, String separator) {
        if (address == null) {
            return "";
        }
        return address.replace(ADDRESS_SPLIT, separator);
    }

    public static String doubleToString(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Distance in metres between two points on the earth.
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    /**
     * True when called again within 800 ms of the previous call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Route from start to the destination in the Baidu map app (coordinates are bd09ll).
     */
    public static void openBaidu(Activity activity, double startLat, double startLon, String address, double endLat, double endLon) {
        String uri = "baidumap://map/direction?origin=latlng:" + startLat + "," + startLon + "|name:我的位置"
                + "&destination=latlng:" + endLat + "," + endLon + "|name:" + address
                + "&coord_type=bd09ll&mode=riding&src=" + activity.getPackageName();
        openMap(activity, uri, "百度地图");
    }

    /**
     * Route from start to the destination in the Gaode map app, which takes GCJ-02 coordinates.
     */
    public static void openGaode(Activity activity, double startLat, double startLon, String address, double endLat, double endLon) {
        double[] start = bd09ToGcj02(startLat, startLon);
        double[] end = bd09ToGcj02(endLat, endLon);
        String uri = "amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&slat=" + start[0] + "&slon=" + start[1] + "&sname=我的位置"
                + "&dlat=" + end[0] + "&dlon=" + end[1] + "&dname=" + address
                + "&dev=0&t=3";
        openMap(activity, uri, "高德地图");
    }

    private static void openMap(Activity activity, String uri, String appName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }

    private static double[] bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * Saves the bitmap as a JPEG in the app's picture directory. Returns its path, or "" when it
     * could not be written.
     */
    public static String keepImageToLocal(Context context, String fileName, Bitmap bitmap) {
        File dir = FileTools.getImageDir(context);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return written ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * versionName from the manifest, "" if it cannot be read. Needs Utils.init.
     */
    public static String getAppVersionName() {
        try {
            String name = Utils.sApplication.getPackageManager()
                    .getPackageInfo(Utils.sApplication.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(name) ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Shares the link as a web card (title, description, app logo) to the platform; a failure is
     * toasted.
     */
    public static void share(final Activity activity, SHARE_MEDIA platform, String title, String desc, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(new UMImage(activity, R.mipmap.app_logo));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity, "分享失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).share();
    }
}
