/*
 * Lets the user pick a teacher from a list and hands the choice back to the ask-question screen.
 * The presenter loads the list, and setData stores it and creates the adapter on the first call.
 * The adapter reports the checked row, or -1, into selPosition through its listener. On commit, a
 * from value of "1" starts a new AskQuestionActivity with the chosen teacher's details. Any other
 * value makes return2Ask return those details as result 10112 and finish. A 10113 result from an
 * activity this screen started also runs return2Ask.
 */
package com.belvitro.questions.askquestion.teacherlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.askquestion.AskQuestionActivity;

import java.util.List;

public class TeacherListActivity extends BaseActivity<LinearLayout,List<TeacherList>, TeacherListView,TeacherListPresenter> implements TeacherListView{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.questions_teacherlist_rv)
    RecyclerView recyclerView;
    @BindView(R.id.questions_teacherlist_commit)
    TextView questions_teacherlist_commit;
    private TeacherListAdapter adapter;
    /**
     * Index into lists of the chosen teacher, or -1 when none is chosen; only the adapter's
     * listener changes it.
     */
    private int selPosition = -1;
    private String teacher_id = "";
    private String teacherIcon;
    private String teacher_name;
    private String answer_price;
    private String vip_price;
    /**
     * Starts as "0" but init replaces it with the intent extra, which may be null; any value other
     * than "1", null included, takes the return-result path.
     */
    private String from = "0";
    private List<TeacherList> lists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_ativity_teacherlist);
        // Teachers get no commit button, just as the adapter hides the selection area for them.
        if(SharedObj.isTeacher(this)){
            questions_teacherlist_commit.setVisibility(View.GONE);
        }else{
            questions_teacherlist_commit.setVisibility(View.VISIBLE);
        }
        tv_title.setText("名师列表");
    }

    @NonNull
    @Override
    public TeacherListPresenter createPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    protected void init() {
        from = getIntent().getStringExtra("from");
    }

    @OnClick({R.id.ib_back,R.id.questions_teacherlist_commit})
    public void click(View view){
        if(view.getId() == R.id.ib_back){
            onBackPressed();
        }else if(view.getId() == R.id.questions_teacherlist_commit){
            // Comparing with the literal first means a null from cannot throw.
            if(!"1".equals(from)){
                return2Ask();
            }else{
                // With no selection this path only shows a toast, whereas return2Ask still
                // returns, with empty strings.
                if(selPosition == -1){
                    ToastUtil.show("请先选择名师");
                }else{
                    Intent intent = new Intent(this,AskQuestionActivity.class);
                    teacher_id = lists.get(selPosition).getTeacher_id();
                    teacherIcon = lists.get(selPosition).getPicture();
                    teacher_name = lists.get(selPosition).getTeacher_name();
                    answer_price = lists.get(selPosition).getAnswer_price();
                    // vip_price is not a String in TeacherList, so string concatenation converts
                    // it for the extra.
                    vip_price = lists.get(selPosition).getVip_price() + "";
                    intent.putExtra("teacher_id",teacher_id);
                    intent.putExtra("teacherIcon",teacherIcon);
                    intent.putExtra("teacher_name",teacher_name);
                    intent.putExtra("answer_price",answer_price);
                    intent.putExtra("vip_price",vip_price);
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * Returns the selection to the caller with result code 10112; with no selection, all five
     * extras are empty strings, so the caller still finds every key.
     */
    private void return2Ask(){
        if(selPosition == -1){
            teacher_id = "";
            teacherIcon = "";
            teacher_name = "";
            answer_price = "";
            vip_price = "";
        }else{
            teacher_id = lists.get(selPosition).getTeacher_id();
            teacherIcon = lists.get(selPosition).getPicture();
            teacher_name = lists.get(selPosition).getTeacher_name();
            answer_price = lists.get(selPosition).getAnswer_price();
            vip_price = lists.get(selPosition).getVip_price() + "";
        }
        Intent intent = new Intent();
        intent.putExtra("teacher_id",teacher_id);
        intent.putExtra("teacherIcon",teacherIcon);
        intent.putExtra("teacher_name",teacher_name);
        intent.putExtra("answer_price",answer_price);
        intent.putExtra("vip_price",vip_price);
        setResult(10112,intent);
        finish();
    }

    @Override
    public void setData(List<TeacherList> lists) {
        // The adapter is built only on the first call and keeps the list it was given; later calls
        // just ask it to redraw.
        this.lists = lists;
        if(adapter == null){
            adapter = new TeacherListAdapter(this,this.lists,from);
            adapter.setOnItemClickListener(new TeacherListAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The adapter passes -1 when a row is unchecked, so this field mirrors its
                    // single-choice state.
                    selPosition = position;
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The question grade stored in SharedObj is sent to the presenter as a string.
        presenter.getData(pullToRefresh,SharedObj.getQuestionGrade(this)+"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10113 is acted on, whatever the request code, and it finishes this
        // screen with the current selection.
        if(resultCode == 10113){
            return2Ask();
        }
    }

}
