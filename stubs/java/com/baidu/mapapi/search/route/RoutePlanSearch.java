package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's route search: it answers each request later on the main thread
 * with one straight route between the two nodes it was given (see RouteLine).
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(option.from.location, option.to.location));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(option.from.location, option.to.location));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
