/*
 * Shows one multiple-choice question in two modes. In answering mode, tapping an option records it
 * on the QuestionBean. In analysis mode (mFrom == 3), the chosen option is coloured as right or
 * wrong and the analysis panel is shown. newInstance packs the bean, the mode and a hide flag into
 * arguments; initView reads them back, and loadData builds the adapter, maps the answer letter to
 * an option index and wires the taps. Pressing next after a tap switches mFrom to 3 in place,
 * redraws the list and posts a right/wrong EventBean; back posts a redo event.
 */
package com.belvitro.homework.dodo.question;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AfterChoiceQuestionFragment extends BaseWorkFragment {

    public static final String TAG = "AfterChoiceQuestionFragment";
    /**
     * Answering mode writes finish status, the chosen position and correctness back into this
     * bean.
     */
    private TestQuestion.QuestionBean choiceBean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_choice)
    NoScrollListView recyclerviewChoice;
    @BindView(R.id.choice_rela_jiexi)
    RelativeLayout choice_rela_jiexi;
    @BindView(R.id.choice_text_yes)
    TextView choice_text_yes;
    @BindView(R.id.iv_play_video)
    ImageView iv_play_video;
    @BindView(R.id.choice_text_next)
    TextView choice_text_next;
    @BindView(R.id.choice_card_next)
    CardView choice_card_next;
    private View inflateViewStub;
    /**
     * 3 selects analysis mode throughout this class; any other value means answering mode, and a
     * successful next click changes it to 3.
     */
    private int mFrom;
    /**
     * When true, loadData hides the next card.
     */
    private boolean isshow;
    /**
     * Starts true and only a tap updates it. The analysis colouring needs it true to highlight a
     * correct pick, so a fragment opened directly in analysis mode still shows a right answer as
     * correct.
     */
    private boolean mIsCorrecct = true;
    /**
     * Index of the correct option: A→0, B→1, C→2, anything else→3.
     */
    private int mCorrectPostion = -1;
    /**
     * The user's choice parsed from choiceUsAnswer, a decimal position string; -1 when empty.
     */
    private int mInCorrectPostion = -1;
    @BindView(R.id.choice_text_back)
    TextView choice_text_back;

    /**
     * The three values are read back in initView under the same keys; the bean must be
     * Serializable to go into the Bundle.
     */
    public static AfterChoiceQuestionFragment newInstance(TestQuestion.QuestionBean choiceBean, int from,boolean isshow) {
        Bundle args = new Bundle();
        args.putSerializable("choiceBean", choiceBean);
        args.putInt("from", from);
        args.putBoolean("isshow", isshow);
        AfterChoiceQuestionFragment fragment = new AfterChoiceQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ViewStub mViewStub;

    @Override
    protected void initView() {
        // Assumes arguments were set through newInstance; without them the bundle is null and the
        // reads fail.
        Bundle bundle = getArguments();
        choiceBean = (TestQuestion.QuestionBean) bundle.getSerializable("choiceBean");
        mFrom = bundle.getInt("from");
        isshow=bundle.getBoolean("isshow");
        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_question_choice;
    }

    /**
     * 加载数据
     */

    private void loadData() {


        // Called once from initView after the bound views exist. It sets the mode-dependent
        // visibility before building the option list.
        tvTitle.setText(choiceBean.getQtitle());
        if (mFrom==3) {
            choice_rela_jiexi.setVisibility(View.VISIBLE);
            choice_text_back.setVisibility(View.VISIBLE);
        }else{
            choice_text_next.setVisibility(View.VISIBLE);
        }

        // Options come from getqContentQuestion when qcontent is null. Otherwise qcontent is used
        // through a raw List cast, so its elements must be Strings or binding a row will fail.
        if (choiceBean.getQcontent() == null) {
            mChoiceAdapter = new ChoiceAdapter(choiceBean.getqContentQuestion());
        } else {

            mChoiceAdapter = new ChoiceAdapter((List) choiceBean.getQcontent());
        }
        recyclerviewChoice.setAdapter(mChoiceAdapter);
        choice_text_yes.setText("正确答案: " + choiceBean.getChoiceAnswer());
        // A null answer letter throws NullPointerException in this String switch; lowercase
        // letters and anything past C fall to index 3.
        switch (choiceBean.getChoiceAnswer()) {
            case "A":
                mCorrectPostion = 0;
                break;
            case "B":
                mCorrectPostion = 1;
                break;
            case "C":
                mCorrectPostion = 2;
                break;
            default :
                mCorrectPostion = 3;
                break;
        }

        // The stored answer is a decimal position string such as "2", written by the tap handler;
        // a non-numeric value would throw here.
        mInCorrectPostion = Integer.parseInt(StringUtils.isEmpty(choiceBean.getChoiceUsAnswer()) ? "-1" : choiceBean.getChoiceUsAnswer());
        // Taps are ignored in analysis mode. In answering mode, a tap highlights the row and
        // stores the position and correctness. For example, tapping position 1 when the answer is
        // B stores "1" and correct = true.
        recyclerviewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mFrom!=3) {
                    mChoiceAdapter.setIndex(position);
                    mChoiceAdapter.notifyDataSetChanged();
                    choiceBean.setFinishStatus(true);
                    choiceBean.setChoiceUsAnswer("" + position);
                    mIsCorrecct = mCorrectPostion == position;
                    choiceBean.setCorrect(mIsCorrecct);
                }
            }
        });

        // Analysis mode restores the saved choice as checked. Answering mode clears any saved
        // answer, so the screen starts blank and next requires a fresh tap.
        if (mFrom==3) {
            if (!StringUtils.isEmpty(choiceBean.getChoiceUsAnswer())) {
                recyclerviewChoice.setItemChecked(Integer.parseInt(choiceBean.getChoiceUsAnswer()), true);
                choiceBean.setFinishStatus(true);
            }
        }else{
            if (!StringUtils.isEmpty(choiceBean.getChoiceUsAnswer())) {
                choiceBean.setChoiceUsAnswer(null);
            }
        }

        if(isshow){
           choice_card_next.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.iv_play_video,R.id.choice_text_next,R.id.choice_text_back})
    public void onclick(View view) {
        if (view.getId() == R.id.iv_play_video) {
            ARouter.getInstance().build("/play/playvideo")
                    .withString("vid", "" + choiceBean.getQs_id())
                    .withString("name", "解析视频")
                    .withString("type", "1")
                    .withString("class_type", "课前小练")
                    .navigation();
        }else if(view.getId()==R.id.choice_text_next){

            // This null check is what forces a tap first, since loadData cleared any earlier
            // answer in answering mode.
            if (choiceBean.getChoiceUsAnswer()!=null) {

                choice_text_next.setVisibility(View.GONE);
                choice_card_next.setVisibility(View.GONE);
                choice_rela_jiexi.setVisibility(View.VISIBLE);
                //点击进入解析模式
                mFrom=3;
                    // mFrom becomes 3 before notifyDataSetChanged so that getView redraws every
                    // row in analysis style, using the answer just tapped.
                    mInCorrectPostion = Integer.parseInt(StringUtils.isEmpty(choiceBean.getChoiceUsAnswer()) ? "0" : choiceBean.getChoiceUsAnswer());
                mChoiceAdapter.notifyDataSetChanged();
                // Compares the string form of mCorrectPostion with the stored answer. For answer B
                // and a tap on the second row, "1".equals("1") posts "zhengque"; any other pick
                // posts "cuowu".
                if (("" + mCorrectPostion).equals(choiceBean.getChoiceUsAnswer())) {
                    //正确
                    EventBus.getDefault().post(new EventBean("afterwork", "zhengque"));
                } else {
                    //错误
                    EventBus.getDefault().post(new EventBean("afterwork", "cuowu"));
                }
            }else{
                ToastUtil.show("请先填写答案");
            }

        }else if(view.getId()==R.id.choice_text_back){
            //返回重做
            EventBus.getDefault().post(new EventBean("jiexiback"));
        }

    }


    ChoiceAdapter mChoiceAdapter;

    /**
     * Inner class, so it reads the fragment's mFrom, mCorrectPostion, mInCorrectPostion and
     * mIsCorrecct directly.
     */
    class ChoiceAdapter extends BaseAdapter {

        List<String> data;

        public ChoiceAdapter(List<String> data) {
            super();
            this.data = data;
        }

        /**
         * Highlighted row in answering mode; -1 means none.
         */
        private int index = -1;

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            View contentView;
            // A new row is inflated only when there is no recycled view; otherwise the ViewHolder
            // is taken from the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                contentView = View.inflate(mContext, R.layout.item_fragment_question_choice, null);
                holder.tvChoiceContent = (TextView) contentView.findViewById(R.id.tv_choice_content);
                holder.tv_error = (TextView) contentView.findViewById(R.id.tv_error);
                holder.relative_choice = (RelativeLayout) contentView.findViewById(R.id.relative_choice);
                contentView.setTag(holder);
            } else {
                contentView = view;
                holder = (ViewHolder) contentView.getTag();

            }

            // In answering mode, a selected row uses the rounded start or end background when it
            // is first or last, and a flat primary colour in between. Unselected rows are reset to
            // the neutral colour because views are reused.
            if (mFrom!=3){

                if (index == i) {
                    if (i == 0) {
                        holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background));
                    } else if (i == data.size() - 1) {
                        holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background));
                    } else {
                        holder.relative_choice.setBackground(getResources().getDrawable(R.color.colorPrimary));
                    }
                } else {
                    holder.relative_choice.setBackgroundColor(getResources().getColor(R.color.color_f0f));
                }
                holder.tvChoiceContent.setText(data.get(i));
            }else{
                //解析模式
                holder.relative_choice.setBackground(getResources().getDrawable(R.color.color_f0f));
                holder.tvChoiceContent.setText(data.get(i));
                // Only the chosen row is coloured. It gets white text on a primary shape when it
                // matches the answer and mIsCorrecct is true, or white text on an error shape or
                // color_f56 when it does not. Every other row gets dark text, so an unchosen
                // correct option is not highlighted.
                if (i == mInCorrectPostion) {
                    //已经做题
                    if (mCorrectPostion == mInCorrectPostion) {

                        if (mIsCorrecct) {
                            //如果是对的
                            holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                            if (i == 0) {
                                holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background));
                            } else if (i == data.size() - 1) {
                                holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background));
                            } else {
                                holder.relative_choice.setBackground(getResources().getDrawable(R.color.colorPrimary));
                            }
                        } else {
                            holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                    } else {
                        //如果做错了
                        holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                        if (i == 0) {
                            holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background_error_after));
                        } else if (i == data.size() - 1) {
                            holder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background_error_after));
                        } else {
                            holder.relative_choice.setBackground(getResources().getDrawable(R.color.color_f56));
                        }
                    }
                }else{
                    holder.tvChoiceContent.setTextColor(getResources().getColor(R.color.black_333333_text));
                }
                holder.tvChoiceContent.setText(data.get(i));

            }

            return contentView;
        }




        class ViewHolder {
            TextView tvChoiceContent;
            TextView tv_error;
            RelativeLayout relative_choice;
        }
    }

}
