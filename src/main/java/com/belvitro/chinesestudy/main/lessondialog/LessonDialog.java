/*
 * Shows a bottom-anchored picker that first loads a list of class entries, then loads the units
 * and sections of the checked entry, and reports the chosen section to the rest of the app.
 * Control runs onCreate, init, getClassLesson, setClassLesson, getLesson, then setLesson. Picking
 * a class entry reruns getLesson, and picking a section runs setChange and dismisses the dialog.
 * setChange saves the section remotely, stores a grade flag through SharedObj and posts a
 * "chinese_change" EventBus event. The fields mid, lesson_unid and lesson_seid carry the current
 * selection between these asynchronous callbacks, which all run on the main thread.
 */
package com.belvitro.chinesestudy.main.lessondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.ChineseChangeBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.ClassLessonBean;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonDialog extends Dialog {

    /**
     * Ids of the selected section and of its unit; setLesson and the section click handler update
     * them and push them to LessonAdapter, and setChange saves lesson_seid.
     */
    private String lesson_seid;
    private String lesson_unid;
    /**
     * dialog_lesson_recy lists units and sections vertically, while dialog_lesson_class is the
     * horizontal strip of class entries.
     */
    private RecyclerView dialog_lesson_recy;
    private RecyclerView dialog_lesson_class;
    private ImageView dialog_lesson_image_dismiss;
    private TextView dialog_last_text;
    /**
     * Kept from the constructor because init runs later, from onCreate, and the layout managers,
     * adapters and SharedObj all need it.
     */
    private Context context;
    /**
     * Id of the checked class entry, set in setClassLesson and in its click handler, and passed to
     * getLesson.
     */
    private String mid;
    private RelativeLayout loadingView;
    private RelativeLayout errorView;
    public LessonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LessonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id inside it.
        setContentView(R.layout.dialog_lesson);
        Window dialog = getWindow();
        // With no window the method returns before init, so no views are bound and no request is
        // started.
        if (dialog==null) {
            return;
        }
        final WindowManager.LayoutParams params = dialog.getAttributes();
        // Full screen width, height fitted to content, anchored to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.setAttributes(params);
        init();

    }

    /**
     * Binds the views and the close button before getClassLesson, because that request immediately
     * calls setLoadingView, which needs loadingView and errorView to be non-null.
     */
    public void init(){
        dialog_last_text = (TextView) findViewById(R.id.dialog_last_text);
        dialog_lesson_image_dismiss = (ImageView) findViewById(R.id.dialog_lesson_image_dismiss);
        dialog_lesson_class = (RecyclerView) findViewById(R.id.dialog_lesson_class);
        dialog_lesson_recy = (RecyclerView) findViewById(R.id.dialog_lesson_recy);
        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        errorView = (RelativeLayout) findViewById(R.id.errorView);
        dialog_lesson_image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonDialog.this.dismiss();
            }
        });

        getClassLesson();

    }

    public void setClassLesson(final ClassLessonBean classLessonBean){
        // p defaults to 0, so if no entry is checked the strip stays at the start and mid keeps
        // whatever value it held before.
        int p =0;
        final List<ClassLessonBean.MlistBean> mlist = classLessonBean.getMlist();
        // Takes only the first checked entry; for example, flags [false, true, true] give p = 1
        // and a label of m_classname followed directly by m_typename of entry 1, with no
        // separator.
        for (int i = 0; i <mlist.size() ; i++) {
            if (mlist.get(i).isChecked()){
                dialog_last_text.setText(mlist.get(i).getM_classname()+mlist.get(i).getM_typename());
                mid = mlist.get(i).getM_id();
                p = i;
                break;
            }
        }

        // The response comes back through the main-thread scheduler, so setLesson runs only after
        // this method has finished building the class strip.
        getLesson(mid);


        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog_lesson_class.setLayoutManager(manager2);
        // A new adapter is made on each call, and the click handler below captures this adapter
        // and the same mlist reference.
        final ClassLessonAdapter adapter = new ClassLessonAdapter(context);
        dialog_lesson_class.setAdapter(adapter);
        adapter.setList(mlist);
        dialog_lesson_class.scrollToPosition(p);
        adapter.setOnClickListener(new ClassLessonAdapter.OnClickListener(){
            @Override
            public void getData(int position) {
                // Clears every flag before setting the clicked one, so exactly one entry is
                // checked afterwards; notifyDataSetChanged then redraws the whole strip.
                for (int i = 0; i <mlist.size() ; i++) {
                    mlist.get(i).setChecked(false);
                }
                mlist.get(position).setChecked(true);
                mid = mlist.get(position).getM_id();
                // Loads the clicked entry's units; the dialog stays open until a section is
                // picked.
                getLesson(mid);
                dialog_last_text.setText(mlist.get(position).getM_classname()+mlist.get(position).getM_typename());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This is a field, not a local. It is reset at the start of each setLesson call, so when
     * getLasted() is null the loop is skipped and isOk stays false.
     */
    private boolean isOk;
    /**
     * Chooses the section to highlight: the one whose id equals getLasted(), or else the first
     * section of the first unit.
     */
    public void setLesson(final Unitlist unitList){

        final List<Unitlist.UnitListBean> unit_list = unitList.getUnit_list();
        int pos = 0;
        isOk = false;
        if (unitList.getLasted()!=null) {
            lesson_seid = unitList.getLasted();
            // The labeled break leaves both loops at the first match, so pos is the index of the
            // unit that contains it. For example, if lasted matches section 1 of unit 3, pos is 3
            // and lesson_unid comes from unit 3, while lesson_seid already equals lasted.
            outer:
            for (int i = 0; i < unit_list.size(); i++) {
                for (int j = 0; j < unit_list.get(i).getSections().size(); j++) {
                    if (unitList.getLasted().equals(unit_list.get(i).getSections().get(j).getSe_id())) {
                        isOk = true;
                        lesson_unid = unit_list.get(i).getUn_id();
                        pos = i;
                        break outer;
                    }else {
                        isOk = false;
                    }
                }
            }
        }

        // Runs when lasted is null or matches no section. It needs at least one unit holding at
        // least one section, and it calls setChange, which saves that section and posts the change
        // event even though the user picked nothing.
        if (!isOk){
            Unitlist.UnitListBean.SectionsBean sectionsBean = unit_list.get(0).getSections().get(0);
            lesson_unid = unit_list.get(0).getUn_id();
            lesson_seid = sectionsBean.getSe_id();
            setChange(sectionsBean, unitList);
        }

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        dialog_lesson_recy.setLayoutManager(manager1);
        // As with the class strip, each lesson response gets a fresh adapter that holds the
        // current unit and section ids.
        final LessonAdapter adapter = new LessonAdapter(context);
        dialog_lesson_recy.setAdapter(adapter);
        adapter.setList(unit_list);

        adapter.setUnid(lesson_unid);
        adapter.setSeid(lesson_seid);

        dialog_lesson_recy.scrollToPosition(pos);
        adapter.setOnClickListener(new LessonAdapter.OnClickListener() {
            @Override
            public void getData(int index1, int index2) {
                // index1 selects the unit and index2 the section inside it. The ids are stored
                // before setChange because setChange saves the lesson_seid field rather than
                // reading the bean's id.
                Unitlist.UnitListBean.SectionsBean sectionsBean = unit_list.get(index1).getSections().get(index2);
                lesson_unid = unit_list.get(index1).getUn_id();
                lesson_seid = sectionsBean.getSe_id();
                adapter.setUnid(lesson_unid);
                adapter.setSeid(lesson_seid);
                setChange(sectionsBean,unitList);
                dismiss();
            }
        });

    }

    /**
     * The loading view stays up after this response; only a non-null lesson list in getLesson
     * hides it, so a null class result leaves it showing.
     */
    public void getClassLesson(){
        setLoadingView(true);
        RxSubscriber subscriber = new RxSubscriber<ClassLessonBean>() {
            @Override
            public void _onNext(ClassLessonBean classLessonBean) {
                if (classLessonBean!=null){
                    setClassLesson(classLessonBean);

                }
            }

            @Override
            public void _onError(Throwable e, String type) {
                setErrorView();
            }

            @Override
            public void onLoad() {
                // Reissues the same request from the start, which shows the loading view again.
                getClassLesson();

            }
        };
        // Network work runs on the io scheduler and callbacks run on the main thread, where the
        // view updates inside them must happen; ResultMap maps the raw response to the bean before
        // _onNext.
        ApiClient.getInstance().getChineseStudyApi().getClassLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ClassLessonBean>())
                .subscribe(subscriber);
    }

/**
 * Grade flag from the latest setChange, either 0 or 1, sent inside the change event.
 */
private int ischu;
    public void setChange(Unitlist.UnitListBean.SectionsBean sectionsBean,Unitlist unitList){
        // Saves lesson_seid rather than sectionsBean's id; both callers set the field to that id
        // first.
        saveLastedSection(lesson_seid);

        // m_class is parsed as an int, so non-numeric text throws NumberFormatException. For
        // example, "3" gives ischu 0 and setEleGrade true, while "8" gives ischu 1 and false.
        if (Integer.valueOf(unitList.getBook_info().getM_class())<7){
            ischu =0;
            SharedObj.setEleGrade(context,true);
        }else {
            ischu =1;
            SharedObj.setEleGrade(context,false);
        }

        // Broadcasts the section's name, id and number, together with the book's class and type
        // names and ischu, under the key "chinese_change".
        EventBus.getDefault().post(new EventBean("chinese_change",new ChineseChangeBean(sectionsBean.getSe_name(),sectionsBean.getSe_id(),sectionsBean.getSe_num(),unitList.getBook_info().getM_classname(),unitList.getBook_info().getM_typename(),ischu)));
    }

    /**
     * mid is final so the anonymous subscriber can capture it and resend the same id on onLoad.
     */
    public void getLesson(final String mid){
        RxSubscriber subscriber = new RxSubscriber<Unitlist>() {
            @Override
            public void _onNext(Unitlist unitlist) {
                if (unitlist!=null){
                    // The loading view is hidden only for a non-null result; a null result leaves
                    // it showing with no error panel.
                    setLoadingView(false);
                    setLesson(unitlist);
                }

            }

            @Override
            public void _onError(Throwable e, String type) {
                setErrorView();
            }

            @Override
            public void onLoad() {
                getLesson(mid);
            }
        };
        // The second argument is a fixed version string sent with every request.
        BaseApiClient.getInstance().create(ISyncExplanApi.class).getlist(mid,"5.0.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Unitlist>())
                .subscribe(subscriber);
    }

/**
     * 保存阅读记忆
     */
    public void saveLastedSection(final String seid){
        // The result and any error are ignored, so saving the section never changes the views.
        RxSubscriber subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {

            }

            @Override
            public void _onError(Throwable e, String type) {
            }

            @Override
            public void onLoad() {
                saveLastedSection(seid);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).saveLastedSection(seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * Called with true when the class request starts and with false when a lesson list arrives.
     */
    public void setLoadingView(boolean isShow) {
        errorView.setVisibility(View.GONE);
        if (isShow)
            loadingView.setVisibility(View.VISIBLE);
        else
            loadingView.setVisibility(View.GONE);
    }
    /**
     * setLoadingView hides errorView again on the next loading change.
     */
    public void setErrorView() {
        // Both requests send their failures here; hiding loading first leaves only one panel
        // visible.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
