/*
 * Connects a TaskStatusFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each view by resource id, casts it where the field needs a specific
 * type, and writes it into the fragment's fields. Nine of the views also get a debounced click
 * listener that forwards to the fragment's single onViewClicked handler; the binding keeps its own
 * references to those nine. unbind() must be called at most once: it nulls every fragment field
 * and detaches the nine listeners, so the view tree no longer holds the fragment.
 */
package com.bravaren.jiujiurider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

/**
 * Implements Unbinder, so the fragment can keep the instance and call unbind() when its views are
 * torn down, without knowing which fields were filled.
 */
public class TaskStatusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses a null here to detect a
   * repeated call.
   */
  private TaskStatusFragment target;

  /**
   * These copies of the clickable views let unbind() remove their listeners even after the
   * matching fragment fields have been set to null.
   */
  private View contactUserViewRef;
  private View arriveViewRef;
  private View takeGetViewRef;
  private View callGetViewRef;
  private View arriveGetViewRef;
  private View codeViewRef;
  private View callViewRef;
  private View locationViewRef;
  private View tvZhuandanRef;

  /**
   * Must run on the main thread because it reads the view hierarchy and attaches listeners. Every
   * lookup is required, so one missing id or wrong widget type throws, and the fields assigned
   * before that point remain set.
   */
  @UiThread
  public TaskStatusFragment_ViewBinding(TaskStatusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result. The quoted
    // description names the field so that a failed lookup reports which binding broke.
    target.topCircleView1 = Utils.findRequiredViewAsType(source, R.id.top_circle_view1, "field 'topCircleView1'", ImageView.class);
    target.topTextview1 = Utils.findRequiredViewAsType(source, R.id.top_textview1, "field 'topTextview1'", TextView.class);
    // Split and circle views are only hidden, shown or recoloured, so they are bound as plain View
    // with no cast.
    target.topSplitView1 = Utils.findRequiredView(source, R.id.top_split_view1, "field 'topSplitView1'");
    target.topCircleView2 = Utils.findRequiredViewAsType(source, R.id.top_circle_view2, "field 'topCircleView2'", ImageView.class);
    target.topTextview2 = Utils.findRequiredViewAsType(source, R.id.top_textview2, "field 'topTextview2'", TextView.class);
    target.topSplitView2 = Utils.findRequiredView(source, R.id.top_split_view2, "field 'topSplitView2'");
    target.topCircleView3 = Utils.findRequiredViewAsType(source, R.id.top_circle_view3, "field 'topCircleView3'", ImageView.class);
    target.topTextview3 = Utils.findRequiredViewAsType(source, R.id.top_textview3, "field 'topTextview3'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.leftSplitView1 = Utils.findRequiredView(source, R.id.left_split_view1, "field 'leftSplitView1'");
    target.leftCircleView1 = Utils.findRequiredView(source, R.id.left_circle_view1, "field 'leftCircleView1'");
    target.oneTextview1 = Utils.findRequiredViewAsType(source, R.id.one_textview1, "field 'oneTextview1'", TextView.class);
    target.oneTextview2 = Utils.findRequiredViewAsType(source, R.id.one_textview2, "field 'oneTextview2'", TextView.class);
    target.oneTextview3 = Utils.findRequiredViewAsType(source, R.id.one_textview3, "field 'oneTextview3'", TextView.class);
    // The description also names onViewClicked because this view serves both a field and a click
    // handler. The local variable is reused for each later clickable view.
    View view = Utils.findRequiredView(source, R.id.contact_user_view, "field 'contactUserView' and method 'onViewClicked'");
    // castView checks the already-found view against RelativeLayout and throws with this
    // description if the layout uses another widget for the id.
    target.contactUserView = Utils.castView(view, R.id.contact_user_view, "field 'contactUserView'", RelativeLayout.class);
    // Kept separately so unbind() can clear the listener on exactly this view.
    contactUserViewRef = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click from any
    // debounced listener is still pending on the main thread. This prevents a double tap from
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners calls the same handler and passes the clicked view, so
        // onViewClicked has to choose its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView2 = Utils.findRequiredView(source, R.id.left_split_view2, "field 'leftSplitView2'");
    target.leftCircleView2 = Utils.findRequiredView(source, R.id.left_circle_view2, "field 'leftCircleView2'");
    target.twoTextview1 = Utils.findRequiredViewAsType(source, R.id.two_textview1, "field 'twoTextview1'", TextView.class);
    target.twoTextview2 = Utils.findRequiredViewAsType(source, R.id.two_textview2, "field 'twoTextview2'", TextView.class);
    target.twoTextview3 = Utils.findRequiredViewAsType(source, R.id.two_textview3, "field 'twoTextview3'", TextView.class);
    // Same pattern as the contact view: find it, cast it to RelativeLayout, keep a reference, and
    // forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.arrive_view, "field 'arriveView' and method 'onViewClicked'");
    target.arriveView = Utils.castView(view, R.id.arrive_view, "field 'arriveView'", RelativeLayout.class);
    arriveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView3 = Utils.findRequiredView(source, R.id.left_split_view3, "field 'leftSplitView3'");
    target.leftCircleView3 = Utils.findRequiredView(source, R.id.left_circle_view3, "field 'leftCircleView3'");
    target.threeTextview1 = Utils.findRequiredViewAsType(source, R.id.three_textview1, "field 'threeTextview1'", TextView.class);
    target.threeTextview2 = Utils.findRequiredViewAsType(source, R.id.three_textview2, "field 'threeTextview2'", TextView.class);
    target.threeTextview3 = Utils.findRequiredViewAsType(source, R.id.three_textview3, "field 'threeTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_get_view, "field 'takeGetView' and method 'onViewClicked'");
    target.takeGetView = Utils.castView(view, R.id.take_get_view, "field 'takeGetView'", RelativeLayout.class);
    takeGetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView4 = Utils.findRequiredView(source, R.id.left_split_view4, "field 'leftSplitView4'");
    target.leftCircleView4 = Utils.findRequiredView(source, R.id.left_circle_view4, "field 'leftCircleView4'");
    target.fourTextview1 = Utils.findRequiredViewAsType(source, R.id.four_textview1, "field 'fourTextview1'", TextView.class);
    target.fourTextview2 = Utils.findRequiredViewAsType(source, R.id.four_textview2, "field 'fourTextview2'", TextView.class);
    target.fourTextview3 = Utils.findRequiredViewAsType(source, R.id.four_textview3, "field 'fourTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_get_view, "field 'callGetView' and method 'onViewClicked'");
    target.callGetView = Utils.castView(view, R.id.call_get_view, "field 'callGetView'", RelativeLayout.class);
    callGetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView5 = Utils.findRequiredView(source, R.id.left_split_view5, "field 'leftSplitView5'");
    target.leftCircleView5 = Utils.findRequiredView(source, R.id.left_circle_view5, "field 'leftCircleView5'");
    target.fiveTextview1 = Utils.findRequiredViewAsType(source, R.id.five_textview1, "field 'fiveTextview1'", TextView.class);
    target.fiveTextview2 = Utils.findRequiredViewAsType(source, R.id.five_textview2, "field 'fiveTextview2'", TextView.class);
    target.fiveTextview3 = Utils.findRequiredViewAsType(source, R.id.five_textview3, "field 'fiveTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrive_get_view, "field 'arriveGetView' and method 'onViewClicked'");
    target.arriveGetView = Utils.castView(view, R.id.arrive_get_view, "field 'arriveGetView'", RelativeLayout.class);
    arriveGetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView6 = Utils.findRequiredView(source, R.id.left_split_view6, "field 'leftSplitView6'");
    target.leftCircleView6 = Utils.findRequiredView(source, R.id.left_circle_view6, "field 'leftCircleView6'");
    target.sixTextview1 = Utils.findRequiredViewAsType(source, R.id.six_textview1, "field 'sixTextview1'", TextView.class);
    target.sixTextview2 = Utils.findRequiredViewAsType(source, R.id.six_textview2, "field 'sixTextview2'", TextView.class);
    target.sixTextview3 = Utils.findRequiredViewAsType(source, R.id.six_textview3, "field 'sixTextview3'", TextView.class);
    // The last of the six RelativeLayout rows that are both stored and clickable. The three
    // clickable views after the scroll view are TextViews instead.
    view = Utils.findRequiredView(source, R.id.code_view, "field 'codeView' and method 'onViewClicked'");
    target.codeView = Utils.castView(view, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    codeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field with no listener, presumably so the fragment can scroll or read it.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    // Cast to TextView, not RelativeLayout. A layout change to this widget's type makes castView
    // throw during construction.
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", TextView.class);
    callViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", TextView.class);
    locationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The timing group (timingView, baseTimingView, needTimeView) is bound without listeners, so
    // taps on it never reach onViewClicked.
    target.timingView = Utils.findRequiredViewAsType(source, R.id.timing_view, "field 'timingView'", TextView.class);
    target.baseTimingView = Utils.findRequiredViewAsType(source, R.id.base_timing_view, "field 'baseTimingView'", RelativeLayout.class);
    target.needTimeView = Utils.findRequiredViewAsType(source, R.id.need_time_view, "field 'needTimeView'", TextView.class);
    // The ninth and last clickable view. Its field and description keep the id's name as written.
    view = Utils.findRequiredView(source, R.id.tv_zhuandan, "field 'tvZhuandan' and method 'onViewClicked'");
    target.tvZhuandan = Utils.castView(view, R.id.tv_zhuandan, "field 'tvZhuandan'", TextView.class);
    tvZhuandanRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, because the clearing of fields and listeners
   * happens only here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so it can be nulled immediately and still be used to clear
    // the fragment's fields.
    TaskStatusFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice. This makes
    // double unbinding a visible error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is rejected rather
    // than partly repeated.
    this.target = null;

    // Every view field assigned in the constructor is nulled here, in the same order, so the
    // fragment keeps no views after its layout is discarded.
    target.topCircleView1 = null;
    target.topTextview1 = null;
    target.topSplitView1 = null;
    target.topCircleView2 = null;
    target.topTextview2 = null;
    target.topSplitView2 = null;
    target.topCircleView3 = null;
    target.topTextview3 = null;
    target.addressView = null;
    target.leftSplitView1 = null;
    target.leftCircleView1 = null;
    target.oneTextview1 = null;
    target.oneTextview2 = null;
    target.oneTextview3 = null;
    target.contactUserView = null;
    target.leftSplitView2 = null;
    target.leftCircleView2 = null;
    target.twoTextview1 = null;
    target.twoTextview2 = null;
    target.twoTextview3 = null;
    target.arriveView = null;
    target.leftSplitView3 = null;
    target.leftCircleView3 = null;
    target.threeTextview1 = null;
    target.threeTextview2 = null;
    target.threeTextview3 = null;
    target.takeGetView = null;
    target.leftSplitView4 = null;
    target.leftCircleView4 = null;
    target.fourTextview1 = null;
    target.fourTextview2 = null;
    target.fourTextview3 = null;
    target.callGetView = null;
    target.leftSplitView5 = null;
    target.leftCircleView5 = null;
    target.fiveTextview1 = null;
    target.fiveTextview2 = null;
    target.fiveTextview3 = null;
    target.arriveGetView = null;
    target.leftSplitView6 = null;
    target.leftCircleView6 = null;
    target.sixTextview1 = null;
    target.sixTextview2 = null;
    target.sixTextview3 = null;
    target.codeView = null;
    target.scrollview = null;
    target.callView = null;
    target.locationView = null;
    target.timingView = null;
    target.baseTimingView = null;
    target.needTimeView = null;
    target.tvZhuandan = null;

    // The listeners capture the fragment through the constructor's target parameter. Removing them
    // from the surviving views breaks that path from the view tree back to the fragment.
    contactUserViewRef.setOnClickListener(null);
    contactUserViewRef = null;
    arriveViewRef.setOnClickListener(null);
    arriveViewRef = null;
    takeGetViewRef.setOnClickListener(null);
    takeGetViewRef = null;
    callGetViewRef.setOnClickListener(null);
    callGetViewRef = null;
    arriveGetViewRef.setOnClickListener(null);
    arriveGetViewRef = null;
    codeViewRef.setOnClickListener(null);
    codeViewRef = null;
    callViewRef.setOnClickListener(null);
    callViewRef = null;
    locationViewRef.setOnClickListener(null);
    locationViewRef = null;
    // Cleared last, like the other references, so this binding object keeps no views once unbind()
    // returns.
    tvZhuandanRef.setOnClickListener(null);
    tvZhuandanRef = null;
  }
}
