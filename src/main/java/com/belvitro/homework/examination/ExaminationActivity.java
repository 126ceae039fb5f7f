/*
 * Builds a paper-assembly screen: two pager pages, a handpick fragment and an AI fragment, behind
 * a tab bar, plus a side drawer where the user picks a volume, a grade, units with their lessons,
 * and tags. The presenter fetches the tag tree, the units and the lessons, and returns them
 * through setData, getUnit and getLessons. Each choice is stored in fields and id lists, which the
 * OK button serializes into a JSON "where" event. EventBus runs both ways. The activity posts
 * events such as "tag", "class_change" and "fragment_*" to subscribers, and its Event method
 * receives "drawer_open" and the "activity_*" and "delete_*" flags, which keep list_tag_id in step
 * with changes made elsewhere. setData must run before any drawer control is used, because it
 * creates the id lists and the grade adapter that the listeners rely on.
 */
package com.belvitro.homework.examination;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.examination.aiexamination.AiExaminationFragment;
import com.belvitro.homework.examination.aiexamination.adapter.ClassAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.LessonsAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyHighTagAadapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyTagAadapter;
import com.belvitro.homework.examination.fragment.LessonsBean;
import com.belvitro.homework.examination.fragment.TagPresenter;
import com.belvitro.homework.examination.fragment.TagView;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.examination.fragment.UnitBean;
import com.belvitro.homework.examination.handpick.HandpickFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组卷页面
 */
@Route(path = "/homework/examination")
public class ExaminationActivity extends BaseActivity<RelativeLayout, TagsBean, TagView, TagPresenter> implements TagView {
    /**
     * Filter panel. init locks it closed against swipes, and it opens only through openDrawer in
     * the "drawer_open" event branch.
     */
    @BindView(R2.id.drawer)
    DrawerLayout drawer;
    @BindView(R2.id.fragment_examination_group_semester)
    RadioGroup fragment_examination_group_semester;
    /**
     * The up and down boxes act as a pair of exclusive switches, driven by the listeners in
     * initBookRadio. Both may end up unchecked, and then m_type is empty.
     */
    @BindView(R2.id.fragment_examination_radio_up)
    CheckBox fragment_examination_radio_up;
    @BindView(R2.id.fragment_examination_radio_down)
    CheckBox fragment_examination_radio_down;
    /**
     * Grade grid, filled by initClassRecy from tagsBean.getGrade() and shown in three columns.
     */
    @BindView(R2.id.fragment_examination_recy_class)
    RecyclerView fragment_examination_recy_class;
    @BindView(R2.id.fragment_examination_text_default)
    TextView fragment_examination_text_default;
    @BindView(R2.id.fragment_examination_text_refresh)
    TextView fragment_examination_text_refresh;
    @BindView(R2.id.fragment_examination_text_ok)
    TextView fragment_examination_text_ok;
    /**
     * Holds whichever tag adapter initSmall or initHigh last attached. The tag tree is chosen by
     * the grade index.
     */
    @BindView(R2.id.fragment_examination_tag_recy)
    RecyclerView fragment_examination_tag_recy;
    /**
     * Nine unit slots. initUnit fills slot n with the name of unit n-1, and getUnit shows slot n
     * only when at least n units exist.
     */
    @BindView(R2.id.fragment_examination_radio_first)
    TextView fragment_examination_radio_first;
    @BindView(R2.id.fragment_examination_radio_second)
    TextView fragment_examination_radio_second;
    @BindView(R2.id.fragment_examination_radio_third)
    TextView fragment_examination_radio_third;
    @BindView(R2.id.fragment_examination_radio_fourth)
    TextView fragment_examination_radio_fourth;
    @BindView(R2.id.fragment_examination_radio_fifth)
    TextView fragment_examination_radio_fifth;
    @BindView(R2.id.fragment_examination_radio_sixth)
    TextView fragment_examination_radio_sixth;
    @BindView(R2.id.fragment_examination_radio_seventh)
    TextView fragment_examination_radio_seventh;
    @BindView(R2.id.fragment_examination_radio_eighth)
    TextView fragment_examination_radio_eighth;
    @BindView(R2.id.fragment_examination_radio_ninth)
    TextView fragment_examination_radio_ninth;
    /**
     * One marker per unit slot. It is shown while at least one lesson of that unit is checked, and
     * hidden by hideGradeImage.
     */
    @BindView(R2.id.fragment_examination_image_first)
    ImageView fragment_examination_image_first;
    @BindView(R2.id.fragment_examination_image_second)
    ImageView fragment_examination_image_second;
    @BindView(R2.id.fragment_examination_image_third)
    ImageView fragment_examination_image_third;
    @BindView(R2.id.fragment_examination_image_fourth)
    ImageView fragment_examination_image_fourth;
    @BindView(R2.id.fragment_examination_image_fifth)
    ImageView fragment_examination_image_fifth;
    @BindView(R2.id.fragment_examination_image_sixth)
    ImageView fragment_examination_image_sixth;
    @BindView(R2.id.fragment_examination_image_seventh)
    ImageView fragment_examination_image_seventh;
    @BindView(R2.id.fragment_examination_image_eighth)
    ImageView fragment_examination_image_eighth;
    @BindView(R2.id.fragment_examination_image_ninth)
    ImageView fragment_examination_image_ninth;
    /**
     * Three lesson lists, one under each row of three slots. visibleRecy shows only the list for
     * the selected slot's row.
     */
    @BindView(R2.id.fragment_examination_recy_first)
    RecyclerView fragment_examination_recy_first;
    @BindView(R2.id.fragment_examination_recy_second)
    RecyclerView fragment_examination_recy_second;
    @BindView(R2.id.fragment_examination_recy_third)
    RecyclerView fragment_examination_recy_third;
    /**
     * Container for the unit slots. getUnit shows it, and the reset button hides it again and
     * shows the default text instead.
     */
    @BindView(R2.id.fragment_examination_group_lesssons)
    RelativeLayout fragment_examination_group_lesssons;
    @BindView(R2.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R2.id.examination_tab)
    CommonTabLayout examination_tab;
    @BindView(R2.id.examination_image_my)
    ImageView examination_image_my;
    @BindView(R2.id.examination_viewpager)
    CustomViewPager examination_viewpager;
    private ClassAdapter classAdapter;
    /**
     * Volume code copied from the chosen book. It is empty when neither box is checked, and the OK
     * button refuses to continue while it is empty.
     */
    private String m_type = "";
    /**
     * Grade code from the grade list. It is empty when no grade is chosen or when the chosen grade
     * lacks the checked volume.
     */
    private String m_class = "";
    private List<TagsBean.BookBean> book;
    private List<TagsBean.GradeBean> grade;
    /**
     * Index of the last tapped grade, or -1 for none. A second tap on the same index takes the
     * deselect path in initClassRecy.
     */
    private int class_position = -1;
    /**
     * Index of the default grade found in setData. It is set only there, and the reset button uses
     * it to decide which tag tree to rebuild.
     */
    private int grade_position;
    /**
     * Selected tag ids, sent as tag_id on OK. changeTag, changeHighTag and knowchangetag add an id
     * only when it is absent, and initSmall and initHigh clear the whole list on every rebuild.
     */
    private List<String> list_tag_id;
    private RecyTagAadapter recyTagAadapter;
    /**
     * Selected section ids (se_id) across all units. They survive switching between unit slots, so
     * getLessons can re-check them. The list is cleared whenever units are requested again or on
     * reset.
     */
    private List<String> list_sesson_id;
    /**
     * Scratch flag shared by changeTag, changeHighTag, knowchangetag and the isAdd method. Each of
     * them assigns it before reading it, so no value carries over between calls.
     */
    private boolean isAdd;
    /**
     * Units from the last getUnit response. The unit slot handlers and isAdd index into it, so a
     * slot can only be used after units have arrived.
     */
    private List<UnitBean> unitBeanList;
    private String un_id;
    private List<LessonsBean> lessonsBeanList;
    private LessonsAdapter lessonsAdapter;
    /**
     * Selected unit slot, 1 to 9, or -1 when none is selected. Slot n maps to unitBeanList index
     * n-1, and visibleRecy uses the number to pick the row and the background.
     */
    private int text_posiition;
    /**
     * Ids of the units that have at least one checked lesson. It is sent as un_id on OK, but only
     * when units are loaded.
     */
    private List<String> list_unid;
    /**
     * Scratch flags. isHide tells whether no lesson of the current list is checked, and isUnid
     * tells whether addUnid found the unit id already present.
     */
    private boolean isHide, isUnid;
    private RecyHighTagAadapter recyHighTagAdapter;
    /**
     * Grade index for which a tag tree was last built, or -1 after a reset. initTag compares it
     * with 6 to detect a switch between the two trees.
     */
    private int last_position = -1;//上一次归属id
    private TagsBean tagsBean;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Raw "index" intent extra. Any non-null value opens the AI page at start.
     */
    private String index;
    private String my_type = "0";//0是精选 1是智能


    /**
     * Tab titles for the tab layout. Their order must match mFragmentList: 0 is handpick, 1 is AI.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> mFragmentList;
    private FragmentStatePagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before registering, and onDestroy unregisters, so the Event
        // subscriber exists only while the activity lives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        super.init();
        // LOCK_MODE_LOCKED_CLOSED blocks user swipes only. The programmatic openDrawer call in
        // Event still opens the panel.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initTab();

    }


    /**
     * Sets up the tab bar and the pager together. The tab listener moves the pager, and my_type
     * records which page is active for the "my" button.
     */
    private void initTab() {
        mTabEntities = new ArrayList<>();
        TabEntity handpickEntity = new TabEntity("精选套卷");
        mTabEntities.add(handpickEntity);
        TabEntity aiExaminationEntity = new TabEntity("智能组卷");
        mTabEntities.add(aiExaminationEntity);
        examination_tab.setTabData(mTabEntities);
        examination_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 leave my_type as it was. Only two tabs exist, so in
                // practice each selection sets it.
                if (position == 0) {
                    my_type = ("0");
                } else if (position == 1) {
                    my_type = ("1");
                }
                examination_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //设置字体加粗
        TextView textView = examination_tab.getChildAt(0).findViewById(R.id.tv_tab_title); //得到的就是TextView控件
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
        }
        examination_tab.setTextBold(1);
        //初始化fragment
        AiExaminationFragment aiExaminationFragment = AiExaminationFragment.newInstance(getIntent().getStringExtra("recommond_paper_id"));
        HandpickFragment handpickFragment = HandpickFragment.newInstance("hand");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(handpickFragment);
        mFragmentList.add(aiExaminationFragment);
        // getItem returns the prebuilt instances instead of creating new ones, so page 0 is always
        // handpickFragment and page 1 is aiExaminationFragment.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }


        };
        examination_viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 covers both pages, so neither page is destroyed when the user swipes away
        // from it.
        examination_viewpager.setOffscreenPageLimit(2);
        try {
            // getStringExtra yields null when the extra is missing, and the catch also falls back
            // to null. Any other value, even an empty string, selects page 1 below.
            index = getIntent().getStringExtra("index");
        } catch (Exception e) {
            index = null;
        }
        if (index != null) {
            examination_viewpager.setCurrentItem(1);
        }


    }

    @NonNull
    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter();
    }


    @Override
    public void setData(TagsBean tagsBean) {
        // The whole bean goes to every subscriber under the flag "tag" before the local state is
        // rebuilt.
        EventBus.getDefault().post(new EventBean("tag", tagsBean));
        // Fresh lists on every call, so the selections of an earlier load are dropped.
        list_sesson_id = new ArrayList<>();
        list_tag_id = new ArrayList<>();
        list_unid = new ArrayList<>();
        this.tagsBean = tagsBean;
        fragment_examination_tag_recy.setLayoutManager(new LinearLayoutManager(this));
        // This order is required. initClassRecy creates classAdapter, and initBookRadio calls
        // classAdapter.setGrade, which would fail on a missing adapter. initBookRadio must also
        // set m_type before setM_class can request units.
        initClassRecy();
        initBookRadio();
        // Selects the first grade marked default, using the same index for grade_position and
        // class_position. When no grade is default, nothing is selected and grade_position keeps
        // its previous value, which is 0 on the first load.
        for (int i = 0; i < grade.size(); i++) {
            if (grade.get(i).isIs_default()) {
                grade_position = i;
                class_position = i;
                setM_class(i);
                break;
            }
        }


    }

    /**
     * Reads the books into the volume boxes, applies the default book, then attaches the listeners
     * that keep m_type, the grade highlight and the unit list consistent.
     */
    private void initBookRadio() {
        book = tagsBean.getBook();
        if (book.size() > 1) {
            fragment_examination_radio_down.setVisibility(View.VISIBLE);
        } else {
            fragment_examination_radio_down.setVisibility(View.GONE);
        }
        // Final visibility. With two or more books both boxes show. With one book whose m_type is
        // "1", down is hidden and up keeps its layout state. With one book of any other type, only
        // down shows. get(0) assumes at least one book.
        if (book.size() > 1) {
            fragment_examination_radio_up.setVisibility(View.VISIBLE);
            fragment_examination_radio_down.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(book.get(0).getM_type())) {
                fragment_examination_radio_down.setVisibility(View.GONE);
            } else {
                fragment_examination_radio_up.setVisibility(View.GONE);
                fragment_examination_radio_down.setVisibility(View.VISIBLE);
            }
        }


        // The default box is checked before the listeners below are set in this call, so this does
        // not request units. setM_class in setData does that once the default grade is applied.
        if (book.get(0).isIs_default()) {
            m_type = book.get(0).getM_type();
            fragment_examination_radio_up.setChecked(true);
            classAdapter.setGrade(false);
        }
        // When both books are marked default, book 1 wins. m_type is overwritten and both boxes
        // end up checked.
        if (book.size() > 1) {
            if (book.get(1).isIs_default()) {
                m_type = book.get(1).getM_type();
                fragment_examination_radio_down.setChecked(true);
                classAdapter.setGrade(true);

            }
        }

        // Checking up selects the upper volume and clears down. Unchecking up clears the volume
        // only when down is also unchecked.
        fragment_examination_radio_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    classAdapter.setGrade(false);
                    if (class_position != -1) {
                        // A grade whose top value is "0" has no upper volume. The highlight and
                        // m_class are dropped so that OK asks for a grade again, while
                        // class_position keeps its index.
                        if ("0".equals(tagsBean.getGrade().get(class_position).getTop())) {
                            //该年级没有上册时取消年级选择
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        }
                    }

                    fragment_examination_radio_down.setChecked(false);
                    // The up box always takes m_type from book 0, the down box from the last book.
                    m_type = book.get(0).getM_type();
                    // Subscribers receive book index 0, the same book whose m_type was just
                    // copied.
                    EventBus.getDefault().post(new EventBean("type_change", 0));
                    // Units are requested only when both codes are set. The section ids, unit ids
                    // and all slot markers are cleared because they belonged to the previous unit
                    // list.
                    if (!StringUtils.isEmpty(m_class) && !StringUtils.isEmpty(m_type)) {
                        presenter.getUnit(m_class, m_type);
                        list_sesson_id.clear();
                        list_unid.clear();
                        hideGradeImage(10);
                    }
                } else {
                    // Unchecking up from the down listener leaves m_type set by down. Only a
                    // manual uncheck with down also off clears it and posts "type_delete".
                    if (!fragment_examination_radio_down.isChecked()) {
                        m_type = "";
                        EventBus.getDefault().post(new EventBean("type_delete"));
                    }

                }

            }
        });
        // Mirrors the up listener for the lower volume. It tests the grade's bottom value and
        // takes its type from the last book.
        fragment_examination_radio_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    classAdapter.setGrade(true);
                    if (class_position != -1) {
                        if ("0".equals(tagsBean.getGrade().get(class_position).getBottom())) {
                            //该年级没有下册时取消年级选择
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        }
                    }

                    // Mirror of the up box. Unchecking the up box here does not clear m_type,
                    // because this box is already checked; m_type then comes from the last book.
                    fragment_examination_radio_up.setChecked(false);
                    m_type = book.get(book.size() - 1).getM_type();
                    // The event carries the last book index. With two books that is 1, the same
                    // book the default logic checks at index 1.
                    EventBus.getDefault().post(new EventBean("type_change", book.size() - 1));


                    // The same guard and clearing as in the up listener, so switching volume
                    // always reloads units for the current grade.
                    if (!StringUtils.isEmpty(m_class) && !StringUtils.isEmpty(m_type)) {
                        presenter.getUnit(m_class, m_type);
                        list_sesson_id.clear();
                        list_unid.clear();
                        hideGradeImage(10);
                    }
                } else {
                    // Clears the volume only when up is also unchecked, which mirrors the up
                    // listener's else branch.
                    if (!fragment_examination_radio_up.isChecked()) {
                        m_type = "";
                        EventBus.getDefault().post(new EventBean("type_delete"));
                    }

                }

            }
        });
    }

    /**
     * Builds the three-column grade grid. Taps either deselect the current grade or select a new
     * one after checking it against the checked volume.
     */
    private void initClassRecy() {
        grade = tagsBean.getGrade();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);//展示3组
        fragment_examination_recy_class.setLayoutManager(gridLayoutManager);
        classAdapter = new ClassAdapter(mContext);
        fragment_examination_recy_class.setAdapter(classAdapter);
        classAdapter.setList(grade);
        classAdapter.setOnClassItemClick(new ClassAdapter.OnClassItemClick() {
            @Override
            public void getPosition(int position) {
                // A second tap on the same grade resets to no grade and posts "class_delete".
                // m_type and any loaded units stay as they are.
                if (class_position == position) {
                    class_position = -1;
                    //如果相等 说明两次都是点的同一个重置数据
                    classAdapter.setThisPostion(class_position);
                    m_class = "";
                    EventBus.getDefault().post(new EventBean("class_delete"));
                } else {
                    // The new index is stored before the volume checks, so it is kept even when
                    // the grade is then refused.
                    class_position = position;
                    // If the grade lacks the checked volume (top or bottom is "0"), the highlight
                    // and m_class are cleared instead of selecting. Otherwise setM_class runs and
                    // "class_change" is posted. When both boxes are checked, both checks run in
                    // turn.
                    if (fragment_examination_radio_up.isChecked()) {
                        //如果是上下册是否件学年的上下册冲突进行不同的操作
                        if ("0".equals(tagsBean.getGrade().get(class_position).getTop())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        } else {
                            setM_class(class_position);
                            EventBus.getDefault().post(new EventBean("class_change", class_position));
                        }
                    }
                    if (fragment_examination_radio_down.isChecked()) {
                        //如果是上下册是否件学年的上下册冲突进行不同的操作
                        if ("0".equals(tagsBean.getGrade().get(class_position).getBottom())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        } else {
                            setM_class(class_position);
                            EventBus.getDefault().post(new EventBean("class_change", class_position));
                        }
                    }
                    // With no volume checked the grade is accepted unchecked. setM_class then
                    // skips the unit request because m_type is empty.
                    if (!fragment_examination_radio_up.isChecked() && !fragment_examination_radio_down.isChecked()) {
                        setM_class(class_position);
                        EventBus.getDefault().post(new EventBean("class_change", class_position));
                    }
                }

            }
        });
    }

    /**
     * Applies grade i: it stores the code, highlights it, picks the tag tree by index and requests
     * units. Example: i = 5 uses the small tree and i = 6 the high tree. The volume must already
     * be chosen, or no units are requested. grade_position is not changed here.
     */
    public void setM_class(int i) {
        m_class = grade.get(i).getM_class();
        classAdapter.setThisPostion(i);

        if (i < 6) {
            initTag(true, i);
        } else {
            initTag(false, i);
        }

        // Units are requested only when both codes are non-empty, and the old section ids, unit
        // ids and markers are cleared with them.
        if (!StringUtils.isEmpty(m_class) && !StringUtils.isEmpty(m_type)) {
            presenter.getUnit(m_class, m_type);
            if (list_sesson_id.size() != 0) {
                list_sesson_id.clear();
            }
            list_unid.clear();
            hideGradeImage(10);
        }

    }

    /**
     * Rebuilds a tag tree only on a range switch or when no adapter exists, so moving between
     * grades of one range keeps the checked tags. Example: first grade 2 builds small and sets
     * last to 2. Grade 8 builds high and sets last to 8. Grade 3 then rebuilds small because 8 >=
     * 6. Grade 4 rebuilds nothing.
     */
    private void initTag(boolean isSmall, int last_position) {
        if (isSmall) {
            // The first build records the index right away, which stops the range check below from
            // building a second time.
            if (recyTagAadapter == null) {
                initSmall();
                this.last_position = last_position;
            }
            //如果上一次初始化和这一次不一样 这再初始化一次
            if (this.last_position >= 6) {
                initSmall();
                this.last_position = last_position;
            }
        } else {
            if (recyHighTagAdapter == null) {
                initHigh();
                this.last_position = last_position;
            }
            // For the other range, the panel is rebuilt when no adapter exists yet or when the
            // previous index was below 6, which includes the -1 set by the reset button.
            if (this.last_position < 6) {
                initHigh();
                this.last_position = last_position;
            }
        }
    }

    /**
     * Clears the check and show flags of every top category's items, plus the check flags of the
     * deeper levels under category 0 only. It then empties list_tag_id, posts "small", and
     * attaches a new adapter over the cleared tree. The order matters: the adapter must see the
     * cleared flags.
     */
    public void initSmall() {
        //初始化的时候可能会有选中的 但是被重置了那也要铲掉
        for (int i = 0; i < tagsBean.getTag().size(); i++) {
            for (int j = 0; j < tagsBean.getTag().get(i).getSon().size(); j++) {
                tagsBean.getTag().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag().get(i).getSon().get(j).setShow(false);
            }
        }
        // Only category 0 has second and third levels, so the deeper clearing walks only its tree.
        // Levels whose children are null or empty are skipped.
        for (int i = 0; i < tagsBean.getTag().get(0).getSon().size(); i++) {
            if (tagsBean.getTag().get(0).getSon().get(i).getSon() != null) {
                if (tagsBean.getTag().get(0).getSon().get(i).getSon().size() != 0) {
                    for (int j = 0; j < tagsBean.getTag().get(0).getSon().get(i).getSon().size(); j++) {
                        tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                        tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setShow(false);
                        if (tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon() != null) {
                            if (tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                                    tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                                }
                            }
                        }

                    }
                }
            }

        }


        if (list_tag_id.size() != 0) {
            list_tag_id.clear();
        }

        // Tells subscribers the small tree is now active, after list_tag_id is empty and before
        // the adapter exists.
        EventBus.getDefault().post(new EventBean("small"));


        recyTagAadapter = new RecyTagAadapter(this);
        fragment_examination_tag_recy.setAdapter(recyTagAadapter);
        recyTagAadapter.setList(tagsBean.getTag());
        recyTagAadapter.setOnTagItemClick(new RecyTagAadapter.OnTagItemClick() {
            @Override
            public void addTag(TagsBean.TagBean tagBean, int position, int categoryPosition) {
                TagsBean.TagBean.SonBeanXX sonBeanXX = tagBean.getSon().get(position);
                changeTag(sonBeanXX);
                EventBus.getDefault().post(new EventBean("fragment_change_tag", sonBeanXX, categoryPosition));
            }

            @Override
            public void getData(TagsBean.TagBean tagBean, int position) {
                TagsBean.TagBean.SonBeanXX beanXX = tagBean.getSon().get(position);
                changeTag(beanXX);
                if (beanXX.getSon() != null) {
                    if (beanXX.getSon().size() != 0) {
                        for (int j = 0; j < beanXX.getSon().size(); j++) {
                            knowchangetag(beanXX.getSon().get(j).isCheck(), beanXX.getSon().get(j).getTag_id());
                            if (beanXX.getSon().get(j).getSon() != null) {
                                if (beanXX.getSon().get(j).getSon().size() != 0) {
                                    for (int k = 0; k < beanXX.getSon().get(j).getSon().size(); k++) {
                                        knowchangetag(beanXX.getSon().get(j).getSon().get(k).isCheck(), beanXX.getSon().get(j).getSon().get(k).getTag_id());
                                    }
                                }
                            }

                        }
                    }
                }

                EventBus.getDefault().post(new EventBean("fragment_know_left", beanXX));
            }


            @Override
            public void getCenterData(TagsBean.TagBean.SonBeanXX.SonBeanX sonBeanX, int left_position, int position) {
                knowchangetag(tagsBean.getTag().get(0).getSon().get(position).isCheck(), tagsBean.getTag().get(0).getSon().get(position).getTag_id());
                if (sonBeanX.getSon() != null) {
                    if (sonBeanX.getSon().size() != 0) {
                        for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                            knowchangetag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                        }
                    }
                }
                knowchangetag(sonBeanX.isCheck(), sonBeanX.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_know_center", sonBeanX, position));
            }

            @Override
            public void getRightData(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean, int position, int left_position, int center_position) {
                knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
                knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
                knowchangetag(sonBean.isCheck(), sonBean.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_know_right", sonBean, left_position, center_position));
            }
        });
    }


    //将点击的选中的 tag 加进list 或删除
    public void changeTag(TagsBean.TagBean.SonBeanXX sonBeanXX) {
        // Adds the id when the item is checked and absent, and removes it by value when the item
        // is unchecked. Example: the list is ["a"] and item "b" is checked. The loop finds no
        // match, so isAdd is true and "b" is appended. Checking "a" again leaves the list
        // unchanged. An empty list gets the id directly.
        if (sonBeanXX.isCheck()) {
            if (list_tag_id.size() != 0) {
                for (int i = 0; i < list_tag_id.size(); i++) {
                    if (sonBeanXX.getTag_id().equals(list_tag_id.get(i))) {
                        isAdd = false;
                        break;
                    } else {
                        isAdd = true;
                    }
                }
            } else {
                isAdd = false;
                list_tag_id.add(sonBeanXX.getTag_id());
            }
            if (isAdd) {
                list_tag_id.add(sonBeanXX.getTag_id());
            }
        } else {
            for (int i = 0; i < list_tag_id.size(); i++) {
                if (sonBeanXX.getTag_id().equals(list_tag_id.get(i))) {
                    list_tag_id.remove(sonBeanXX.getTag_id());
                }
            }
        }
    }

    /**
     * Same steps as initSmall, but applied to the tag_middle tree, with "high" posted and a
     * RecyHighTagAadapter attached. It shares list_tag_id, so switching trees drops every tag
     * chosen in the other tree.
     */
    public void initHigh() {
        for (int i = 0; i < tagsBean.getTag_middle().size(); i++) {
            for (int j = 0; j < tagsBean.getTag_middle().get(i).getSon().size(); j++) {
                tagsBean.getTag_middle().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag_middle().get(i).getSon().get(j).setShow(false);
            }
        }
        for (int i = 0; i < tagsBean.getTag_middle().get(0).getSon().size(); i++) {
            if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon() != null) {
                if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size() != 0) {
                    for (int j = 0; j < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size(); j++) {
                        tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                        tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setShow(false);
                        if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon() != null) {
                            if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                                    tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                                }
                            }
                        }
                    }
                }
            }

        }


        if (list_tag_id.size() != 0) {
            list_tag_id.clear();
        }
        EventBus.getDefault().post(new EventBean("high"));
        recyHighTagAdapter = new RecyHighTagAadapter(this);
        fragment_examination_tag_recy.setAdapter(recyHighTagAdapter);
        recyHighTagAdapter.setList(tagsBean.getTag_middle());
        recyHighTagAdapter.setOnHighTagItemClick(new RecyHighTagAadapter.OnHighTagItemClick() {
            @Override
            public void addTag(TagsBean.TagMiddleBean tagBean, int position, int categoryPosition) {
                TagsBean.TagMiddleBean.SonBeanXX sonBeanXX = tagBean.getSon().get(position);
                changeHighTag(sonBeanXX);
                EventBus.getDefault().post(new EventBean("fragment_change_high_tag", sonBeanXX, categoryPosition));
            }

            @Override
            public void getData(TagsBean.TagMiddleBean tagBean, int position) {
                TagsBean.TagMiddleBean.SonBeanXX beanXX = tagBean.getSon().get(position);
                changeHighTag(beanXX);
                if (beanXX.getSon() != null) {
                    if (beanXX.getSon().size() != 0) {
                        for (int j = 0; j < beanXX.getSon().size(); j++) {
                            knowchangetag(beanXX.getSon().get(j).isCheck(), beanXX.getSon().get(j).getTag_id());
                            if (beanXX.getSon().get(j).getSon() != null) {
                                if (beanXX.getSon().get(j).getSon().size() != 0) {
                                    for (int k = 0; k < beanXX.getSon().get(j).getSon().size(); k++) {
                                        knowchangetag(beanXX.getSon().get(j).getSon().get(k).isCheck(), beanXX.getSon().get(j).getSon().get(k).getTag_id());
                                    }
                                }
                            }

                        }
                    }
                }
                EventBus.getDefault().post(new EventBean("fragment_high_know_tag_left", beanXX));
            }


            @Override
            public void getCenterData(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX sonBeanX, int left_position, int position) {
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(position).getTag_id());
                if (sonBeanX.getSon() != null) {
                    if (sonBeanX.getSon().size() != 0) {
                        for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                            knowchangetag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                        }
                    }
                }
                knowchangetag(sonBeanX.isCheck(), sonBeanX.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_high_know_center", sonBeanX, position));
            }

            @Override
            public void getRightData(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean sonBean, int position, int left_position, int center_position) {
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
                knowchangetag(sonBean.isCheck(), sonBean.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_high_know_right", sonBean, left_position, center_position));
            }
        });
    }

    /**
     * The same add-if-absent and remove-if-present rule as changeTag, taking a bare id and flag,
     * so it serves any tree level. Removal stops after the first match, and List.remove(Object)
     * drops only the first equal element.
     */
    public void knowchangetag(boolean isCheck, String tag_id) {
        if (isCheck) {
            if (list_tag_id.size() != 0) {
                for (int i = 0; i < list_tag_id.size(); i++) {
                    if (tag_id.equals(list_tag_id.get(i))) {
                        isAdd = false;
                        break;
                    } else {
                        isAdd = true;
                    }
                }
            } else {
                isAdd = false;
                list_tag_id.add(tag_id);
            }
            if (isAdd) {
                list_tag_id.add(tag_id);
            }
        } else {
            for (int i = 0; i < list_tag_id.size(); i++) {
                if (tag_id.equals(list_tag_id.get(i))) {
                    list_tag_id.remove(tag_id);
                    break;
                }
            }
        }
    }

    /**
     * The high-tree twin of changeTag, for TagMiddleBean items. It writes into the same
     * list_tag_id.
     */
    public void changeHighTag(TagsBean.TagMiddleBean.SonBeanXX sonBeanXX) {
        if (sonBeanXX.isCheck()) {
            if (list_tag_id.size() != 0) {
                for (int i = 0; i < list_tag_id.size(); i++) {
                    if (sonBeanXX.getTag_id().equals(list_tag_id.get(i))) {
                        isAdd = false;
                        break;
                    } else {
                        isAdd = true;
                    }
                }
            } else {
                isAdd = false;
                list_tag_id.add(sonBeanXX.getTag_id());
            }
            if (isAdd) {
                list_tag_id.add(sonBeanXX.getTag_id());
            }
        } else {
            for (int i = 0; i < list_tag_id.size(); i++) {
                if (sonBeanXX.getTag_id().equals(list_tag_id.get(i))) {
                    list_tag_id.remove(sonBeanXX.getTag_id());
                    break;
                }
            }
        }
    }

    @OnClick({R2.id.fragment_examination_text_refresh, R2.id.fragment_examination_text_ok, R2.id.ib_back, R2.id.examination_image_my})
    public void onClick(View view) {
        // Back closes the activity. Refresh resets the whole drawer. OK posts the filter. The "my"
        // image opens the test list for the active tab type.
        int i = view.getId();
        if (i == R.id.ib_back) {
            finish();
        } else if (i == R.id.fragment_examination_text_refresh) {
            //清除 重置
            m_class = "";
            classAdapter.setThisPostion(-1);
            class_position = -1;
            m_type = "";
            fragment_examination_radio_up.setChecked(false);
            fragment_examination_radio_down.setChecked(false);
            if (list_sesson_id.size() != 0) {
                list_sesson_id.clear();
            }
            list_unid.clear();
            hideGradeImage(10);
            //還原知識點總集
            visibleRecy(-1);
            fragment_examination_text_default.setVisibility(View.VISIBLE);
            fragment_examination_group_lesssons.setVisibility(View.INVISIBLE);
            // Setting last_position to -1 and nulling the adapter for the default grade's range
            // forces one rebuild in initTag. That rebuild clears every check flag and list_tag_id.
            last_position = -1;
            //這裏要分別初始化一下
            if (grade_position < 6) {
                recyTagAadapter = null;
                initTag(true, grade_position);
            } else {
                recyHighTagAdapter = null;
                initTag(false, grade_position);
            }

        } else if (i == R.id.fragment_examination_text_ok) {
            // A grade and a volume are required, and each missing one shows a toast and stops. The
            // id lists are attached only when non-empty, so fields with nothing selected are never
            // given to whereBean.
            SearchBean.WhereBean whereBean = new SearchBean.WhereBean();
            if (StringUtils.isEmpty(m_class)) {
                ToastUtil.show("请选择年级");
                return;
            }
            if (StringUtils.isEmpty(m_type)) {
                ToastUtil.show("请选择学期");
                return;
            }
            whereBean.setM_class(m_class);
            whereBean.setM_type(m_type);
            // Unit ids are sent only when a unit list is loaded, even if list_unid still holds
            // ids.
            if (unitBeanList != null && unitBeanList.size() != 0) {
                if (list_unid.size() != 0) {
                    whereBean.setUn_id(list_unid);
                }
            }
            if (list_sesson_id != null && list_sesson_id.size() != 0) {
                whereBean.setSection_id(list_sesson_id);
            }
            if (list_tag_id != null && list_tag_id.size() != 0) {
                whereBean.setTag_id(list_tag_id);
            }
            // Serialized with Gson and posted under "where" for the subscribers, then the panel
            // closes.
            String where = new Gson().toJson(whereBean);
            EventBus.getDefault().post(new EventBean("where", where));
            drawer.closeDrawer(Gravity.LEFT);
        } else if (i == R.id.examination_image_my) {
            // Routes to "/testlist/testlist" with the current my_type, "0" or "1", which follows
            // the selected tab.
            ARouter.getInstance().build("/testlist/testlist")
                    .withString("my_type", my_type)
                    .navigation();
        }
    }

    @OnClick({R2.id.fragment_examination_radio_first, R2.id.fragment_examination_radio_second, R2.id.fragment_examination_radio_third,
            R2.id.fragment_examination_radio_fourth, R2.id.fragment_examination_radio_fifth, R2.id.fragment_examination_radio_sixth,
            R2.id.fragment_examination_radio_seventh, R2.id.fragment_examination_radio_eighth, R2.id.fragment_examination_radio_ninth})
    public void setTextOnclick(View view) {
        // Tapping slot n selects it, records n through changeTextBackGround and takes the id of
        // unit n-1. For example, the fifth slot reads unitBeanList.get(4). If the id matches no
        // slot, un_id keeps its previous value, and lessons are requested for that value.
        int i = view.getId();
        if (i == R.id.fragment_examination_radio_first) {
            fragment_examination_radio_first.setSelected(true);
            changeTextBackGround(1);
            un_id = unitBeanList.get(0).getUn_id();

        } else if (i == R.id.fragment_examination_radio_second) {
            fragment_examination_radio_second.setSelected(true);
            changeTextBackGround(2);
            un_id = unitBeanList.get(1).getUn_id();

        } else if (i == R.id.fragment_examination_radio_third) {
            fragment_examination_radio_third.setSelected(true);
            changeTextBackGround(3);
            un_id = unitBeanList.get(2).getUn_id();

        } else if (i == R.id.fragment_examination_radio_fourth) {
            fragment_examination_radio_fourth.setSelected(true);
            changeTextBackGround(4);
            un_id = unitBeanList.get(3).getUn_id();

        } else if (i == R.id.fragment_examination_radio_fifth) {
            fragment_examination_radio_fifth.setSelected(true);
            changeTextBackGround(5);
            un_id = unitBeanList.get(4).getUn_id();

        } else if (i == R.id.fragment_examination_radio_sixth) {
            fragment_examination_radio_sixth.setSelected(true);
            changeTextBackGround(6);
            un_id = unitBeanList.get(5).getUn_id();

        } else if (i == R.id.fragment_examination_radio_seventh) {
            fragment_examination_radio_seventh.setSelected(true);
            changeTextBackGround(7);
            un_id = unitBeanList.get(6).getUn_id();

        } else if (i == R.id.fragment_examination_radio_eighth) {
            fragment_examination_radio_eighth.setSelected(true);
            changeTextBackGround(8);
            un_id = unitBeanList.get(7).getUn_id();

        } else if (i == R.id.fragment_examination_radio_ninth) {
            fragment_examination_radio_ninth.setSelected(true);
            changeTextBackGround(9);
            un_id = unitBeanList.get(8).getUn_id();

        }
        // getLessons later attaches the lessons to the list under the row of text_posiition, so
        // the slot number must be recorded before this request.
        presenter.getlessons(un_id);


    }


    @Override
    public void loadData(boolean showLoading) {
        // Asks the presenter for the tag tree. showLoading is passed through unchanged.
        presenter.getTag(showLoading);
    }

    @Override
    public void getUnit(List<UnitBean> unitBeanList) {
        // A new unit list shows the slot area, hides all three lesson lists and clears the slot
        // selection (text_posiition becomes -1) before the names and visibility are applied.
        fragment_examination_text_default.setVisibility(View.GONE);
        fragment_examination_group_lesssons.setVisibility(View.VISIBLE);
        this.unitBeanList = unitBeanList;
        visibleRecy(-1);
        changeTextBackGround(-1);
        initUnit();
        // Slots 1 to 6 follow the count. A count up to 9 also sets slots 7 to 9; a larger count
        // leaves them as they were.
        fragment_examination_radio_first.setVisibility(this.unitBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_second.setVisibility(this.unitBeanList.size() > 1 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_third.setVisibility(this.unitBeanList.size() > 2 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_fourth.setVisibility(this.unitBeanList.size() > 3 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_fifth.setVisibility(this.unitBeanList.size() > 4 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_sixth.setVisibility(this.unitBeanList.size() > 5 ? View.VISIBLE : View.GONE);
        if (this.unitBeanList.size() <= 6) {
            fragment_examination_radio_seventh.setVisibility(View.GONE);
            fragment_examination_radio_eighth.setVisibility(View.GONE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);

        } else if (this.unitBeanList.size() == 7) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.GONE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);
        } else if (this.unitBeanList.size() == 8) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.VISIBLE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);
        } else if (this.unitBeanList.size() == 9) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.VISIBLE);
            fragment_examination_radio_ninth.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getLessons(List<LessonsBean> lessonsBeanList) {
        // A new adapter is created for each response, and visibleRecy attaches it before setList,
        // so the visible list always shows the current lessons.
        this.lessonsBeanList = lessonsBeanList;
        lessonsAdapter = new LessonsAdapter(this);
        visibleRecy(text_posiition);
        // Re-checks every lesson whose se_id is already in list_sesson_id. This makes choices made
        // earlier for this unit show again when the slot is reopened.
        if (list_sesson_id.size() != 0) {
            for (int i = 0; i < this.lessonsBeanList.size(); i++) {
                for (int j = 0; j < list_sesson_id.size(); j++) {
                    if (this.lessonsBeanList.get(i).getSe_id().equals(list_sesson_id.get(j))) {
                        this.lessonsBeanList.get(i).setCheck(true);
                    }
                }
            }
        }
        lessonsAdapter.setList(this.lessonsBeanList);
        lessonsAdapter.setOnLessonsItemClick(new LessonsAdapter.OnLessonsItemClick() {
            // After a lesson is toggled, the id lists and markers are updated first, then the
            // whole list is redrawn.
            @Override
            public void getPosition(LessonsBean lessonsBean, int position) {
                isAdd(lessonsBean, position);
                lessonsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Applies one lesson toggle. Example with slot 4 and lessons A and B: checking A shows marker
     * 4, adds the id of unitBeanList[3] and adds A's se_id. Unchecking A removes its se_id. With
     * no lesson checked, marker 4 is hidden and the unit id is removed.
     */
    public void isAdd(LessonsBean lessonsBean, int position) {
        // The flag is copied into the list this activity holds, which is the list the isHide scan
        // below reads.
        lessonsBeanList.get(position).setCheck(lessonsBean.isCheck());
        if (lessonsBean.isCheck()) {
            showGradeImage(text_posiition);
            addUnid(text_posiition - 1);
            if (list_sesson_id.size() != 0) {
                for (int i = 0; i < list_sesson_id.size(); i++) {
                    if (lessonsBean.getSe_id().equals(list_sesson_id.get(i))) {
                        isAdd = false;
                        break;
                    } else {
                        isAdd = true;
                    }
                }
            } else {
                isAdd = false;
                list_sesson_id.add(lessonsBean.getSe_id());
            }
            if (isAdd) {
                list_sesson_id.add(lessonsBean.getSe_id());

            }
        } else {
            for (int i = 0; i < list_sesson_id.size(); i++) {
                if (lessonsBean.getSe_id().equals(list_sesson_id.get(i))) {
                    list_sesson_id.remove(lessonsBean.getSe_id());
                    break;
                }
            }
        }

        // isHide becomes true only when no lesson in the current list is checked. The loop stops
        // at the first checked one.
        for (int i = 0; i < lessonsBeanList.size(); i++) {
            if (lessonsBeanList.get(i).isCheck()) {
                isHide = false;
                break;
            } else {
                isHide = true;
            }
        }
        if (isHide) {
            hideGradeImage(text_posiition);
            for (int i = 0; i < list_unid.size(); i++) {
                // The unit id is removed only for the current slot. Section ids from other units
                // stay in list_sesson_id.
                if (unitBeanList.get(text_posiition - 1).getUn_id().equals(list_unid.get(i))) {
                    list_unid.remove(unitBeanList.get(text_posiition - 1).getUn_id());
                    break;
                }
            }
        }
    }

    /**
     * Adds the id of the unit at position unless it is already present. position is a list index,
     * text_posiition - 1 for the caller.
     */
    private void addUnid(int position) {
        if (list_unid.size() != 0) {
            for (int i = 0; i < list_unid.size(); i++) {
                if (unitBeanList.get(position).getUn_id().equals(list_unid.get(i))) {
                    isUnid = true;
                    break;
                } else {
                    isUnid = false;
                }
            }
            if (!isUnid) {
                list_unid.add(unitBeanList.get(position).getUn_id());
            }
        } else {
            list_unid.add(unitBeanList.get(position).getUn_id());
        }
    }


    /**
     * Picks the lesson list for a slot's row: slots 1 to 3 use the first list, 4 to 6 the second,
     * 7 to 9 the third. Example: position 5 shows the second list with the center background. For
     * -1, the first branch still attaches lessonsAdapter to the first list, and then the check
     * below hides all three.
     */
    public void visibleRecy(int position) {

        if (position < 4) {
            fragment_examination_recy_first.setVisibility(View.VISIBLE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.GONE);
            fragment_examination_recy_first.setLayoutManager(new LinearLayoutManager(this));
            fragment_examination_recy_first.setAdapter(lessonsAdapter);
        } else if (position < 7) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.VISIBLE);
            fragment_examination_recy_third.setVisibility(View.GONE);
            fragment_examination_recy_second.setLayoutManager(new LinearLayoutManager(this));
            fragment_examination_recy_second.setAdapter(lessonsAdapter);

        } else if (position < 10) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.VISIBLE);
            fragment_examination_recy_third.setLayoutManager(new LinearLayoutManager(this));
            fragment_examination_recy_third.setAdapter(lessonsAdapter);
        }
        if (position == -1) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.GONE);
        }
        // The background follows the slot's column (left, center or right), so the dropdown points
        // at the tapped slot. It is set on all three lists, though only one is visible. Positions
        // outside 1 to 9 keep the old background.
        if (position == 1 || position == 4 || position == 7) {
            fragment_examination_recy_first.setBackgroundResource(R.mipmap.xiala_left);
            fragment_examination_recy_second.setBackgroundResource(R.mipmap.xiala_left);
            fragment_examination_recy_third.setBackgroundResource(R.mipmap.xiala_left);
        }
        if (position == 2 || position == 5 || position == 8) {
            fragment_examination_recy_first.setBackgroundResource(R.mipmap.xiala_center);
            fragment_examination_recy_second.setBackgroundResource(R.mipmap.xiala_center);
            fragment_examination_recy_third.setBackgroundResource(R.mipmap.xiala_center);
        }
        if (position == 3 || position == 6 || position == 9) {
            fragment_examination_recy_first.setBackgroundResource(R.mipmap.xiala_right);
            fragment_examination_recy_second.setBackgroundResource(R.mipmap.xiala_right);
            fragment_examination_recy_third.setBackgroundResource(R.mipmap.xiala_right);
        }

    }

    /**
     * Only the first nine units get a slot, and extra units are ignored. Slots beyond the count
     * keep their old text, but getUnit hides them.
     */
    private void initUnit() {
        for (int i = 0; i < unitBeanList.size(); i++) {
            if (i == 0) {
                fragment_examination_radio_first.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 1) {
                fragment_examination_radio_second.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 2) {
                fragment_examination_radio_third.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 3) {
                fragment_examination_radio_fourth.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 4) {
                fragment_examination_radio_fifth.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 5) {
                fragment_examination_radio_sixth.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 6) {
                fragment_examination_radio_seventh.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 7) {
                fragment_examination_radio_eighth.setText(unitBeanList.get(i).getUn_name());
            }
            if (i == 8) {
                fragment_examination_radio_ninth.setText(unitBeanList.get(i).getUn_name());
            }
        }
    }

    /**
     * Records the slot and deselects every other slot. For -1 all nine slots are deselected. The
     * caller selects the tapped slot itself.
     */
    public void changeTextBackGround(int position) {
        text_posiition = position;
        if (position != 1) {
            fragment_examination_radio_first.setSelected(false);
        }
        if (position != 2) {
            fragment_examination_radio_second.setSelected(false);
        }
        if (position != 3) {
            fragment_examination_radio_third.setSelected(false);
        }
        if (position != 4) {
            fragment_examination_radio_fourth.setSelected(false);
        }
        if (position != 5) {
            fragment_examination_radio_fifth.setSelected(false);
        }
        if (position != 6) {
            fragment_examination_radio_sixth.setSelected(false);
        }
        if (position != 7) {
            fragment_examination_radio_seventh.setSelected(false);
        }
        if (position != 8) {
            fragment_examination_radio_eighth.setSelected(false);
        }
        if (position != 9) {
            fragment_examination_radio_ninth.setSelected(false);
        }
    }

    /**
     * Shows the marker of slot 1 to 9. Any other value changes nothing.
     */
    public void showGradeImage(int position) {
        if (position == 1) {
            fragment_examination_image_first.setVisibility(View.VISIBLE);
        }
        if (position == 2) {
            fragment_examination_image_second.setVisibility(View.VISIBLE);
        }
        if (position == 3) {
            fragment_examination_image_third.setVisibility(View.VISIBLE);
        }
        if (position == 4) {
            fragment_examination_image_fourth.setVisibility(View.VISIBLE);
        }
        if (position == 5) {
            fragment_examination_image_fifth.setVisibility(View.VISIBLE);
        }
        if (position == 6) {
            fragment_examination_image_sixth.setVisibility(View.VISIBLE);
        }
        if (position == 7) {
            fragment_examination_image_seventh.setVisibility(View.VISIBLE);
        }
        if (position == 8) {
            fragment_examination_image_eighth.setVisibility(View.VISIBLE);
        }
        if (position == 9) {
            fragment_examination_image_ninth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the marker of slot 1 to 9, and 10 hides all nine. Callers use 10 whenever units are
     * reloaded or reset.
     */
    public void hideGradeImage(int position) {
        if (position == 1) {
            fragment_examination_image_first.setVisibility(View.GONE);
        }
        if (position == 2) {
            fragment_examination_image_second.setVisibility(View.GONE);
        }
        if (position == 3) {
            fragment_examination_image_third.setVisibility(View.GONE);
        }
        if (position == 4) {
            fragment_examination_image_fourth.setVisibility(View.GONE);
        }
        if (position == 5) {
            fragment_examination_image_fifth.setVisibility(View.GONE);
        }
        if (position == 6) {
            fragment_examination_image_sixth.setVisibility(View.GONE);
        }
        if (position == 7) {
            fragment_examination_image_seventh.setVisibility(View.GONE);
        }
        if (position == 8) {
            fragment_examination_image_eighth.setVisibility(View.GONE);
        }
        if (position == 9) {
            fragment_examination_image_ninth.setVisibility(View.GONE);
        }
        if (position == 10) {
            fragment_examination_image_first.setVisibility(View.GONE);
            fragment_examination_image_second.setVisibility(View.GONE);
            fragment_examination_image_third.setVisibility(View.GONE);
            fragment_examination_image_fourth.setVisibility(View.GONE);
            fragment_examination_image_fifth.setVisibility(View.GONE);
            fragment_examination_image_sixth.setVisibility(View.GONE);
            fragment_examination_image_seventh.setVisibility(View.GONE);
            fragment_examination_image_eighth.setVisibility(View.GONE);
            fragment_examination_image_ninth.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setStatusbarColor() {
        //沉浸式状态栏
        if (VersionUtils.isAfter23()) {
            // Two manufacturer strings each get their own status bar handling, and every other
            // device uses the shared branch. This first branch draws the bar background itself,
            // removes translucency, makes the bar transparent with fullscreen-layout and
            // light-status flags, and calls CommonUtil.StatusBarLightMode with 1 only below API
            // 24.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.getDecorView().setSystemUiVisibility(View
                            .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                            .SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                            .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    CommonUtil.StatusBarLightMode(this, 1);
                }

            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                // The other named manufacturer and the fallback both make the bar translucent.
                // They differ only in the mode number, 2 or 3, passed to
                // CommonUtil.StatusBarLightMode.
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 2);
            } else {
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 3);
            }
        } else {
            // When VersionUtils.isAfter23() is false, the bar gets the base module's black color
            // with alpha 0.
            StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.black), 0);
        }
    }

    private void setOffsetViewParams(View offsetView) {
        if (offsetView != null) {
            // The view's layout params must be MarginLayoutParams, or the cast fails. Each call
            // adds the status bar height to the top margin again, so two calls double the offset.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if ("drawer_open".equals(eventBean.getFlag())) {
            drawer.openDrawer(Gravity.LEFT);
        } else if ("activity_change_tag".equals(eventBean.getFlag())) {
            //判断点的是那个集合添加进去方便fragment知道所有选中的
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // The event object must be a small-tree first-level item, or the cast throws.
            TagsBean.TagBean.SonBeanXX sonBeanXX = (TagsBean.TagBean.SonBeanXX) eventBean.getObj();
            changeTag(sonBeanXX);
        } else if ("activity_change_high_tag".equals(eventBean.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagMiddleBean.SonBeanXX sonBeanXX = (TagsBean.TagMiddleBean.SonBeanXX) eventBean.getObj();
            changeHighTag(sonBeanXX);
        } else if ("delete_tag".equals(eventBean.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // The object is a boxed category index for the small tree. The checked items of that
            // category have their ids removed, and removing an id that is not in the list changes
            // nothing.
            int position = (int) eventBean.getObj();
            for (int i = 0; i < tagsBean.getTag().get(position).getSon().size(); i++) {
                if (tagsBean.getTag().get(position).getSon().get(i).isCheck()) {
                    list_tag_id.remove(tagsBean.getTag().get(position).getSon().get(i).getTag_id());
                }
            }
            // The reset also unchecks every deeper item of the tree under category 0.
            for (int i = 0; i < tagsBean.getTag().get(0).getSon().size(); i++) {
                TagsBean.TagBean.SonBeanXX beanXX = tagsBean.getTag().get(0).getSon().get(i);
                for (int j = 0; beanXX.getSon() != null && j < beanXX.getSon().size(); j++) {
                    list_tag_id.remove(beanXX.getSon().get(j).getTag_id());
                    for (int k = 0; beanXX.getSon().get(j).getSon() != null && k < beanXX.getSon().get(j).getSon().size(); k++) {
                        list_tag_id.remove(beanXX.getSon().get(j).getSon().get(k).getTag_id());
                    }
                }
            }
        } else if ("delete_high_tag".equals(eventBean.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // Same as "delete_tag" but on the tag_middle tree: the checked items of the given
            // category are removed, then every deeper id under category 0 is removed.
            int position = (int) eventBean.getObj();
            for (int i = 0; i < tagsBean.getTag_middle().get(position).getSon().size(); i++) {
                if (tagsBean.getTag_middle().get(position).getSon().get(i).isCheck()) {
                    list_tag_id.remove(tagsBean.getTag_middle().get(position).getSon().get(i).getTag_id());
                }
            }
            for (int i = 0; i < tagsBean.getTag_middle().get(0).getSon().size(); i++) {
                TagsBean.TagMiddleBean.SonBeanXX beanXX = tagsBean.getTag_middle().get(0).getSon().get(i);
                for (int j = 0; beanXX.getSon() != null && j < beanXX.getSon().size(); j++) {
                    list_tag_id.remove(beanXX.getSon().get(j).getTag_id());
                    for (int k = 0; beanXX.getSon().get(j).getSon() != null && k < beanXX.getSon().get(j).getSon().size(); k++) {
                        list_tag_id.remove(beanXX.getSon().get(j).getSon().get(k).getTag_id());
                    }
                }
            }
        } else if ("activity_know_center".equals(eventBean.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            TagsBean.TagBean.SonBeanXX.SonBeanX beanX = (TagsBean.TagBean.SonBeanXX.SonBeanX) eventBean.getObj();
            // A second-level item changed elsewhere. Its first-level parent is looked up by the
            // left_position the event carries, then its children and the item itself are updated.
            int left_position = eventBean.getLeft_position();
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            if (beanX.getSon() != null) {
                if (beanX.getSon().size() != 0) {
                    for (int i = 0; i < beanX.getSon().size(); i++) {
                        knowchangetag(beanX.getSon().get(i).isCheck(), beanX.getSon().get(i).getTag_id());
                    }
                }
            }
            knowchangetag(beanX.isCheck(), beanX.getTag_id());
        } else if ("activity_know_right".equals(eventBean.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // A leaf changed elsewhere. Both ancestors are looked up by the event's positions, and
            // all three ids are updated from their flags.
            int left_position = eventBean.getLeft_position();
            int center_position = eventBean.getCenter_position();
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
            TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean = (TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean) eventBean.getObj();
            knowchangetag(sonBean.isCheck(), sonBean.getTag_id());


        } else if ("activity_high_know_center".equals(eventBean.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // The high-tree counterpart of "activity_know_center", using tag_middle for the parent
            // lookup.
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX sonBeanX = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX) eventBean.getObj();
            int left_position = eventBean.getLeft_position();
            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
            if (sonBeanX.getSon() != null) {
                if (sonBeanX.getSon().size() != 0) {
                    for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                        knowchangetag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                    }
                }
            }
            knowchangetag(sonBeanX.isCheck(), sonBeanX.getTag_id());
        } else if ("activity_high_know_right".equals(eventBean.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // The high-tree counterpart of "activity_know_right". The cast happens before the
            // ancestor updates, but the update order is the same.
            int left_position = eventBean.getLeft_position();
            int center_position = eventBean.getCenter_position();
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean sonBean = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean) eventBean.getObj();
            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
            knowchangetag(sonBean.isCheck(), sonBean.getTag_id());

        } else if ("activity_know_left".equals(eventBean.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // A first-level item changed elsewhere. The same cascade as the adapter's getData
            // callback updates the item and every descendant two levels down.
            TagsBean.TagBean.SonBeanXX sonBeanXX = (TagsBean.TagBean.SonBeanXX) eventBean.getObj();
            changeTag(sonBeanXX);
            if (sonBeanXX.getSon() != null) {
                if (sonBeanXX.getSon().size() != 0) {
                    for (int j = 0; j < sonBeanXX.getSon().size(); j++) {
                        knowchangetag(sonBeanXX.getSon().get(j).isCheck(), sonBeanXX.getSon().get(j).getTag_id());
                        if (sonBeanXX.getSon().get(j).getSon() != null) {
                            if (sonBeanXX.getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < sonBeanXX.getSon().get(j).getSon().size(); k++) {
                                    knowchangetag(sonBeanXX.getSon().get(j).getSon().get(k).isCheck(), sonBeanXX.getSon().get(j).getSon().get(k).getTag_id());
                                }
                            }
                        }

                    }
                }
            }
        } else if ("activity_high_know_tag_left".equals(eventBean.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // The high-tree counterpart of "activity_know_left", using changeHighTag for the
            // first-level item.
            TagsBean.TagMiddleBean.SonBeanXX sonBeanXX = (TagsBean.TagMiddleBean.SonBeanXX) eventBean.getObj();
            changeHighTag(sonBeanXX);
            if (sonBeanXX.getSon() != null) {
                if (sonBeanXX.getSon().size() != 0) {
                    for (int j = 0; j < sonBeanXX.getSon().size(); j++) {
                        knowchangetag(sonBeanXX.getSon().get(j).isCheck(), sonBeanXX.getSon().get(j).getTag_id());
                        if (sonBeanXX.getSon().get(j).getSon() != null) {
                            if (sonBeanXX.getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < sonBeanXX.getSon().get(j).getSon().size(); k++) {
                                    knowchangetag(sonBeanXX.getSon().get(j).getSon().get(k).isCheck(), sonBeanXX.getSon().get(j).getSon().get(k).getTag_id());
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 点击打开drawelayout左侧部分
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true; //这里return true 不然回继续向下传递
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
