/*
 * Drives a filter form whose data arrives from TagPresenter. setData builds a three-column grade
 * grid, two semester check boxes and a tag tree, then preselects the default grade. Once a grade
 * and a semester are chosen, units are requested and shown on up to nine buttons (getUnit);
 * tapping one requests its lessons (getLessons). Each pick is mirrored into the id lists
 * list_unid, list_sesson_id and list_tag_id. Changes are broadcast on the default EventBus, and
 * evnet applies changes posted back from elsewhere to the same lists. Confirm posts the choices as
 * JSON in a "where" event, and reset clears them. setData must run before any click, since it
 * creates the lists and adapters the handlers use.
 */
package com.belvitro.homework.examination.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.SearchBean;
import com.belvitro.homework.examination.aiexamination.AiExaminationFragment;
import com.belvitro.homework.examination.aiexamination.adapter.ClassAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.LessonsAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyHighTagAadapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyTagAadapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the TagView for TagPresenter. The presenter hands results to setData, getUnit and
 * getLessons, and this class calls presenter.getTag, getUnit and getlessons in turn. All selection
 * state lives in fields shared by the click listeners, the presenter callbacks and the EventBus
 * handler.
 */
public class ExaminationFragment extends BaseFragment<RelativeLayout, TagsBean, TagView, TagPresenter> implements TagView {
    public static final String TAG = AiExaminationFragment.class.getSimpleName();
    /**
     * Data from the last setData call. Its grade, book, tag and tag_middle lists drive the grade
     * grid, the semester boxes and the two tag trees. initSmall and initHigh reset the trees'
     * check flags in place.
     */
    private TagsBean tagsBean;
    /**
     * Code of the chosen book entry, copied from getM_type. It is empty when no semester box is
     * checked. Units are only requested while both this and m_class are non-empty.
     */
    private String m_type = "";
    /**
     * Class code of the selected grade. It is empty when no grade is selected, or when the
     * selected grade has "0" for the checked semester's side.
     */
    private String m_class = "";
    /**
     * Same list as tagsBean.getGrade(). The positions that ClassAdapter reports index into it.
     */
    private List<TagsBean.GradeBean> grade;
    //默认年级的位置
    private int grade_position;
    //判断点到哪个年级的位置
    private int class_position = -1;
    //记录上一次已选定的年级的位置，用于判断是否在同一组（大于或小于年级6）
    private int last_position = -1;
    //用于判断tag是否加过
    private boolean isAdd;
    //用于判断是否隐藏年级对号
    private boolean isHide;
    //用于判断是否添加单元id
    private boolean isUnid;
    /**
     * Semester boxes: up resolves to book entry 0 and down to the last book entry. Their listeners
     * in initBookRadio uncheck the other box when one is checked.
     */
    @BindView(R.id.fragment_examination_radio_up)
    CheckBox fragment_examination_radio_up;
    @BindView(R.id.fragment_examination_radio_down)
    CheckBox fragment_examination_radio_down;
    /**
     * Grade grid, three per row, filled by initClassRecy.
     */
    @BindView(R.id.fragment_examination_recy_class)
    RecyclerView fragment_examination_recy_class;
    //记录最后数据
    private List<String> list_tag_id;
    @BindView(R.id.fragment_examination_text_refresh)
    TextView fragment_examination_text_refresh;
    @BindView(R.id.fragment_examination_text_ok)
    TextView fragment_examination_text_ok;
    @BindView(R.id.fragment_examination_tag_recy)
    RecyclerView fragment_examination_tag_recy;
    /**
     * Adapter for the tree built from getTag, used for grade indexes below 6. It is null until the
     * first build, and reset sets it back to null to force a rebuild.
     */
    private RecyTagAadapter recyTagAadapter;
    /**
     * Adapter for the tree built from getTag_middle, used for grade indexes 6 and up. Both
     * adapters share fragment_examination_tag_recy, so whichever tree was built last is the one
     * shown.
     */
    private RecyHighTagAadapter recyHighTagAdapter;
    @BindView(R.id.fragment_examination_text_default)
    TextView fragment_examination_text_default;
    /**
     * First of nine unit buttons. Button n shows unit n-1 of unitBeanList. getUnit hides any
     * button the list is too short to reach, for lists of up to nine units.
     */
    @BindView(R.id.fragment_examination_radio_first)
    TextView fragment_examination_radio_first;
    @BindView(R.id.fragment_examination_radio_second)
    TextView fragment_examination_radio_second;
    @BindView(R.id.fragment_examination_radio_third)
    TextView fragment_examination_radio_third;
    @BindView(R.id.fragment_examination_radio_fourth)
    TextView fragment_examination_radio_fourth;
    @BindView(R.id.fragment_examination_radio_fifth)
    TextView fragment_examination_radio_fifth;
    @BindView(R.id.fragment_examination_radio_sixth)
    TextView fragment_examination_radio_sixth;
    @BindView(R.id.fragment_examination_radio_seventh)
    TextView fragment_examination_radio_seventh;
    @BindView(R.id.fragment_examination_radio_eighth)
    TextView fragment_examination_radio_eighth;
    @BindView(R.id.fragment_examination_radio_ninth)
    TextView fragment_examination_radio_ninth;
    /**
     * Tick images, one per unit button. A tick is shown while a lesson of that unit is checked,
     * and hideGradeImage(10) clears all nine.
     */
    @BindView(R.id.fragment_examination_image_first)
    ImageView fragment_examination_image_first;
    @BindView(R.id.fragment_examination_image_second)
    ImageView fragment_examination_image_second;
    @BindView(R.id.fragment_examination_image_third)
    ImageView fragment_examination_image_third;
    @BindView(R.id.fragment_examination_image_fourth)
    ImageView fragment_examination_image_fourth;
    @BindView(R.id.fragment_examination_image_fifth)
    ImageView fragment_examination_image_fifth;
    @BindView(R.id.fragment_examination_image_sixth)
    ImageView fragment_examination_image_sixth;
    @BindView(R.id.fragment_examination_image_seventh)
    ImageView fragment_examination_image_seventh;
    @BindView(R.id.fragment_examination_image_eighth)
    ImageView fragment_examination_image_eighth;
    @BindView(R.id.fragment_examination_image_ninth)
    ImageView fragment_examination_image_ninth;
    /**
     * Holder for the unit buttons and lesson lists. It stays invisible until the first unit list
     * arrives, and reset makes it invisible again.
     */
    @BindView(R.id.fragment_examination_group_lesssons)
    RelativeLayout fragment_examination_group_lesssons;
    private LessonsAdapter lessonsAdapter;
    /**
     * Three lesson lists, one under each row of three unit buttons. Units 1–3 use the first, 4–6
     * the second and 7–9 the third; visibleRecy shows only one of them at a time.
     */
    @BindView(R.id.fragment_examination_recy_first)
    RecyclerView fragment_examination_recy_first;
    @BindView(R.id.fragment_examination_recy_second)
    RecyclerView fragment_examination_recy_second;
    @BindView(R.id.fragment_examination_recy_third)
    RecyclerView fragment_examination_recy_third;
    /**
     * Last unit list from the presenter. Button n maps to index n-1.
     */
    private List<UnitBean> unitBeanList;
    /**
     * Lessons of the unit currently open. getLessons restores their check flags from
     * list_sesson_id.
     */
    private List<LessonsBean> lessonsBeanList;
    /**
     * Unit id of the last tapped button, sent to presenter.getlessons.
     */
    private String un_id;
    /**
     * Ids of units that have a checked lesson, with no duplicates. The confirm button sends them
     * only when non-empty.
     */
    private List<String> list_unid;
    /**
     * se_id of every checked lesson, across all units of the current grade and semester. It is
     * cleared whenever a new unit list is requested and on reset.
     */
    private List<String> list_sesson_id;
    /**
     * 1-based index of the open unit button, or -1 when none is open. It selects the lesson list
     * and tick image, and text_posiition-1 indexes unitBeanList.
     */
    private int text_posiition;
    @BindView(R.id.fragment_examination_group_semester)
    RadioGroup fragment_examination_group_semester;

    /**
     * Grade grid adapter. setGrade(false) is used while the up box is checked and setGrade(true)
     * while down is. setThisPostion(-1) clears the highlight.
     */
    private ClassAdapter classAdapter;
    /**
     * Book entries from tagsBean. Index 0 backs the up box and the last index backs the down box.
     */
    private List<TagsBean.BookBean> book;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_examination;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so evnet receives events between creation and
        // destruction.
        EventBus.getDefault().register(this);
    }


    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter();
    }

    @Override
    public void setData(TagsBean bean) {
        // The whole bean is forwarded to other subscribers as a "tag" event before anything here
        // is built.
        EventBus.getDefault().post(new EventBean("tag", bean));
        // The id lists are recreated, so a repeated setData call drops every earlier tag, unit and
        // lesson choice.
        list_sesson_id = new ArrayList<>();
        list_tag_id = new ArrayList<>();
        list_unid = new ArrayList<>();
        tagsBean = bean;

        fragment_examination_tag_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        // initClassRecy must run first, because initBookRadio calls classAdapter.setGrade and its
        // box listeners use classAdapter.
        initClassRecy();
        initBookRadio();
        // Picks the first grade flagged default. For example, a default at index 3 sets
        // grade_position and class_position to 3, and setM_class(3) builds the getTag tree (3 <
        // 6). If no grade is flagged, grade_position keeps its previous value (0 on first load),
        // no grade is highlighted and no tag tree is built yet.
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
     * Shows the semester boxes that book supports, checks the default entry, then attaches the
     * listeners. book must hold at least one entry, because book.get(0) is read unconditionally.
     */
    private void initBookRadio() {
        book = tagsBean.getBook();
        //判断是否需要隐藏
        if (book.size() > 1) {
            fragment_examination_radio_down.setVisibility(View.VISIBLE);
        } else {
            fragment_examination_radio_down.setVisibility(View.GONE);
        }
        //设置上下学期显示与否
        if (book.size() > 1) {
            fragment_examination_radio_up.setVisibility(View.VISIBLE);
            fragment_examination_radio_down.setVisibility(View.VISIBLE);
        } else {
            // With a single entry, type "1" hides down and leaves up as laid out. Any other type
            // hides up and shows down, so down then stands for that single entry.
            if ("1".equals(book.get(0).getM_type())) {
                fragment_examination_radio_down.setVisibility(View.GONE);
            } else {
                fragment_examination_radio_up.setVisibility(View.GONE);
                fragment_examination_radio_down.setVisibility(View.VISIBLE);
            }
        }
        //判断默认选中哪个
        if (book.get(0).isIs_default()) {
            // These boxes are checked before the listeners below are attached, so no callback
            // fires: no unit request and no type_change event. setData's later setM_class call
            // makes the unit request instead.
            m_type = book.get(0).getM_type();
            fragment_examination_radio_up.setChecked(true);
            classAdapter.setGrade(false);
        }
        if (book.size() > 1) {
            // Entry 1 is examined after entry 0, so when both are flagged default it is entry 1
            // that sets m_type and the grid mode.
            if (book.get(1).isIs_default()) {
                m_type = book.get(1).getM_type();
                fragment_examination_radio_down.setChecked(true);
                classAdapter.setGrade(true);
            }
        }
        fragment_examination_radio_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    classAdapter.setGrade(false);
                    if (class_position != -1) {
                        if ("0".equals(tagsBean.getGrade().get(class_position).getTop())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        }
                    }
                    fragment_examination_radio_down.setChecked(false);
                    m_type = book.get(0).getM_type();
                    EventBus.getDefault().post(new EventBean("type_change", 0));
                    if (!StringUtils.isEmpty(m_class) && !StringUtils.isEmpty(m_type)) {
                        presenter.getUnit(m_class, m_type);
                        list_sesson_id.clear();
                        list_unid.clear();
                        hideGradeImage(10);
                    }
                } else {
                    // m_type is only cleared when neither box remains checked. The hand-over to
                    // the other box therefore keeps the new type.
                    if (!fragment_examination_radio_down.isChecked()) {
                        m_type = "";
                        EventBus.getDefault().post(new EventBean("type_delete"));
                    }
                }
            }
        });
        fragment_examination_radio_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    classAdapter.setGrade(true);
                    if (class_position != -1) {
                        if ("0".equals(tagsBean.getGrade().get(class_position).getBottom())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        }
                    }
                    fragment_examination_radio_up.setChecked(false);
                    // Reads the last book entry, which is the only one when a single entry is shown.
                    m_type = book.get(book.size() - 1).getM_type();
                    EventBus.getDefault().post(new EventBean("type_change", book.size() - 1));
                    if (!StringUtils.isEmpty(m_class) && !StringUtils.isEmpty(m_type)) {
                        presenter.getUnit(m_class, m_type);
                        list_sesson_id.clear();
                        list_unid.clear();
                        hideGradeImage(10);
                    }
                } else {
                    if (!fragment_examination_radio_up.isChecked()) {
                        m_type = "";
                        EventBus.getDefault().post(new EventBean("type_delete"));
                    }
                }
            }
        });
    }

    /**
     * Builds the grade grid from tagsBean's grade list and handles taps on it.
     */
    private void initClassRecy() {
        grade = tagsBean.getGrade();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        fragment_examination_recy_class.setLayoutManager(manager);
        classAdapter = new ClassAdapter(mContext);
        fragment_examination_recy_class.setAdapter(classAdapter);
        //设置数据
        classAdapter.setList(grade);
        classAdapter.setOnClassItemClick(new ClassAdapter.OnClassItemClick() {
            @Override
            public void getPosition(int position) {
                //再次点击，取消选择
                if (class_position == position) {
                    class_position = -1;
                    classAdapter.setThisPostion(class_position);
                    m_class = "";
                    EventBus.getDefault().post(new EventBean("class_delete"));
                } else {
                    // class_position takes the tapped index even when the checked semester rejects
                    // the grade with "0". Its highlight and m_class are then cleared, and a later
                    // tap on the same grade takes the deselect branch.
                    class_position = position;
                    if (fragment_examination_radio_up.isChecked()) {
                        if ("0".equals(tagsBean.getGrade().get(class_position).getTop())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        } else {
                            setM_class(class_position);
                            EventBus.getDefault().post(new EventBean("class_change", class_position));
                        }
                    }
                    if (fragment_examination_radio_down.isChecked()) {
                        if ("0".equals(tagsBean.getGrade().get(class_position).getBottom())) {
                            classAdapter.setThisPostion(-1);
                            m_class = "";
                        } else {
                            setM_class(class_position);
                            EventBus.getDefault().post(new EventBean("class_change", class_position));
                        }
                    }
                    // With no semester checked, any grade is accepted. The unit request inside
                    // setM_class then waits until a box is checked.
                    if (!fragment_examination_radio_up.isChecked() && !fragment_examination_radio_down.isChecked()) {
                        setM_class(class_position);
                        EventBus.getDefault().post(new EventBean("class_change", class_position));
                    }

                }
            }


        });
    }

    /**
     * Selects the grade at position: stores its code, highlights it and lets initTag decide
     * whether to rebuild the tag tree. Indexes 0–5 use the getTag tree and 6 and up the
     * getTag_middle tree; for example, 5 gives the first and 6 the second. It relies on the id
     * lists that setData creates.
     */
    public void setM_class(int position) {
        m_class = grade.get(position).getM_class();
        classAdapter.setThisPostion(position);
        if (position < 6) {
            initTag(true, position);
        } else {
            initTag(false, position);
        }
        // The old lesson and unit picks and all ticks are dropped, because the unit list is about
        // to be replaced.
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
     * Rebuilds the tag tree only the first time a side is shown, or when the grade moves across
     * index 6. Tag choices therefore survive a grade change within one side. last_position holds
     * the grade the current tree was built for. For example, moving from grade 2 to grade 7
     * rebuilds the middle tree (2 < 6) and stores 7; moving on to grade 8 keeps that tree (7 is
     * not < 6).
     */
    private void initTag(boolean isSmall, int position) {
        if (isSmall) {
            //判断是否第一次进入
            if (recyTagAadapter == null) {
                initSmall();
                // After a first build, last_position holds a value below 6, so the check that
                // follows is false and the tree is not built twice in one call.
                last_position = position;
            }
            //判断上次位置，并跳转
            if (last_position >= 6) {
                initSmall();
                last_position = position;
            }

        } else {
            if (recyHighTagAdapter == null) {
                initHigh();
                // last_position is now 6 or more, so the check that follows does not rebuild the
                // tree a second time.
                last_position = position;
            }
            //判断上次位置，并跳转
            if (last_position < 6) {
                initHigh();
                last_position = position;
            }
        }
    }

    /**
     * Resets and rebuilds the getTag tree. It clears check and show flags on the second level of
     * every group, and the deeper levels are only walked under group 0. list_tag_id is emptied to
     * match the unchecked tree, and "small" tells subscribers which tree is active. getTag must be
     * non-empty, because group 0 is read directly.
     */
    public void initSmall() {
        for (int i = 0; i < tagsBean.getTag().size(); i++) {
            for (int j = 0; j < tagsBean.getTag().get(i).getSon().size(); j++) {
                tagsBean.getTag().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag().get(i).getSon().get(j).setShow(false);
            }
        }
        //重置第一组标签的下级选中与展开状态
        for (int i = 0; i < tagsBean.getTag().get(0).getSon().size(); i++) {
            // Items without children are skipped, covering both a null and an empty child list.
            if (tagsBean.getTag().get(0).getSon().get(i).getSon() == null || tagsBean.getTag().get(0).getSon().get(i).getSon().size() == 0) {
                continue;
            }
            for (int j = 0; j < tagsBean.getTag().get(0).getSon().get(i).getSon().size(); j++) {
                tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setShow(false);
                if (tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon() == null || tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size() == 0) {
                    continue;
                }
                for (int k = 0; k < tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                    tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                }
            }
        }
        //每次进入初始化标签
        if (list_tag_id.size() != 0) {
            list_tag_id.clear();
        }
        EventBus.getDefault().post(new EventBean("small"));
        // A fresh adapter replaces the earlier one on the shared recycler, so the reset flags are
        // what it shows first.
        recyTagAadapter = new RecyTagAadapter(getContext());

        fragment_examination_tag_recy.setAdapter(recyTagAadapter);
        //给adapter设置数据
        recyTagAadapter.setList(tagsBean.getTag());
        recyTagAadapter.setOnTagItemClick(new RecyTagAadapter.OnTagItemClick() {
            @Override
            public void addTag(TagsBean.TagBean beans, int sonPosition, int leftPosition) {
                TagsBean.TagBean.SonBeanXX son = beans.getSon().get(sonPosition);
                changeTag(son);
                EventBus.getDefault().post(new EventBean("fragment_change_tag", son, leftPosition));
            }

            @Override
            public void getData(TagsBean.TagBean beans, int sonPostion) {
                TagsBean.TagBean.SonBeanXX son = beans.getSon().get(sonPostion);
                changeTag(son);
                if (son.getSon() == null || son.getSon().size() == 0) {
                } else {
                    for (int i = 0; i < son.getSon().size(); i++) {
                        knowchangetag(son.getSon().get(i).isCheck(), son.getSon().get(i).getTag_id());
                        if (son.getSon().get(i).getSon() == null || son.getSon().get(i).getSon().size() == 0) {
                            continue;
                        }
                        for (int j = 0; j < son.getSon().get(i).getSon().size(); j++) {
                            knowchangetag(son.getSon().get(i).getSon().get(j).isCheck(), son.getSon().get(i).getSon().get(j).getTag_id());
                        }
                    }
                }
                EventBus.getDefault().post(new EventBean("fragment_know_left", son));
            }


            @Override
            public void getCenterData(TagsBean.TagBean.SonBeanXX.SonBeanX centerbeans, int centerPosition, int leftPosition) {
                knowchangetag(tagsBean.getTag().get(0).getSon().get(leftPosition).isCheck(), tagsBean.getTag().get(0).getSon().get(leftPosition).getTag_id());

                if (centerbeans.getSon() == null || centerbeans.getSon().size() == 0) {
                } else {
                    for (int k = 0; k < centerbeans.getSon().size(); k++) {

                        knowchangetag(centerbeans.getSon().get(k).isCheck(), centerbeans.getSon().get(k).getTag_id());
                    }
                }
                knowchangetag(centerbeans.isCheck(), centerbeans.getTag_id());

                EventBus.getDefault().post(new EventBean("fragment_know_center", centerbeans, leftPosition));
            }

            @Override
            public void getRightData(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean rightbeans, int rightPosition, int leftPosition, int centerPositon) {
                knowchangetag(tagsBean.getTag().get(0).getSon().get(leftPosition).isCheck(), tagsBean.getTag().get(0).getSon().get(leftPosition).getTag_id());
                knowchangetag(tagsBean.getTag().get(0).getSon().get(leftPosition).getSon().get(centerPositon).isCheck(), tagsBean.getTag().get(0).getSon().get(leftPosition).getSon().get(centerPositon).getTag_id());

                knowchangetag(rightbeans.isCheck(), rightbeans.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_know_right", rightbeans, leftPosition, centerPositon));
            }
        });
    }

    /**
     * Adds or removes son's id in list_tag_id to match son.isCheck(), keeping the list free of
     * duplicates. For a checked item the scan sets isAdd true on each non-matching entry, and sets
     * it false and breaks on a match. For example, with [a, b] and c checked, isAdd ends true and
     * c is appended, giving [a, b, c]; with b checked, the loop breaks at m=1 and nothing changes.
     */
    public void changeTag(TagsBean.TagBean.SonBeanXX son) {
        if (son.isCheck()) {
            if (list_tag_id.size() != 0) {
                for (int m = 0; m < list_tag_id.size(); m++) {
                    if (son.getTag_id().equals(list_tag_id.get(m))) {
                        isAdd = false;
                        break;
                    }
                    isAdd = true;
                }
            } else {
                // An empty list takes the id directly. isAdd is set false so the append below does
                // not repeat it.
                list_tag_id.add(son.getTag_id());
                isAdd = false;
            }
            if (isAdd) {
                list_tag_id.add(son.getTag_id());
            }
        } else {
            // remove(String) is the Object overload and drops the first equal entry. Since
            // duplicates are never added, one removal takes the id out entirely.
            for (int m = 0; m < list_tag_id.size(); m++) {
                if (son.getTag_id().equals(list_tag_id.get(m))) {
                    list_tag_id.remove(son.getTag_id());
                }
            }
        }
    }

    /**
     * Mirror of initSmall for getTag_middle. It applies the same resets, empties list_tag_id,
     * posts "high" and installs a new RecyHighTagAadapter on the shared recycler. getTag_middle
     * must be non-empty.
     */
    public void initHigh() {
        for (int i = 0; i < tagsBean.getTag_middle().size(); i++) {
            for (int j = 0; j < tagsBean.getTag_middle().get(i).getSon().size(); j++) {
                tagsBean.getTag_middle().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag_middle().get(i).getSon().get(j).setShow(false);
            }
        }
        for (int i = 0; i < tagsBean.getTag_middle().get(0).getSon().size(); i++) {
            if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon() == null || tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size() == 0) {
                continue;
            }
            for (int j = 0; j < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size(); j++) {
                tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setShow(false);
                if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon() == null || tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size() == 0) {
                    continue;
                }
                for (int k = 0; k < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                    tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                }
            }
        }
        //每次进入初始化标签
        if (list_tag_id.size() != 0) {
            list_tag_id.clear();
        }
        EventBus.getDefault().post(new EventBean("high"));
        recyHighTagAdapter = new RecyHighTagAadapter(getContext());

        fragment_examination_tag_recy.setAdapter(recyHighTagAdapter);
        //给adapter设置数据
        recyHighTagAdapter.setList(tagsBean.getTag_middle());
        recyHighTagAdapter.setOnHighTagItemClick(new RecyHighTagAadapter.OnHighTagItemClick() {
            @Override
            public void addTag(TagsBean.TagMiddleBean beans, int sonPosition, int leftPosition) {
                TagsBean.TagMiddleBean.SonBeanXX son = beans.getSon().get(sonPosition);
                changeHighTag(son);
                EventBus.getDefault().post(new EventBean("fragment_change_high_tag", son, leftPosition));
            }

            @Override
            public void getData(TagsBean.TagMiddleBean beans, int sonPostion) {
                TagsBean.TagMiddleBean.SonBeanXX son = beans.getSon().get(sonPostion);
                changeHighTag(son);
                if (son.getSon() == null || son.getSon().size() == 0) {
                } else {
                    for (int i = 0; i < son.getSon().size(); i++) {
                        knowchangetag(son.getSon().get(i).isCheck(), son.getSon().get(i).getTag_id());
                        if (son.getSon().get(i).getSon() == null || son.getSon().get(i).getSon().size() == 0) {
                            continue;
                        }
                        for (int j = 0; j < son.getSon().get(i).getSon().size(); j++) {
                            knowchangetag(son.getSon().get(i).getSon().get(j).isCheck(), son.getSon().get(i).getSon().get(j).getTag_id());
                        }
                    }
                }
                EventBus.getDefault().post(new EventBean("fragment_high_know_tag_left", son));
            }


            @Override
            public void getCenterData(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX centerbeans, int centerPosition, int leftPosition) {
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(leftPosition).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(leftPosition).getTag_id());

                if (centerbeans.getSon() == null || centerbeans.getSon().size() == 0) {
                } else {
                    for (int k = 0; k < centerbeans.getSon().size(); k++) {
                        knowchangetag(centerbeans.getSon().get(k).isCheck(), centerbeans.getSon().get(k).getTag_id());
                    }
                }
                knowchangetag(centerbeans.isCheck(), centerbeans.getTag_id());

                EventBus.getDefault().post(new EventBean("fragment_high_know_center", centerbeans, leftPosition));

            }

            @Override
            public void getRightData(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean rightbeans, int rightPosition, int leftPosition, int centerPositon) {
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(leftPosition).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(leftPosition).getTag_id());
                knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(leftPosition).getSon().get(centerPositon).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(leftPosition).getSon().get(centerPositon).getTag_id());

                knowchangetag(rightbeans.isCheck(), rightbeans.getTag_id());
                EventBus.getDefault().post(new EventBean("fragment_high_know_right", rightbeans, leftPosition, centerPositon));
            }
        });
    }

    /**
     * Same add-once or remove rule as changeTag, but it takes the flag and id directly, so it
     * serves items of any level in either tree. isAdd is a field shared with other methods. Every
     * checked path assigns it before reading: the scan runs at least once on a non-empty list, and
     * the empty branch sets it false.
     */
    public void knowchangetag(boolean isCheck, String tagID) {
        if (isCheck == false) {
            for (int m = 0; m < list_tag_id.size(); m++) {
                if (tagID.equals(list_tag_id.get(m))) {
                    list_tag_id.remove(tagID);
                    break;
                }
            }
        } else {
            if (list_tag_id.size() != 0) {
                for (int m = 0; m < list_tag_id.size(); m++) {
                    if (tagID.equals(list_tag_id.get(m))) {
                        isAdd = false;
                        break;
                    }
                    isAdd = true;
                }
            } else {
                list_tag_id.add(tagID);
                isAdd = false;
            }
            if (isAdd) {
                list_tag_id.add(tagID);
            }
        }
    }

    /**
     * changeTag's rule for middle-tree items. The unchecked branch stops after the first removal.
     */
    public void changeHighTag(TagsBean.TagMiddleBean.SonBeanXX son) {
        if (son.isCheck() == false) {
            for (int m = 0; m < list_tag_id.size(); m++) {
                if (son.getTag_id().equals(list_tag_id.get(m))) {
                    list_tag_id.remove(son.getTag_id());
                    break;
                }
            }
        } else {
            if (list_tag_id.size() != 0) {
                for (int m = 0; m < list_tag_id.size(); m++) {
                    if (son.getTag_id().equals(list_tag_id.get(m))) {
                        isAdd = false;
                        break;
                    }
                    isAdd = true;
                }
            } else {
                list_tag_id.add(son.getTag_id());
                isAdd = false;
            }
            if (isAdd) {
                list_tag_id.add(son.getTag_id());
            }
        }
    }


    @OnClick({R.id.fragment_examination_text_refresh, R.id.fragment_examination_text_ok})
    public void onClick(View view) {
        SearchBean.WhereBean whereBean;
        int id = view.getId();
        // Reset. Unchecking the boxes fires the listener only for the box that was checked, so
        // type_delete is posted once, or not at all when neither was checked. Lesson ids and ticks
        // are cleared, the lesson lists are hidden, and the placeholder text replaces the unit
        // group.
        if (id == R.id.fragment_examination_text_refresh) {
            m_class = "";
            classAdapter.setThisPostion(-1);
            class_position = -1;
            m_type = "";
            fragment_examination_radio_up.setChecked(false);
            fragment_examination_radio_down.setChecked(false);
            if (list_sesson_id.size() != 0) {
                list_sesson_id.clear();
            }
            hideGradeImage(10);
            visibleRecy(-1);
            fragment_examination_text_default.setVisibility(View.VISIBLE);
            fragment_examination_group_lesssons.setVisibility(View.INVISIBLE);
            // last_position -1 and a null adapter make initTag rebuild the tree for the default
            // grade's side, which also empties list_tag_id. For example, grade_position 7 nulls
            // recyHighTagAdapter and runs initHigh once.
            last_position = -1;
            if (grade_position < 6) {
                recyTagAadapter = null;
                initTag(true, grade_position);
            } else {
                recyHighTagAdapter = null;
                initTag(false, grade_position);
            }
        } else if (id == R.id.fragment_examination_text_ok) {
            // Grade and semester are required; a missing one stops with a toast asking for it.
            // Unit ids are added only when units are loaded and some are picked. Section and tag
            // ids are added only when non-empty. Gson turns the bean into JSON, which is posted as
            // "where".
            whereBean = new SearchBean.WhereBean();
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
            if (unitBeanList != null && unitBeanList.size() != 0 && list_unid.size() != 0) {
                whereBean.setUn_id(list_unid);
            }
            if (list_sesson_id != null && list_sesson_id.size() != 0) {
                whereBean.setSection_id(list_sesson_id);
            }
            if (list_tag_id != null && list_tag_id.size() != 0) {
                whereBean.setTag_id(list_tag_id);
            }
            String where = new Gson().toJson(whereBean);
            EventBus.getDefault().post(new EventBean("where", where));
        }
    }

    @OnClick({R.id.fragment_examination_radio_first, R.id.fragment_examination_radio_second, R.id.fragment_examination_radio_third, R.id.fragment_examination_radio_fourth, R.id.fragment_examination_radio_fifth, R.id.fragment_examination_radio_sixth, R.id.fragment_examination_radio_seventh, R.id.fragment_examination_radio_eighth, R.id.fragment_examination_radio_ninth})
    public void setTextOnclick(View view) {
        int id = view.getId();
        if (id == R.id.fragment_examination_radio_first) {
            fragment_examination_radio_first.setSelected(true);
            // Called after setSelected(true), and it skips position n, so the selection set just
            // above survives.
            changeTextBackGround(1);
            un_id = unitBeanList.get(0).getUn_id();
        } else if (id == R.id.fragment_examination_radio_second) {
            fragment_examination_radio_second.setSelected(true);
            changeTextBackGround(2);
            un_id = unitBeanList.get(1).getUn_id();
        } else if (id == R.id.fragment_examination_radio_third) {
            fragment_examination_radio_third.setSelected(true);
            changeTextBackGround(3);
            un_id = unitBeanList.get(2).getUn_id();
        } else if (id == R.id.fragment_examination_radio_fourth) {
            fragment_examination_radio_fourth.setSelected(true);
            changeTextBackGround(4);
            un_id = unitBeanList.get(3).getUn_id();
        } else if (id == R.id.fragment_examination_radio_fifth) {
            fragment_examination_radio_fifth.setSelected(true);
            changeTextBackGround(5);
            un_id = unitBeanList.get(4).getUn_id();
        } else if (id == R.id.fragment_examination_radio_sixth) {
            fragment_examination_radio_sixth.setSelected(true);
            changeTextBackGround(6);
            un_id = unitBeanList.get(5).getUn_id();
        } else if (id == R.id.fragment_examination_radio_seventh) {
            fragment_examination_radio_seventh.setSelected(true);
            changeTextBackGround(7);
            un_id = unitBeanList.get(6).getUn_id();
        } else if (id == R.id.fragment_examination_radio_eighth) {
            fragment_examination_radio_eighth.setSelected(true);
            changeTextBackGround(8);
            un_id = unitBeanList.get(7).getUn_id();
        } else if (id == R.id.fragment_examination_radio_ninth) {
            fragment_examination_radio_ninth.setSelected(true);
            changeTextBackGround(9);
            un_id = unitBeanList.get(8).getUn_id();
        }
        presenter.getlessons(un_id);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getTag(pullToRefresh);
    }

    /**
     * Unit list for the chosen grade and semester. It reveals the unit group, hides any open
     * lesson list, and deselects every button so text_posiition becomes -1. It then labels and
     * shows one button per unit.
     */
    @Override
    public void getUnit(List<UnitBean> list_unit) {
        fragment_examination_text_default.setVisibility(View.GONE);
        fragment_examination_group_lesssons.setVisibility(View.VISIBLE);
        unitBeanList = list_unit;
        visibleRecy(-1);
        changeTextBackGround(-1);
        initUnit();
        // Sizes up to 9 adjust buttons seven to nine, and buttons one to six follow the size; larger
        // sizes leave buttons seven to nine as they were. initUnit labels at most nine units.
        fragment_examination_radio_first.setVisibility(unitBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_second.setVisibility(unitBeanList.size() > 1 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_third.setVisibility(unitBeanList.size() > 2 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_fourth.setVisibility(unitBeanList.size() > 3 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_fifth.setVisibility(unitBeanList.size() > 4 ? View.VISIBLE : View.GONE);
        fragment_examination_radio_sixth.setVisibility(unitBeanList.size() > 5 ? View.VISIBLE : View.GONE);
        // For example, 7 units show buttons one to seven and hide eight and nine.
        if (unitBeanList.size() <= 6) {
            fragment_examination_radio_seventh.setVisibility(View.GONE);
            fragment_examination_radio_eighth.setVisibility(View.GONE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);
        } else if (unitBeanList.size() == 7) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.GONE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);
        } else if (unitBeanList.size() == 8) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.VISIBLE);
            fragment_examination_radio_ninth.setVisibility(View.GONE);
        } else if (unitBeanList.size() == 9) {
            fragment_examination_radio_seventh.setVisibility(View.VISIBLE);
            fragment_examination_radio_eighth.setVisibility(View.VISIBLE);
            fragment_examination_radio_ninth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lessons for the unit at text_posiition. A new LessonsAdapter is attached by visibleRecy to
     * the list under that unit's row. Lessons whose se_id is already in list_sesson_id are
     * re-checked, so picks survive moving between units. Each tap goes through isAdd and then
     * redraws the list.
     */
    @Override
    public void getLessons(List<LessonsBean> list_lessons) {
        lessonsBeanList = list_lessons;
        lessonsAdapter = new LessonsAdapter(getContext());
        visibleRecy(text_posiition);
        if (list_sesson_id.size() != 0) {
            for (int j = 0; j < lessonsBeanList.size(); j++) {
                for (int i = 0; i < list_sesson_id.size(); i++) {
                    if (lessonsBeanList.get(j).getSe_id().equals(list_sesson_id.get(i))) {
                        lessonsBeanList.get(j).setCheck(true);
                    }
                }
            }
        }
        lessonsAdapter.setList(lessonsBeanList);
        lessonsAdapter.setOnLessonsItemClick(new LessonsAdapter.OnLessonsItemClick() {
            @Override
            public void getPosition(LessonsBean be, int positon) {
                isAdd(be, positon);
                //刷新列表，展示效果
                lessonsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Applies a lesson tap by first copying the tapped row's check flag into lessonsBeanList at
     * positon. Unchecking removes the se_id. Checking shows the open unit's tick, records its unit
     * id, and appends the se_id once. If no lesson of this unit stays checked, the tick is hidden
     * and the unit id removed, so list_unid follows the checked lessons.
     */
    public void isAdd(LessonsBean be, int positon) {
        lessonsBeanList.get(positon).setCheck(be.isCheck());
        if (be.isCheck() == false) {
            for (int m = 0; m < list_sesson_id.size(); m++) {
                if (be.getSe_id().equals(list_sesson_id.get(m))) {
                    list_sesson_id.remove(be.getSe_id());
                    break;
                }
            }
        } else {
            showGradeImage(text_posiition);
            // addUnid takes a 0-based index. text_posiition is 1-based, so unit button 3 maps to
            // unitBeanList index 2.
            addUnid(text_posiition - 1);
            if (list_sesson_id.size() != 0) {
                for (int m = 0; m < list_sesson_id.size(); m++) {
                    if (be.getSe_id().equals(list_sesson_id.get(m))) {
                        isAdd = false;
                        break;
                    }
                    isAdd = true;
                }
            } else {
                list_sesson_id.add(be.getSe_id());
                isAdd = false;
            }
            if (isAdd) {
                list_sesson_id.add(be.getSe_id());
            }
        }
        // isHide ends true only when no lesson is checked. For example, flags [false, true] set
        // true at m=0, then false with a break at m=1. With an empty list the loop does not run
        // and isHide keeps its earlier value.
        for (int m = 0; m < lessonsBeanList.size(); m++) {
            if (lessonsBeanList.get(m).isCheck()) {
                isHide = false;
                break;
            }
            isHide = true;
        }
        if (isHide) {
            hideGradeImage(text_posiition);
            for (int i = 0; i < list_unid.size(); i++) {
                if (unitBeanList.get(text_posiition - 1).getUn_id().equals(list_unid.get(i))) {
                    list_unid.remove(unitBeanList.get(text_posiition - 1).getUn_id());
                    break;
                }
            }
        }

    }

    /**
     * Appends the unit at this 0-based index to list_unid unless it is already there; the
     * parameter shadows the field of the same name. isUnid is true after the scan only if a match
     * broke the loop. For example, with [u1] and u2 to add, m=0 sets isUnid false and u2 is
     * appended.
     */
    private void addUnid(int text_posiition) {
        if (list_unid.size() != 0) {
            for (int i = 0; i < list_unid.size(); i++) {
                if (unitBeanList.get(text_posiition).getUn_id().equals(list_unid.get(i))) {
                    isUnid = true;
                    break;
                }
                isUnid = false;
            }
            if (!isUnid) {
                list_unid.add(unitBeanList.get(text_posiition).getUn_id());
            }
        } else {
            list_unid.add(unitBeanList.get(text_posiition).getUn_id());
        }
    }

    /**
     * Shows the lesson list under the opened unit's row, and each call sets a new
     * LinearLayoutManager and the current lessonsAdapter. Positions below 4, including -1 and 0,
     * use the first list, 4–6 the second and 7–9 the third. -1 also matches the first branch, but
     * the later check hides all three lists. Background art follows the button's column, so 5
     * gives the second list with centre art.
     */
    public void visibleRecy(int position) {
        if (position < 4) {
            fragment_examination_recy_first.setVisibility(View.VISIBLE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.GONE);
            fragment_examination_recy_first.setLayoutManager(new LinearLayoutManager(getContext()));
            fragment_examination_recy_first.setAdapter(lessonsAdapter);
        } else if (position < 7) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.VISIBLE);
            fragment_examination_recy_third.setVisibility(View.GONE);
            fragment_examination_recy_second.setLayoutManager(new LinearLayoutManager(getContext()));
            fragment_examination_recy_second.setAdapter(lessonsAdapter);
        } else if (position < 10) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.VISIBLE);
            fragment_examination_recy_third.setLayoutManager(new LinearLayoutManager(getContext()));
            fragment_examination_recy_third.setAdapter(lessonsAdapter);
        }
        if (position == -1) {
            fragment_examination_recy_first.setVisibility(View.GONE);
            fragment_examination_recy_second.setVisibility(View.GONE);
            fragment_examination_recy_third.setVisibility(View.GONE);
        }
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
     * Labels up to nine buttons; units past the ninth get no button.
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
     * Records position as text_posiition and clears selection on every button but that one, so -1
     * clears all nine. It never sets selection itself; callers do.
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
     * Positions 1–9 show one tick. Any other value changes nothing.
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
     * Positions 1–9 hide one tick, and 10 hides all nine. Other values change nothing.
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

    //跳转传来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evnet(EventBean event) {
        //判断是否已经修改标签状态
        if ("activity_change_tag".equals(event.getFlag())) {
            // Events are told apart by flag. Each branch redraws the matching tree adapter if it
            // exists, then re-syncs list_tag_id from the items' check flags. Each event's obj must
            // be the type its branch casts to, or the cast throws ClassCastException.
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // Same toggle as a tap in the getTag tree, driven by the item that arrived in the
            // event.
            changeTag((TagsBean.TagBean.SonBeanXX) event.getObj());
        } else if ("activity_change_high_tag".equals(event.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            changeHighTag((TagsBean.TagMiddleBean.SonBeanXX) event.getObj());
        } else if ("delete_tag".equals(event.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // obj carries the group index as a boxed Integer, which the cast unboxes.
            int left_position = (int) event.getObj();
            // Removes the ids of checked second-level items in that group. remove(String) ignores
            // ids that are not in the list.
            for (int i = 0; i < tagsBean.getTag().get(left_position).getSon().size(); i++) {

                if (tagsBean.getTag().get(left_position).getSon().get(i).isCheck()) {
                    list_tag_id.remove(tagsBean.getTag().get(left_position).getSon().get(i).getTag_id());
                }
            }
            // The reset also unchecks every deeper item of the tree under group 0.
            for (int i = 0; i < tagsBean.getTag().get(0).getSon().size(); i++) {
                TagsBean.TagBean.SonBeanXX beanXX = tagsBean.getTag().get(0).getSon().get(i);
                // A null child list ends these loops through the loop condition, so no separate
                // null check is needed.
                for (int j = 0; beanXX.getSon() != null && j < beanXX.getSon().size(); j++) {
                    list_tag_id.remove(beanXX.getSon().get(j).getTag_id());
                    for (int k = 0; beanXX.getSon().get(j).getSon() != null && k < beanXX.getSon().get(j).getSon().size(); k++) {
                        list_tag_id.remove(beanXX.getSon().get(j).getSon().get(k).getTag_id());
                    }
                }
            }
        } else if ("delete_high_tag".equals(event.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // Mirror of delete_tag for getTag_middle: group index from obj, checked items removed,
            // then group 0's deeper ids removed.
            int left_position = (int) event.getObj();

            for (int i = 0; i < tagsBean.getTag_middle().get(left_position).getSon().size(); i++) {

                if (tagsBean.getTag_middle().get(left_position).getSon().get(i).isCheck()) {
                    list_tag_id.remove(tagsBean.getTag_middle().get(left_position).getSon().get(i).getTag_id());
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
        } else if ("activity_know_center".equals(event.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // Mirrors getCenterData. left_position comes from the event and indexes group 0 of
            // getTag.
            TagsBean.TagBean.SonBeanXX.SonBeanX s = (TagsBean.TagBean.SonBeanXX.SonBeanX) event.getObj();
            int left_position = event.getLeft_position();
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            if (s.getSon() == null || s.getSon().size() == 0) {
            } else {
                for (int i = 0; i < s.getSon().size(); i++) {
                    knowchangetag(s.getSon().get(i).isCheck(), s.getSon().get(i).getTag_id());
                }
            }
            knowchangetag(s.isCheck(), s.getTag_id());
        } else if ("activity_know_right".equals(event.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }

            // Mirrors getRightData. Both indexes come from the event, and both point into group 0
            // of getTag.
            int left_position = event.getLeft_position();
            int center_position = event.getCenter_position();
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            knowchangetag(tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());

            TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean s = (TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean) event.getObj();
            knowchangetag(s.isCheck(), s.getTag_id());


        } else if ("activity_high_know_center".equals(event.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // Middle-tree counterpart of activity_know_center.
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX s = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX) event.getObj();
            int left_position = event.getLeft_position();
            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
            if (s.getSon() == null || s.getSon().size() == 0) {
            } else {
                for (int i = 0; i < s.getSon().size(); i++) {
                    knowchangetag(s.getSon().get(i).isCheck(), s.getSon().get(i).getTag_id());
                }
            }
            knowchangetag(s.isCheck(), s.getTag_id());
        } else if ("activity_high_know_right".equals(event.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // Middle-tree counterpart of activity_know_right. The parent and center item are
            // synced before the right item.
            int left_position = event.getLeft_position();
            int center_position = event.getCenter_position();
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean s = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean) event.getObj();

            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());

            knowchangetag(tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());

            knowchangetag(s.isCheck(), s.getTag_id());
        } else if ("activity_know_left".equals(event.getFlag())) {
            if (recyTagAadapter != null) {
                recyTagAadapter.notifyDataSetChanged();
            }
            // Mirrors getData: the item, then each child and grandchild, are synced from their
            // check flags.
            TagsBean.TagBean.SonBeanXX s = (TagsBean.TagBean.SonBeanXX) event.getObj();

            changeTag(s);
            if (s.getSon() == null || s.getSon().size() == 0) {
            } else {
                for (int i = 0; i < s.getSon().size(); i++) {
                    knowchangetag(s.getSon().get(i).isCheck(), s.getSon().get(i).getTag_id());
                    if (s.getSon().get(i).getSon() == null || s.getSon().get(i).getSon().size() == 0) {
                        continue;
                    }
                    for (int j = 0; j < s.getSon().get(i).getSon().size(); j++) {
                        knowchangetag(s.getSon().get(i).getSon().get(j).isCheck(), s.getSon().get(i).getSon().get(j).getTag_id());
                    }
                }
            }

        } else if ("activity_high_know_tag_left".equals(event.getFlag())) {
            if (recyHighTagAdapter != null) {
                recyHighTagAdapter.notifyDataSetChanged();
            }
            // Middle-tree counterpart of activity_know_left.
            TagsBean.TagMiddleBean.SonBeanXX s = (TagsBean.TagMiddleBean.SonBeanXX) event.getObj();
            changeHighTag(s);
            if (s.getSon() == null || s.getSon().size() == 0) {
            } else {
                for (int i = 0; i < s.getSon().size(); i++) {
                    knowchangetag(s.getSon().get(i).isCheck(), s.getSon().get(i).getTag_id());
                    if (s.getSon().get(i).getSon() == null || s.getSon().get(i).getSon().size() == 0) {
                        continue;
                    }
                    for (int j = 0; j < s.getSon().get(i).getSon().size(); j++) {
                        knowchangetag(s.getSon().get(i).getSon().get(j).isCheck(), s.getSon().get(i).getSon().get(j).getTag_id());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
