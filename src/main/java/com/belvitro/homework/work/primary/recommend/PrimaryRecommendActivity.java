/*
 * Shows a recommended homework paper as swipeable pages, one fragment per question, and switches a
 * page from answer entry to graded result after it is submitted. loadData reads the paper id and
 * start page from the intent and asks the presenter for the paper. setData receives the paper and
 * has initQuuestion build every page. setSel serializes the committed answers and submits them.
 * getCommitPaper then requests the paper again, and getChange rebuilds only the current page. All
 * of these share uanswerMap (answers by question id), list_qsid (the submit order), the
 * fragmentList/fragments pair behind the adapter, and nowposition (the visible page).
 */
package com.belvitro.homework.work.primary.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.homework.R;
import com.belvitro.homework.question.ZhuGuanFragment;
import com.belvitro.homework.question.zhuguanresult.ZhuGuanResultFragment;
import com.belvitro.homework.work.photo.judge.Record;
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
import com.belvitro.homework.work.primary.result.match.MatchResultFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for one recommended paper. It receives the fetched PrimaryWork through the
 * PrimaryRecommendView callbacks and sends fetch and submit requests to PrimaryRecommendPresenter.
 */
public class PrimaryRecommendActivity extends BaseActivity<RelativeLayout, PrimaryWork, PrimaryRecommendView, PrimaryRecommendPresenter> implements PrimaryRecommendView {


    /**
     * Title, back button and pager are bound from activity_primary_recommend by ButterKnife, so
     * they are only usable after setContentView.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.recommend_viewpager)
    ViewPager recommend_viewpager;


    /**
     * Paper id from the intent. The same id is used to fetch, submit and refetch the paper.
     */
    private String recommond_paper_id;


    /**
     * Answers keyed by question id. It starts as the server's map, and initQuuestion puts an entry
     * for every question or child it turns into a page. setSel serializes it, and getChange reads
     * from it instead of from the refetched paper.
     */
    private Map<String, AnswerThreeBean> uanswerMap;

    /**
     * Start page parsed from the string extra "position". It only seeds nowposition.
     */
    private int position;

    /**
     * Index of the visible page. It starts at the intent position and is updated on each page
     * change. setSel, getChange and the audio events all use it.
     */
    private int nowposition;


    /**
     * List the adapter reads pages from. It is created in init and must exist before setData adds
     * to it.
     */
    List<Fragment> fragmentList;

    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Set when an answer list contains an empty string, which forces the entry fragment instead of
     * the result. Nothing in this class sets it back to false, so once set it stays true for every
     * later question checked in the loop.
     */
    private boolean isTuo;

    /**
     * Working copy of the page list. getChange replaces the current page here and then copies the
     * whole list back into fragmentList.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Questions from the last setData. The page listener and getChange index this list by page
     * position.
     */
    private List<PrimaryWork.QuestionBean> questionBeans;

    /**
     * Question ids in the order their pages were built, each parent before its children. setSel
     * uses this order to build the submitted JSON object.
     */
    private List<String> list_qsid = new ArrayList<>();

    /**
     * One Record per page built in initQuuestion. sel is true when the answer's isright is
     * non-empty.
     */
    private List<Record> recordList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_recommend);

    }

    /**
     * fragmentList is created here rather than in setData, so it has to exist before the first
     * paper arrives.
     */
    @Override
    protected void init() {
        super.init();
        fragmentList = new ArrayList<>();
    }

    @NonNull
    @Override
    public PrimaryRecommendPresenter createPresenter() {
        return new PrimaryRecommendPresenter();
    }


    /**
     * Stores the paper, makes sure an answer map exists, builds all pages, and only then registers
     * the page listener.
     */
    @Override
    public void setData(PrimaryWork primaryWork) {

        // Kept so the page listener can look up the question behind a selected page.
        questionBeans = primaryWork.getQuestion();

        uanswerMap = primaryWork.getUanswer();

        // Only the working copy is cleared here. fragmentList, list_qsid and recordList keep
        // whatever earlier calls added.
        fragments.clear();

        // A paper with no saved answers arrives with a null map. An empty LinkedHashMap lets
        // initQuuestion and getChange put entries without null checks.
        if (uanswerMap == null) {
            uanswerMap = new LinkedHashMap<>();
        }

        initQuuestion(questionBeans, uanswerMap);


        // The listener is added after initQuuestion has already called setCurrentItem, so the
        // first page is not reported here. initQuuestion posts its own "change_audio_start" event
        // for that page.
        recommend_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index doubles as an index into questionBeans. The two only match while
                // every question has produced exactly one page.
                nowposition = position;
                //手动播放当前听音播放内容
                EventBus.getDefault().postSticky(new EventBean("change_audio", questionBeans.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * The back button just finishes the activity, so nothing is submitted.
     */
    @OnClick({R.id.ib_back})
    public void click(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Reads both intent extras and asks the presenter for the paper. The dialog flag is passed
     * through unchanged.
     */
    @Override
    public void loadData(boolean isShowDialog) {

        recommond_paper_id = getIntent().getStringExtra("recommond_paper_id");

        // Integer.valueOf throws NumberFormatException if the "position" extra is missing or not a
        // whole number.
        position = Integer.valueOf(getIntent().getStringExtra("position"));

        // Seeds the current page, so initQuuestion opens the pager on this page.
        nowposition = position;

        // Only asks for the paper. The pages are built later, when setData receives the result.
        presenter.getRecommend(recommond_paper_id, isShowDialog);
    }


    /**
     * Colours the status bar with the base module's work_title_color.
     */
    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.work_title_color), 0);
    }

    /**
     * Walks the questions in order and builds one pager page per question. Each answered and
     * graded question gets a result fragment, and any other question gets an entry fragment. Along
     * the way it fills uanswerMap, list_qsid and recordList. After the loop it installs a fresh
     * adapter, jumps to nowposition and posts the start-audio event.
     */
    private void initQuuestion(List<PrimaryWork.QuestionBean> list, Map<String, AnswerThreeBean> uanswerMap) {
        // Declared outside the loop and reassigned on every question before use.
        AnswerThreeBean answer;
        for (int i = 0; i < list.size(); i++) {
            PrimaryWork.QuestionBean q = list.get(i);
            // Display number, one-based. For example, the third question (i = 2) is numbered 3
            // whatever number its title had.
            int k = i + 1;
            String title = q.getQstitle();

            // Renumbers the title by list position, k = i + 1. "3.abc" becomes "k.abc". "abc."
            // splits to ["abc", ""] and also becomes "k.abc". Only the first dot splits: "3.a.b"
            // becomes "k.a.b".
            if (q.getQstitle().contains(".")) {
                String[] strings = title.split("\\.", 2);
                if (strings.length == 2 && !strings[1].isEmpty()) {
                    q.setQstitle(k + "." + strings[1]);
                } else {
                    q.setQstitle(k + "." + strings[0]);
                }

            } else if (q.getQstitle().contains("、")) {

                // For a "、" title, only the text after the first "、" is kept: "3、abc" becomes
                // "k.abc", and "3、a、b" becomes "k.a". A title ending in "、" with nothing after it
                // splits into one element, so index 1 throws ArrayIndexOutOfBoundsException. A
                // title with neither separator keeps its text unchanged.
                q.setQstitle(k + "." + title.split("、")[1]);

            }


            // A non-null child list means a group question shown on one composite page. An empty
            // but non-null list still takes this branch, with no children.
            List<PrimaryWork.QuestionBean> childqs = q.getChildqs();
            if (childqs != null) {
                Record record = new Record();

                // The parent's answer is the stored one if present. Otherwise it is a new bean
                // that the presenter fills for this question.
                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                    answer = uanswerMap.get(q.getQsid());
                } else {
                    answer = new AnswerThreeBean();
                    presenter.setAnswerComment(answer, q);

                }
                // The parent counts as committed once it has an isright value. Children below are
                // judged by whether they have a uanswer instead.
                if (answer.getIsright() == null) {
                    answer.setIsright(null);
                } else {
                    answer.setIscommit("1");
                }
                // The parent id goes in before its children's ids, so the submitted JSON lists a
                // group before its parts.
                list_qsid.add(q.getQsid());
                uanswerMap.put(q.getQsid(), answer);

                // The first two lists get exactly one entry per child. choiceList and subjectList
                // only get entries for children that already have a stored answer, so they can be
                // shorter.
                List<AnswerThreeBean> choiceUanswer = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> subjectUanswer = new ArrayList<>();
                List<AnswerThreeBean> choiceList = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> subjectList = new ArrayList<>();

                for (int j = 0; j < childqs.size(); j++) {
                    AnswerThreeBean choiceanswer;
                    // A child's stored answer is reused in the choice slot only when its type is
                    // "选择题". Every other child gets a fresh, presenter-filled bean for this slot.
                    if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                        if ("选择题".equals(childqs.get(j).getDetail().getTpname())) {
                            choiceanswer = uanswerMap.get(childqs.get(j).getQsid());
                        } else {
                            choiceanswer = new AnswerThreeBean();
                            presenter.setAnswerComment(choiceanswer, childqs.get(j));
                        }
                    } else {
                        choiceanswer = new AnswerThreeBean();
                        presenter.setAnswerComment(choiceanswer, childqs.get(j));
                    }
                    // A child answer with a uanswer is marked committed. One without a uanswer
                    // keeps a null isright.
                    if (choiceanswer.getUanswer() == null) {
                        choiceanswer.setIsright(null);
                    } else {
                        choiceanswer.setIscommit("1");
                    }
                    choiceUanswer.add(choiceanswer);


                    AnswerThreeBean subanswer;
                    // Same rule for the subjective slot: the stored answer is reused only when the
                    // child type is "主观题". So each child ends up with two beans, and at most one
                    // of them is the stored one.
                    if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                        if ("主观题".equals(childqs.get(j).getDetail().getTpname())) {
                            subanswer = uanswerMap.get(childqs.get(j).getQsid());
                        } else {
                            subanswer = new AnswerThreeBean();
                            presenter.setAnswerComment(subanswer, childqs.get(j));
                        }
                    } else {
                        subanswer = new AnswerThreeBean();
                        presenter.setAnswerComment(subanswer, childqs.get(j));
                    }
                    if (subanswer.getUanswer() == null) {
                        subanswer.setIsright(null);
                    } else {
                        subanswer.setIscommit("1");
                    }
                    subjectUanswer.add(subanswer);


                    // Both lists receive the same stored bean, so they always have equal length
                    // and identical contents.
                    if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                        choiceList.add(uanswerMap.get(childqs.get(j).getQsid()));
                        subjectList.add(uanswerMap.get(childqs.get(j).getQsid()));
                    }
                    // The map keeps the subjective-slot bean for "主观题" children and the
                    // choice-slot bean for every other type. A child of any third type with a
                    // stored answer has a fresh bean in both slots, so its stored answer is
                    // replaced in the map. A null type name throws NullPointerException here.
                    if (!childqs.get(j).getDetail().getTpname().equals("主观题")) {
                        list_qsid.add(childqs.get(j).getQsid());
                        uanswerMap.put(childqs.get(j).getQsid(), choiceanswer);
                    } else {
                        list_qsid.add(childqs.get(j).getQsid());
                        uanswerMap.put(childqs.get(j).getQsid(), subanswer);
                    }


                }


                // The whole group page shows results once the parent has any isright value, even
                // an empty one. Otherwise the group page is built for answering.
                if (answer.getIsright() != null) {
                    fragmentList.add(ChoiceListResultFragment.newInstance(q, childqs, choiceUanswer, answer, subjectUanswer, choiceList, subjectList));
                } else {
                    fragmentList.add(ChoiceListFragment.newInstance(q, childqs, choiceUanswer, answer, subjectUanswer, "isshow"));
                }

                // Unlike the page choice above, the record treats an empty isright the same as
                // null.
                if (StringUtils.isEmpty(answer.getIsright())) {
                    record.setSel(false);
                } else {
                    record.setSel(true);
                }
                recordList.add(record);
            } else {

                //  判断是不是这个题目
                if (!StringUtils.isEmpty(q.getDetail().getTpname()) && !StringUtils.isEmpty(q.getDetail().getQtid())) {

                    // Reached only when the question has both a non-empty type name and a
                    // non-empty qtid. Any other question gets no page, no record and no list_qsid
                    // entry, which shifts every later page index away from its question index.
                    Record record = new Record();
                    list_qsid.add(q.getQsid());

                    // A new bean is stored in the map only in this branch. When a saved answer
                    // exists, the map already holds that same object.
                    if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                        answer = uanswerMap.get(q.getQsid());
                    } else {
                        answer = new AnswerThreeBean<>();
                        presenter.setAnswerComment(answer, q);
                        uanswerMap.put(q.getQsid(), answer);
                    }

                    // An answer with a uanswer is marked committed. One without a uanswer has its
                    // isright cleared, which later forces the entry page.
                    if (answer.getUanswer() == null) {
                        answer.setIsright(null);
                    } else {
                        answer.setIscommit("1");
                    }

                    // This switch and the qtid switch below each add at most one page. So one
                    // question yields zero, one or two pages, depending on how many of the
                    // switches have a matching case.
                    switch (q.getDetail().getTpname()) {
                        case "普通连线":
                            // A result page needs both an answer and a non-empty isright.
                            // Otherwise the entry fragment is built with the same answer bean.
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(MatchResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(MatchQuestionFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "拖拽":

                            // The uanswer must be a list of strings here. One empty slot, for
                            // example ["a", ""], sets isTuo and sends this question to the entry
                            // fragment even if it is graded.
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int l = 0; l < list1.size(); l++) {
                                    if (list1.get(l).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }

                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(DragResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DragQuestionFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "拖拽横线":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(DragHorizontalResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DragHorizontalQuestionFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "排序":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(DragSortResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DragSortQuestionFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "分组拖拽":

                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(DragGroupResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DragGroupQuestionFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "主观题":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(ZhuGuanResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(ZhuGuanFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                    }

                    switch (q.getDetail().getQtid()) {
                        // Handwriting qtids "1" to "6" all apply the empty-slot check before
                        // choosing a result page. The later qtids only check uanswer and isright.
                        case "1":
                            //田字格答案
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int m = 0; m < list1.size(); m++) {
                                    if (list1.get(m).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }

                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(TianciResultFragment.newInstance(q, answer));
                            } else {
                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(TianciFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(TianciFragment.newInstance(q, answer, false, i, "ishsow"));
                                }

                            }
                            break;
                        case "2":
                            // 看图写字答案
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int m = 0; m < list1.size(); m++) {
                                    if (list1.get(m).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }

                            // Unlike the other cases, this tests isright only against the empty
                            // string. So a non-empty answer list with a null isright still picks
                            // the result page.
                            if (answer.getUanswer() != null && !"".equals(answer.getIsright()) && !isTuo) {
                                fragmentList.add(ImgTianciResultFragment.newInstance(q, answer));
                            } else {

                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(ImgTianciFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(ImgTianciFragment.newInstance(q, answer, false, i, "ishsow"));
                                }
                            }
                            break;
                        case "3":
                            // 拼音答案
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int m = 0; m < list1.size(); m++) {
                                    if (list1.get(m).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(PinyinTianziResultFragment.newInstance(q, answer));
                            } else {

                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(PinyinTianziFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(PinyinTianziFragment.newInstance(q, answer, false, i, "ishsow"));
                                }

                            }
                            break;
                        case "4":
                            // 看拼词答案
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int m = 0; m < list1.size(); m++) {
                                    if (list1.get(m).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }

                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(PinciResultFragment.newInstance(q, answer));
                            } else {
                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(PinciFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(PinciFragment.newInstance(q, answer, false, i, "ishsow"));
                                }

                            }
                            break;
                        case "5":
                            // 看拼音写词语答案
                            if (answer != null) {
                                // Here a missing uanswer also sets isTuo, in addition to an empty
                                // slot in the list.
                                if ((List<String>) answer.getUanswer() != null) {
                                    List<String> list1 = (List<String>) answer.getUanswer();
                                    for (int m = 0; m < list1.size(); m++) {
                                        if (list1.get(m).equals("")) {
                                            isTuo = true;
                                            break;
                                        }
                                    }
                                } else {
                                    isTuo = true;

                                }
                            }
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(PinyintianciDaResultFragment.newInstance(q, answer));
                            } else {
                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(PinyinTianciDaFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(PinyinTianciDaFragment.newInstance(q, answer, false, i, "ishsow"));
                                }

                            }
                            break;
                        case "6":
                            // 看田字词语答案
                            if (answer.getUanswer() != null) {
                                List<String> list1 = (List<String>) answer.getUanswer();
                                for (int m = 0; m < list1.size(); m++) {
                                    if (list1.get(m).equals("")) {
                                        isTuo = true;
                                        break;
                                    }
                                }
                            }
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright()) && !isTuo) {
                                fragmentList.add(TianciZuciResultFragment.newInstance(q, answer));
                            } else {
                                if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                                    fragmentList.add(TianciZuciFragment.newInstance(q, answer, true, i, "ishsow"));
                                } else {
                                    fragmentList.add(TianciZuciFragment.newInstance(q, answer, false, i, "ishsow"));
                                }

                            }
                            break;
                        case "8":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(ImgPanduanResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(ImgPanduanFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "9":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(StrPanduanResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(StrPanduanFragment.newInstance(q, answer, "ishsow"));

                            }
                            break;
                        case "10":
                            // 多选判断
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(DuoxuanPanduanResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DuoxuanPanduanFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                        case "11":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(DuicuoPanduanResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(DuicuoPanduanFragment.newInstance(q, answer, "ishsow"));
                            }

                            break;
                        // qtid "15" is shown with the single-choice fragments, using the same
                        // uanswer-plus-isright rule.
                        case "15":
                            if (answer.getUanswer() != null && !StringUtils.isEmpty(answer.getIsright())) {
                                fragmentList.add(ChoiceResultFragment.newInstance(q, answer));
                            } else {
                                fragmentList.add(ChoiceFragment.newInstance(q, answer, "ishsow"));
                            }
                            break;
                    }


                    // Marks whether this page's answer has been graded.
                    if (StringUtils.isEmpty(answer.getIsright())) {
                        record.setSel(false);
                    } else {
                        record.setSel(true);
                    }
                    recordList.add(record);
                }
            }


        }

        // A new adapter is built on every call and reads straight from fragmentList. That is why
        // getChange can swap pages by refilling that list.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            private FragmentTransaction fragmentTransaction;


            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }


            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged
            // and request it again through getItem. getChange depends on this to show its
            // replacement page.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        // Keeps one page on each side of the visible page alive.
        recommend_viewpager.setOffscreenPageLimit(1);


        getSupportFragmentManager();


        // The adapter is attached before the jump, so the pager opens on the page from the intent.
        recommend_viewpager.setAdapter(fragmentPagerAdapter);
        recommend_viewpager.setCurrentItem(nowposition);


        // This indexes the question list by a page index, and throws if nowposition is not below
        // the number of questions. The event is sticky, so a fragment that subscribes after this
        // call still receives it.
        EventBus.getDefault().postSticky(new EventBean("change_audio_start", list.get(nowposition)));

        // Mirrors the built pages into the working copy that getChange edits.
        fragments.addAll(fragmentList);

    }


    /**
     * Submits the current answers. It announces the submitting page, marks the given answer
     * committed, and sends every graded and committed answer as one JSON object.
     */
    public void setSel(AnswerThreeBean answer) {
        // A plain, non-sticky event carrying the page index. Only subscribers registered at this
        // moment receive it.
        EventBus.getDefault().post(new EventBean("primary_recommend", nowposition));

        // LinkedHashMap keeps list_qsid order, and Gson writes the keys in that order.
        Map<String, AnswerThreeBean> list = new LinkedHashMap<>();

        // Setting this flag before filtering makes sure the given answer passes the iscommit check
        // below, as long as it has an isright value and is the same object stored in uanswerMap.
        answer.setIscommit("1");

        for (int i = 0; i < list_qsid.size(); i++) {
            list.put(list_qsid.get(i), uanswerMap.get(list_qsid.get(i)));
        }
        // Iterates list_qsid rather than the map, so removing entries from the map inside the loop
        // is allowed.
        for (int k = 0; k < list_qsid.size(); k++) {
            AnswerThreeBean threeBean = list.get(list_qsid.get(k));

            // An answer is kept only if it has both isright and iscommit. For example, with ids
            // [A, B], A graded and committed, and B with a null isright, the JSON is {"A": …}.
            if (threeBean.getIsright() == null || threeBean.getIscommit() == null) {
                list.remove(list_qsid.get(k));
            }
        }


        // Serializes the filtered map as a JSON object keyed by question id.
        Gson gson = new Gson();
        String s = gson.toJson(list);

        // Sends the JSON with the paper id and the current page index as a string. The presenter
        // is then expected to call back getCommitPaper.
        presenter.commitPaper("2", s, recommond_paper_id, nowposition + "", "1");

    }


    /**
     * Rebuilds only the current page from the refetched paper, always as a result fragment, then
     * replaces the pager contents with the updated list.
     */
    @Override
    public void getChange(PrimaryWork primaryWork) {
        // The question is taken from the refetched paper at the page index. Its answers still come
        // from uanswerMap, not from the new paper's uanswer map.
        PrimaryWork.QuestionBean q = (PrimaryWork.QuestionBean) primaryWork.getQuestion().get(nowposition);
        AnswerThreeBean answer;
        int k = nowposition + 1;

        String title = q.getQstitle();

        // The title is renumbered with the same rules as initQuuestion, because the refetched
        // title is replaced again.
        if (q.getQstitle().contains(".")) {
            String[] strings = title.split("\\.", 2);
            if (strings.length == 2 && !strings[1].isEmpty()) {
                q.setQstitle(k + "." + strings[1]);
            } else {
                q.setQstitle(k + "." + strings[0]);
            }
        } else if (q.getQstitle().contains("、")) {
            q.setQstitle(k + "." + title.split("、")[1]);
        }


        List<PrimaryWork.QuestionBean> childqs = q.getChildqs();

        // A group question is rebuilt as a group result page, whatever the parent's isright holds.
        if (childqs != null) {

            if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                answer = uanswerMap.get(q.getQsid());
            } else {
                answer = new AnswerThreeBean();
                presenter.setAnswerComment(answer, q);
            }
            // Unlike initQuuestion, nothing is marked committed here. The beans are only reused or
            // created.
            uanswerMap.put(q.getQsid(), answer);

            List<AnswerThreeBean> choiceUanswer = new ArrayList<>();
            List<AnswerThreeBean<List<String>>> subjectUanswer = new ArrayList<>();
            List<AnswerThreeBean> choiceList = new ArrayList<>();
            List<AnswerThreeBean<List<String>>> subjectList = new ArrayList<>();

            // Builds the child answer lists with the same type rules as initQuuestion, but does
            // not update the map for the children.
            for (int j = 0; j < childqs.size(); j++) {
                AnswerThreeBean choiceanswer;
                if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                    if ("选择题".equals(childqs.get(j).getDetail().getTpname())) {
                        choiceanswer = uanswerMap.get(childqs.get(j).getQsid());
                    } else {
                        choiceanswer = new AnswerThreeBean();
                        presenter.setAnswerComment(choiceanswer, childqs.get(j));
                    }
                } else {
                    choiceanswer = new AnswerThreeBean();
                    presenter.setAnswerComment(choiceanswer, childqs.get(j));
                }
                choiceUanswer.add(choiceanswer);

                AnswerThreeBean subanswer;
                if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                    if ("主观题".equals(childqs.get(j).getDetail().getTpname())) {
                        subanswer = uanswerMap.get(childqs.get(j).getQsid());
                    } else {
                        subanswer = new AnswerThreeBean();
                        presenter.setAnswerComment(subanswer, childqs.get(j));
                    }
                } else {
                    subanswer = new AnswerThreeBean();
                    presenter.setAnswerComment(subanswer, childqs.get(j));
                }
                subjectUanswer.add(subanswer);

                // As in initQuuestion, both lists get the same stored beans, only for children
                // that have one.
                if (uanswerMap != null && uanswerMap.get(childqs.get(j).getQsid()) != null) {
                    choiceList.add(uanswerMap.get(childqs.get(j).getQsid()));
                    subjectList.add(uanswerMap.get(childqs.get(j).getQsid()));
                }

            }
            // Only the working copy changes here. The pager sees it once it is copied into
            // fragmentList below.
            fragments.set(nowposition, ChoiceListResultFragment.newInstance(q, childqs, choiceUanswer, answer, subjectUanswer, choiceList, subjectList));


        } else {

            // A new answer bean is stored in the map only when none exists for this id.
            if (uanswerMap != null && uanswerMap.get(q.getQsid()) != null) {
                answer = uanswerMap.get(q.getQsid());
            } else {
                answer = new AnswerThreeBean<>();
                presenter.setAnswerComment(answer, q);
                uanswerMap.put(q.getQsid(), answer);
            }

            // Both switches may write to the same index. When the type name and the qtid both
            // match, the qtid result overwrites the type-name result.
            switch (q.getDetail().getTpname()) {
                case "普通连线":
                    fragments.set(nowposition, MatchResultFragment.newInstance(q, answer));
                    break;
                case "拖拽":
                    fragments.set(nowposition, DragResultFragment.newInstance(q, answer));
                    break;
                case "拖拽横线":
                    fragments.set(nowposition, DragHorizontalResultFragment.newInstance(q, answer));
                    break;
                case "排序":
                    fragments.set(nowposition, DragSortResultFragment.newInstance(q, answer));
                    break;
                case "分组拖拽":
                    fragments.set(nowposition, DragGroupResultFragment.newInstance(q, answer));
                    break;
                case "主观题":
                    fragments.set(nowposition, ZhuGuanResultFragment.newInstance(q, answer));
                    break;
            }

            switch (q.getDetail().getQtid()) {
                case "1":
                    //田字格答案
                    fragments.set(nowposition, TianciResultFragment.newInstance(q, answer));
                    break;
                case "2":
                    // 看图写字答案
                    fragments.set(nowposition, ImgTianciResultFragment.newInstance(q, answer));

                    break;
                case "3":
                    // 拼音答案
                    fragments.set(nowposition, PinyinTianziResultFragment.newInstance(q, answer));

                    break;
                case "4":
                    // 看拼词答案
                    fragments.set(nowposition, PinciResultFragment.newInstance(q, answer));
                    break;
                case "5":
                    // 看拼音写词语答案
                    fragments.set(nowposition, PinyintianciDaResultFragment.newInstance(q, answer));

                    break;
                case "6":
                    // 看田字词语答案
                    fragments.set(nowposition, TianciZuciResultFragment.newInstance(q, answer));
                    break;
                case "8":
                    fragments.set(nowposition, ImgPanduanResultFragment.newInstance(q, answer));

                    break;
                case "9":
                    fragments.set(nowposition, StrPanduanResultFragment.newInstance(q, answer));

                    break;
                case "10":
                    fragments.set(nowposition, DuoxuanPanduanResultFragment.newInstance(q, answer));

                    break;
                case "11":
                    fragments.set(nowposition, DuicuoPanduanResultFragment.newInstance(q, answer));

                    break;
                case "15":
                    fragments.set(nowposition, ChoiceResultFragment.newInstance(q, answer));

                    break;
            }

        }


        // Removes every page fragment currently known to the pager from the fragment manager
        // before the list is refilled.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment f : fragmentList) {
            transaction.remove(f);
        }
        // commitNow applies the removals synchronously, so the old fragments are gone before the
        // adapter is notified and asks for pages again.
        transaction.commitNow();
        // Emptying the list and notifying makes the pager drop all pages. The second notify, after
        // the refill, makes it request each page again through getItem.
        fragmentList.clear();
        fragmentPagerAdapter.notifyDataSetChanged();

        fragmentList.addAll(fragments);
        fragmentPagerAdapter.notifyDataSetChanged();
        // Sticky start-audio event for the refreshed page. It is looked up in the questions from
        // setData, not in the refetched paper.
        EventBus.getDefault().postSticky(new EventBean("change_audio_start", questionBeans.get(nowposition)));

    }


    /**
     * Runs after a submit and asks the presenter for the paper again with false as the second
     * argument. The reply arrives in getChange.
     */
    @Override
    public void getCommitPaper() {
        presenter.getChange(recommond_paper_id, false);
    }
}
