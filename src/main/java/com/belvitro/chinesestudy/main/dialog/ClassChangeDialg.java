/*
 * Lets the user pick a class in one of two tabs, switched by a radio group. In the "no" tab the
 * user chooses one of nine grade buttons, which stores a grade label in common_grade. In the "yes"
 * tab the user searches classes by a teacher's phone number through ApiClient, shows the results
 * in a ChangeClassAdapter grid, and taps one to store its tg_id. Each tab's next button passes the
 * stored value and this dialog to its listener, then disables itself until setEnable is called.
 */
package com.belvitro.chinesestudy.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.MultiLineRadioGroup;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.login.registernew.TeacherClassNew;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassChangeDialg extends Dialog{

    private RadioGroup dialog_change_class_group;
    private RadioButton dialog_change_class_radio_no,dialog_change_class_radio_yes;
    private RelativeLayout dialog_change_class_rela_no,dialog_change_class_rela_yes;
    private TextView dialog_change_class_text_next_no,dialog_change_class_text_next_yes;
    private MultiLineRadioGroup dialog_regist_mrg_class;//点击年级布局
    private RelativeLayout dialog_change_class_rela_search_no;//无结果布局
    private RecyclerView dialog_change_class_recy;//布局展示recy
    private ImageView dialog_change_class_search_image;//放大镜
    private EditText dialog_change_class_search_text;//输入老师手机号

    /**
     * These views are shown and hidden together with their tab, so only the active tab's view is
     * visible.
     */
    private View regist_view_no,regist_view_yes;

    private ChangeClassAdapter changeClassAdapter;
    private Context context;

    private RadioButton grade1, grade2, grade3, grade4, grade5, grade6, grade7, grade8, grade9;
    /**
     * Holds the label from classNames for the grade chosen in the "no" tab. It stays null until a
     * grade is picked.
     */
    private String common_grade;

    /**
     * Index n-1 holds the label for the button graden, filled in the constructor.
     */
    private List<String> classNames;
    private OnYesGradeListener onYesGradeListener;
    private OnNoGradeListener onNoGradeListener;
    /**
     * tg_id is the id of the class tapped in the "yes" tab and is cleared whenever new search
     * results arrive. text_phone is the last trimmed search text.
     */
    private String tg_id,text_phone;

    public ClassChangeDialg(@NonNull Context context) {
        // Passes 0 as the theme, and this constructor fills context and classNames.
        this(context, 0);
    }


    /**
     * This constructor sets context and classNames, and the rest of the dialog relies on both.
     * The one-argument constructor delegates here.
     */
    public ClassChangeDialg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;

        classNames = new ArrayList<String>();
        classNames.add("一年级");
        classNames.add("二年级");
        classNames.add("三年级");
        classNames.add("四年级");
        classNames.add("五年级");
        classNames.add("六年级");
        classNames.add("七年级");
        classNames.add("八年级");
        classNames.add("九年级");

    }

    protected ClassChangeDialg(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that every findViewById below can resolve.
        this.setContentView(R.layout.dialog_change_class);
        dialog_change_class_group = (RadioGroup)findViewById(R.id.dialog_change_class_group);
        dialog_change_class_radio_no = (RadioButton)findViewById(R.id.dialog_change_class_radio_no);
        dialog_change_class_radio_yes = (RadioButton)findViewById(R.id.dialog_change_class_radio_yes);
        dialog_change_class_rela_no = (RelativeLayout)findViewById(R.id.dialog_change_class_rela_no);
        dialog_change_class_text_next_no = (TextView)findViewById(R.id.dialog_change_class_text_next_no);
        dialog_regist_mrg_class = (MultiLineRadioGroup)findViewById(R.id.dialog_regist_mrg_class);
        dialog_change_class_rela_search_no = (RelativeLayout)findViewById(R.id.dialog_change_class_rela_search_no);
        dialog_change_class_rela_yes = (RelativeLayout)findViewById(R.id.dialog_change_class_rela_yes);
        dialog_change_class_text_next_yes = (TextView)findViewById(R.id.dialog_change_class_text_next_yes);
        dialog_change_class_recy = (RecyclerView)findViewById(R.id.dialog_change_class_recy);
        dialog_change_class_search_image = (ImageView)findViewById(R.id.dialog_change_class_search_image);
        dialog_change_class_search_text = (EditText)findViewById(R.id.dialog_change_class_search_text);

        regist_view_no = findViewById(R.id.regist_view_no);
        regist_view_yes = findViewById(R.id.regist_view_yes);

        grade1 = (RadioButton) findViewById(R.id.grade1);
        grade2 = (RadioButton) findViewById(R.id.grade2);
        grade3 = (RadioButton) findViewById(R.id.grade3);
        grade4 = (RadioButton) findViewById(R.id.grade4);
        grade5 = (RadioButton) findViewById(R.id.grade5);
        grade6 = (RadioButton) findViewById(R.id.grade6);
        grade7 = (RadioButton) findViewById(R.id.grade7);
        grade8 = (RadioButton) findViewById(R.id.grade8);
        grade9 = (RadioButton) findViewById(R.id.grade9);

        // This runs after all the lookups, because the listeners it installs use those view
        // fields.
        initData();


    }

    private void initData() {

        // A checked id other than the two tab buttons leaves visibility and colors unchanged.
        dialog_change_class_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dialog_change_class_radio_no){
                    dialog_change_class_rela_no.setVisibility(View.VISIBLE);
                    dialog_change_class_rela_yes.setVisibility(View.GONE);
                    dialog_change_class_radio_no.setTextColor(context.getResources().getColor(R.color.color_f33));
                    dialog_change_class_radio_yes.setTextColor(context.getResources().getColor(R.color.color_f77));
                    regist_view_no.setVisibility(View.VISIBLE);
                    regist_view_yes.setVisibility(View.GONE);
                }else if(checkedId == R.id.dialog_change_class_radio_yes){
                    dialog_change_class_rela_yes.setVisibility(View.VISIBLE);
                    dialog_change_class_rela_no.setVisibility(View.GONE);
                    dialog_change_class_radio_yes.setTextColor(context.getResources().getColor(R.color.color_f33));
                    dialog_change_class_radio_no.setTextColor(context.getResources().getColor(R.color.color_f77));
                    regist_view_yes.setVisibility(View.VISIBLE);
                    regist_view_no.setVisibility(View.GONE);
                }
            }
        });
        // initYes creates changeClassAdapter, which getData later uses, so getData only works
        // after onCreate has run.
        initNo();
        initYes();
        initClick();

    }

    private void initYes() {
        // Lays out three classes per row.
        dialog_change_class_recy.setLayoutManager(new GridLayoutManager(context, 3));
        dialog_change_class_recy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        changeClassAdapter = new ChangeClassAdapter(context);
        dialog_change_class_recy.setAdapter(changeClassAdapter);
        changeClassAdapter.setItemOnClick(new ChangeClassAdapter.ItemOnClick() {
            @Override
            public void getData(TeacherClassNew t, int position) {

                // Tapping row 4 sets thisposition to 4 and stores that entry's tg_id. The full
                // refresh then rebinds every row, so only row 4 is drawn as selected.
                changeClassAdapter.setThisposition(position);
                tg_id=t.getTg_id();
                changeClassAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initNo() {
        dialog_regist_mrg_class.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button graden maps to classNames.get(n-1), so grade5 gives index 4. An id
                // that matches no branch leaves common_grade unchanged.
                if(checkedId  == R.id.grade1){
                    grade1.setChecked(true);
                    common_grade = classNames.get(0);
                }else if(checkedId == R.id.grade2){
                    grade2.setChecked(true);
                    common_grade = classNames.get(1);
                }else if(checkedId == R.id.grade2){
                    grade2.setChecked(true);
                    common_grade = classNames.get(1);
                }else if(checkedId == R.id.grade3){
                    grade3.setChecked(true);
                    common_grade = classNames.get(2);
                }else if(checkedId == R.id.grade4){
                    grade4.setChecked(true);
                    common_grade = classNames.get(3);
                }else if(checkedId == R.id.grade5){
                    grade5.setChecked(true);
                    common_grade = classNames.get(4);
                }else if(checkedId == R.id.grade6){
                    grade6.setChecked(true);
                    common_grade = classNames.get(5);
                }else if(checkedId == R.id.grade7){
                    grade7.setChecked(true);
                    common_grade = classNames.get(6);
                }else if(checkedId == R.id.grade8){
                    grade8.setChecked(true);
                    common_grade = classNames.get(7);
                }else if(checkedId == R.id.grade9){
                    grade9.setChecked(true);
                    common_grade = classNames.get(8);
                }

            }
        });
    }

    private void initClick() {
        dialog_change_class_text_next_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty grade only shows a toast. When no listener is set, a tap does
                // nothing and the button stays enabled.
                if(common_grade == null || "".equals(common_grade)){
                    ToastUtil.show("请先选择年级");
                }else{
                    if(onNoGradeListener != null){
                        onNoGradeListener.onNoResult(ClassChangeDialg.this,common_grade);
                        // After a submit, further taps are ignored until setEnable is called.
                        dialog_change_class_text_next_no.setEnabled(false);
                    }
                }
            }
        });

        dialog_change_class_text_next_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab checks tg_id the same way and shows the same toast text as the grade
                // tab.
                if(tg_id == null || "".equals(tg_id)){
                    ToastUtil.show("请先选择年级");
                }else{
                    if(onYesGradeListener != null){
                        onYesGradeListener.onYesResult(ClassChangeDialg.this,tg_id);
                        dialog_change_class_text_next_yes.setEnabled(false);
                    }
                }
            }
        });
        dialog_change_class_search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and no request is
                // sent.
                text_phone = dialog_change_class_search_text.getText().toString().trim();
                if(text_phone == null || "".equals(text_phone)){
                    ToastUtil.show("请先输入老师手机号 ");
                }else{
                    // The soft keyboard is hidden only when the input method manager reports that
                    // it is active, and this happens before the request is sent.
                    InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(mInputMethodManager.isActive()){
                        mInputMethodManager.hideSoftInputFromWindow(dialog_change_class_search_text.getWindowToken(),0);
                    }
                    getData(text_phone);
                }
            }
        });
    }

    //根据老师手机号查询班级
    public void getData(String phone){
        // The request runs on the io scheduler, and results are delivered on the main thread.
        // Because map is applied after observeOn, ResultMap also runs on the main thread, and it
        // produces the class list.
        Observable<List<TeacherClassNew>> observable = ApiClient.getInstance().getChineseStudyApi().getClassNew(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<TeacherClassNew>>());
        Subscriber<List<TeacherClassNew>> s = new RxSubscriber<List<TeacherClassNew>>() {
            @Override
            public void _onNext(List<TeacherClassNew> teacherClassNews) {
                // The old selection is cleared before new rows arrive, so a tg_id from an earlier
                // search cannot be submitted. An empty list hides the no-result layout, but
                // setList ignores empty input, so the previous rows remain with nothing selected.
                if(teacherClassNews != null){
                    dialog_change_class_rela_search_no.setVisibility(View.GONE);
                    tg_id = null;
                    changeClassAdapter.setThisposition(-1);
                    changeClassAdapter.setList(teacherClassNews);
                }else{
                    dialog_change_class_rela_search_no.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void _onError(Throwable e, String code) {
                // On any error the no-result layout is shown, while the current rows and tg_id are
                // kept.
                dialog_change_class_rela_search_no.setVisibility(View.VISIBLE);
            }
        };
        observable.subscribe(s);
    }

    /**
     * This re-enables both next buttons, which a submit disables, so the user can submit again.
     */
    public void setEnable() {
        dialog_change_class_text_next_no.setEnabled(true);
        dialog_change_class_text_next_yes.setEnabled(true);
    }

    //接口
    public interface OnNoGradeListener {
        void onNoResult( Dialog dialog, String common_grade);
    }
    public interface OnYesGradeListener {
        void onYesResult( Dialog dialog, String tg_id);
    }
    public void setOnNoGradeListener(OnNoGradeListener onNo){
        onNoGradeListener = onNo;
    }
    public void setOnYesGradeListener(OnYesGradeListener onYes){
        onYesGradeListener = onYes;
    }
}
