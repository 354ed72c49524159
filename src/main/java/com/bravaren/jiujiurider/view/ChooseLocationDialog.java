/*
 * Bottom sheet offering two map navigation choices and a cancel button. setInfo wires both choices
 * to pass the saved start coordinates plus the given destination to AppUtils, dismissing the
 * dialog first. setInfo uses views found in onCreate, so it must be called after the dialog has
 * been shown.
 */
package com.bravaren.jiujiurider.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.utils.AppUtils;

public class ChooseLocationDialog extends Dialog {

    private Activity mActivity;

    private TextView baiduView, gaodeView, cancelView;

    public ChooseLocationDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * The start latitude and longitude are stored as strings under "lat" and "long";
     * Double.parseDouble throws if either is missing or not a number, before any listener is set.
     */
    public void setInfo(final double lat, final double lon, final String address) {

        final double startLat = Double.parseDouble(SPHelper.getString(mActivity,"lat"));
        final double startLon = Double.parseDouble(SPHelper.getString(mActivity,"long"));
        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Arguments go in the order start latitude, start longitude, destination address,
                // destination latitude, destination longitude.
                AppUtils.openBaidu(mActivity, startLat, startLon, address,
                        lat, lon);
            }
        });
        gaodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtils.openGaode(mActivity, startLat, startLon, address,
                        lat, lon);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_dialog);
        baiduView = (TextView) findViewById(R.id.baidu_view);
        gaodeView = (TextView) findViewById(R.id.gaode_view);
        cancelView = (TextView) findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Anchors the full-width window to the bottom edge with no decor padding.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
