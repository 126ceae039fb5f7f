/*
 * Shows a fetched set of questions as pager pages, with a fragment chosen by each question's type,
 * and submits the collected answers through the presenter. loadData picks a fetch by type, se_id,
 * paper_id or homework key. The presenter answers with setData or setAgainData, which pass the
 * questions and any saved answers to initQuuestion. That method builds fragmentList, the
 * index-aligned pageQuestions and recordList, and fills uanswerMap with one answer bean per
 * question id, giving fragments those same bean objects. setSel and cleanSel keep recordList and
 * finishCount current for the answer sheet; submitting from the sheet or saving on back sends
 * uanswerMap as JSON, and presenter callbacks then open a result screen and finish.
 */
package com.belvitro.homework.work.primary.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.WorkTipDialog;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.evententity.HomeWrongEvent;
import com.belvitro.base.utils.AudioPlayerPlus;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.SheetThreeDialog;
import com.belvitro.homework.question.ZhuGuanFragment;
import com.belvitro.homework.testjunior.againresult.NewAgainResultActivity;
import com.belvitro.homework.testjunior.againresult.PracticeAgainResultActivity;
import com.belvitro.homework.testlist.testresult.TestResultActivity;
import com.belvitro.homework.work.photo.judge.Record;
import com.belvitro.homework.work.practiceresult.PracticeWorkResultActivity;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceFragment;
import com.belvitro.homework.work.primary.question.choice.ChoiceListFragment;
import com.belvitro.homework.work.primary.question.drag.DragGroupQuestionFragment;
import com.belvitro.homework.work.primary.question.drag.DragHorizontalQuestionFragment;
import com.belvitro.homework.work.primary.question.drag.DragQuestionFragment;
import com.belvitro.homework.work.primary.question.drag.DragSortQuestionFragment;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciFragment;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciFragment;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziFragment;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaFragment;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciFragment;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciFragment;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanFragment;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanFragment;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanFragment;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanFragment;
import com.belvitro.homework.work.primary.question.match.MatchQuestionFragment;
import com.belvitro.homework.work.result.WorkResultActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
@Route(path = "/work/primary/primarywork")
public class PrimaryWorkActivity extends BaseActivity<LinearLayout, PrimaryWork, PrimaryWorkView, PrimaryWorkPresenter> implements PrimaryWorkView {

    @BindView(R.id.dohomework_vp)
    ViewPager dohomeworkVp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.judge_sheet)
    LinearLayout judgeSheet;
    /**
     * Homework key from the "thid" extra; it selects the homework to fetch, keys the final and
     * partial submits, and is passed on to the result screen.
     */
    @Autowired(name = "thid")
    String mHwKey;
    @Autowired(name = "ids")
    String ids;
    @Autowired(name = "name")
    String mTitle;
    @Autowired(name = "from")
    String from;
    /**
     * Any non-null value, even an empty string, makes setData discard the saved answers so every
     * page opens blank.
     */
    @Autowired(name = "isagain")
    String isagain;
    /**
     * se_id and paper_id are read in loadData and switch fetching, submitting and back handling to
     * practice or paper mode; flag is read in init and picks the result screen in jump2workResult.
     */
    private String se_id, paper_id,flag;
    /**
     * Top-level questions from the last fetch; sent whole to the result screens and scanned for
     * right answers in again mode.
     */
    private List<PrimaryWork.QuestionBean> questionBeans;
    /**
     * Pages of the pager in display order; its size is the page count used by allCount and the
     * last-page checks.
     */
    List<Fragment> fragmentList;
    /**
     * Answer bean per question id, for top-level and child questions alike; serialized whole on
     * every submit or save.
     */
    private Map<String, AnswerThreeBean> uanswerMap;
    /**
     * Set when the server reports a duplicate submit, so back then returns the result code instead
     * of prompting to save.
     */
    private boolean repetition = false;
    /**
     * allCount is the page count; finishCount counts records marked done and is kept in step by
     * setSel and cleanSel.
     */
    private int allCount = 0, finishCount = 0;
    private SheetThreeDialog sheetDialog;
    /**
     * Index of the page on screen; sent as the resume page on submit and save.
     */
    private int nowPosition = 0;
    /**
     * One done/not-done record per top-level question that got a page, shown by the answer sheet.
     */
    private List<Record> recordList = new ArrayList<>();
    /**
     * The question shown on each page, at the same index as the page.
     */
    private List<PrimaryWork.QuestionBean> pageQuestions = new ArrayList<>();
    /**
     * Each flag allows one automatic sheet popup: lastShow for reaching the last page, lastDoShow
     * for finishing every page.
     */
    private boolean lastShow = false, lastDoShow = false;

    @Autowired(name = "time")
    String time;

    @Autowired(name = "type")
    String type;

    private CountDownTimer timer;
    /**
     * Passed to every fragment; read from the resolveShow extra in loadData so it is set before
     * fetched data reaches initQuuestion.
     */
    private boolean resolveShow=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity_primary);
    }

    @Override
    protected void init() {
        // A missing title falls back to a fixed label.
        if (StringUtils.isEmpty(mTitle)) {
            tvTitle.setText("解析");
        } else {
            tvTitle.setText(mTitle + "");
        }
        fragmentList = new ArrayList<>();
        // flag is optional; a null extra simply leaves flag null.
        try {
            flag = getIntent().getStringExtra("flag");
        } catch (Exception e) {

        }
        dohomeworkVp.setOffscreenPageLimit(0);
        dohomeworkVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // pageQuestions must hold one entry per page or get(position) throws; the sticky
                // post lets a subscriber that registers later still receive the current question.
                nowPosition = position;
                EventBus.getDefault().postSticky(new EventBean("change_audio", pageQuestions.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the guide overlay while SharedObj reports that it has not been shown.
        if(!SharedObj.showDoWorkGuide()){
            CommonUtil.showMask(this, R.mipmap.gif_show_do_work_guide);
        }

    }

    @NonNull
    @Override
    public PrimaryWorkPresenter createPresenter() {
        return new PrimaryWorkPresenter();
    }

    @Override
    public void setData(PrimaryWork data) {
        //练习再做
        if (isagain != null) {
            // Redo mode: with the map cleared, initQuuestion creates a fresh bean for every
            // question, so handwriting pages get false for "has saved answer".
            if (data.getUanswer() != null)
                data.setUanswer(null);
        }
        // In paper mode the paper name from the data replaces the routed title.
        if (paper_id != null) {
            tvTitle.setText(data.getPaper_name());
        }
        questionBeans = data.getQuestion();
        // Resumes on the saved page; an empty page string means 0, and a non-numeric one makes
        // parseInt throw.
        nowPosition = Integer.parseInt(StringUtils.isEmpty(data.getPage()) ? "0" : data.getPage());
        uanswerMap = data.getUanswer();
        // initQuuestion writes every bean into this map, so it needs a map even when nothing was
        // saved.
        if (uanswerMap == null) {
            uanswerMap = new LinkedHashMap<>();
        }
        initQuuestion(questionBeans, uanswerMap);
    }

    @Override
    public void setAgainData(PrimaryWork data) {
        // Redo fetch: always starts on page 0 with no saved answers and marks audio to start from
        // the first question through the shared static fields; an empty question list makes get(0)
        // throw.
        questionBeans = data.getQuestion();
        nowPosition = 0;
        uanswerMap = new LinkedHashMap<>();
        AudioPlayerPlus.change_audio_start = true;
        PlayUtils.start_questionBean = questionBeans.get(nowPosition);
        initQuuestion(questionBeans, uanswerMap);
    }

    @Override
    public void repetitioncommit(String value) {
        // "1" means the work was already submitted, so the screen returns the result code and
        // closes; any other value only marks the repeat so back behaves the same way.
        if ("1".equals(value)) {
            ToastUtil.show("作业本已提交");
            setResult(10064);
            finish();
        } else {
            ToastUtil.show("请勿重复提交");
            repetition = true;
        }
    }

    @Override
    public void cleanSuccess() {
        // Practice-type redo notifies through EventBus, others through RxBus; both then go to the
        // result screen.
        if ("one".equals(type)) {
            EventBus.getDefault().post(new EventBean("practiceError"));
        } else
            RxBus.getInstance().post(new HomeWrongEvent());
        jump2workResult();
    }

    @Override
    public void commitPaperSuccess(String type,String score) {
        // Opens the test result screen for this paper; only a final submit (type "2", the
        // parameter that shadows the field) posts the commitPaper event.
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("paper_id", paper_id);
        startActivity(intent);
        if("2".equals(type))
        EventBus.getDefault().post(new EventBean("commitPaper"));
        finish();
    }

    @SuppressWarnings("unchecked")
    private void initQuuestion(List<PrimaryWork.QuestionBean> data, Map<String, AnswerThreeBean> uanswerMap) {
        // Questions without childqs can yield zero, one or two pages from the two switches below;
        // questions with childqs yield exactly one list page.
        for (int i = 0; i < data.size(); i++) {
            PrimaryWork.QuestionBean questionBean = data.get(i);
            // Paper mode renumbers titles by position: at i = 0, "3.Add" becomes "1.Add";
            // titletype "1" keeps its title.
            if (paper_id != null && !"1".equals(questionBean.getTitletype())) {
                String[] se = questionBean.getQstitle().split("\\.", 2);
                String str = questionBean.getQstitle();
                // If nothing follows the first dot, as in "5.", the text before it is kept, giving
                // "1.5" at i = 0.
                if (questionBean.getQstitle().contains(".")) {
                    if (se.length == 2 && !se[1].isEmpty())
                        questionBean.setQstitle((i + 1) + "." + se[1]);
                    else questionBean.setQstitle((i + 1) + "." + str.split("\\.")[0]);
                } else if (questionBean.getQstitle().contains("、")) {
                    // Titles with the other separator keep the text after it: "3、Add" at i = 1
                    // becomes "2.Add".
                    questionBean.setQstitle((i + 1) + "." + str.split("、")[1]);
                }

            }
            // A question missing tpname or qtid gets no page, no record and no map entry.
            if (questionBean.getChildqs() == null) {
                if (StringUtils.isEmpty(questionBean.getDetail().getTpname()) || StringUtils.isEmpty(questionBean.getDetail().getQtid())) {
                } else {
                    Record record = new Record();
                    AnswerThreeBean answerThreeBean;
                    // A saved answer is reused as-is; otherwise a new bean is numbered for this
                    // question by the presenter.
                    if (uanswerMap != null && uanswerMap.get(questionBean.getQsid()) != null) {
                        answerThreeBean = uanswerMap.get(questionBean.getQsid());
                    } else {
                        answerThreeBean = new AnswerThreeBean();
                        //给出题目编号
                        presenter.setAnswerComment(answerThreeBean, questionBean);
                    }

                    // Matched on the type name; a name not listed here adds nothing.
                    switch (questionBean.getDetail().getTpname()) {
                        case "普通连线":
                            fragmentList.add(MatchQuestionFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "分组拖拽":
                            fragmentList.add(DragGroupQuestionFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "拖拽横线":
                            fragmentList.add(DragHorizontalQuestionFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "拖拽":
                            fragmentList.add(DragQuestionFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "排序":
                            fragmentList.add(DragSortQuestionFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "主观题":
                            fragmentList.add(ZhuGuanFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                    }

                    // Matched on the qtid code independently of the switch above, so both switches
                    // may add a page for the same question.
                    switch (questionBean.getDetail().getQtid()) {
                        case "1":
                            // The boolean tells the handwriting page whether a saved answer
                            // existed; the bean passed is the one chosen above either way.
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)  {
                                fragmentList.add(TianciFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            }else{
                                fragmentList.add(TianciFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            }
                            break;
                        case "2":
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)
                                fragmentList.add(ImgTianciFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            else fragmentList.add(ImgTianciFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            break;
                        case "3":
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)
                                fragmentList.add(PinyinTianziFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            else fragmentList.add(PinyinTianziFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            break;
                        case "4":
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)
                                fragmentList.add(PinciFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            else fragmentList.add(PinciFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            break;
                        case "5":
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)
                                fragmentList.add(PinyinTianciDaFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            else fragmentList.add(PinyinTianciDaFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            break;
                        case "6":
                            if (uanswerMap == null || uanswerMap.get(questionBean.getQsid()) == null)
                                fragmentList.add(TianciZuciFragment.newInstance(questionBean, answerThreeBean, false, i,resolveShow));
                            else fragmentList.add(TianciZuciFragment.newInstance(questionBean, answerThreeBean, true, i,resolveShow));
                            break;
                        case "8":
                            fragmentList.add(ImgPanduanFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "9":
                            fragmentList.add(StrPanduanFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "10":
                            fragmentList.add(DuoxuanPanduanFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "11":
                            fragmentList.add(DuicuoPanduanFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                        case "15":
                            fragmentList.add(ChoiceFragment.newInstance(questionBean, answerThreeBean,resolveShow));
                            break;
                    }
                    // Every question reaching here gets a map entry, new or reused, which the
                    // submit and back-save counts iterate over.
                    uanswerMap.put(questionBean.getQsid(), answerThreeBean);
                    // Pads pageQuestions with this question for each page just added, keeping it
                    // index-aligned with fragmentList: two pages added means two entries.
                    while (pageQuestions.size() < fragmentList.size())
                        pageQuestions.add(questionBean);
                    // A non-empty isright marks the question as already done.
                    if (StringUtils.isEmpty(answerThreeBean.getIsright()))
                        record.setSel(false);
                    else record.setSel(true);
                    recordList.add(record);
                }
            } else {
                // Composite question: the parent bean plus one bean per child, all shown on a
                // single ChoiceListFragment page.
                Record record = new Record();
                AnswerThreeBean answerThreeBean;
                if (uanswerMap != null && uanswerMap.get(questionBean.getQsid()) != null) {
                    answerThreeBean = uanswerMap.get(questionBean.getQsid());
                }else{
                    answerThreeBean = new AnswerThreeBean();
                    //给出题目编号
                    presenter.setAnswerComment(answerThreeBean, questionBean);
                }
                // Stored before the children so the parent also counts in the submit totals.
                uanswerMap.put(questionBean.getQsid(),answerThreeBean);
                List<PrimaryWork.QuestionBean> childqss = questionBean.getChildqs();
                List<AnswerThreeBean> uanswerThreeBeans = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> uanswerThreeBeans_child = new ArrayList<>();
                for (int k = 0; k < childqss.size(); k++) {
                    AnswerThreeBean<List<String>> answerThreeBean_child;
                    // With a saved answer, this lookup and the one below return the same object;
                    // without one, two separate new beans are made and only one of them stays in
                    // the map.
                    if (uanswerMap != null && uanswerMap.get(childqss.get(k).getQsid()) != null) {
                        answerThreeBean_child = uanswerMap.get(childqss.get(k).getQsid());
                    }else{
                        answerThreeBean_child = new AnswerThreeBean();
                        //给出题目编号
                        presenter.setAnswerComment(answerThreeBean_child, childqss.get(k));
                    }
                    // The page gets every child bean in this list, including those not kept in the
                    // map.
                    uanswerThreeBeans.add(answerThreeBean_child);

                    //主观题答案构造
                    AnswerThreeBean<List<String>> answerThreeBean_zhuguan;
                    if (uanswerMap != null && uanswerMap.get(childqss.get(k).getQsid()) != null) {
                        answerThreeBean_zhuguan = uanswerMap.get(childqss.get(k).getQsid());
                    } else {
                        answerThreeBean_zhuguan = new AnswerThreeBean();
                    }
                    uanswerThreeBeans_child.add(answerThreeBean_zhuguan);

                    //如果childqss的题目不为主观题才进行答案操作
                    if (!childqss.get(k).getDetail().getTpname().equals("主观题")) {
                        // Non-subjective children keep the numbered child bean; subjective ones
                        // keep the second bean, numbered and given the word list below.
                        uanswerMap.put(childqss.get(k).getQsid(), answerThreeBean_child);
                    } else {
                        //如果为主观题则赋值给主观题
                        //给出题目编号
                        presenter.setAnswerComment(answerThreeBean_zhuguan, childqss.get(k));

                        //设置字数
                        answerThreeBean_zhuguan.setWord((List<String>) ((LinkedTreeMap) childqss.get(k).getDetail().getQscons()).get("words"));
                        // qscons is read as Gson's untyped LinkedTreeMap, so its words entry is
                        // cast to a string list; another type there makes the cast throw.
                        uanswerMap.put(childqss.get(k).getQsid(), answerThreeBean_zhuguan);
                    }
                }
                // The whole composite question is one page, however many children it has.
                fragmentList.add(ChoiceListFragment.newInstance(questionBean, childqss, uanswerThreeBeans, answerThreeBean, uanswerThreeBeans_child,resolveShow));
                // One page, so exactly one pageQuestions entry.
                pageQuestions.add(questionBean);
                if (StringUtils.isEmpty(answerThreeBean.getIsright()))
                    record.setSel(false);
                else record.setSel(true);
                recordList.add(record);

            }
        }
        // Built after the loop so the dialog receives the filled recordList.
        initSheetDialog();
        // allCount is pages, not records, so it differs from recordList's size when a question
        // adds two pages or none.
        allCount = fragmentList.size();
        // Starting finishCount counts records already done from saved answers.
        for (Record record : recordList)
            if (record.isSel()) {
                finishCount++;
            }
        // The adapter serves fragments straight from fragmentList, so page index equals list
        // index.
        dohomeworkVp.setAdapter(new com.belvitro.base.widget.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Restores the saved page, or page 0 for a fresh start or redo.
        dohomeworkVp.setCurrentItem(nowPosition);

        // Sends the starting question as a sticky event for audio, read from the question list at
        // the page index.
        EventBus.getDefault().postSticky(new EventBean("change_audio_start",data.get(nowPosition)));

    }

    private void initSheetDialog() {
        // The dialog shows recordList; setSel and cleanSel push later changes to it with setData.
        sheetDialog = new SheetThreeDialog(PrimaryWorkActivity.this, R.style.dialog_notitle4, recordList);
        sheetDialog.setOnItemSheetClickListener(new SheetThreeDialog.OnItemSheetClickListener() {
            @Override
            public void sheetClick(int position) {
                // Jumps straight to the tapped question without a scroll animation.
                dohomeworkVp.setCurrentItem(position, false);
            }

            @Override
            public void commint() {
                // Only redo sessions (from "again") skip the server submit and offer to clear
                // right answers instead.
                if (!"again".equals(from)) {
                    int rights = 0;
                    for (AnswerThreeBean answerThreeBean : uanswerMap.values()) {
                        // A right answer counts when its qlevel is "1" or empty; parent and child
                        // beans are both in the map and can each count.
                        if ("1".equals(answerThreeBean.getIsright()) && ("1".equals(answerThreeBean.getQlevel()) || StringUtils.isEmpty(answerThreeBean.getQlevel()))) {
                            rights++;
                        }
                    }
                    // Practice submit also awards gold and logs an analytics event; score is
                    // integer percent, e.g. 7 right of 9 pages gives 77, and zero pages gives "0"
                    // instead of dividing by zero.
                    if (se_id != null) {
                        presenter.addGold("新课后作业");
                        MobclickAgent.onEvent(mContext, "TB_zy_tj");
                        presenter.commitExercises("2", allCount + "", rights + "", new Gson().toJson(uanswerMap), se_id, allCount == 0 ? "0" : rights * 100 / allCount + "", "", nowPosition + "");
                    } else if (paper_id != null) {
                        presenter.commitPaper("2", new Gson().toJson(uanswerMap), paper_id, nowPosition + "","0");
                    } else {
                        presenter.commitAnswer("2", allCount + "", rights + "", new Gson().toJson(uanswerMap), mHwKey, allCount == 0 ? "0" : rights * 100 / allCount + "", "", nowPosition + "");
                        // time holds the deadline in epoch seconds; a flower is only awarded when
                        // submitting before it.
                        if (Long.parseLong(time) > System.currentTimeMillis() / 1000) {
                            presenter.addFlower("按时完成作业");
                        }
                    }
                }else{
                    // Collects the wid of every top-level question whose answer is right,
                    // comma-separated.
                    boolean isClean = false;
                    Collection<AnswerThreeBean> values = uanswerMap.values();
                    StringBuffer clearids = new StringBuffer();
                    for (AnswerThreeBean answerThreeBean : values)
                        for (PrimaryWork.QuestionBean questionBean : questionBeans)
                            if (answerThreeBean.getQid().equals(questionBean.getQsid()) && "1".equals(answerThreeBean.getIsright())) {
                                isClean = true;
                                clearids.append(questionBean.getWid() + ",");
                            }
                    if (isClean) {
                        WorkTipDialog workTipDialog = new WorkTipDialog(PrimaryWorkActivity.this, R.style.dialog_notitle4, "取消", "确定");
                        workTipDialog.show();
                        workTipDialog.hideTitle();
                        workTipDialog.setTip(getResources().getString(R.string.cleanwrongwork));
                        workTipDialog.setOnSecondClickListening(new WorkTipDialog.OnSecondClickListening() {
                            @Override
                            public void onClickListening(WorkTipDialog dialog) {
                                dialog.showLoadingView();
                                // The substring drops the trailing comma; isClean guarantees at
                                // least one id, so the length is never zero.
                                if ("one".equals(type))
                                    presenter.cleanPractice(clearids.toString().substring(0, clearids.toString().length() - 1));
                                else
                                    presenter.clean(clearids.toString().substring(0, clearids.toString().length() - 1));
                                dialog.dismiss();
                            }
                        });
                        // The first button skips clearing and goes straight to the result screen.
                        workTipDialog.setOnFirstClickListening((dialog) -> jump2workResult());
                    }else jump2workResult();

                }
            }
        });
    }

    private void jump2workResult() {
        // Only "collections" and "practice" open a result screen, receiving the questions and
        // answers as JSON; any other flag just closes.
        if("collections".equals(flag)){
            Intent intent = new Intent(this, NewAgainResultActivity.class);
            intent.putExtra("questions", new Gson().toJson(questionBeans));
            intent.putExtra("title", mTitle);
            intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
            startActivity(intent);
        }else if("practice".equals(flag)) {
            Intent intent = new Intent(this, PracticeAgainResultActivity.class);
            intent.putExtra("questions", new Gson().toJson(questionBeans));
            intent.putExtra("title", mTitle);
            intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
            startActivity(intent);
        }
        // The sheet is closed before finish so the dialog does not outlive the activity.
        if (sheetDialog != null && sheetDialog.isShowing())
            sheetDialog.dismiss();
        finish();
    }

    @Override
    public void loadData(boolean pull) {
        // These extras are read before fetching so setData and initQuuestion see the right mode
        // and resolveShow value.
        se_id = getIntent().getStringExtra("se_id");
        paper_id = getIntent().getStringExtra("paper_id");
        resolveShow=getIntent().getBooleanExtra("resolveShow",false);
        // Redo types win over se_id and paper_id; otherwise practice, then paper, then homework by
        // key.
        if ("two".equals(type)) {
            presenter.getHomeWorkAgain(pull, mHwKey, ids);
        } else if ("one".equals(type)) {
            // Practice redo always requests with pull set to true, whatever pull was passed.
            presenter.getPracticeAgain(true, mHwKey, ids);
        } else {
            if (se_id != null)
                presenter.getPracticeContent(pull, se_id);
            else if (paper_id != null) {
                presenter.getPaperDetail(pull, paper_id);
            } else {
                presenter.getHomeWorkContent(pull, mHwKey);
            }
        }
    }


    @OnClick({R.id.judge_sheet, R.id.ib_back})
    public void onViewClicked(View view) {
        // The sheet button opens the answer sheet; the back button takes the same path as the
        // system back key.
        if (view.getId() == R.id.judge_sheet) {
            showSheet();
        } else if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Paper mode leaves at once, without closing the sheet or offering to save.
        if (paper_id != null) {
            finish();
        } else {
            // An open sheet absorbs the first back press.
            if (sheetDialog != null && sheetDialog.isShowing()) {
                sheetDialog.dismiss();
                return;
            }
            if (!repetition) {
                // No answer map means nothing was loaded, so there is nothing to save.
                if(uanswerMap==null){
                    finish();
                    return;
                }
                boolean saveFlag = false;
                // Any bean holding a user answer means there is progress to save.
                for (AnswerThreeBean answerThreeBean : uanswerMap.values()) {
                    if (answerThreeBean.getUanswer() != null) {
                        saveFlag = true;
                        Logger.i("==========mResult" + answerThreeBean.getUanswer());
                        break;
                    }
                }
                // Redo sessions never save; they just close.
                if (saveFlag && !"again".equals(from)) {
                    WorkTipDialog workTipDialog = new WorkTipDialog(PrimaryWorkActivity.this, R.style.dialog_notitle4, "保存退出", "取消");
                    workTipDialog.show();
                    workTipDialog.hideTitle();
                    workTipDialog.setTip("作业还没有做完,确定要退出吗?");
                    workTipDialog.setOnFirstClickListening(new WorkTipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(WorkTipDialog dialog) {
                            dialog.showLoadingView();
                            // Save-and-exit sends status "1" with finishCount as the count, unlike
                            // the final submit, which sends rights; the percent uses the same
                            // rule.
                            int right = 0;
                            for (AnswerThreeBean answerThreeBean : uanswerMap.values()) {
                                if ("1".equals(answerThreeBean.getIsright()) && ("1".equals(answerThreeBean.getQlevel()) || StringUtils.isEmpty(answerThreeBean.getQlevel()))) {
                                    right++;
                                }
                            }
                            if (se_id != null) {
                                presenter.commitExercises("1", allCount + "", finishCount + "", new Gson().toJson(uanswerMap), se_id, allCount == 0 ? "0" : right * 100 / allCount + "", "", nowPosition + "");
                            } else if (paper_id != null) {
                                presenter.commitPaper("1", new Gson().toJson(uanswerMap), paper_id, nowPosition + "","0");
                            } else
                                presenter.commitAnswer("1", allCount + "", finishCount + "", new Gson().toJson(uanswerMap), mHwKey, allCount == 0 ? "0" : right * 100 / allCount + "", "", nowPosition + "");

                        }
                    });
                } else {
                    finish();
                }
            } else {
                setResult(10064);
                finish();
            }
        }
    }

    //作业提交成功
    @Override
    public void commitAnswerSuccess(String type) {
        // Only a final submit ("2") opens a result screen: practice by se_id, homework by key plus
        // a refresh event.
        if ("2".equals(type)) {
            if (se_id != null) {
                Intent intent = new Intent(PrimaryWorkActivity.this, PracticeWorkResultActivity.class);
                intent.putExtra("se_id", se_id);
                intent.putExtra("title", mTitle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PrimaryWorkActivity.this, WorkResultActivity.class);
                intent.putExtra("thid", mHwKey);
                intent.putExtra("title", mTitle);
                startActivity(intent);
                RxBus.getInstance().post(new HomeWorkNewEvent());
            }
        }
        // Both saves and submits return the same result code and close.
        setResult(10064);
        finish();
    }

    /**
     * Marks the current page's record done; finishCount only grows when the record was not done
     * yet, so repeated calls never double-count.
     */
    public void setSel() {
        if (!recordList.get(nowPosition).isSel())
            finishCount++;
        recordList.get(nowPosition).setSel(true);
        sheetDialog.setData(recordList);
        //如果是最后一道题从上一道题返回回来就会弹出 后面的条件加上不等
        if(finishCount>=fragmentList.size()&&nowPosition>=fragmentList.size()-1&&!lastDoShow&&!lastShow) {
            lastShow=true;
            lastDoShow=true;
            showSheet();
        }
        else if(finishCount>=fragmentList.size()&&!lastDoShow) {
            lastDoShow=true;
            showSheet();
        }
        else if(nowPosition>=fragmentList.size()-1&&!lastShow){
            lastShow=true;
            showSheet();
        }
    }

    /**
     * Same as setSel() but for the given index, which shadows the field, so the last-page check
     * uses the passed index.
     */
    public void setSel(int nowPosition) {
        if (!recordList.get(nowPosition).isSel())
            finishCount++;
        recordList.get(nowPosition).setSel(true);
        sheetDialog.setData(recordList);
        //如果是最后一道题从上一道题返回回来就会弹出 后面的条件加上不等
        if(finishCount>=fragmentList.size()&&nowPosition>=fragmentList.size()-1&&!lastDoShow&&!lastShow) {
            lastShow=true;
            lastDoShow=true;
            showSheet();
        }
        else if(finishCount>=fragmentList.size()&&!lastDoShow) {
            lastDoShow=true;
            showSheet();
        }
        else if(nowPosition>=fragmentList.size()-1&&!lastShow){
            lastShow=true;
            showSheet();
        }
    }

    /**
     * Undoes setSel for the current page; finishCount only drops when the record was done, so it
     * never double-decrements.
     */
    public void cleanSel() {
        if (recordList.get(nowPosition).isSel())
            finishCount--;
        recordList.get(nowPosition).setSel(false);
        sheetDialog.setData(recordList);
    }

    private void showSheet() {
        // Half the page count to one decimal: 7 pages gives 3.5, so 4 done counts as over.
        double over=div(allCount,2.0,1);
        if (sheetDialog != null) {
            sheetDialog.show();
            // Papers may be submitted once half is done; homework and practice need every page
            // done.
            if (paper_id != null) {
                if (finishCount >= allCount) {
                    sheetDialog.setIsOver(true);
                }
                else if(finishCount >= over){
                    sheetDialog.setIsOver(true);
                } else {
                    sheetDialog.setIsOver(false);
                }
            } else {
                if (finishCount >= allCount) {
                    sheetDialog.setIsOver(true);
                } else {
                    sheetDialog.setIsOver(false);
                }
            }
        }
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.work_title_color), 0);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before BigDecimal is used.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 stays 0.1 instead of the exact
        // binary value.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale: div(1, 3, 2) gives 0.33 and div(5, 2.0, 0) gives 3.0.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    private void startCountDownTime(long time, String thid, String id) {
        // time is in seconds; every second for that span the practice redo data is fetched again.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                presenter.getPracticeAgain(true, thid, id);
            }

            @Override
            public void onFinish() {
                // The finish callback also cancels the timer.
                if (timer != null)
                    timer.cancel();
            }
        };
        timer.start();
    }


}
