/*
 * Gives every fragment of the app one setup sequence and a few shared helpers. The context saved
 * in onAttach feeds the toast, the root returned by initView supplies the optional title bar, and
 * network answers reach httpCallBack through BaseActivity.post. The toast and the progress dialog
 * are built on first use and then reused for the rest of the fragment's life.
 */
package com.bravaren.jiujiurider.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.BaseToast;
import com.bravaren.jiujiurider.R;

import java.util.Map;

/**
 * Base of the app's fragments. onCreateView returns initView's root; initData and initEvent run
 * in onViewCreated, after the subclass has bound its views to that root.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach. The lazily built BaseToast is created from it, so it stays null until the
     * fragment is attached.
     */
    protected Context mContext;
    protected BaseTitle mBaseTitle;
    private BaseToast mToast;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater);
        // findViewById returns null when the layout has no view with id base_title, so mBaseTitle
        // may be null and subclasses must check it before use.
        mBaseTitle = rootView.findViewById(R.id.base_title);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * Does nothing by default; subclasses override it to handle answers. It receives the requestId
     * given to post, so one override can tell several requests apart.
     */
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
    }

    /**
     * Same request and answer as BaseActivity.post. An answer that arrives after the fragment's view is
     * gone (the screen was left) is dropped: httpCallBack would touch unbound views.
     */
    public void post(int requestId, String url, Map<String, String> params) {
        BaseActivity.post(requestId, url, params, (id, code, text) -> {
            if (getView() != null) {
                httpCallBack(id, code, text);
            }
        });
    }

    public void showToast(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The toast is built on the first call and reused for every later message from
                // this fragment.
                if (mToast == null) {
                    mToast = new BaseToast(mContext);
                }
                mToast.showShortToast(message);
            }
        };
        // A toast has to be shown on the main thread. On the main thread it is shown at once; a
        // call from a network or worker thread posts the same Runnable to the main looper and
        // returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public void showProgressDialog(String message) {
        // The dialog is created once, bound to the hosting activity, and a tap outside it cannot
        // close it. Later calls only change the message and show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        // It is dismissed only while it is showing, so calling this without an earlier show, or
        // twice in a row, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
