package com.bravaren.jiujiurider.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.BaseToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.utils.AppUtils;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen: runs initView, initData and initEvent from onCreate, wires the layout's
 * title bar (R.id.base_title, if the layout has one) and sends the form requests.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** Gives each request a context of its own: httpclient keeps the request's connection in it, which requests running at once must not share. */
    private static final AsyncHttpClient sClient = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    protected BaseTitle mBaseTitle;
    private BaseToast mToast;
    private ProgressDialog mProgressDialog;

    interface HttpCallBack {
        void httpCallBack(int requestId, int responseCode, String returnStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mBaseTitle = findViewById(R.id.base_title);
        if (mBaseTitle != null) {
            mBaseTitle.setLeftOnClickListener(this);
            mBaseTitle.setRightOnClickListener(this);
        }
        initData();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * The title's left item closes the screen; screens that handle more call super first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            finish();
        }
    }

    public void httpCallBack(int requestId, int responseCode, String returnStr) {
    }

    public void post(int requestId, String url, Map<String, String> params) {
        post(requestId, url, params, this::httpCallBack);
    }

    /**
     * POSTs the form (urlencoded) and answers on the main thread, from whatever thread it is
     * called: (900, data as text) when the envelope's code is 1 (msg if it has no data), (its
     * code, msg) for another code, (HTTP status, message) when the request fails.
     */
    static void post(final int requestId, String url, Map<String, String> params, final HttpCallBack callBack) {
        sClient.post(url, new RequestParams(params), new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject obj = JSONTools.parseJSON(responseBody == null ? null : new String(responseBody, StandardCharsets.UTF_8));
                if (obj == null) {
                    callBack.httpCallBack(requestId, statusCode, "数据异常，请稍后重试");
                    return;
                }
                String code = JSONTools.getString(obj, "code");
                String msg = JSONTools.getString(obj, "msg");
                if ("1".equals(code)) {
                    callBack.httpCallBack(requestId, 900, obj.isNull("data") ? msg : JSONTools.getString(obj, "data"));
                } else {
                    callBack.httpCallBack(requestId, JSONTools.getInt(obj, "code"), msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.httpCallBack(requestId, statusCode, "网络异常，请检查网络后重试");
            }
        });
    }

    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = new BaseToast(BaseActivity.this);
                }
                mToast.showShortToast(message);
            }
        });
    }

    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Asks for the location, storage and camera permissions that are not granted yet.
     */
    public void getPersimmions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] wanted = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[missing.size()]), 127);
        }
    }

    public String keepImageToLocal(String fileName, Bitmap bitmap) {
        return AppUtils.keepImageToLocal(this, fileName, bitmap);
    }

    /**
     * Wraps an HTML fragment into a page for loadDataWithBaseURL; images are scaled to the width.
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
