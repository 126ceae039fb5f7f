/*
 * Shows one multiple-choice question from a QuestionBean passed in the arguments, records the
 * student's pick into that bean, and in mode 3 draws a read-only marked view. initView reads the
 * arguments and inflates the analysis stub for mode 3, then calls loadData. loadData fills the
 * title, builds ChoiceAdapter over the option strings, maps the answer letter to a row index and
 * restores any saved pick. loadData sets mCorrectPostion, mIsCorrecct and mInCorrectPostion, and
 * ChoiceAdapter.getView reads them, so rows are colored from whatever those fields hold when the
 * list draws.
 */
package com.belvitro.homework.dodo.question;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;

import java.util.List;

public class ChoiceQuestionFragment extends BaseWorkFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    ChoiceAdapter mChoiceAdapter;
    @BindView(R.id.recyclerview_choice)
    ListView recyclerviewChoice;

    public static final String TAG = "ChoiceQuestionFragment";
    private TestQuestion.QuestionBean choiceBean;
    private int mFrom;
    /**
     * Starts true, so with no saved answer mode 3 draws the correct row filled, the same as a
     * right answer.
     */
    private boolean mIsCorrecct = true;
    /**
     * Row index of the correct option, taken from the answer letter in loadData; it is -1 until
     * then.
     */
    private int mCorrectPostion = -1;
    /**
     * Row of the student's wrong pick; it is set only when a restored answer differs from the
     * correct one, and otherwise stays -1 so no row is drawn as an error.
     */
    private int mInCorrectPostion = -1;
    private View inflateViewStub;
    ViewStub mViewStub;

    /**
     * Puts the question and the mode into the arguments under the keys that initView reads back.
     */
    public static ChoiceQuestionFragment newInstance(TestQuestion.QuestionBean data, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("choiceBean", data);
        bundle.putInt("from", from);
        ChoiceQuestionFragment fragment = new ChoiceQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        choiceBean = (TestQuestion.QuestionBean) arguments.getSerializable("choiceBean");
        mFrom = arguments.getInt("from");
        // Analysis mode: show the analysis section
        if (mFrom == 3) {
            // The null check covers a stub that an earlier inflate has already replaced, because
            // findViewById no longer finds it then.
            mViewStub = mRootView.findViewById(R.id.viewstub_choice_analyze);
            if (mViewStub != null) {
                inflateViewStub = mViewStub.inflate();
            }
        }
        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_question_choice;
    }

    private void loadData() {
        tvTitle.setText(choiceBean.getQtitle());
        // Option text comes from getQcontent when it is present, cast raw to a List; otherwise it
        // comes from getqContentQuestion.
        if (choiceBean.getQcontent() == null) {
            mChoiceAdapter = new ChoiceAdapter(choiceBean.getqContentQuestion());
        } else {
            mChoiceAdapter = new ChoiceAdapter((List) choiceBean.getQcontent());
        }
        // Single choice mode lets setItemChecked below mark exactly one row as checked.
        recyclerviewChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        recyclerviewChoice.setAdapter(mChoiceAdapter);
        // Maps the answer letter to a row index: A is 0, B is 1, C is 2, and any other value, D
        // included, falls to 3. The answer must be non-null, since a switch on a null String
        // throws NullPointerException.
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
            default:
                mCorrectPostion = 3;
        }

        recyclerviewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mFrom == 3) {
                    return;
                }
                choiceBean.setFinishStatus(true);
                // Stores the zero-based row as a string, so picking the third option saves "2",
                // which counts as correct only when the answer letter was C.
                choiceBean.setChoiceUsAnswer(position + "");
                choiceBean.setCorrect(mIsCorrecct = mCorrectPostion == position);
            }
        });
        // Restores a saved pick: the string is parsed back to a row index and that row is checked,
        // and a wrong pick is kept in mInCorrectPostion for mode 3 coloring. For example, a saved
        // "1" with answer C checks row 1 and marks it incorrect.
        if (!StringUtils.isEmpty(choiceBean.getChoiceUsAnswer())) {
            int answered = Integer.parseInt(choiceBean.getChoiceUsAnswer());
            recyclerviewChoice.setItemChecked(answered, true);
            mIsCorrecct = answered == mCorrectPostion;
            if (!mIsCorrecct) {
                mInCorrectPostion = answered;
            }
            choiceBean.setFinishStatus(true);
        }
    }

    /**
     * Plain list adapter over the option strings, whose item ids are the row positions.
     */
    class ChoiceAdapter extends BaseAdapter {
        List<String> data;

        public ChoiceAdapter(List<String> data) {
            this.data = data;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Reuses recycled rows through a ViewHolder kept in the view tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_fragment_question_choice, null);
                viewHolder.tvChoiceContent = view.findViewById(R.id.tv_choice_content);
                viewHolder.tv_error = view.findViewById(R.id.tv_error);
                viewHolder.relative_choice = view.findViewById(R.id.relative_choice);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            if (mFrom != 3) {
                // The first and last rows take the start and end shapes. With a single option, row
                // 0 takes the start shape because that test comes first.
                if (position == 0) {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.selector_choice_start));
                } else if (position == data.size() - 1) {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.selector_choice_end));
                } else {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.selector_choice_normal));
                }
                viewHolder.tvChoiceContent.setText(data.get(position));
            } else {
                if (position == 0) {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background_white));
                } else if (position == data.size() - 1) {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background_white));
                } else {
                    viewHolder.relative_choice.setBackground(getResources().getDrawable(R.color.white));
                }
                // A right pick, or no restored pick, fills the correct row with the primary color
                // and white text. After a wrong pick, only that row's text turns primary.
                if (position == mCorrectPostion) {
                    if (mIsCorrecct) {
                        viewHolder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                        if (position == 0) {
                            viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background));
                        } else if (position == data.size() - 1) {
                            viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background));
                        } else {
                            viewHolder.relative_choice.setBackground(getResources().getDrawable(R.color.colorPrimary));
                        }
                    } else {
                        viewHolder.tvChoiceContent.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                } else if (position == mInCorrectPostion){
                    viewHolder.tv_error.setVisibility(View.VISIBLE);
                    viewHolder.tvChoiceContent.setTextColor(getResources().getColor(R.color.white));
                    if (position == 0) {
                        viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_start_background_error));
                    } else if (position == data.size() - 1) {
                        viewHolder.relative_choice.setBackground(getResources().getDrawable(R.drawable.choice_end_background_error));
                    } else {
                        viewHolder.relative_choice.setBackground(getResources().getDrawable(R.color.red_ee5757_text));
                    }

                } else {
                    // Every other row keeps the white background chosen above, with dark text.
                    viewHolder.tvChoiceContent.setTextColor(getResources().getColor(R.color.black_333333_text));
                }
                viewHolder.tvChoiceContent.setText(data.get(position));
            }
            return view;
        }

        class ViewHolder {
            TextView tvChoiceContent;
            TextView tv_error;
            RelativeLayout relative_choice;
        }

    }

}
