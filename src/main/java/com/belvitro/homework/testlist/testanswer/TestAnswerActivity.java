/*
 * Shows a paper of questions as swipeable pages and tracks which pages have been answered.
 * loadData asks the presenter for the paper, and setData receives it. setData pairs each question
 * with a stored or fresh answer in uanswerMap, builds one page fragment and one matching Record
 * per supported question, then fills the ViewPager. setSel and cleanSel mark the current page as
 * answered or not, keep finishCount in step with the records, and open the answer sheet at the
 * last page or once every page is answered. Submitting from the sheet, or leaving by back, checks
 * the stored answers before finishing or opening a result screen.
 */
package com.belvitro.homework.testlist.testanswer;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.WorkTipDialog;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.SheetThreeDialog;
import com.belvitro.homework.testjunior.againresult.NewAgainResultActivity;
import com.belvitro.homework.testjunior.againresult.PracticeAgainResultActivity;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter field used below is not declared in this class. It comes from BaseActivity, which
 * gets it through createPresenter.
 */
public class TestAnswerActivity extends BaseActivity<RelativeLayout, PrimaryWork, TestAnswerView, TestAnswerPresenter> implements TestAnswerView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dohomework_vp)
    ViewPager dohomeworkVp;
    @BindView(R.id.judge_sheet)
    LinearLayout judgeSheet;
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    /**
     * The generated injector fills these fields, keyed by the extra name rather than the field
     * name, so the "thid" extra lands in mHwKey.
     */
    @Autowired(name = "thid")
    String mHwKey;
    @Autowired(name = "ids")
    String ids;
    @Autowired(name = "name")
    String mTitle;
    @Autowired(name = "time")
    String time;
    @Autowired(name = "type")
    String type;
    /**
     * Compared with "again" in the sheet's submit handler and in onBackPressed, to pick the submit
     * path and to skip the leave prompt.
     */
    @Autowired(name = "from")
    String from;
    /**
     * Created only in initSheetDialog, after the pages are built, so it is null until setData
     * runs. setSel and cleanSel use it without a null check and must not be called earlier.
     */
    private SheetThreeDialog sheetDialog;
    /**
     * One fragment per page. Index k here and index k in recordList always describe the same page,
     * because both lists gain an entry in the same steps of initQuuestion.
     */
    List<Fragment> fragmentList;
    /**
     * Answers keyed by question id, holding entries for parent questions and for their child
     * questions alike.
     */
    private Map<String, AnswerThreeBean> uanswerMap;
    /**
     * When true, back sets result 10064 and finishes without looking at the answers.
     */
    private boolean repetition = false;

    private String se_id;
    /**
     * 题目总数
     */
    private int allCount = 0;
    /**
     * Number of records marked answered. It is counted once in initQuuestion and then moved up or
     * down by setSel and cleanSel.
     */
    private int finishCount = 0;
    /**
     * Index into fragmentList, not into the question list. It starts from the paper's page and
     * then follows the ViewPager.
     */
    private int nowPosition = 0;
    /**
     * Answered flags per page, shared with the sheet dialog, which is given this same list.
     */
    private List<Record> recordList = new ArrayList<>();
    /**
     * 防止重复弹出
     */
    private boolean lastShow = false;
    /**
     * Set once all pages have triggered the sheet, while lastShow is set once the last page has.
     * Nothing resets either flag, so each trigger opens the sheet at most once.
     */
    private boolean lastDoShow = false;

    /**
     * Only "collections" and "practice" lead to a result screen in jump2workResult. Any other
     * value, null included, just closes.
     */
    private String flag;//标识是来自哪里的作业
    /**
     * Top-level questions as received, later serialized for the result screens and scanned on
     * submit.
     */
    private List<PrimaryWork.QuestionBean> questionBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_answer);
    }

    @Override
    protected void init() {
        // An empty or null title falls back to a fixed heading.
        if (StringUtils.isEmpty(mTitle)) {
            tvTitle.setText("解析");
        } else {
            tvTitle.setText("" + mTitle);
        }
        // setData appends pages to this list, so it must exist before data arrives.
        fragmentList = new ArrayList<>();

        // Any exception while reading the extra is ignored and flag stays null.
        try {
            flag = getIntent().getStringExtra("flag");
        }catch (Exception e){

        }
        //用于更新做到第几题
        dohomeworkVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setSel() and cleanSel() find their record through this index.
                nowPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //显示引导蒙层
        if (!SharedObj.showDoWorkGuide()) {
            // The guide mask is shown only when SharedObj.showDoWorkGuide() returns false.
            CommonUtil.showMask(this, R.mipmap.gif_show_do_work_guide);
        }
    }

    @NonNull
    @Override
    public TestAnswerPresenter createPresenter() {
        return new TestAnswerPresenter();
    }

    @Override
    public void setData(PrimaryWork paper) {
        // Kept for submit checks and for the JSON sent to the result screens.
        questionBeans = paper.getQuestion();

        // An empty page string becomes 0, and a non-numeric one throws NumberFormatException. For
        // example, "3" opens the fourth built page, which may not be the fourth question if
        // earlier questions were skipped.
        nowPosition = Integer.parseInt(StringUtils.isEmpty(paper.getPage()) ? "0" : paper.getPage());
        // A null map is replaced so initQuuestion can store answers into it.
        uanswerMap = paper.getUanswer();
        if (uanswerMap == null) {
            uanswerMap = new LinkedHashMap<>();
        }
        initQuuestion(questionBeans, uanswerMap);
    }

    /**
     * Walks the questions in order and adds at most one page per question. A question with
     * children becomes a single ChoiceListFragment page. Any other question is matched first on
     * its type name, then on its qtid. A question matching neither gets no page and no record.
     */
    private void initQuuestion(List<PrimaryWork.QuestionBean> questions, Map<String, AnswerThreeBean> answermaps) {

        for (int i = 0; i < questions.size(); i++) {
            PrimaryWork.QuestionBean questionBean = questions.get(i);
            //大题包含小题
            if (questionBean.getChildqs() != null) {
                List<PrimaryWork.QuestionBean> childQuestions = questionBean.getChildqs();
                Record record = new Record();
                AnswerThreeBean answer;
                // A stored answer is reused so earlier work is restored. Otherwise a fresh answer
                // is seeded by the presenter, and the put below stores it.
                if (answermaps == null || answermaps.get(questionBean.getQsid()) == null) {
                    answer = new AnswerThreeBean();
                    presenter.setAnswerComment(answer, questionBean);
                } else {
                    answer = answermaps.get(questionBean.getQsid());
                }
                answermaps.put(questionBean.getQsid(), answer);

                List<AnswerThreeBean> items = new ArrayList<>();
                // Each child gets its own answer, also stored under the child's id, so the map
                // ends up holding both the parent entry and every child entry.
                for (int j = 0; j < childQuestions.size(); j++) {
                    AnswerThreeBean child_answer;
                    if (answermaps == null || answermaps.get(childQuestions.get(j).getQsid()) == null) {
                        child_answer = new AnswerThreeBean();
                        presenter.setAnswerComment(child_answer, childQuestions.get(j));
                    } else {
                        child_answer = answermaps.get(childQuestions.get(j).getQsid());
                    }
                    items.add(child_answer);
                    answermaps.put(childQuestions.get(j).getQsid(), child_answer);
                }
                ArrayList<AnswerThreeBean<List<String>>> textviewItems = new ArrayList<>();
                fragmentList.add(ChoiceListFragment.newInstance(questionBean, childQuestions, items, answer, textviewItems));
                // A page counts as answered when its answer already has a non-empty isright value.
                if (StringUtils.isEmpty(answer.getIsright())) {
                    record.setSel(false);
                } else {
                    record.setSel(true);
                }
                recordList.add(record);
            } else {
                // A question missing a type name or qtid is skipped entirely, with no page, no
                // record and no map entry. A null detail here throws NullPointerException.
                if (StringUtils.isEmpty(questionBean.getDetail().getTpname()) || StringUtils.isEmpty(questionBean.getDetail().getQtid())) {
                    continue;
                }
                Record record = new Record();
                AnswerThreeBean answer;
                // Unlike the parent branch, only a fresh answer is put into the map. A question
                // whose type later matches nothing still leaves this entry behind in uanswerMap.
                if (answermaps == null || answermaps.get(questionBean.getQsid()) == null) {
                    answer = new AnswerThreeBean();
                    presenter.setAnswerComment(answer, questionBean);
                    answermaps.put(questionBean.getQsid(), answer);
                } else {
                    answer = answermaps.get(questionBean.getQsid());
                }
                // Page count before the two switches. Comparing against it shows whether either
                // switch added a page.
                int pageCount = fragmentList.size();
                // The type-name match wins. The qtid switch below runs only when no page was added
                // here.
                switch (questionBean.getDetail().getTpname()) {
                    case "拖拽":
                        fragmentList.add(DragQuestionFragment.newInstance(questionBean, answer));
                        break;
                    case "拖拽横线":
                        fragmentList.add(DragHorizontalQuestionFragment.newInstance(questionBean, answer));
                        break;
                    case "分组拖拽":
                        fragmentList.add(DragGroupQuestionFragment.newInstance(questionBean, answer));
                        break;
                    case "普通连线":
                        fragmentList.add(MatchQuestionFragment.newInstance(questionBean, answer));
                        break;
                    case "排序":
                        fragmentList.add(DragSortQuestionFragment.newInstance(questionBean, answer));
                        break;
                }

                // Cases 1 to 6 also pass i, the question's index in the full input list, skipped
                // questions included. If question 0 is skipped, question 1 still gets i = 1 even
                // though it sits on page 0.
                if (fragmentList.size() == pageCount) switch (questionBean.getDetail().getQtid()) {
                    case "1":
                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(TianciFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(TianciFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "2":
                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(ImgTianciFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(ImgTianciFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "3":
                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(PinyinTianziFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(PinyinTianziFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "4":
                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(PinciFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(PinciFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "5":
                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(PinyinTianciDaFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(PinyinTianciDaFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "6":

                        if (answermaps != null && answermaps.get(questionBean.getQsid()) != null) {
                            fragmentList.add(TianciZuciFragment.newInstance(questionBean, answer, true, i));
                        } else {
                            fragmentList.add(TianciZuciFragment.newInstance(questionBean, answer, false, i));
                        }
                        break;
                    case "8":
                        // Judgment and choice types take only the question and its answer.
                        fragmentList.add(ImgPanduanFragment.newInstance(questionBean, answer));
                        break;
                    case "9":
                        fragmentList.add(StrPanduanFragment.newInstance(questionBean, answer));
                        break;

                    case "10":
                        fragmentList.add(DuoxuanPanduanFragment.newInstance(questionBean, answer));
                        break;
                    case "11":
                        fragmentList.add(DuicuoPanduanFragment.newInstance(questionBean, answer));
                        break;
                    case "15":
                        fragmentList.add(ChoiceFragment.newInstance(questionBean, answer));
                        break;
                }
                // Without a page no record is added either, which keeps recordList aligned with
                // fragmentList.
                if (fragmentList.size() == pageCount) {
                    continue;
                }

                if (StringUtils.isEmpty(answer.getIsright())) {
                    record.setSel(false);
                } else {
                    record.setSel(true);
                }
                recordList.add(record);

            }
        }
        // The dialog is built only after recordList is complete, since it takes that list.
        initSheetDialog();
        // allCount counts pages, so it equals fragmentList.size() for the rest of the activity's
        // life.
        allCount = fragmentList.size();
        for (Record r : recordList) {
            if (r.isSel())
                finishCount++;
        }
        // The adapter hands out the prebuilt fragments by index rather than creating new ones.
        dohomeworkVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });
        // Restores the saved page. ViewPager clamps an index past the end to the last page.
        dohomeworkVp.setCurrentItem(nowPosition);
    }


    /**
     * Wires the sheet's item clicks to page jumps and its submit button to the answer checks
     * below.
     */
    private void initSheetDialog() {
        sheetDialog = new SheetThreeDialog(this, R.style.dialog_notitle4, recordList);
        //点击选项的事件
        sheetDialog.setOnItemSheetClickListener(new SheetThreeDialog.OnItemSheetClickListener() {
            @Override
            public void sheetClick(int position) {
                // Jumps straight to the chosen page with no scroll animation.
                dohomeworkVp.setCurrentItem(position, false);
            }

            @Override
            public void commint() {
                // In the "again" flow, the loop pairs each stored answer with a top-level question
                // of the same id. r becomes true when any such pair has isright equal to "1".
                if ("again".equals(from)) {
                    Collection<AnswerThreeBean> answerBeans = uanswerMap.values();
                    boolean r = false;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (AnswerThreeBean answer : answerBeans) {
                        for (PrimaryWork.QuestionBean question : questionBeans) {
                            if (answer.getQid().equals(question.getQsid()) && "1".equals(answer.getIsright())) {
                                stringBuffer.append(question.getWid() + ",");
                                r = true;
                            }
                        }
                    }

                    //有错作业提示
                    if (r) {
                        // The first button's listener goes to the result screen. The second shows
                        // loading and then dismisses, which leaves the activity open.
                        WorkTipDialog tipDialog = new WorkTipDialog(TestAnswerActivity.this, R.style.dialog_notitle4, "取消", "确定");
                        tipDialog.show();
                        tipDialog.hideTitle();
                        tipDialog.setTip(getResources().getString(R.string.cleanwrongwork));
                        tipDialog.setOnSecondClickListening(new WorkTipDialog.OnSecondClickListening() {
                            @Override
                            public void onClickListening(WorkTipDialog dialog) {
                                dialog.showLoadingView();
                                dialog.dismiss();
                            }
                        });

                        tipDialog.setOnFirstClickListening(new WorkTipDialog.OnFirstClickListening() {
                            @Override
                            public void onClickListening(WorkTipDialog dialog) {
                                jump2workResult();
                            }
                        });

                    }else {
                        jump2workResult();
                    }

                }else {
                    Collection<AnswerThreeBean> answerBeans = uanswerMap.values();
                    for (AnswerThreeBean answer:answerBeans){
                        if("1".equals(answer.getIsright())&&!"1".equals(answer.getQlevel())){
                            StringUtils.isEmpty(answer.getQlevel());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the questions and the answer map as Gson JSON strings, plus the title, to the result
     * screen chosen by flag. In every case it then closes the sheet and finishes.
     */
    private void jump2workResult() {
        if("collections".equals(flag)){
            Intent intent = new Intent(TestAnswerActivity.this, NewAgainResultActivity.class);
            intent.putExtra("questions",new Gson().toJson(questionBeans));
            intent.putExtra("title",mTitle);
            intent.putExtra("uanswerMap",new Gson().toJson(uanswerMap));
            startActivity(intent);
        }else if ("practice".equals(flag)){
            Intent intent = new Intent(TestAnswerActivity.this, PracticeAgainResultActivity.class);
            intent.putExtra("questions",new Gson().toJson(questionBeans));
            intent.putExtra("title",mTitle);
            intent.putExtra("uanswerMap",new Gson().toJson(uanswerMap));
            startActivity(intent);
        }
        // The sheet is dismissed before finish so its window does not outlive the activity.
        if (sheetDialog!=null&&sheetDialog.isShowing()){
            sheetDialog.dismiss();
        }
        finish();
    }

    @Override
    public void loadData(boolean isrefresh) {
        // The paper id is read directly from the "paper_id" extra, not injected.
        se_id = getIntent().getStringExtra("paper_id");
        presenter.getPaperDetail(isrefresh, se_id);
    }

    @OnClick({R.id.judge_sheet, R.id.ib_back})
    public void onViewClicked(View view) {
        // The sheet button and the back button share this handler, told apart by view id.
        if (view.getId() == R.id.judge_sheet) {
            showSheet();

        } else if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // While the sheet is open, back only closes it.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        } else {
            if (!repetition) {
                // A null map means no paper has arrived yet, so back just finishes.
                if(uanswerMap==null){
                    finish();
                    return;
                }
                Collection<AnswerThreeBean> answerBeans = uanswerMap.values();
                boolean b = false;
                // Work counts as started as soon as any answer, parent or child, has a non-null
                // uanswer.
                for (AnswerThreeBean answer : answerBeans) {
                    if (answer.getUanswer() != null) {
                        b = true;
                        Logger.i("==========mResult" + answer.getUanswer());
                        break;
                    }
                }

                // The leave prompt appears only for started work outside the "again" flow.
                // Otherwise back finishes at once.
                if (b&&!"again".equals(from)) {
                    WorkTipDialog tipDialog = new WorkTipDialog(this, R.style.dialog_notitle4, "保存退出", "取消");
                    tipDialog.show();
                    tipDialog.hideTitle();
                    tipDialog.setTip("作业还没有做完,确定要退出吗?");

                    tipDialog.setOnFirstClickListening(new WorkTipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(WorkTipDialog dialog) {
                            // Only the first button gets a listener here. It shows the loading
                            // view but does not itself finish the activity.
                            dialog.showLoadingView();
                            for (AnswerThreeBean answer : uanswerMap.values()) {
                                if ("1".equals(answer.getIsright()) && !"1".equals(answer.getQlevel())) {
                                    StringUtils.isEmpty(answer.getQlevel());
                                }
                            }
                        }
                    });

                } else {
                    finish();
                }
            } else {
                // This fixed result code tells the caller the activity was left through this
                // branch.
                setResult(10064);
                finish();
            }
        }
    }

    /**
     * Raises finishCount only when the current record was not already marked, so repeated calls do
     * not overcount. For example, with 5 pages, 3 answered and the user on page 4: finishCount
     * becomes 4, the first two conditions fail, and the third opens the sheet and sets lastShow.
     * Answering the remaining page later makes finishCount 5 and opens the sheet once more through
     * the second branch.
     */
    public void setSel() {
        if (!recordList.get(nowPosition).isSel()) {
            finishCount++;
        }
        recordList.get(nowPosition).setSel(true);
        sheetDialog.setData(recordList);

        // When both triggers hold at once, both flags are set so the sheet opens once, not twice
        // later.
        if (finishCount >= fragmentList.size() && nowPosition >= fragmentList.size() - 1 && !lastDoShow && !lastShow) {
            //完成所有选项，准备提交
            lastDoShow = !lastDoShow;
            lastShow = !lastShow;
            showSheet();

        } else if (finishCount >= fragmentList.size() && !lastDoShow) {
            //完成所有选项，准备提交
            lastDoShow = !lastDoShow;
            showSheet();
        } else if (nowPosition >= fragmentList.size() - 1 && !lastShow) {
            lastShow = !lastShow;
            showSheet();
        }

    }

    /**
     * Same logic as setSel(), but it marks the given position. The parameter shadows the field, so
     * the current page index is neither used nor changed here.
     */
    public void setSel(int nowPosition) {
        if (!recordList.get(nowPosition).isSel()) {
            finishCount++;
        }
        recordList.get(nowPosition).setSel(true);
        sheetDialog.setData(recordList);

        if (finishCount >= fragmentList.size() && nowPosition >= fragmentList.size() - 1 && !lastDoShow && !lastShow) {
            //完成所有选项，准备提交
            lastDoShow = !lastDoShow;
            lastShow = !lastShow;
            showSheet();

        } else if (finishCount >= fragmentList.size() && !lastDoShow) {
            //完成所有选项，准备提交
            lastDoShow = !lastDoShow;
            showSheet();
        } else if (nowPosition >= fragmentList.size() - 1 && !lastShow) {
            lastShow = !lastShow;
            showSheet();
        }

    }

    /**
     * 答案重置
     *
     */
    public void cleanSel() {
        // Lowers finishCount only if the record was marked. The one-time sheet flags stay set, so
        // the sheet does not reopen automatically after re-answering.
        if (recordList.get(nowPosition).isSel()) {
            finishCount--;
        }
        recordList.get(nowPosition).setSel(false);
        sheetDialog.setData(recordList);

    }


    /**
     * Before setData runs the dialog is null and nothing happens. Otherwise the sheet is told
     * whether every page is answered. For example, with finishCount 5 and allCount 5 it gets true.
     */
    private void showSheet() {
        if (sheetDialog != null) {
            sheetDialog.show();
            if (finishCount >= allCount) {
                sheetDialog.setIsOver(true);
            } else {
                sheetDialog.setIsOver(false);
            }
        }
    }


    @Override
    protected void setStatusbarColor() {
        // Tints the status bar with the shared title colour, passing 0 as the last argument.
        StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.work_title_color), 0);
    }

}
