/*
 * Binds the rider info form's views into a RiderInfoActivity and wires its clickable controls. The
 * constructor looks up each id under a root view, stores the result in the activity's field, and
 * for clickable ids also keeps the same View locally so its listener can be removed later. Every
 * clickable view forwards its clicks to the activity's single onViewClicked handler. unbind
 * reverses all of this: it nulls the activity fields, detaches each listener, and refuses to run
 * twice.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.othershe.library.NiceImageView;
import com.garvalio.baseframe.view.CircleImageView;
import com.bravaren.jiujiurider.R;

public class RiderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind uses a null value here as its already-cleared
   * check.
   */
  private RiderInfoActivity target;

  /**
   * Each *ClickView field holds the exact View that got a click listener, one per clickable id,
   * eleven in all, so unbind can detach the listener and drop the reference.
   */
  private View boyClickView;
  private View girlClickView;
  private View isClickView;
  private View noClickView;
  private View sureClickView;
  private View imageview0ClickView;
  private View imageview1ClickView;
  private View imageview2ClickView;
  private View imageview3ClickView;
  private View imageview4ClickView;
  private View areaClickView;

  @UiThread
  public RiderInfoActivity_ViewBinding(RiderInfoActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's
    // inflated window, and its content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderInfoActivity_ViewBinding(final RiderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description in its message when the id is
    // absent or the view has another type, so a renamed or missing layout id fails here at bind
    // time rather than as a later null field.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.boyImageview = Utils.findRequiredViewAsType(source, R.id.boy_imageview, "field 'boyImageview'", ImageView.class);
    // Clickable views are first found untyped so that one View object can be cast into the
    // activity field and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.boy_view, "field 'boyView' and method 'onViewClicked'");
    target.boyView = Utils.castView(view, R.id.boy_view, "field 'boyView'", LinearLayout.class);
    boyClickView = view;
    // All eleven listeners call the same target.onViewClicked with the clicked view, so that
    // method has to tell the controls apart by view id; the debouncing base class filters out
    // rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.girlImageview = Utils.findRequiredViewAsType(source, R.id.girl_imageview, "field 'girlImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.girl_view, "field 'girlView' and method 'onViewClicked'");
    target.girlView = Utils.castView(view, R.id.girl_view, "field 'girlView'", LinearLayout.class);
    girlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", EditText.class);
    target.plateNOView = Utils.findRequiredViewAsType(source, R.id.plate_no_view, "field 'plateNOView'", EditText.class);
    target.isImageview = Utils.findRequiredViewAsType(source, R.id.is_imageview, "field 'isImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_view, "field 'isView' and method 'onViewClicked'");
    target.isView = Utils.castView(view, R.id.is_view, "field 'isView'", LinearLayout.class);
    isClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noImageview = Utils.findRequiredViewAsType(source, R.id.no_imageview, "field 'noImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_view, "field 'noView' and method 'onViewClicked'");
    target.noView = Utils.castView(view, R.id.no_view, "field 'noView'", LinearLayout.class);
    noClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secondContactView = Utils.findRequiredViewAsType(source, R.id.second_contact_view, "field 'secondContactView'", EditText.class);
    // headView is bound for display only and gets no click listener here, unlike the five photo
    // slots below.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five photo slots, imageview0 to imageview4, are each bound and made clickable in the
    // same way as the controls above.
    view = Utils.findRequiredView(source, R.id.imageview0, "field 'imageview0' and method 'onViewClicked'");
    target.imageview0 = Utils.castView(view, R.id.imageview0, "field 'imageview0'", NiceImageView.class);
    imageview0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", NiceImageView.class);
    imageview1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", NiceImageView.class);
    imageview2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onViewClicked'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", NiceImageView.class);
    imageview3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview4, "field 'imageview4' and method 'onViewClicked'");
    target.imageview4 = Utils.castView(view, R.id.imageview4, "field 'imageview4'", NiceImageView.class);
    imageview4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_view, "field 'areaView' and method 'onViewClicked'");
    // areaView is an EditText, but it is still routed to onViewClicked like the other clickable
    // views.
    target.areaView = Utils.castView(view, R.id.area_view, "field 'areaView'", EditText.class);
    areaClickView = view;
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
    RiderInfoActivity target = this.target;
    // Calling unbind a second time throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so any later unbind call hits the
    // check above even if a step below throws.
    this.target = null;

    // Nulls all twenty-one bound fields so the activity holds no view references after unbinding.
    target.nameView = null;
    target.boyImageview = null;
    target.boyView = null;
    target.girlImageview = null;
    target.girlView = null;
    target.cardView = null;
    target.addressView = null;
    target.plateNOView = null;
    target.isImageview = null;
    target.isView = null;
    target.noImageview = null;
    target.noView = null;
    target.secondContactView = null;
    target.headView = null;
    target.sureView = null;
    target.imageview0 = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.areaView = null;

    // Each listener captures the final target, so leaving it attached would keep the activity
    // reachable from its views; the listener is removed before the reference is dropped.
    boyClickView.setOnClickListener(null);
    boyClickView = null;
    girlClickView.setOnClickListener(null);
    girlClickView = null;
    isClickView.setOnClickListener(null);
    isClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    imageview0ClickView.setOnClickListener(null);
    imageview0ClickView = null;
    imageview1ClickView.setOnClickListener(null);
    imageview1ClickView = null;
    imageview2ClickView.setOnClickListener(null);
    imageview2ClickView = null;
    imageview3ClickView.setOnClickListener(null);
    imageview3ClickView = null;
    imageview4ClickView.setOnClickListener(null);
    imageview4ClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
  }
}
