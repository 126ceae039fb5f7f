/*
 * Shows one section of a lesson by placing a single fragment in explain_frame, chosen by the
 * section type passed in the launching Intent. loadData reads se_id, se_name, se_type and isZuo
 * from the Intent, puts the name in the title and asks the presenter for the Explain items of
 * se_id. setData receives that list, sorts it, and adds the fragment that fits se_type, the item
 * statuses and whether the user is in elementary grade. After that, EventBus messages handled on
 * the main thread swap the homework fragment for its result view and back, and drive the tv_index
 * counter. The subscriber is registered in onCreate and unregistered in onDestroy.
 */
package com.belvitro.syncexplan.explainnew;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.emptyfragment.EmptyFragment;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.homework.testjunior.TestJuniorFragment;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.explain.words.WordsFragment;
import com.belvitro.syncexplan.explain3.theme.ArticleThemeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which other modules open this screen; callers are expected to pass the Intent
 * extras that loadData reads.
 */
@Route(path = "/explain3/explainnew/ExplainNewActivity")
public class ExplainNewActivity extends BaseActivity<RelativeLayout, List<Explain>,ExplainNewView, ExplainNewPresenter> implements ExplainNewView {
    /**
     * Lesson id from the Intent; most fragments get it as a string, and the after-class route
     * parses it to an int.
     */
    private String se_id;
    private String se_name;
    /**
     * Selects the branch in setData: "1" to "5" each lead to their own fragment, and any other
     * value adds none.
     */
    private String se_type;
    /**
     * lists1 gathers the four analysis categories in setData; lists2 gathers the four study-guide
     * categories and is what se_type "1" shows.
     */
    private List<Explain> lists1;
    private List<Explain> lists2;
    /**
     * Kept so the "change_chuzhong_result" event can remove it when the result view replaces it.
     */
    private TestJuniorFragment testJuniorFragment;
    private Explain word;//词汇
    private Explain exercise;//课后作业
    private Explain exercise_chu;//初中作业
    /**
     * Holds the current elementary exercise fragment, so the "change_result" event can remove it
     * before adding the conclusion view.
     */
    private Fragment afterclassfragment;
    /**
     * When "2", elementary homework opens straight to the exercise, whatever the status of the
     * last item.
     */
    private String isZuo;

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_index)
    TextView tv_index;

    /**
     * Conclusion view for elementary homework; kept so the "chongzuo" event can remove it when the
     * exercise is reopened.
     */
    private Fragment concludeFragment;
    private Fragment testJuniorResultFragment;//初中作业结果



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_new);
        // Pairs with the unregister in onDestroy; between the two, event() receives messages
        // posted to the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    @NonNull
    public ExplainNewPresenter createPresenter() {
        return new ExplainNewPresenter();
    }


    /**
     * Sorts the list, then adds at most one fragment to explain_frame, chosen by se_type. It reads
     * se_id, se_name, se_type and isZuo, so loadData must have run first. A null or empty list
     * leaves both lists empty and skips the sorting loop.
     */
    @Override
    public void setData(List<Explain> explains) {

        lists1 = new ArrayList<>();
        lists2 = new ArrayList<>();

        if (explains!=null&&explains.size()>0){
            for (int i=0;i<explains.size();i++){
                // Each test is a separate if, so one item can land in a list and also be picked by
                // its c_type below.
                if ("课文解析".equals(explains.get(i).getC_name())){
                    lists1.add(explains.get(i));
                }
                if ("段落+主题".equals(explains.get(i).getC_name())){
                    lists1.add(explains.get(i));
                }
                if ("段落结构".equals(explains.get(i).getC_name())){
                    lists1.add(explains.get(i));
                }
                if ("主题归纳".equals(explains.get(i).getC_name())){
                    lists1.add(explains.get(i));
                }
                if ("学习目标".equals(explains.get(i).getC_name())){
                    lists2.add(explains.get(i));
                }
                if ("预习妙招".equals(explains.get(i).getC_name())){
                    lists2.add(explains.get(i));
                }
                if ("写作指导".equals(explains.get(i).getC_name())){
                    lists2.add(explains.get(i));
                }
                if ("方法平台".equals(explains.get(i).getC_name())){
                    lists2.add(explains.get(i));
                }
                // Single items are picked by c_type; if several items share a type, the last one
                // in the list wins.
                if ("2".equals(explains.get(i).getC_type())){
                    word = explains.get(i);
                }
                if ("4".equals(explains.get(i).getC_type())){
                    exercise = explains.get(i);
                }
                if ("5".equals(explains.get(i).getC_type())){
                    exercise_chu = explains.get(i);
                }

            }
        }


        if ("1".equals(se_type)){

            // An empty lists2 shows an EmptyFragment message instead of the web view.
            if (lists2.size()>0){
                ExplainNewWebFragment2 explainNewWebFragment2 = ExplainNewWebFragment2.newInstance(lists2,se_id,"",se_name);
                getSupportFragmentManager().beginTransaction().add(R.id.explain_frame,explainNewWebFragment2).commit();
            } else {
                EmptyFragment fragment = EmptyFragment.newInstance("当前课程暂无学习目标");
                getSupportFragmentManager().beginTransaction().add(R.id.explain_frame,fragment).commit();
            }

        } else if ("2".equals(se_type)){//词汇


            // Grade decides between the web explanation for non-elementary users and WordsFragment
            // for elementary ones, both for the same se_id and se_name.
            if (!SharedObj.isEleGrade(mContext)) {//非小学
                ExplainNewWebFragment explainNewWebFragment = new ExplainNewWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("se_id",se_id);
                bundle.putString("un_name","");
                bundle.putString("se_name",se_name);
                explainNewWebFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, explainNewWebFragment).commit();
            } else {
                WordsFragment wordsFragment = WordsFragment.newInstance(se_id,"",se_name);
                getSupportFragmentManager().beginTransaction().add(R.id.explain_frame,wordsFragment).commit();
            }


        }else if ("3".equals(se_type)){//课后作业

            // Elementary homework needs an item of c_type "4". The status of the list's last item
            // then picks the exercise ("1") or the conclusion ("2"); any other status adds nothing
            // and leaves tv_index as it was. Example: with isZuo null and a last status of "2",
            // the conclusion opens and tv_index is hidden.
            if (SharedObj.isEleGrade(mContext)) {
                if (exercise!=null){
                    // isZuo "2" opens the exercise even when the last status is "2".
                    if (isZuo!=null&&"2".equals(isZuo)){
                        tv_index.setVisibility(View.VISIBLE);
                        afterclassfragment =
                                (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                                        .withInt("se_id",Integer.parseInt(se_id))
                                        .withInt("from",0)
                                        .withBoolean("isNeedHideTitle",true)
                                        .withBoolean("fromExplain",true).navigation();
                        getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, afterclassfragment).commit();
                    } else if ("1".equals(explains.get(explains.size()-1).getC_status())){
                        tv_index.setVisibility(View.VISIBLE);
                        afterclassfragment =
                                (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                                        .withInt("se_id",Integer.parseInt(se_id))
                                        .withInt("from",0)
                                        .withBoolean("isNeedHideTitle",true)
                                        .withBoolean("fromExplain",true).navigation();
                        getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, afterclassfragment).commit();
                    }  else if ("2".equals(explains.get(explains.size()-1).getC_status())){
                        tv_index.setVisibility(View.GONE);
                        // Stored in concludeFragment so that "chongzuo" can remove it later.
                        concludeFragment =
                                (Fragment) ARouter.getInstance().build("/homework/fragment/dodo/afterconclude")
                                        .withString("hwId",se_id)
                                        .withInt("from",0)
                                        .withString("un_name","")
                                        .withString("se_name",se_name)
                                        .withBoolean("isNeedHideTitle",true)
                                        .navigation();
                        getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, concludeFragment).commit();
                    }
                } else {
                    tv_index.setVisibility(View.GONE);
                    EmptyFragment fragment = EmptyFragment.newInstance("当前课程暂无练习题");
                    getSupportFragmentManager().beginTransaction().add(R.id.explain_frame,fragment).commit();
                }
            } else {
                // Other grades need an item of c_type "5". A last status of "1" opens
                // TestJuniorFragment and "2" opens its result view, both with tv_index hidden.
                if (exercise_chu!=null){
                    if ("1".equals(explains.get(explains.size()-1).getC_status())){
                        tv_index.setVisibility(View.GONE);
                        testJuniorFragment = TestJuniorFragment.newInstance(se_id);
                        getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, testJuniorFragment).commit();
                    }  else if ("2".equals(explains.get(explains.size()-1).getC_status())){
                        tv_index.setVisibility(View.GONE);
                        testJuniorResultFragment =
                               (Fragment) ARouter.getInstance().build("/homework/fragment/testjunior/testjuniorresult/testjuniorresult")
                                       .withString("se_id",se_id)
                                       .withString("un_name","")
                                       .withString("se_name",se_name).navigation();
                        getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, testJuniorResultFragment).commit();
                    }
                } else {
                    tv_index.setVisibility(View.GONE);
                    EmptyFragment fragment = EmptyFragment.newInstance("当前课程暂无练习题");
                    getSupportFragmentManager().beginTransaction().add(R.id.explain_frame,fragment).commit();
                }
            }
        }else if ("4".equals(se_type)){//主题归纳
            tv_index.setVisibility(View.GONE);
            ArticleThemeFragment fragment =  ArticleThemeFragment.newInstance(se_id);
            getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, fragment).commit();
        }else if ("5".equals(se_type)){//课后作业

            // Asks the presenter to award gold for this section each time setData runs with
            // se_type "5", before the writing fragment is shown.
            presenter.addGold("课后作业");

            tv_index.setVisibility(View.GONE);
            ExplainWritTextFragment fragment =  ExplainWritTextFragment.newInstance(se_id,"work");
            getSupportFragmentManager().beginTransaction().add(R.id.explain_frame, fragment).commit();
        }





    }

    @OnClick({R.id.ib_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before setData, since setData reads the fields set here; the fetch for se_id starts
     * only after the title is set.
     */
    @Override
    public void loadData(boolean isRefresh) {
        se_id = getIntent().getStringExtra("se_id");
        se_name = getIntent().getStringExtra("se_name");
        se_type = getIntent().getStringExtra("se_type");
        isZuo = getIntent().getStringExtra("isZuo");

        tv_title.setText(se_name);

        presenter.getExplain(se_id);
    }

    public void setIndex(int index, int count) {

    }

    @Override
    public void setStudy(IfStudy ifStudy) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Pushes the toolbar below the status bar by setting its top margin to the bar height.
        // setMargins replaces the margins, so repeating this on every onStart does not add up.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)toolBar.getLayoutParams();
        params.setMargins(0,statusBarHeight,0,0);
        toolBar.setLayoutParams(params);

    }


    /**
     * White bar with light mode 1 on Xiaomi, 2 on MEIZU and 3 on other devices from M up. Other
     * devices from KitKat to below M get colorPrimary with no light mode, and older versions get
     * white.
     */
    @Override
    protected void setStatusbarColor() {//设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }


    /**
     * Runs on the main thread, as the fragment transactions and view changes below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean) {
        // "change_result" replaces the elementary exercise with its conclusion; the remove is
        // skipped when afterclassfragment was never set.
        if ("change_result".equals(eventBean.getFlag())) {
            tv_index.setVisibility(View.GONE);
            concludeFragment =
                    (Fragment) ARouter.getInstance().build("/homework/fragment/dodo/afterconclude")
                            .withString("hwId",se_id)
                            .withInt("from",0)
                            .withString("un_name","")
                            .withString("se_name",se_name)
                            .withBoolean("isNeedHideTitle",true)
                            .navigation();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (afterclassfragment != null) {
                transaction.remove(afterclassfragment);
            }
            transaction.add(R.id.explain_frame, concludeFragment).commit();
        } else if ("change_chuzhong_result".equals(eventBean.getFlag())) {
            // The same swap for other grades: TestJuniorFragment gives way to its result view.
            tv_index.setVisibility(View.GONE);
            testJuniorResultFragment =
                    (Fragment) ARouter.getInstance().build("/homework/fragment/testjunior/testjuniorresult/testjuniorresult")
                            .withString("se_id",se_id)
                            .withString("un_name","")
                            .withString("se_name",se_name).navigation();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (testJuniorFragment != null) {
                transaction.remove(testJuniorFragment);
            }
            transaction.add(R.id.explain_frame, testJuniorResultFragment).commit();
        }  else if ("chongzuo".equals(eventBean.getFlag())) {
            // "chongzuo" goes the other way: it rebuilds the exercise, removes the conclusion,
            // then shows tv_index again.
            afterclassfragment =
                    (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                            .withInt("se_id",Integer.parseInt(se_id))
                            .withInt("from",0)
                            .withBoolean("isNeedHideTitle",true)
                            .withBoolean("fromExplain",true).navigation();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (concludeFragment != null) {
                transaction.remove(concludeFragment);
            }
            transaction.add(R.id.explain_frame, afterclassfragment).commit();
            tv_index.setVisibility(View.VISIBLE);
        } else if ("explain_change_count".equals(eventBean.getFlag())) {
            // Expects two Strings in obj and list_obj; for example, "3" and "10" show "3/10".
            String se_space = (String)eventBean.getObj();
            String sum = (String) eventBean.getList_obj();
            tv_index.setText(se_space+"/"+sum);
        } else if ("conclude_frame".equals(eventBean.getFlag())) {
            // "conclude_frame" and "after_gone" only toggle the counter's visibility.
            tv_index.setVisibility(View.VISIBLE);
        } else if ("after_gone".equals(eventBean.getFlag())) {
            tv_index.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so the bus stops delivering events to this finished
        // Activity.
        EventBus.getDefault().unregister(this);
    }
}
