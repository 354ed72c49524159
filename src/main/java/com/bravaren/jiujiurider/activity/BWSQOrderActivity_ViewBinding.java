/*
 * Binds the order-detail screen's views to fields on the activity by looking up each required ID
 * in a source view. It also routes taps on the confirm and back views to the activity's
 * onViewClicked. The one-argument constructor searches the whole window. unbind undoes all of this
 * exactly once: it nulls every bound field and detaches both click listeners, and a second call
 * throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.MyListView;

public class BWSQOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value marks the bindings as cleared, which unbind checks
     * before doing anything.
     */
    private BWSQOrderActivity target;

    /**
     * Both clickable views are kept here as well as on the activity so unbind can detach their
     * listeners after the activity's fields are nulled.
     */
    private View sureClickView;
    private View backClickView;

    @UiThread
    public BWSQOrderActivity_ViewBinding(BWSQOrderActivity target) {
        // The decor view is the window's root, so the lookups search the full layout; the content
        // view must already be set, or required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BWSQOrderActivity_ViewBinding(final BWSQOrderActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the ID is absent or has the wrong view type; the quoted
        // text names the field in that error message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
        target.startCircleView = Utils.findRequiredViewAsType(source, R.id.start_circle_view, "field 'startCircleView'", TextView.class);
        target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
        // splitView is bound as a plain View, so no type check or cast is applied.
        target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
        target.endCircleView = Utils.findRequiredViewAsType(source, R.id.end_circle_view, "field 'endCircleView'", TextView.class);
        target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
        target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
        target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
        target.serviceView = Utils.findRequiredViewAsType(source, R.id.service_view, "field 'serviceView'", TextView.class);
        target.addPriceView = Utils.findRequiredViewAsType(source, R.id.add_price_view, "field 'addPriceView'", TextView.class);
        target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view really is a TextView.
        view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
        target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
        sureClickView = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view uses the same handler as the confirm view, so onViewClicked must tell them
        // apart by view ID.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
        target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
        target.orderDateType = Utils.findRequiredViewAsType(source, R.id.order_date_type, "field 'orderDateType'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BWSQOrderActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled click views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.distanceView = null;
        target.typeView = null;
        target.startCircleView = null;
        target.startAddressView = null;
        target.view1 = null;
        target.splitView = null;
        target.endCircleView = null;
        target.endAddressView = null;
        target.orderNoView = null;
        target.orderTimeView = null;
        target.serviceView = null;
        target.addPriceView = null;
        target.remarkView = null;
        target.priceView = null;
        target.sureView = null;
        target.backView = null;
        target.weightView = null;
        target.orderDateType = null;
        target.listview = null;

        // Removing the listeners drops the anonymous handlers that capture the activity, so the
        // views no longer keep it reachable.
        sureClickView.setOnClickListener(null);
        sureClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
