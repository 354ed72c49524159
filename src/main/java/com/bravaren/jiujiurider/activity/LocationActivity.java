/*
 * Navigation screen that reads up to two destinations (address plus latitude and longitude) from
 * intent extras. It shows them as selectable rows, and the confirm button opens
 * ChooseLocationDialog with the selected destination. When the first address is empty, "0", or
 * contains "就近购买", the second destination takes its place in row one and row two is not made
 * visible. locationType carries the row choice from the row clicks to the confirm click.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.view.ChooseLocationDialog;

//地址导航
public class LocationActivity extends BaseActivity {

    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.location_view1)
    RelativeLayout locationView1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.location_view2)
    RelativeLayout locationView2;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.view2)
    TextView view2;


    /**
     * The first destination; initData may overwrite it with the second destination's values.
     */
    private String endAddress;//终点地址
    private double endLat;//终点纬度
    private double endLon;//终点经度

    /**
     * The second destination; it is shown in its own row only when the first one is usable.
     */
    private String endAddress2;//终点地址
    private double endLat2;//终点纬度
    private double endLon2;//终点经度

    /**
     * Starts at 1, so confirming without tapping a row uses the first destination.
     */
    private int locationType = 1;//1是终点  2是第二终点

    private ChooseLocationDialog mChooseLocationDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("导航");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // Missing extras give coordinates of 0 and null addresses.
        endLat = getIntent().getDoubleExtra("endLat", 0);
        endLon = getIntent().getDoubleExtra("endLon", 0);
        endAddress = getIntent().getStringExtra("endAddress");

        endLat2 = getIntent().getDoubleExtra("endLat2", 0);
        endLon2 = getIntent().getDoubleExtra("endLon2", 0);
        endAddress2 = getIntent().getStringExtra("endAddress2");

        if (!TextUtils.isEmpty(endAddress)) {
            // The address is reformatted by AppUtils.getAddress with a newline separator before
            // display.
            endAddress = AppUtils.getAddress(endAddress, "\n");
            view1.setText(endAddress);
        }
        // Fallback: the coordinates always switch to the second destination, but the address
        // switches only if endAddress2 is non-empty. Example: endAddress "0" with an empty
        // endAddress2 keeps the text "0" while using endLat2 and endLon2.
        if (TextUtils.isEmpty(endAddress) || "0".equals(endAddress) || endAddress.contains("就近购买")) {
            if (!TextUtils.isEmpty(endAddress2)) {
                endAddress = AppUtils.getAddress(endAddress2, "\n");
            }
            view1.setText(endAddress);
            endLat = endLat2;
            endLon = endLon2;
        } else {
            // The second row appears only when the first address is usable and a second address
            // exists.
            if (!TextUtils.isEmpty(endAddress2)) {
                locationView2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(endAddress2)) {
                    endAddress2 = AppUtils.getAddress(endAddress2, "\n");
                    view2.setText(endAddress2);
                }
            }
        }

        // One dialog instance is created here and reused for every confirm.
        mChooseLocationDialog = new ChooseLocationDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.location_view1, R.id.location_view2, R.id.sure_view})
    public void onViewClicked(View view) {
        // A row tap moves the check mark to that row and records which destination the confirm
        // button will use.
        switch (view.getId()) {
            case R.id.location_view1:
                imageview1.setVisibility(View.VISIBLE);
                imageview2.setVisibility(View.GONE);
                locationType = 1;
                break;
            case R.id.location_view2:
                imageview1.setVisibility(View.GONE);
                imageview2.setVisibility(View.VISIBLE);
                locationType = 2;
                break;
            case R.id.sure_view:
                // The dialog receives the selected destination's coordinates and address. Type 2
                // reads the endLat2, endLon2 and endAddress2 fields.
                mChooseLocationDialog.show();
                if (locationType == 1) {
                    mChooseLocationDialog.setInfo(endLat, endLon, endAddress);
                } else {
                    mChooseLocationDialog.setInfo(endLat2, endLon2, endAddress2);
                }
                break;
        }
    }
}
