/*
 * Connects a BwjTaskStatusFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and routes clicks on nine of them to the fragment's single
 * onViewClicked. unbind clears those fields and detaches every listener. The fragment's view
 * fields are valid only between construction and unbind. Each clickable view is also kept here as
 * a plain View, so unbind can remove its listener after the fragment's own references are gone.
 * unbind may run only once.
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

public class BwjTaskStatusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private BwjTaskStatusFragment target;

  /**
   * Keeps each clickable view as a plain View, so unbind can remove its listener without using the
   * fragment's typed fields.
   */
  private View arriveClickView;
  private View arriveGetClickView;
  private View callGetClickView;
  private View takeGetClickView;
  private View locationClickView;
  private View callClickView;
  private View contactUserClickView;
  private View codeClickView;
  private View tvZhuandanClickView;

  /**
   * Must run on the main thread, because it touches views and sets listeners.
   */
  @UiThread
  public BwjTaskStatusFragment_ViewBinding(final BwjTaskStatusFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: first found as a plain View, then cast into the fragment's
    // field, then saved and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException, naming the field, when the id is
    // missing from source or the view has another type. A layout change that drops an id therefore
    // fails here, at bind time.
    target.topTextview1 = Utils.findRequiredViewAsType(source, R.id.top_textview1, "field 'topTextview1'", TextView.class);
    target.topTextview2 = Utils.findRequiredViewAsType(source, R.id.top_textview2, "field 'topTextview2'", TextView.class);
    target.topTextview3 = Utils.findRequiredViewAsType(source, R.id.top_textview3, "field 'topTextview3'", TextView.class);
    target.topCircleView1 = Utils.findRequiredViewAsType(source, R.id.top_circle_view1, "field 'topCircleView1'", ImageView.class);
    target.topCircleView2 = Utils.findRequiredViewAsType(source, R.id.top_circle_view2, "field 'topCircleView2'", ImageView.class);
    target.topCircleView3 = Utils.findRequiredViewAsType(source, R.id.top_circle_view3, "field 'topCircleView3'", ImageView.class);
    // Split views are kept as plain Views, so any View type in the layout is accepted.
    target.topSplitView1 = Utils.findRequiredView(source, R.id.top_split_view1, "field 'topSplitView1'");
    target.topSplitView2 = Utils.findRequiredView(source, R.id.top_split_view2, "field 'topSplitView2'");
    target.needTimeView = Utils.findRequiredViewAsType(source, R.id.need_time_view, "field 'needTimeView'", TextView.class);
    // The description names both the field and onViewClicked, so an error message points at either
    // use.
    view = Utils.findRequiredView(source, R.id.arrive_view, "field 'arriveView' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws, naming the field, when
    // it is not.
    target.arriveView = Utils.castView(view, R.id.arrive_view, "field 'arriveView'", RelativeLayout.class);
    // Saved so unbind can clear this view's listener even after target.arriveView is set to null.
    arriveClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled. The flag it uses is shared by all such listeners, so one tap
    // on arrive_view followed at once by a tap on call_view fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call this same method with the clicked view. onViewClicked must
        // therefore tell them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as arrive_view: look up the view, cast it to RelativeLayout, save it, then
    // attach a debounced click.
    view = Utils.findRequiredView(source, R.id.arrive_get_view, "field 'arriveGetView' and method 'onViewClicked'");
    target.arriveGetView = Utils.castView(view, R.id.arrive_get_view, "field 'arriveGetView'", RelativeLayout.class);
    arriveGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern again; call_get_view must be a RelativeLayout or binding throws.
    view = Utils.findRequiredView(source, R.id.call_get_view, "field 'callGetView' and method 'onViewClicked'");
    target.callGetView = Utils.castView(view, R.id.call_get_view, "field 'callGetView'", RelativeLayout.class);
    callGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // take_get_view follows the same pattern, with the same RelativeLayout requirement.
    view = Utils.findRequiredView(source, R.id.take_get_view, "field 'takeGetView' and method 'onViewClicked'");
    target.takeGetView = Utils.castView(view, R.id.take_get_view, "field 'takeGetView'", RelativeLayout.class);
    takeGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // location_view must be a TextView here, not a RelativeLayout; its click still goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both address views are display only and get no listener.
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
    // call_view is a TextView whose clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contact_user_view is a RelativeLayout with the shared click handler.
    view = Utils.findRequiredView(source, R.id.contact_user_view, "field 'contactUserView' and method 'onViewClicked'");
    target.contactUserView = Utils.castView(view, R.id.contact_user_view, "field 'contactUserView'", RelativeLayout.class);
    contactUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // code_view is a RelativeLayout with the shared click handler.
    view = Utils.findRequiredView(source, R.id.code_view, "field 'codeView' and method 'onViewClicked'");
    target.codeView = Utils.castView(view, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Six left split views, numbered 1 to 6, taken as plain Views.
    target.leftSplitView1 = Utils.findRequiredView(source, R.id.left_split_view1, "field 'leftSplitView1'");
    target.leftSplitView2 = Utils.findRequiredView(source, R.id.left_split_view2, "field 'leftSplitView2'");
    target.leftSplitView3 = Utils.findRequiredView(source, R.id.left_split_view3, "field 'leftSplitView3'");
    target.leftSplitView4 = Utils.findRequiredView(source, R.id.left_split_view4, "field 'leftSplitView4'");
    target.leftSplitView5 = Utils.findRequiredView(source, R.id.left_split_view5, "field 'leftSplitView5'");
    target.leftSplitView6 = Utils.findRequiredView(source, R.id.left_split_view6, "field 'leftSplitView6'");
    // Three text views for each of the six numbered prefixes, one to six, for eighteen in all.
    // Each must exist and be a TextView.
    target.oneTextview1 = Utils.findRequiredViewAsType(source, R.id.one_textview1, "field 'oneTextview1'", TextView.class);
    target.twoTextview1 = Utils.findRequiredViewAsType(source, R.id.two_textview1, "field 'twoTextview1'", TextView.class);
    target.threeTextview1 = Utils.findRequiredViewAsType(source, R.id.three_textview1, "field 'threeTextview1'", TextView.class);
    target.fourTextview1 = Utils.findRequiredViewAsType(source, R.id.four_textview1, "field 'fourTextview1'", TextView.class);
    target.fiveTextview1 = Utils.findRequiredViewAsType(source, R.id.five_textview1, "field 'fiveTextview1'", TextView.class);
    target.sixTextview1 = Utils.findRequiredViewAsType(source, R.id.six_textview1, "field 'sixTextview1'", TextView.class);
    target.oneTextview2 = Utils.findRequiredViewAsType(source, R.id.one_textview2, "field 'oneTextview2'", TextView.class);
    target.twoTextview2 = Utils.findRequiredViewAsType(source, R.id.two_textview2, "field 'twoTextview2'", TextView.class);
    target.threeTextview2 = Utils.findRequiredViewAsType(source, R.id.three_textview2, "field 'threeTextview2'", TextView.class);
    target.fourTextview2 = Utils.findRequiredViewAsType(source, R.id.four_textview2, "field 'fourTextview2'", TextView.class);
    target.fiveTextview2 = Utils.findRequiredViewAsType(source, R.id.five_textview2, "field 'fiveTextview2'", TextView.class);
    target.sixTextview2 = Utils.findRequiredViewAsType(source, R.id.six_textview2, "field 'sixTextview2'", TextView.class);
    target.oneTextview3 = Utils.findRequiredViewAsType(source, R.id.one_textview3, "field 'oneTextview3'", TextView.class);
    target.twoTextview3 = Utils.findRequiredViewAsType(source, R.id.two_textview3, "field 'twoTextview3'", TextView.class);
    target.threeTextview3 = Utils.findRequiredViewAsType(source, R.id.three_textview3, "field 'threeTextview3'", TextView.class);
    target.fourTextview3 = Utils.findRequiredViewAsType(source, R.id.four_textview3, "field 'fourTextview3'", TextView.class);
    target.fiveTextview3 = Utils.findRequiredViewAsType(source, R.id.five_textview3, "field 'fiveTextview3'", TextView.class);
    target.sixTextview3 = Utils.findRequiredViewAsType(source, R.id.six_textview3, "field 'sixTextview3'", TextView.class);
    // Six left circle views, taken as plain Views, so their layout type is not checked.
    target.leftCircleView1 = Utils.findRequiredView(source, R.id.left_circle_view1, "field 'leftCircleView1'");
    target.leftCircleView2 = Utils.findRequiredView(source, R.id.left_circle_view2, "field 'leftCircleView2'");
    target.leftCircleView3 = Utils.findRequiredView(source, R.id.left_circle_view3, "field 'leftCircleView3'");
    target.leftCircleView4 = Utils.findRequiredView(source, R.id.left_circle_view4, "field 'leftCircleView4'");
    target.leftCircleView5 = Utils.findRequiredView(source, R.id.left_circle_view5, "field 'leftCircleView5'");
    target.leftCircleView6 = Utils.findRequiredView(source, R.id.left_circle_view6, "field 'leftCircleView6'");
    // The scroll view, the timing container and the timing text are looked up but get no listener.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.baseTimingView = Utils.findRequiredViewAsType(source, R.id.base_timing_view, "field 'baseTimingView'", RelativeLayout.class);
    target.timingView = Utils.findRequiredViewAsType(source, R.id.timing_view, "field 'timingView'", TextView.class);
    // tv_zhuandan is the last of the nine clickable views, a TextView sharing onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_zhuandan, "field 'tvZhuandan' and method 'onViewClicked'");
    target.tvZhuandan = Utils.castView(view, R.id.tv_zhuandan, "field 'tvZhuandan'", TextView.class);
    tvZhuandanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the code below can still null the
    // fragment's views.
    BwjTaskStatusFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeat call fails at the check above rather than
    // working on stale state.
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer holds views after
    // unbind. Reading any of them afterwards gives null.
    target.topTextview1 = null;
    target.topTextview2 = null;
    target.topTextview3 = null;
    target.topCircleView1 = null;
    target.topCircleView2 = null;
    target.topCircleView3 = null;
    target.topSplitView1 = null;
    target.topSplitView2 = null;
    target.needTimeView = null;
    target.arriveView = null;
    target.arriveGetView = null;
    target.callGetView = null;
    target.takeGetView = null;
    target.locationView = null;
    target.addressView = null;
    target.endAddressView = null;
    target.callView = null;
    target.contactUserView = null;
    target.codeView = null;
    target.leftSplitView1 = null;
    target.leftSplitView2 = null;
    target.leftSplitView3 = null;
    target.leftSplitView4 = null;
    target.leftSplitView5 = null;
    target.leftSplitView6 = null;
    target.oneTextview1 = null;
    target.twoTextview1 = null;
    target.threeTextview1 = null;
    target.fourTextview1 = null;
    target.fiveTextview1 = null;
    target.sixTextview1 = null;
    target.oneTextview2 = null;
    target.twoTextview2 = null;
    target.threeTextview2 = null;
    target.fourTextview2 = null;
    target.fiveTextview2 = null;
    target.sixTextview2 = null;
    target.oneTextview3 = null;
    target.twoTextview3 = null;
    target.threeTextview3 = null;
    target.fourTextview3 = null;
    target.fiveTextview3 = null;
    target.sixTextview3 = null;
    target.leftCircleView1 = null;
    target.leftCircleView2 = null;
    target.leftCircleView3 = null;
    target.leftCircleView4 = null;
    target.leftCircleView5 = null;
    target.leftCircleView6 = null;
    target.scrollview = null;
    target.baseTimingView = null;
    target.timingView = null;
    target.tvZhuandan = null;

    // Removing each listener drops the anonymous listener, which holds the fragment. Without this,
    // a view that outlives the binding would keep the fragment reachable.
    arriveClickView.setOnClickListener(null);
    arriveClickView = null;
    arriveGetClickView.setOnClickListener(null);
    arriveGetClickView = null;
    callGetClickView.setOnClickListener(null);
    callGetClickView = null;
    takeGetClickView.setOnClickListener(null);
    takeGetClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    contactUserClickView.setOnClickListener(null);
    contactUserClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    // This is the last of the nine listener removals, matching the nine click views set in the
    // constructor.
    tvZhuandanClickView.setOnClickListener(null);
    tvZhuandanClickView = null;
  }
}
