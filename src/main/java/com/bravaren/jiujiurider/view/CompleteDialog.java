/*
 * Completion dialog that shows a QR code for a share link and, on closing, finishes the host
 * activity and, depending on a flag, opens CheckToolingActivity for the order. setInfo stores the
 * order number and flag, builds the link from the saved rider id, and renders the code in a
 * background AsyncTask whose result is placed into the image view on the UI thread. The close
 * button and Back take the same exit path, and touching outside does nothing.
 */
package com.bravaren.jiujiurider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.activity.CheckToolingActivity;
import com.bravaren.jiujiurider.utils.EncodingHandler;

public class CompleteDialog extends Dialog {

    private OnCheckCodeItemClickListener mOnCheckCodeItemClickListener;

    private Activity mActivity;


    public CompleteDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    private ImageView qrCodemageView;

    private String order_no;

    /**
     * Only the value "1" opens CheckToolingActivity when the dialog closes; any other value, null
     * included, just finishes the host.
     */
    private String isTake;

    public void setInfo(String order_no, String isTake) {
        this.order_no = order_no;
        this.isTake = isTake;
        String shareUrl = "http://app.share.example/app/Sharerider/index.html" + "?recommend_id=" + SPHelper.getString(mActivity, "id") + "&recommend_role=rider" + "&recommended_role=member";
        // The image view is assigned in onCreate, so the dialog needs to be created before the
        // task posts its result.
        new MyAsyncTask().execute(shareUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_complete);
        ImageView mCloseImageView = (ImageView) findViewById(R.id.close_view);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is finished and CheckToolingActivity is started with the order number,
                // so that screen takes the host's place.
                mActivity.finish();
                if ("1".equals(isTake)) {
                    mActivity.startActivity(new Intent(mActivity, CheckToolingActivity.class).putExtra("order_no", order_no));
                }
                dismiss();
            }
        });
        qrCodemageView = (ImageView) findViewById(R.id.qr_code_view);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back takes the same path as the close button, once, on its key-up, and consumes
                // both events, so the dialog is not cancelled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        mActivity.finish();
                        if ("1".equals(isTake)) {
                            mActivity.startActivity(new Intent(mActivity, CheckToolingActivity.class).putExtra("order_no", order_no));
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Centres a full-width window with the decor padding removed.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setOnCheckCodeItemClickListener(OnCheckCodeItemClickListener onCheckCodeItemClickListener) {
        this.mOnCheckCodeItemClickListener = onCheckCodeItemClickListener;
    }

    public interface OnCheckCodeItemClickListener {
        void onCheckCodeItemClick(String str);
    }


    class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first argument is read; setInfo passes exactly one URL.
            String url = strings[0];
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(mActivity, url, 800, 1);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the UI thread, where the view may be touched.
            qrCodemageView.setImageBitmap(bitmap);
        }
    }
}
