/*
 * Bottom-anchored dialog with two panels: a lesson list of sections with numbered sentences, and a
 * two-column grid for switching class. A loading overlay covers the wait between them. The dialog
 * fetches nothing itself. It posts EventBus EventBean messages ("changeclass", "changelesson",
 * "changemusic", "oneVip"), and the host sends results back through getClassBean, getLesson,
 * setSonBean and setLastBean. onCreate reads lessonBean, so the dialog must be built with a
 * constructor that sets it. The public methods use views and the adapter created in onCreate, so
 * they only work after the dialog has been shown.
 */
package com.belvitro.chinesestudy.followread;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.followread.classname.ChangeClassBean;
import com.belvitro.chinesestudy.followread.classname.FollowReadClassAdapter;
import com.belvitro.chinesestudy.followread.lesson.FollowReadLessonAdapter;
import com.belvitro.chinesestudy.newpay.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowReadLessonDialog extends Dialog {
    private ImageView dialog_follow_read_image_dismiss,dialog_follow_class_image_dismiss,dialog_follow_class_image_back;
    private RecyclerView dialog_follow_read_recy,dialog_follow_class_recy;
    private FollowReadLessonAdapter followReadLessonAdapter;
    private Context context;
    private List<LessonBean.ListBean.SonBean> bean_list;
    private TextView dialog_follow_read_last_text,dialog_follow_class_last_text;
    private RelativeLayout dialog_follow_read_rela_lesson,dialog_follow_read_rela_class,loadingView;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Material name of the lesson shown when the class panel was opened; it is passed to the class
     * adapter as the current selection.
     */
    private String last_class_name;
    /**
     * Section position used by setSonBean; it keeps its last value (0 at first) when no section
     * name matches.
     */
    private int index;
    private LessonBean lessonBean;
    private List<ChangeClassBean> class_list;
    private LessonBean.ListBean.SonBean sonBean;
    /**
     * Set to true once a sentence is picked; either close button then posts "oneVip" once and
     * clears it before dismissing.
     */
    private boolean oneVip;

    public FollowReadLessonDialog(@NonNull Context context) {
        super(context);
    }
    public FollowReadLessonDialog(@NonNull Context context, int themeResId, LessonBean lessonBean) {
        super(context, themeResId);
        this.context=context;
        this.lessonBean=lessonBean;
    }
    public FollowReadLessonDialog(@NonNull Context context, int themeResId, LessonBean lessonBean, LessonBean.ListBean.SonBean sonBean) {
        super(context, themeResId);
        this.context=context;
        this.lessonBean=lessonBean;
        this.sonBean=sonBean;
    }
    protected FollowReadLessonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the window is resized and before initFind, because
        // findViewById needs the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_read_lesson);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initFind();
    }

    /**
     * Binds the views, fills the lesson list and starts on the lesson panel with the class panel
     * and the loading overlay hidden.
     */
    private void initFind() {
        dialog_follow_read_last_text=findViewById(R.id.dialog_follow_read_last_text);
        dialog_follow_read_image_dismiss=findViewById(R.id.dialog_follow_read_image_dismiss);
        dialog_follow_read_recy=findViewById(R.id.dialog_follow_read_recy);
        dialog_follow_class_last_text=findViewById(R.id.dialog_follow_class_last_text);
        dialog_follow_class_image_dismiss=findViewById(R.id.dialog_follow_class_image_dismiss);
        dialog_follow_class_image_back=findViewById(R.id.dialog_follow_class_image_back);
        dialog_follow_class_recy=findViewById(R.id.dialog_follow_class_recy);
        dialog_follow_read_rela_lesson=findViewById(R.id.dialog_follow_read_rela_lesson);
        dialog_follow_read_rela_class=findViewById(R.id.dialog_follow_read_rela_class);
        RelativeLayout rela=findViewById(R.id.rela);
        loadingView=findViewById(R.id.loadingView);
        bean_list=new ArrayList<>();
        // Runs before the title is set; it reads lessonBean's list to fill and number the adapter.
        initLessonRecy();
        //点击背景之外消失
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_follow_read_last_text.setText(lessonBean.getMaterial_name());
        dialog_follow_read_rela_class.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        dialog_follow_read_rela_lesson.setVisibility(View.VISIBLE);
        initClick();
    }

    private void initClick() {
        dialog_follow_read_image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close buttons share this logic, so a sentence pick is reported through the
                // "oneVip" event at most once per pick.
                if (!oneVip){
                    dismiss();
                }else {
                    oneVip=false;
                    EventBus.getDefault().post(new EventBean("oneVip"));
                    dismiss();
                }
            }
        });
        dialog_follow_class_image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oneVip){
                    dismiss();
                }else {
                    oneVip=false;
                    EventBus.getDefault().post(new EventBean("oneVip"));
                    dismiss();
                }
            }
        });
        // Tapping the title asks the host for the class list and switches to the class panel. The
        // loading overlay stays up until getClassBean arrives. The current material name is
        // remembered so the grid can mark it.
        dialog_follow_read_last_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBean("changeclass"));
                dialog_follow_class_last_text.setText(lessonBean.getMaterial_name());
                dialog_follow_read_rela_class.setVisibility(View.VISIBLE);
                dialog_follow_read_rela_lesson.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                last_class_name=lessonBean.getMaterial_name();
            }
        });
        // Returns to the lesson panel without reloading anything; the class grid keeps its
        // contents.
        dialog_follow_class_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_follow_read_rela_class.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                dialog_follow_read_rela_lesson.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initLessonRecy() {
         // A plain LinearLayoutManager drives the list, which setSonBean relies on when it casts
         // the layout manager.
         centerLayoutManager=new CenterLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        dialog_follow_read_recy.setLayoutManager(linearLayoutManager);
        followReadLessonAdapter=new FollowReadLessonAdapter(context);
        dialog_follow_read_recy.setAdapter(followReadLessonAdapter);
        followReadLessonAdapter.setList(lessonBean.getList());
        // Gives every sentence whose se_num is not "*" a running 1-based num_index across all
        // sections. For example, sections [A, *, B] and [C] give A=1, B=2, C=3. Here the "*"
        // entries are left unchanged, whereas getLesson sets them to -1.
        int number=0;
        for (int j = 0; j < lessonBean.getList().size(); j++) {
            for (int k = 0; k < lessonBean.getList().get(j).getSon().size(); k++) {
                if (!"*".equals(lessonBean.getList().get(j).getSon().get(k).getSe_num())){
                    number++;
                    lessonBean.getList().get(j).getSon().get(k).setNum_index(number);
                }
            }
        }
        // Picking a sentence arms oneVip and posts "changemusic" with the sentence and the lesson
        // it belongs to.
        followReadLessonAdapter.setItemOnClick(new FollowReadLessonAdapter.ItemOnClick() {
            @Override
            public void getSonbean(LessonBean.ListBean.SonBean sonBean) {
                if (!oneVip){
                    oneVip=true;
                }
                EventBus.getDefault().post(new EventBean("changemusic", sonBean,lessonBean));
            }
        });
    }
    /**
     * Hands the last-read record to the adapter and redraws the list.
     */
    public void setLastBean(FollowReadBean last_bean){
        followReadLessonAdapter.setFollowReadBean(last_bean);
        followReadLessonAdapter.notifyDataSetChanged();
    }
    /**
     * Marks the given sentence and clears the last-read record. It then scrolls so that the
     * section containing the sentence sits at the top. The section is found by comparing un_name,
     * and if several sections match, the last one wins.
     */
    public void setSonBean(LessonBean.ListBean.SonBean sonBean){
        followReadLessonAdapter.setSonBean(sonBean);
        followReadLessonAdapter.setFollowReadBean(null);
        for (int i = 0; i < lessonBean.getList().size(); i++) {
            if (lessonBean.getList().get(i).getUn_name().equals(sonBean.getUn_name())){
                index = i;
            }
        }
        dialog_follow_read_recy.scrollToPosition(index);
        ((LinearLayoutManager) dialog_follow_read_recy.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        followReadLessonAdapter.notifyDataSetChanged();
    }

    /**
     * Called with the host's class list; it hides the loading overlay and rebuilds the grid.
     */
    public void getClassBean(List<ChangeClassBean> list) {
        loadingView.setVisibility(View.GONE);
        ArrayList<ChangeClassBean> class_list = new ArrayList<>();
        initClassRecy(list);
    }

    /**
     * Replaces the lesson after a class change and renumbers its sentences. It then returns to the
     * lesson panel with the overlay hidden.
     */
    public void getLesson(LessonBean lessonBean) {
        this.lessonBean=lessonBean;
        dialog_follow_read_last_text.setText(this.lessonBean.getMaterial_name());
        int number=0;
        for (int j = 0; j < this.lessonBean.getList().size(); j++) {
            for (int k = 0; k < this.lessonBean.getList().get(j).getSon().size(); k++) {
                if (!"*".equals(this.lessonBean.getList().get(j).getSon().get(k).getSe_num())){
                    number++;
                    this.lessonBean.getList().get(j).getSon().get(k).setNum_index(number);
                }else {
                    // "*" sentences get -1 so that no number left over from an earlier lesson
                    // remains on them.
                    this.lessonBean.getList().get(j).getSon().get(k).setNum_index(-1);
                }

            }
        }
        followReadLessonAdapter.setList(this.lessonBean.getList());
        dialog_follow_read_rela_class.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        dialog_follow_read_rela_lesson.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the class grid from a copy of the list and inserts an empty ChangeClassBean after
     * every two real items. This adds up to nine placeholders, for lists of 18 or more. Earlier
     * inserts shift later positions, which is why the indexes step by 3. For example, with five
     * items [a,b,c,d,e], inserting at 2 and then at 5 gives [a,b,P,c,d,P,e].
     */
    public void initClassRecy(List<ChangeClassBean> list) {
        class_list=new ArrayList<>();
        class_list.addAll(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        dialog_follow_class_recy.setLayoutManager(gridLayoutManager);
        if (list.size()==2||list.size()>2){
            class_list.add(2,new ChangeClassBean());
        }if (list.size()==4||list.size()>4){
            class_list.add(5,new ChangeClassBean());
        }if (list.size()==6||list.size()>6){
            class_list.add(8,new ChangeClassBean());
        }if (list.size()==8||list.size()>8){
            class_list.add(11,new ChangeClassBean());
        }if (list.size()==10||list.size()>10){
            class_list.add(14,new ChangeClassBean());
        }if (list.size()==12||list.size()>12){
            class_list.add(17,new ChangeClassBean());
        }if (list.size()==14||list.size()>14){
            class_list.add(20,new ChangeClassBean());
        }if (list.size()==16||list.size()>16){
            class_list.add(23,new ChangeClassBean());
        }if (list.size()==18||list.size()>18){
            class_list.add(26,new ChangeClassBean());
        }
        FollowReadClassAdapter followReadClassAdapter = new FollowReadClassAdapter(context);
        // Items whose adapter view type is 0 take one of the two columns; any other type spans the
        // whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = followReadClassAdapter.getItemViewType(position);
                return itemViewType==0 ?1:2;
            }
        });
        dialog_follow_class_recy.setAdapter(followReadClassAdapter);
        followReadClassAdapter.setList(class_list);
        // Passes the remembered material name so the adapter starts with the current class
        // selected.
        followReadClassAdapter.setLast_class_name(last_class_name);
        followReadClassAdapter.notifyDataSetChanged();
        // The position i counts placeholders too, because it indexes the padded class_list.
        // Selecting an item marks its name, shows loading and posts "changelesson" with its m_id.
        followReadClassAdapter.setClassOnClick(new FollowReadClassAdapter.ClassOnClick() {
            @Override
            public void getPosition(int i) {
                followReadClassAdapter.setLast_class_name(class_list.get(i).getMaterial_name());
                followReadClassAdapter.notifyDataSetChanged();
                loadingView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBean("changelesson",class_list.get(i).getM_id()));
            }
        });
    }

    /**
     * Opens the class panel from outside the dialog, doing the same steps as tapping the title.
     */
    public void setisStrig() {
        EventBus.getDefault().post(new EventBean("changeclass"));
        dialog_follow_class_last_text.setText(lessonBean.getMaterial_name());
        dialog_follow_read_rela_class.setVisibility(View.VISIBLE);
        dialog_follow_read_rela_lesson.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        last_class_name=lessonBean.getMaterial_name();
    }
    /**
     * Lets the host preset or clear the flag that makes a close post "oneVip".
     */
    public void setVipOne(boolean vipOne) {
        this.oneVip=vipOne;
    }
}
