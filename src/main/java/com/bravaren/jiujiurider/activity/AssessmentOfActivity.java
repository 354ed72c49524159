/*
 * Shows a multiple-choice quiz fetched from the server as a list, lets the user pick one of four
 * options per question, and sends the picks for checking. Each AssessmentOfBean carries its own
 * selection as checkPosition: 0 to 3 for options a to d, and 999 for none. Option clicks write
 * into mList and redraw the list, and convert turns each bean's checkPosition into highlight
 * colors. Request ids 20 (question list) and 21 (answer check) are routed through the shared
 * httpCallBack. A failed check reveals the correct answers and turns the submit button into a
 * retry button that clears every selection.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.AssessmentOfBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessmentOfActivity extends BaseActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.fail_view)
    TextView failView;

    private CommonRecyclerViewAdapter<AssessmentOfBean> mAdapter;
    /**
     * List handed to the adapter when it is built; click handlers and resultPost read and change
     * selections in it by adapter position.
     */
    private List<AssessmentOfBean> mList = new ArrayList<>();
    /**
     * When true, convert shows each row's correct-answer line; it is set after a failed check and
     * cleared on retry.
     */
    private boolean isShowCorrectAnswer = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_assessment_of);
        // Binding looks the annotated views up in the inflated layout, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("试题");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // Starts the question request; its reply arrives in httpCallBack under request id 20.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Views are recycled between rows, so each bind rebuilds the row from its bean alone, and
        // each handled selection case sets all four options explicitly.
        mAdapter = new CommonRecyclerViewAdapter<AssessmentOfBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, AssessmentOfBean entity, final int position) {
                if (entity != null) {

                    // Numbering is 1-based, so adapter position 0 is shown as 1.
                    holder.setText(R.id.position_view, String.valueOf(position + 1));
                    holder.setText(R.id.question_view, entity.getTitle());
                    TextView correctAnswerView = (TextView) holder.getView(R.id.correct_answer_view);
                    // The answer letter is upper-cased for display, so a stored 'b' shows as B;
                    // the text is always filled, but visibility follows isShowCorrectAnswer.
                    correctAnswerView.setText("正确答案：" + entity.getAnswer().toUpperCase());
                    if (isShowCorrectAnswer) {
                        correctAnswerView.setVisibility(View.VISIBLE);
                    } else {
                        correctAnswerView.setVisibility(View.GONE);
                    }
                    final TextView aCircleView = (TextView) holder.getView(R.id.a_circle_view);
                    final TextView bCircleView = (TextView) holder.getView(R.id.b_circle_view);
                    final TextView cCircleView = (TextView) holder.getView(R.id.c_circle_view);
                    final TextView dCircleView = (TextView) holder.getView(R.id.d_circle_view);
                    final TextView aAnswerView = (TextView) holder.getView(R.id.a_answer_view);
                    final TextView bAnswerView = (TextView) holder.getView(R.id.b_answer_view);
                    final TextView cAnswerView = (TextView) holder.getView(R.id.c_answer_view);
                    final TextView dAnswerView = (TextView) holder.getView(R.id.d_answer_view);

                    aAnswerView.setText(entity.getA());
                    bAnswerView.setText(entity.getB());
                    cAnswerView.setText(entity.getC());
                    dAnswerView.setText(entity.getD());

                    // Cases 0 to 3 highlight exactly one option, giving its circle the yellow
                    // background and main_color text, and reset the other three to black; values
                    // outside the five cases change no styling.
                    switch (entity.getCheckPosition()){
                        case 0:
                            aCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 1:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 2:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 3:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.main_color));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            break;
                        // 999 is the unanswered state: all four options are drawn unselected.
                        case 999:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;

                    }

                    LinearLayout aBaseView = (LinearLayout) holder.getView(R.id.base_a_view);
                    LinearLayout bBaseView = (LinearLayout) holder.getView(R.id.base_b_view);
                    LinearLayout cBaseView = (LinearLayout) holder.getView(R.id.base_c_view);
                    LinearLayout dBaseView = (LinearLayout) holder.getView(R.id.base_d_view);
                    // Each option row stores its index as the question's checkPosition and redraws
                    // the whole list; the position captured at bind time selects the bean, e.g.
                    // tapping option C on the third row sets mList.get(2) to 2.
                    aBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(0);
                            notifyDataSetChanged();
                        }
                    });
                    bBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(1);
                            notifyDataSetChanged();
                        }
                    });
                    cBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(2);
                            notifyDataSetChanged();
                        }
                    });
                    dBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(3);
                            notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                // Every row uses the same layout, whatever the viewType.
                return R.layout.item_assessment_of;
            }
        };
        rvView.setAdapter(mAdapter);
    }

    /**
     * Dereferences mAdapter, which only exists after initData has run, so initData must come
     * first.
     */
    @Override
    protected void initEvent() {
        // Load-more reissues the same question request, and its reply is handled under id 20 like
        // the first load.
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                getlistPost();
            }
        });
    }

    /**
     * The progress dialog shown here is cancelled in httpCallBack when the reply arrives.
     */
    private void getlistPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<String, String>();
        post(20, "https://api.example/rider/Rider/question", map);
    }

    /**
     * Builds one entry per question, keyed answer[id] with a letter from a to d; for example, a
     * question with id 7 and checkPosition 2 adds answer[7]=c.
     */
    private void resultPost(){
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i < mList.size(); i++) {
            int checkPosition = mList.get(i).getCheckPosition();
            // The first unanswered question aborts the submit with a toast, so nothing is sent and
            // no progress dialog is opened.
            if(checkPosition==999){
                showToast("请完成所有试题");
                return;
            }
            String key ="";
            switch (checkPosition){
                case 0:
                    key = "a";
                    break;
                case 1:
                    key = "b";
                    break;
                case 2:
                    key = "c";
                    break;
                case 3:
                    key = "d";
                    break;
            }
            map.put("answer["+mList.get(i).getId()+"]",key);
        }
        // The dialog is opened only after the loop has passed every question, because the early
        // return above would otherwise leave it showing.
        showProgressDialog("");
        // The stored token is sent in the same map as the answers.
        map.put("token", SPHelper.getString(this,"token"));
        post(21, "https://api.example/rider/Rider/examCheck", map);
    }



    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The dialog is cancelled for every request id before dispatching on it.
        cancelProgressDialog();
        switch (requestId) {
            case 20:
                // Only responseCode 900 takes the success path; any other code shows returnStr as
                // the message.
                if (responseCode == 900) {
                    // Parses the reply body as a JSON array of AssessmentOfBean; the result, even
                    // null, goes to refresh.
                    List<AssessmentOfBean> mAssessmentOfBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<AssessmentOfBean>>() {});
                    if(mAssessmentOfBeanList==null)
                        refresh(null);
                    else
                        refresh(mAssessmentOfBeanList);

                } else {
                    showToast(returnStr);
                }
                break;
            case 21:
                // A passed check shows the reply text and closes the screen.
                if (responseCode == 900) {
                    showToast(returnStr);
                    finish();
                } else {
                    // A failed check shows failView and changes the button label, so the next tap
                    // resets instead of submitting, then redraws the rows with the correct answers
                    // visible.
                    failView.setVisibility(View.VISIBLE);
                    sureView.setText("继续考核");
                    isShowCorrectAnswer = true;
                    mAdapter.notifyDataSetChanged();
                    showToast(returnStr);
                }
                break;
        }

    }

    private void refresh(List<AssessmentOfBean> mInfoList) {
        mAdapter.refreshDatas(mInfoList, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Taps are filtered by AppUtils.isFastDoubleClick on top of the debouncing listener the
     * binding class installs.
     */
    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sure_view:
                // The button label doubles as the mode flag: with the submit label it sends the
                // answers, and with any other label it runs the retry reset.
                if("提交".equals(sureView.getText().toString()))
                    resultPost();
                else{
                    // Retry sets every question back to 999, hides the correct answers and
                    // failView, and restores the submit label, which returns the screen to its
                    // state before the failed check.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheckPosition(999);
                    }
                    isShowCorrectAnswer = false;
                    mAdapter.notifyDataSetChanged();
                    sureView.setText("提交");
                    failView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
