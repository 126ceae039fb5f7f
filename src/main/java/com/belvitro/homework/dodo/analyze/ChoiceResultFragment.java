/*
 * Shows the graded result of a single-choice question: the title, every option in a list, the
 * correct answer, the analysis text and an optional analysis-video button. initView reads the
 * question bean and an origin code from the fragment arguments, inflates the analysis panel into
 * linearContent, then calls loadData. loadData turns the answer letter and the user's answer into
 * row indexes, mCorrectPostion and mInCorrectPostion, and ChoiceAdapter reads those shared fields
 * to colour each option row. loadData must run after the panel is inflated, because it writes into
 * tvAnaLyze and tv_correct.
 */
package com.belvitro.homework.dodo.analyze;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.BaseWorkFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 单项选择题结果
 */
public class ChoiceResultFragment extends BaseWorkFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_choice)
    NoScrollListView recyclerviewChoice;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    public static final String TAG = "ChoiceResultFragment";

    private boolean mIsCorrecct = true;
    private TestQuestion.QuestionBean choiceBean;
    private int mFrom;
    private View inflateViewStub;
    ChoiceAdapter mChoiceAdapter;

    /**
     * Packs the bean as a Serializable under "questionBean" and the origin code under "from".
     * initView reads these same keys, so a change to one side must be made on the other too.
     */
    public static ChoiceResultFragment newInstance(TestQuestion.QuestionBean choiceBean, int from) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", choiceBean);
        args.putInt("from", from);
        ChoiceResultFragment fragment = new ChoiceResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView ivPlayVideo;

    @Override
    protected void initView() {

        Bundle arguments = getArguments();
        // Assumes the fragment was built through newInstance. Without arguments, getArguments
        // returns null and this line throws.
        choiceBean = (TestQuestion.QuestionBean) arguments.getSerializable("questionBean");
        mFrom = arguments.getInt("from");

        // Passing linearContent as the parent with attachToRoot false gives the panel the parent's
        // layout params, and the view is added to it explicitly further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_viewstub_choice_analyze, linearContent, false);
        tvAnaLyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_correct = (TextView) view.findViewById(R.id.tv_correct);
        //视频播放
        ivPlayVideo = (ImageView) view.findViewById(R.id.iv_play_video);
        // The play button is shown only when the question has a video URL.
        if (StringUtils.isEmpty(choiceBean.getVurl())){
            ivPlayVideo.setVisibility(View.GONE);
        }else{
            ivPlayVideo.setVisibility(View.VISIBLE);
        }
        ivPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the video route with the question id as "vid". Appending "" turns the id
                // into a string whatever its type.
                ARouter.getInstance().build("/play/playvideo")
                        .withString("vid",choiceBean.getQs_id()+"")
                        .withString("name","解析视频")
                        .withString("type","1")
                        .navigation();
            }
        });
        linearContent.addView(view);


        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_result_choice;
    }

    private TextView tvAnaLyze;
    private TextView tv_correct;
    /**
     * Both indexes start at -1, which matches no adapter position, so no row is marked until
     * loadData sets a real index.
     */
    private int mCorrectPostion = -1;
    private int mInCorrectPostion = -1;

    private void loadData() {

        // Maps the letters A to D onto rows 0 to 3; for example "C" gives row 2. Any other letter
        // leaves mCorrectPostion at -1, so no row is shown as correct. A null answer makes the
        // String switch throw NullPointerException.
        switch (choiceBean.getChoiceAnswer()){

            case "A":
                mCorrectPostion=0;
                break;
            case "B":
                mCorrectPostion=1;
                break;
            case "C":
                mCorrectPostion=2;
                break;
            case "D":
                mCorrectPostion=3;
                break;
        }
        tv_correct.setText("正确答案是：" + choiceBean.getChoiceAnswer());
        // The user's answer is parsed as a row number, not a letter. An empty answer marks no
        // row.
        if (StringUtils.isEmpty(choiceBean.getChoiceUsAnswer())) {
            mInCorrectPostion = -1;
        }else{
            // A value that is not a plain integer, such as a letter, makes parseInt throw
            // NumberFormatException.
            mInCorrectPostion = Integer.parseInt(choiceBean.getChoiceUsAnswer());
        }
        tvTitle.setText(choiceBean.getQtitle());
        // There are three outcomes. With analysis text, the text is shown. Without text or video,
        // the placeholder "暂无解析" is shown. Without text but with a video, the label is hidden but
        // keeps its space and the play button remains.
        if (StringUtils.isEmpty(choiceBean.getAnalyze())){
            if (StringUtils.isEmpty(choiceBean.getVurl())){
                tvAnaLyze.setText("暂无解析");
            }else{
                tvAnaLyze.setVisibility(View.INVISIBLE);
            }
        }else{
            tvAnaLyze.setText(choiceBean.getAnalyze());
        }
        // The order of the option strings fixes the row indexes, so it must match the A to D
        // letter mapping above.
        mChoiceAdapter = new ChoiceAdapter(choiceBean.getqContentQuestion());
        recyclerviewChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        recyclerviewChoice.setAdapter(mChoiceAdapter);



    }

    /**
     * List adapter over the option strings. Each row's look depends on the fragment's two index
     * fields.
     */
    class ChoiceAdapter extends BaseAdapter{

        List<String> data;

        public ChoiceAdapter(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled. A new row stores its child views in a ViewHolder tag, and a
            // reused row fetches them back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_fragment_result_choice, null);
                holder.tvChoiceContent = (TextView) view.findViewById(R.id.tv_choice_content);
                holder.tv_error= (TextView) view.findViewById(R.id.tv_error);
                holder.relative_choice= (RelativeLayout) view.findViewById(R.id.relative_choice);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The correct row is checked first, so if the user picked it, it shows as correct
            // rather than wrong. For example, answer "B" and user answer "1" both point at row 1,
            // which is shown in primary colour with "正确".
            if (i == mCorrectPostion) {
                holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                holder.tv_error.setVisibility(View.VISIBLE);
                holder.tv_error.setText("正确");
                holder.relative_choice.setBackground(getResources().getDrawable(R.color.colorPrimary));
            } else if (i == mInCorrectPostion) {
                holder.tv_error.setVisibility(View.VISIBLE);
                holder.tv_error.setText("错误");
                holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                holder.relative_choice.setBackground(getResources().getDrawable(R.color.red_ee5757_text));
            } else {
                holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.black_333333_text));
                holder.tv_error.setVisibility(View.INVISIBLE);
                holder.relative_choice.setBackground(getResources().getDrawable(R.color.white));
            }



            holder.tvChoiceContent.setText(data.get(i));
            AutoUtils.auto(view);

            return view;
        }

        class ViewHolder {
            TextView tvChoiceContent, tv_error;
            RelativeLayout relative_choice;
        }
    }


}
