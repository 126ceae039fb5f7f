/*
 * Builds a test paper from questions chosen on another screen. Sticky "new_question" events
 * deliver the selection, which is appended to questionBeanList, grouped under the first-level tag
 * titles from the launching intent, regrouped inside each group by second tag, numbered, and shown
 * through a ConstituteAdapter. The confirm button lets the user through if they are a VIP or have
 * a positive trial count fetched by the presenter, then addPaper joins the grouped ids and opens
 * ConstituteDialog. The type picked in that dialog decides in successAdd whether to open the paper
 * list, the paper itself, or the download screen after a storage permission check.
 */
package com.belvitro.homework.examination.constitute;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.question.NewQuestionAdapter;
import com.belvitro.homework.testlist.TestListActivity;
import com.belvitro.homework.testlist.testdetail.TestDetailActivity;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.TestPrimaryWork;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 组卷
 */

public class ConstituteActivity extends BaseActivityA<ConstituteView, ConstitutePresenter> implements ConstituteView, EasyPermissions.PermissionCallbacks {
    /**
     * Request code given to the settings dialog that onPermissionsDenied shows when a storage
     * permission is permanently denied.
     */
    public static final int REQUEST_READ_PERM = 102;
    /**
     * Empty-state layout, shown in place of the list and bottom bar when the selection becomes
     * empty.
     */
    @BindView(R.id.homework3_rela_no)
    RelativeLayout homework3_rela_no;
    @BindView(R.id.evaluation_recy)
    RecyclerView evaluation_recy;
    @BindView(R.id.constitute_lin_text_ok)
    TextView constitute_lin_text_ok;
    @BindView(R.id.constitute_lin_text_jump)
    TextView constitute_lin_text_jump;
    @BindView(R.id.evaluation_crad_bottom)
    LinearLayout evaluation_crad_bottom;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;


    /**
     * Full-screen guide image whose background is swapped between two guide pictures; tapping it
     * hides it and may open the naming dialog.
     */
    @BindView(R.id.iv_mask_tips)
    ImageView iv_mask_tips;
    private NewQuestionAdapter newQuestionAdapter;
    /**
     * Flat list of every selected question in arrival order; each "new_question" event rebuilds
     * the groups from it, and its size decides whether the confirm button does anything.
     */
    private List<PrimaryWork.QuestionBean> questionBeanList;
    /**
     * Comma-joined ids built by addPaper; kept in a field because the dialog callbacks that send
     * it to the presenter run later.
     */
    private String question_id = "";
    private String question_string = "";
    /**
     * Groups currently on screen; the adapter is given this same list, which each event refills
     * from allPrimaryWorkList and prunes of empty groups.
     */
    private List<TestPrimaryWork> testPrimaryWorkList;
    /**
     * Shallow copy of the starting groups so that groups pruned for being empty can return when
     * later questions match them; the group objects themselves are shared with
     * testPrimaryWorkList.
     */
    private List<TestPrimaryWork> allPrimaryWorkList;
    private String dialog_title;
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the runtime storage request made in successAdd; onRequestPermissionsResult
     * acts only on this code.
     */
    private int REQUEST_CODE = 1002;
    private String paperid;
    /**
     * Choice from ConstituteDialog, read by successAdd: 0 opens the paper list, 1 opens the paper,
     * 2 downloads it.
     */
    private int add_type;
    /**
     * Taken from the "small" intent extra; picks which tag bean types init reads and which branch
     * changeQuestion runs.
     */
    private boolean isSmall;
    /**
     * Remaining trial count as text from the presenter, parsed only on the non-VIP confirm path.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constitute);
        // Registering here and unregistering in onDestroy covers the whole activity life, and
        // because the subscriber is sticky, a selection posted before this screen opened is still
        // delivered.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void init() {
        super.init();
        testPrimaryWorkList = new ArrayList<TestPrimaryWork>();
        questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
        // The trial count is fetched only for non-VIP users, since only the non-VIP confirm path
        // reads it.
        if (!SharedObj.isVip(ConstituteActivity.this))
            presenter.getVipNumber();

        isSmall = getIntent().getBooleanExtra("small", false);
        if (isSmall) {
            // Small mode: a "其他" tag is appended to the deserialized list itself so untagged
            // questions have a group, and each group starts empty but keeps its subtags for
            // changeQuestion.
            List<TagsBean.TagBean.SonBeanXX> beanXList = (List<TagsBean.TagBean.SonBeanXX>) getIntent().getSerializableExtra("child_son");
            TagsBean.TagBean.SonBeanXX sonBeanXX = new TagsBean.TagBean.SonBeanXX();
            sonBeanXX.setTag_name("其他");
            beanXList.add(sonBeanXX);
            for (int i = 0; i < beanXList.size(); i++) {
                List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                testPrimaryWorkList.add(new TestPrimaryWork(beanXList.get(i).getTag_name(), questionBeanList, beanXList.get(i).getSon()));
            }
        } else {
            // This mode adds no "其他" group, so questions whose first tag becomes "其他" are dropped
            // from display unless the intent's tags include one with that name.
            List<TagsBean.TagMiddleBean.SonBeanXX> highbeanXList = (List<TagsBean.TagMiddleBean.SonBeanXX>) getIntent().getSerializableExtra("high_son");
            for (int i = 0; i < highbeanXList.size(); i++) {
                List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                testPrimaryWorkList.add(new TestPrimaryWork(highbeanXList.get(i).getTag_name(), questionBeanList, highbeanXList.get(i).getSon(), 0));
            }
        }
        allPrimaryWorkList = new ArrayList<TestPrimaryWork>(testPrimaryWorkList);
        // The first guide image is shown whenever SharedObj.getConstiute reports false.
        if (!SharedObj.getConstiute(this)) {
            iv_mask_tips.setVisibility(View.VISIBLE);
            iv_mask_tips.setBackgroundResource(R.mipmap.xinshouzhiyin_yulan_juan);
        }

    }

    @OnClick({R.id.constitute_lin_text_ok, R.id.constitute_lin_text_jump, R.id.ib_back, R.id.iv_mask_tips})
    public void onclik(View view) {
        int id = view.getId();
        if (id == R.id.constitute_lin_text_ok) {//确定例子按钮
            // Nothing is built from an empty selection.
            if (questionBeanList.size() == 0) {
                ToastUtil.show("请先选择题目");
                return;
            }
            if (SharedObj.isVip(ConstituteActivity.this)) {
                addPaper();
            } else {
                // Non-VIP users see one of two dialogs: a positive trial count offers pay or try,
                // and zero or less offers only pay, with the button order reversed.
                int num = Integer.valueOf(number);
                if (num > 0) {
                    dialog_title = "还可试用" + num + "次，开通vip无限次使用";
                    TipDialog dialog4 = new TipDialog(ConstituteActivity.this,
                            R.style.dialog_notitle4, "立即开通", "试用一下");
                    dialog4.show();
                    dialog4.setCanceledOnTouchOutside(false);
                    dialog4.hideTitle();
                    dialog4.setTip(dialog_title);

                    dialog4.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            // A stored "isqudao" value of "1" picks the /pay/newpay route; any
                            // other value, or none, picks /pay/pay. Every pay button here makes
                            // the same choice.
                            if ("1".equals(SharedObj.getString(ConstituteActivity.this, "isqudao", null))) {
                                ARouter.getInstance().build("/pay/newpay").navigation();
                            } else {
                                ARouter.getInstance().build("/pay/pay").navigation();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog4.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            // Trying uses the same path a VIP takes: collect ids, then open the
                            // naming dialog.
                            if (num > 0) {
                                addPaper();
                                dialog.dismiss();
                            } else {
                                if ("1".equals(SharedObj.getString(ConstituteActivity.this, "isqudao", null))) {
                                    ARouter.getInstance().build("/pay/newpay").navigation();
                                } else {
                                    ARouter.getInstance().build("/pay/pay").navigation();
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    dialog_title = "试用机会已用完，开通vip立即无限次使用";
                    TipDialog dialog4 = new TipDialog(ConstituteActivity.this,
                            R.style.dialog_notitle4, "暂不开通", "立即开通");
                    dialog4.show();
                    dialog4.setCanceledOnTouchOutside(false);
                    dialog4.hideTitle();
                    dialog4.setTip(dialog_title);

                    dialog4.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog4.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            if ("1".equals(SharedObj.getString(ConstituteActivity.this, "isqudao", null))) {
                                ARouter.getInstance().build("/pay/newpay").navigation();
                            } else {
                                ARouter.getInstance().build("/pay/pay").navigation();
                            }
                            dialog.dismiss();

                        }
                    });
                }
            }

        } else if (id == R.id.constitute_lin_text_jump) {//全部删除按钮
            TipDialog dialog3 = new TipDialog(this,
                    R.style.dialog_notitle4, "确定", "取消");
            dialog3.show();
            dialog3.setCanceledOnTouchOutside(false);
            dialog3.hideTitle();
            dialog3.setTip("确认全部删除吗？");
            dialog3.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // Only the flat selection is cleared; the group list and adapter keep their
                    // contents until the next "new_question" event rebuilds them.
                    questionBeanList.clear();
                    homework3_rela_no.setVisibility(View.VISIBLE);
                    evaluation_recy.setVisibility(View.GONE);
                    evaluation_crad_bottom.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventBean("delete_all_constiute"));
                    dialog.dismiss();
                }
            });
        } else if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.iv_mask_tips) {
            // When SharedObj.getDialog is set, tapping the guide opens the naming dialog at once,
            // using whatever question_id the last addPaper built, or the initial empty string.
            iv_mask_tips.setVisibility(View.GONE);
            if (SharedObj.getDialog(this)) {
                ConstituteDialog constituteDialog = new ConstituteDialog(ConstituteActivity.this, R.style.dialog_notitle4);
                constituteDialog.show();
                constituteDialog.setOnDialogClcikListener(new ConstituteDialog.OnDialogClcikListener() {
                    @Override
                    public void addPaper(String paper_name, int type) {
                        add_type = type;
                        presenter.addPaper(paper_name, question_id);
                        constituteDialog.dismiss();
                    }
                });
            }

        }
    }

    /**
     * Reads the grouped lists rather than the flat list, so the id order matches the
     * constitute_position numbering. Example: groups A:[q3,q7] and B:[q9] give "3,7,9," and the
     * substring drops the final comma to give "3,7,9", so at least one grouped id must exist.
     */
    public void addPaper() {
        question_string = "";
        for (int i = 0; i < testPrimaryWorkList.size(); i++) {
            for (int j = 0; j < testPrimaryWorkList.get(i).getQuestionBeanList().size(); j++) {
                question_string += testPrimaryWorkList.get(i).getQuestionBeanList().get(j).getQsid() + ",";
            }
        }

        question_id = question_string.substring(0, question_string.length() - 1);
        // Until SharedObj.getConstiuteDialog is set, the dialog guide image is shown instead;
        // tapping it goes through the iv_mask_tips branch of onclik.
        if (!SharedObj.getConstiuteDialog(this)) {
            iv_mask_tips.setVisibility(View.VISIBLE);
            iv_mask_tips.setBackgroundResource(R.mipmap.xinshouzhiyin_tanchuang);

        } else {
            ConstituteDialog constituteDialog = new ConstituteDialog(ConstituteActivity.this, R.style.dialog_notitle4);
            constituteDialog.show();
            constituteDialog.setOnDialogClcikListener(new ConstituteDialog.OnDialogClcikListener() {
                @Override
                public void addPaper(String paper_name, int type) {
                    add_type = type;
                    presenter.addPaper(paper_name, question_id);
                    constituteDialog.dismiss();
                }
            });
        }

    }

    @Override
    @NonNull
    public ConstitutePresenter createPresenter() {
        return new ConstitutePresenter(this);
    }

    private String tag1 = "";

    /**
     * Delivered on the main thread because it touches views; the "new_question" branch removes its
     * sticky event at the end so the same selection is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean) {
        if ("new_question".equals(eventBean.getFlag())) {
            // Only checked questions are appended, with no duplicate check, so a question sent in
            // two events is listed twice.
            List<PrimaryWork.QuestionBean> questionBeans = (List<PrimaryWork.QuestionBean>) eventBean.getObj();
            for (int i = 0; i < questionBeans.size(); i++) {
                if (questionBeans.get(i).isCheck()) {
                    questionBeanList.add(questionBeans.get(i));
                }
            }
            // Starting again from the snapshot brings back groups pruned by an earlier event.
            testPrimaryWorkList.clear();
            testPrimaryWorkList.addAll(allPrimaryWorkList);
            for (int i = 0; i < testPrimaryWorkList.size(); i++) {
                List<PrimaryWork.QuestionBean> list = new ArrayList<>();
                for (int j = 0; j < questionBeanList.size(); j++) {
                    // Groups by first tag. A question with an empty tag list gets "其他" added to
                    // its own list; a null list is replaced only locally. Example: tags [Algebra,
                    // Equations] place the question in the group titled "Algebra".
                    List<PrimaryWork.QuestionBean.PointBean> tag1 = questionBeanList.get(j).getTag1();
                    if (tag1 == null || tag1.size() == 0) {
                        PrimaryWork.QuestionBean.PointBean bean = new PrimaryWork.QuestionBean.PointBean();
                        bean.setTag_name("其他");
                        if (tag1 == null) {
                            tag1 = new ArrayList<PrimaryWork.QuestionBean.PointBean>();
                        }
                        tag1.add(bean);
                    }
                    if (tag1.get(0).getTag_name().equals(testPrimaryWorkList.get(i).getTitle())) {
                        list.add(questionBeanList.get(j));
                    }
                }
                // This tag1 is the String field, not the list above, which is scoped to the inner
                // loop. It only ever grows by concatenation.
                tag1 += testPrimaryWorkList.get(i).getTitle();
                testPrimaryWorkList.get(i).setQuestionBeanList(list);
            }
            // Drops groups with no questions; i-- re-checks the index the next group shifted into.
            // Example: sizes [0,2,0] remove index 0, re-check the 2 at index 0, then remove the
            // last group, leaving one group with num 2.
            for (int i = 0; i < testPrimaryWorkList.size(); i++) {
                if (testPrimaryWorkList.get(i).getQuestionBeanList().size() == 0) {
                    testPrimaryWorkList.remove(i);
                    i--;
                } else {
                    testPrimaryWorkList.get(i).setNum(testPrimaryWorkList.get(i).getQuestionBeanList().size());
                }

            }
            // Must run after the groups are filled and before the adapter is built, because it
            // reorders each group and sets the positions the adapter shows.
            changeQuestion();
            // A new adapter is built on every event, bound to the live group list.
            evaluation_recy.setLayoutManager(new LinearLayoutManager(this));
            ConstituteAdapter constituteAdapter = new ConstituteAdapter(this, testPrimaryWorkList, 3);
            evaluation_recy.setAdapter(constituteAdapter);
            EventBus.getDefault().removeStickyEvent(eventBean);
        } else if ("delete_question".equals(eventBean.getFlag())) {
            // Removes by equals from the flat list only and re-posts the bean as
            // "delete_question_constiute"; the empty state appears only once the flat list is
            // empty.
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) eventBean.getObj();
            questionBeanList.remove(questionBean);
            EventBus.getDefault().post(new EventBean("delete_question_constiute", questionBean));
            if (questionBeanList.size() == 0) {
                homework3_rela_no.setVisibility(View.VISIBLE);
                evaluation_recy.setVisibility(View.GONE);
                evaluation_crad_bottom.setVisibility(View.GONE);
            }
        } else if ("vip".equals(eventBean.getFlag())) {
            // Runs addPaper directly, without the empty-selection check done by the confirm
            // button.
            addPaper();
        }
    }

    String childTag = "";

    /**
     * Sorts each group's questions into subgroups by second tag, in the order of the intent's
     * subtags followed by "其他", writes them back in that order, then numbers every question from 1
     * across all groups.
     */
    public void changeQuestion() {
        if (isSmall) {
            for (int i = 0; i < testPrimaryWorkList.size(); i++) {
                List<TestChildPrimaryWork> testChildPrimaryWorks = new ArrayList<>();

                // The subtags are copied before "其他" is appended, so the group's stored list is
                // never modified; a null list becomes just ["其他"].
                List<TagsBean.TagBean.SonBeanXX.SonBeanX> beanXlist = testPrimaryWorkList.get(i).getBeanXList();
                TagsBean.TagBean.SonBeanXX.SonBeanX sonBeanX = new TagsBean.TagBean.SonBeanXX.SonBeanX();
                sonBeanX.setTag_name("其他");
                if (beanXlist == null) {
                    beanXlist = new ArrayList<TagsBean.TagBean.SonBeanXX.SonBeanX>();
                } else {
                    beanXlist = new ArrayList<TagsBean.TagBean.SonBeanXX.SonBeanX>(beanXlist);
                }
                beanXlist.add(sonBeanX);
                for (int j = 0; j < beanXlist.size(); j++) {
                    List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                    testChildPrimaryWorks.add(new TestChildPrimaryWork(beanXlist.get(j).getTag_name(), questionBeanList));
                    childTag += beanXlist.get(j).getTag_name();
                }
                List<PrimaryWork.QuestionBean> questionBeans = testPrimaryWorkList.get(i).getQuestionBeanList();
                // With distinct subgroup titles, each question lands in exactly one subgroup: the
                // one matching its second tag, or otherwise "其他", since "其他" is always present.
                for (int j = 0; j < testChildPrimaryWorks.size(); j++) {
                    List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                    for (int n = 0; n < questionBeans.size(); n++) {
                        // Pads the tag list to two entries with "其他". A non-null list is padded in
                        // place on the question; a null one is replaced only locally. Example:
                        // [Algebra] becomes [Algebra, 其他] and goes to the "其他" subgroup.
                        List<PrimaryWork.QuestionBean.PointBean> tag2 = questionBeans.get(n).getTag1();
                        if (tag2 == null) {
                            tag2 = new ArrayList<PrimaryWork.QuestionBean.PointBean>();
                        }
                        while (tag2.size() < 2) {
                            PrimaryWork.QuestionBean.PointBean bean = new PrimaryWork.QuestionBean.PointBean();
                            bean.setTag_name("其他");
                            tag2.add(bean);
                        }
                        // In small mode the "其他" subgroup also takes questions whose second tag
                        // equals no subgroup title.
                        if (testChildPrimaryWorks.get(j).getTitle().equals(tag2.get(1).getTag_name())) {
                            questionBeanList.add(questionBeans.get(n));
                        } else {
                            if ("其他".equals(testChildPrimaryWorks.get(j).getTitle())) {
                                if (!hasChildTitle(testChildPrimaryWorks, tag2.get(1).getTag_name())) {
                                    questionBeanList.add(questionBeans.get(n));
                                }
                            }
                        }

                    }
                    testChildPrimaryWorks.get(j).setQuestionBeanList(questionBeanList);

                }
                // The group's list is cleared and refilled in subgroup order. Example: subtags
                // [A,B] and questions q1(B), q2(A), q3(none) give the order q2, q1, q3.
                testPrimaryWorkList.get(i).getQuestionBeanList().clear();
                for (int j = 0; j < testChildPrimaryWorks.size(); j++) {
                    for (int n = 0; n < testChildPrimaryWorks.get(j).getQuestionBeanList().size(); n++) {
                        testPrimaryWorkList.get(i).getQuestionBeanList().add(testChildPrimaryWorks.get(j).getQuestionBeanList().get(n));
                    }

                }
            }

        } else {
            for (int i = 0; i < testPrimaryWorkList.size(); i++) {
                List<TestChildPrimaryWork> testChildPrimaryWorks = new ArrayList<>();
                // Same regrouping for the other tag type; here the tag list must be non-null with
                // at least one entry, and only a one-entry list is padded.
                List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> beanXlist = testPrimaryWorkList.get(i).getHighbeanXList();
                TagsBean.TagMiddleBean.SonBeanXX.SonBeanX sonBeanX = new TagsBean.TagMiddleBean.SonBeanXX.SonBeanX();
                sonBeanX.setTag_name("其他");
                if (beanXlist == null) {
                    beanXlist = new ArrayList<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX>();
                } else {
                    beanXlist = new ArrayList<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX>(beanXlist);
                }
                beanXlist.add(sonBeanX);
                for (int j = 0; j < beanXlist.size(); j++) {
                    List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                    testChildPrimaryWorks.add(new TestChildPrimaryWork(beanXlist.get(j).getTag_name(), questionBeanList));
                }
                List<PrimaryWork.QuestionBean> questionBeans = testPrimaryWorkList.get(i).getQuestionBeanList();
                for (int j = 0; j < testChildPrimaryWorks.size(); j++) {
                    List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
                    for (int n = 0; n < questionBeans.size(); n++) {
                        List<PrimaryWork.QuestionBean.PointBean> tag2 = questionBeans.get(n).getTag1();
                        if (tag2.size() == 1) {
                            PrimaryWork.QuestionBean.PointBean bean = new PrimaryWork.QuestionBean.PointBean();
                            bean.setTag_name("其他");
                            tag2.add(bean);
                        }
                        // As in small mode, the "其他" subgroup also takes questions whose second tag
                        // equals no subgroup title.
                        if (testChildPrimaryWorks.get(j).getTitle().equals(tag2.get(1).getTag_name())) {
                            questionBeanList.add(questionBeans.get(n));
                        } else {
                            if ("其他".equals(testChildPrimaryWorks.get(j).getTitle())) {
                                if (!hasChildTitle(testChildPrimaryWorks, tag2.get(1).getTag_name())) {
                                    questionBeanList.add(questionBeans.get(n));
                                }
                            }
                        }
                    }
                    testChildPrimaryWorks.get(j).setQuestionBeanList(questionBeanList);

                }
                testPrimaryWorkList.get(i).getQuestionBeanList().clear();
                for (int j = 0; j < testChildPrimaryWorks.size(); j++) {
                    for (int n = 0; n < testChildPrimaryWorks.get(j).getQuestionBeanList().size(); n++) {
                        testPrimaryWorkList.get(i).getQuestionBeanList().add(testChildPrimaryWorks.get(j).getQuestionBeanList().get(n));
                    }

                }
            }

        }
        // Numbering runs on across groups: groups of 2 and 3 questions get 1,2 and then 3,4,5.
        int num = 1;
        for (int i = 0; i < testPrimaryWorkList.size(); i++) {
            for (int j = 0; j < testPrimaryWorkList.get(i).getQuestionBeanList().size(); j++) {
                testPrimaryWorkList.get(i).getQuestionBeanList().get(j).setConstitute_position(num);
                num++;
            }

        }
    }

    /**
     * Linear search using exact, case-sensitive equals; titles must be non-null.
     */
    private boolean hasChildTitle(List<TestChildPrimaryWork> works, String name) {
        for (int i = 0; i < works.size(); i++) {
            if (works.get(i).getTitle().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setStatusbarColor() {
        // On API 23 and later, the branches differ by device manufacturer and pass different mode
        // codes to CommonUtil.StatusBarLightMode; older versions get a plain black bar.
        if (VersionUtils.isAfter23()) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    CommonUtil.StatusBarLightMode(this, 1);
                }
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                //魅族手机
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 2);
            } else {
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 3);
            }


        } else {
            StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.black), 0);

        }
    }

    /**
     * Adds the status bar height to the view's existing top margin and ignores null; each call
     * adds the height again, so call it once per view.
     */
    private void setOffsetViewParams(View linOffsetView) {
        if (linOffsetView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linOffsetView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no more events reach this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void successAdd(String paper_id) {
        // The presenter's addGold call runs for every paper type, before the type branch.
        presenter.addGold("成功组卷");
        paperid = paper_id;
        if (add_type == 0) {
            startActivity(new Intent(ConstituteActivity.this, TestListActivity.class));
        } else if (add_type == 1) {
            EventBus.getDefault().post(new EventBean("delete_return"));
            ARouter.getInstance().build("/work/primary/primarywork").withString("paper_id", paper_id)
                    .withString("name", "我的组卷").navigation();
            finish();
        } else if (add_type == 2) {
            EventBus.getDefault().post(new EventBean("delete_return"));
            // Downloading needs both storage permissions; if any is missing, the request result
            // comes back to onRequestPermissionsResult, which starts setDown only when every
            // permission was granted.
            if (checkMyPermission(permiss)) {
                setDown();
            } else {
                PermissionUtil.setPremission(this, "为了更好地下载试卷，需要您开启存储功能。", permiss, REQUEST_CODE);
            }
        }
    }

    @Override
    public void getVipNumber(String number) {
        this.number = number;
    }

    /**
     * Uses the paperid stored by successAdd, then closes this screen.
     */
    public void setDown() {
        Intent intent = new Intent(this, TestDetailActivity.class);
        intent.putExtra("paper_id", paperid);
        intent.putExtra("show_paper", "1");
        intent.putExtra("status", true);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty because the download is started from onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial leads to the settings dialog; an ordinary denial does
            // nothing here.
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CODE) {
            // If the request was interrupted, grantResults is empty and counts as not granted.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了, 则进入试卷下载
                setDown();
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷，需要您开启存储功能。");
            }
        }
    }

    /**
     * Returns true for a null or empty array, and stops at the first permission not granted.
     */
    private boolean checkMyPermission(String[] writePerm) {
        boolean hasPermission = true;
        if (writePerm != null && writePerm.length > 0) {
            for (String p : writePerm) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
        }
        return hasPermission;
    }
}
