/*
 * Shows a read-only, paged review of homework questions next to the student's answers, with one
 * result fragment per page in a ViewPager. In normal mode init decodes the question list and the
 * answer map from JSON intent extras and calls setData at once. In "again" (wrong-question) mode
 * loadData asks the presenter to fetch them, and setAgainData passes the result into the same
 * setData. setData renumbers titles, picks a fragment class for each question from its type name
 * or type id, installs or refreshes the pager adapter, and posts a sticky audio event for the
 * starting page. From the redo bar the user can clear chosen questions through the presenter,
 * after which cleanSuccess reloads or closes the screen, or can reopen chosen questions on the
 * answering screen.
 */
package com.belvitro.homework.work.primary.result;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeWrongEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlushFragmentPagerAdapter;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.dialog.CleanDialog;
import com.belvitro.homework.question.zhuguanresult.ZhuGuanResultFragment;
import com.belvitro.homework.utils.PrimaryWorkBeanFunc;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.match.NewMatchQuestionFragment;
import com.belvitro.homework.work.primary.result.choice.ChoiceListResultFragment;
import com.belvitro.homework.work.primary.result.choice.ChoiceResultFragment;
import com.belvitro.homework.work.primary.result.drag.DragGroupResultFragment;
import com.belvitro.homework.work.primary.result.drag.DragHorizontalResultFragment;
import com.belvitro.homework.work.primary.result.drag.DragResultFragment;
import com.belvitro.homework.work.primary.result.drag.DragSortResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.ImgTianciResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.PinciResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.PinyinTianziResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.PinyintianciDaResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.TianciResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.TianciZuciResultFragment;
import com.belvitro.homework.work.primary.result.judge.DuicuoPanduanResultFragment;
import com.belvitro.homework.work.primary.result.judge.DuoxuanPanduanResultFragment;
import com.belvitro.homework.work.primary.result.judge.ImgPanduanResultFragment;
import com.belvitro.homework.work.primary.result.judge.StrPanduanResultFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * Opened through ARouter at this path. Callers pass extras that init reads: position, hwkey, qid,
 * title, from, flag, paper_id, questions and uanswerMap.
 */
@Route(path = "/work/primary/primaryanalyze")
public class PrimaryAnalyzeActivity extends BaseActivity<LinearLayout, PrimaryWork, PrimaryAnalyzeView, PrimaryAnalyzePresenter>
        implements PrimaryAnalyzeView {

    @BindView(R2.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.wrong_tv_has)
    TextView wrongTvHas;
    @BindView(R2.id.wrong_tv_total)
    TextView wrongTvTotal;
    @BindView(R2.id.fab_monster)
    ImageView fabMonster;
    @BindView(R2.id.dohomework_vp)
    ViewPager dohomeworkVp;
    @BindView(R2.id.dohomework_again)
    RelativeLayout dohomeworkAgain;
    /**
     * Questions currently shown. They come from the questions extra or from setAgainData, and are
     * indexed by the page position in onPageSelected and by the positions the dialogs return.
     */
    private List<PrimaryWork.QuestionBean> questionBeans;
    /**
     * Answers keyed by question id (qsid). setData reads the child answers from this map and
     * writes child entries back into it.
     */
    private Map<String, AnswerThreeBean> uanswerMap;
    private FlushFragmentPagerAdapter adapter;
    /**
     * Page to open. It comes from the position extra, follows the selected page, and is reset to 0
     * in again mode.
     */
    private int defPosition = 0;
    //携带的参数
    @Autowired(name = "thid")
    String mHwKey;
    /**
     * init overwrites this default with the title extra.
     */
    @Autowired(name = "name")
    String mTitle = "";
    /**
     * The value "again" switches to wrong-question mode: the presenter fetches the data, the redo
     * bar is shown, and a page counter is kept.
     */
    private String from;
    /**
     * Only checked for null. When it is set, setData renumbers every question title by its
     * position.
     */
    private String paper_id;
    /**
     * A non-null qid selects the practice presenter calls and the type "one" redo route; null
     * selects the homework calls and type "two".
     */
    private String qid;


    /**
     * Pages handed to the adapter. setData clears and refills this same list on every call.
     */
    ArrayList<Fragment> fragmentList;
    @BindView(R2.id.app_title_di)
    ImageView appTitleDi;
    /**
     * Passed on unchanged to the answering screen on redo.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity_primary_analyze);
    }
    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        defPosition = getIntent().getIntExtra("position", 0);
        // These reads replace mHwKey and mTitle with the hwkey and title extras, so any injected
        // value is lost; a missing extra yields null.
        mHwKey = getIntent().getStringExtra("hwkey");
        qid = getIntent().getStringExtra("qid");
        mTitle = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        flag = getIntent().getStringExtra("flag");
        try {
            // getStringExtra returns null for an absent key, so paper_id stays null when the extra
            // is not sent.
            paper_id = getIntent().getStringExtra("paper_id");
        } catch (Exception e) {
        }
        // Appending "" makes a null title show as the text null instead of throwing.
        tvTitle.setText(mTitle + "");
        if (!"again".equals(from)) {
            Gson gson = new Gson();
            String stringExtra = getIntent().getStringExtra("questions");
            String stringExtra1 = getIntent().getStringExtra("uanswerMap");
            // The TypeToken subclasses keep the generic element types for Gson. A missing extra
            // makes Gson return null here.
            questionBeans = gson.fromJson(stringExtra, new TypeToken<List<PrimaryWork.QuestionBean>>() {
            }.getType());
            uanswerMap = gson.fromJson(stringExtra1, new TypeToken<Map<String, AnswerThreeBean>>() {
            }.getType());
            setData(questionBeans, uanswerMap);
        }
        dohomeworkVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                //页面切换时记录位置，并通知切换音频
                PrimaryAnalyzeActivity.this.defPosition = position;
                if ("again".equals(from)) {
                    // The counter is 1-based, so page index 2 shows 3.
                    wrongTvHas.setText((defPosition + 1) + "");
                }
                // The page index is used directly as an index into questionBeans, so pages are
                // expected to line up one to one with questions. The sticky event stays on the bus
                // for subscribers that register later.
                EventBus.getDefault().postSticky(new EventBean("change_audio", questionBeans.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    @Override
    public PrimaryAnalyzePresenter createPresenter() {
        return new PrimaryAnalyzePresenter();
    }

    /**
     * Rebuilds every page from the given questions and answers, then refreshes the pager and
     * starts audio for the current page. A question with child questions gets one combined list
     * fragment. Any other question is routed first by type name and then by type id, and both
     * switches run, so a question that matches a case in each adds two pages while one that
     * matches neither adds none.
     */
    public void setData(List<PrimaryWork.QuestionBean> questionBeanList, Map<String, AnswerThreeBean> answerThreeBeanMap) {
        // Clearing first makes repeated calls, such as the reload after a partial clear, replace
        // the pages instead of appending to them.
        fragmentList.clear();
        for (int i = 0; i < questionBeanList.size(); i++) {
            PrimaryWork.QuestionBean bean = questionBeanList.get(i);
            //处理每道题的统一样式
            if (paper_id != null) {
                String qstitle = bean.getQstitle();
                int j = i + 1;
                if (bean.getQstitle().contains(".")) {
                    String splitStr[] = qstitle.split("\\.", 2);
                    if (splitStr.length == 2 && !splitStr[1].isEmpty()) {
                        qstitle = j + "." + splitStr[1];
                        bean.setQstitle(qstitle);
                    } else {
                        qstitle = j + "." + splitStr[0];
                        bean.setQstitle(qstitle);
                    }
                } else if (bean.getQstitle().contains("、")) {
                    String splitStr[] = qstitle.split("、");
                    qstitle = j + "." + splitStr[1];
                    bean.setQstitle(qstitle);
                }
            }
            //处理统一放到activity中，是否主观题
            List<PrimaryWork.QuestionBean> childqs = bean.getChildqs();
            // Declared once per question, so an answer found for one child stays visible to the
            // children after it within the same parent.
            AnswerThreeBean answer = null;
            if (childqs != null) {
                AnswerThreeBean uanswer = null;
                // The parent's own answer, if it has one, is passed to the fragment separately as
                // uanswer.
                if (answerThreeBeanMap != null && answerThreeBeanMap.get(bean.getQsid()) != null) {
                    uanswer = answerThreeBeanMap.get(bean.getQsid());
                }
                // Answered children are sorted by type name: 选择题 answers go to choiceList and 主观题
                // answers go to subJectiveList. beanList and classifywork each collect every
                // answered child in order.
                List<AnswerThreeBean> choiceList = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> subJectiveList = new ArrayList<>();
                List<AnswerThreeBean> beanList = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> classifywork = new ArrayList<>();
                AnswerThreeBean subjectiveAnswer = null;
                for (int j = 0; j < childqs.size(); j++) {
                    if (answerThreeBeanMap != null && answerThreeBeanMap.get(childqs.get(j).getQsid()) != null) {
                        beanList.add(answerThreeBeanMap.get(childqs.get(j).getQsid()));
                        classifywork.add(answerThreeBeanMap.get(childqs.get(j).getQsid()));
                    }
                    if (answerThreeBeanMap != null && answerThreeBeanMap.get(childqs.get(j).getQsid()) != null
                            && "选择题".equals(childqs.get(j).getDetail().getTpname())) {
                        answer = answerThreeBeanMap.get(childqs.get(j).getQsid());
                        choiceList.add(answer);
                        answerThreeBeanMap.put(childqs.get(j).getQsid(), answer);
                    }

                    if (answerThreeBeanMap != null && answerThreeBeanMap.get(childqs.get(j).getQsid()) != null
                            && "主观题".equals(childqs.get(j).getDetail().getTpname())) {
                        subjectiveAnswer = answerThreeBeanMap.get(childqs.get(j).getQsid());
                        subJectiveList.add(subjectiveAnswer);
                        answerThreeBeanMap.put(childqs.get(j).getQsid(), subjectiveAnswer);
                    }

                    if (answerThreeBeanMap != null) {
                        if (!childqs.get(j).getDetail().getTpname().equals("主观题"))
                            answerThreeBeanMap.put(childqs.get(j).getQsid(), answer);
                        else
                            answerThreeBeanMap.put(childqs.get(j).getQsid(), subjectiveAnswer);
                    }
                }

                // One fragment covers the parent and all of its children, so a nested question
                // takes a single page.
                fragmentList.add(ChoiceListResultFragment.newInstance(bean, childqs, choiceList, uanswer, subJectiveList, beanList, classifywork));
            } else {
                // A question with an empty type name adds no page, because the qtid switch also
                // sits inside this check.
                if (!StringUtils.isEmpty(bean.getDetail().getTpname())) {
                    if (answerThreeBeanMap != null && answerThreeBeanMap.get(bean.getQsid()) != null) {
                        answer = answerThreeBeanMap.get(bean.getQsid());
                    }
                    if (!StringUtils.isEmpty(bean.getDetail().getTpname()))
                        switch (bean.getDetail().getTpname()) {
                            case "拖拽":
                                PrimaryWork.QuestionBean finalBean = bean;
                               // Final copies let the anonymous Action1 capture the current bean
                               // and answer.
                               final AnswerThreeBean finalAnswer = answer;
                                // PrimaryWorkBeanFunc reshapes the bean before the fragment is
                                // built. With no scheduler the Observable runs synchronously, so
                                // the page is added here, in question order, before the loop moves
                                // on.
                                Observable.just(finalBean)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(DragResultFragment.newInstance(b, finalAnswer));
                                            }
                                        });

                                break;
                            case "拖拽横线":
                                PrimaryWork.QuestionBean finalBean1 = bean;
                                final AnswerThreeBean finalAnswer1 = answer;

                                Observable.just(finalBean1)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(DragHorizontalResultFragment.newInstance(b, finalAnswer1));
                                            }
                                        });
                                break;
                            case "排序":
                                PrimaryWork.QuestionBean finalBean2 = bean;
                                final AnswerThreeBean finalAnswer2 = answer;

                                Observable.just(finalBean2)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(DragSortResultFragment.newInstance(b, finalAnswer2));
                                            }
                                        });
                                break;
                            case "分组拖拽":
                                PrimaryWork.QuestionBean finalBean3 = bean;
                                final AnswerThreeBean finalAnswer3 = answer;

                                Observable.just(finalBean3)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(DragGroupResultFragment.newInstance(b, finalAnswer3));
                                            }
                                        });
                                break;
                            case "普通连线":
                                PrimaryWork.QuestionBean finalBean4 = bean;
                                final AnswerThreeBean finalAnswer4 = answer;

                                Observable.just(finalBean4)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(NewMatchQuestionFragment.newInstance(b, finalAnswer4));
                                            }
                                        });
                                break;
                            case "主观题":
                                PrimaryWork.QuestionBean finalBean5 = bean;
                                final AnswerThreeBean finalAnswer5 = answer;

                                Observable.just(finalBean5)
                                        .map(new PrimaryWorkBeanFunc())
                                        .subscribe(new Action1<PrimaryWork.QuestionBean>() {
                                            @Override
                                            public void call(PrimaryWork.QuestionBean b) {
                                                fragmentList.add(ZhuGuanResultFragment.newInstance(b, finalAnswer5));
                                            }
                                        });
                                break;
                        }
                    // The type id then routes the handwriting types, the judgement types and plain
                    // choice (15). An id without a case, such as 7 or 12, adds nothing at this
                    // step.
                    String qtid = bean.getDetail().getQtid();
                    switch (qtid) {
                        case "1":
                            fragmentList.add(TianciResultFragment.newInstance(bean, answer));
                            break;
                        case "2":
                            fragmentList.add(ImgTianciResultFragment.newInstance(bean, answer));
                            break;
                        case "3":
                            fragmentList.add(PinyinTianziResultFragment.newInstance(bean, answer));
                            break;
                        case "4":
                            fragmentList.add(PinciResultFragment.newInstance(bean, answer));

                            break;
                        case "5":
                            fragmentList.add(PinyintianciDaResultFragment.newInstance(bean, answer));

                            break;
                        case "6":
                            fragmentList.add(TianciZuciResultFragment.newInstance(bean, answer));
                            break;
                        case "8":
                            fragmentList.add(ImgPanduanResultFragment.newInstance(bean, answer));
                            break;
                        case "9":
                            fragmentList.add(StrPanduanResultFragment.newInstance(bean, answer));
                            break;
                        case "10":
                            fragmentList.add(DuoxuanPanduanResultFragment.newInstance(bean, answer));
                            break;
                        case "11":
                            fragmentList.add(DuicuoPanduanResultFragment.newInstance(bean, answer));
                            break;
                        case "15":
                            fragmentList.add(ChoiceResultFragment.newInstance(bean, answer));
                            break;
                    }


                }
            }
        }

        // The adapter is created only once. Later calls give it the refilled list through
        // setFragments, so the pager shows the new pages.
        if (adapter == null) {
            adapter = new FlushFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            dohomeworkVp.setAdapter(adapter);
        } else {
            adapter.setFragments(fragmentList);
        }

        if ("again".equals(from)) {
            // Again mode always starts on the first page and ignores the position extra.
            defPosition = 0;
            dohomeworkAgain.setVisibility(View.VISIBLE);
            wrongTvHas.setText((defPosition + 1) + "");
            // Shows the total as "/N" after the 1-based current page, for example 1 and /5.
            wrongTvTotal.setText("/" + questionBeanList.size());
            appTitleDi.setVisibility(View.GONE);
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 14);
        }

        // Moves the pager to the chosen page before the start event is posted for that same
        // question.
        dohomeworkVp.setCurrentItem(defPosition);

        // questionBeanList must be non-empty and must contain defPosition, or get throws
        // IndexOutOfBoundsException.
        EventBus.getDefault().postSticky(new EventBean("change_audio_start", questionBeanList.get(defPosition)));
    }

    @Override
    public void setData(PrimaryWork work) {
    }

    @Override
    public void setAgainData(PrimaryWork work) {
        questionBeans = work.getQuestion();
        defPosition = 0;
        uanswerMap = work.getUanswer();
        if (uanswerMap == null) {
            ToastUtil.show("暂无数据");
            finish();
            return;
        }
        setData(questionBeans, uanswerMap);

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if ("again".equals(from)) {
            if(qid!=null){
                presenter.getPracticeAgain(pullToRefresh, mHwKey);

            }else {
                presenter.getHomeWorkAgain(pullToRefresh, mHwKey);

            }
        } else {
            showContent();
        }

    }

    @OnClick({R2.id.ib_back, R2.id.tv_clear_error, R2.id.tv_do_again})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.tv_clear_error) {
            // CleanDialog receives the question count so the user can pick positions. It reports
            // the picked positions and whether all of them were checked.
            CleanDialog cleanDialog = new CleanDialog(this,
                    R.style.dialog_notitle4,
                    "清除错题", questionBeans.size());
            cleanDialog.show();

            cleanDialog.setOnCommintListener(new CleanDialog.OnCommintListener() {
                @Override
                public void onCommint(final List<Integer> mlist, final boolean isCheckAll) {

                    // A second confirmation dialog is shown; the clear is sent only from its
                    // confirm button.
                    final TipDialog confirmDialog = new TipDialog(PrimaryAnalyzeActivity.this, R.style.dialog_notitle4, "取消", "确定");
                    confirmDialog.show();
                    confirmDialog.hideTitle();
                    confirmDialog.setTip("看来你已经掌握了知识点哦，是否把该题从错题集中清除？");
                    confirmDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog confirmDialog) {
                            // Joins the wid values of the chosen questions with commas, then cuts
                            // off the trailing comma. Example: positions 0 and 2 with wids a and c
                            // give "a,c," and then "a,c".
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < mlist.size(); i++) {
                                stringBuffer.append(questionBeans.get(mlist.get(i)).getWid() + ",");
                            }
                            // qid decides between clearing practice questions and clearing
                            // homework questions.
                            if(qid!=null){
                                presenter.cleanPractice(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1), isCheckAll);
                            }else {
                                presenter.clean(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1), isCheckAll);
                            }
                            confirmDialog.dismiss();
                        }
                    });
                }
            });

        } else if (view.getId() == R.id.tv_do_again) {
            CleanDialog cleanDialog = new CleanDialog(this,
                    R.style.dialog_notitle4,
                    "重做", questionBeans.size());
            cleanDialog.show();


            cleanDialog.setOnCommintListener(new CleanDialog.OnCommintListener() {

                @Override
                public void onCommint(List<Integer> mlist, boolean isCheckAll) {
                    // Here qsid values are joined, and the trailing comma stays in the ids string.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mlist.size(); i++) {
                        stringBuffer.append(questionBeans.get(mlist.get(i)).getQsid() + ",");
                    }
                    finish();

                    if(qid!=null){
                        // The answering screen gets the same thid, name and flag, with from set to
                        // again, plus the chosen ids.
                        ARouter.getInstance().build("/work/primary/primarywork")
                                .withString("thid", mHwKey)
                                .withString("name", mTitle)
                                .withString("from", "again")
                                .withString("type", "one")
                                .withString("ids", stringBuffer.toString())
                                .withString("flag",flag)
                                .navigation();

                    }else {
                        ARouter.getInstance().build("/work/primary/primarywork")
                                .withString("thid", mHwKey)
                                .withString("name", mTitle)
                                .withString("from", "again")
                                .withString("type", "two")
                                .withString("ids", stringBuffer.toString())
                                .withString("flag",flag)
                                .navigation();
                    }
                    finish();
                }
            });
        }

    }

    @Override
    public void cleanSuccess(boolean isAll) {
        ToastUtil.show("清除成功");

        if(qid!=null){
            RxBus.getInstance().post(new HomeWrongEvent());

        }else {
            RxBus.getInstance().post(new HomeWrongEvent());
        }
        if (isAll) {
            finish();
        } else {
            loadData(true);
        }

    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.work_title_color), 0);
    }
}
