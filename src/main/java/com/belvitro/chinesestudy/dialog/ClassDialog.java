/*
 * Lets the user pick one class from a list of TeacherClass.ClassListBean shown as tags, then
 * reports the chosen index to a listener. Each tag selection change updates the shared position
 * field. Confirm passes position to classDialogEvent and then dismisses, and the close icon
 * dismisses without reporting anything. Tag order matches the order of classes, so the reported
 * index can be used directly against the caller's list.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.registernew.RegisterTagAdapter;
import com.belvitro.chinesestudy.model.TeacherClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级选择Dialog
 */

public class ClassDialog extends Dialog{

    private FlowTagLayout ft_classes;
    private TextView tv_sure;
    private ImageView iv_cancel;

    private Context context;
    /**
     * Source list. The tag at index n is built from classes.get(n), which is what gives the
     * reported index its meaning.
     */
    private List<TeacherClass.ClassListBean> classes;
    private RegisterTagAdapter<String> mRegisterTagAdapter;
    private List<String> classesNmae;
    /**
     * Selected index. It starts at 0, so confirming without touching a tag reports the first
     * class. It becomes -1 after the selection is cleared.
     */
    private int position=0;

    /**
     * Must be set, through the constructor or the setter, before confirm is tapped, since the
     * confirm handler calls it without a null check.
     */
    private IClassDialogEventListener onTagDialogEventListener;

    public IClassDialogEventListener getOnTagDialogEventListener() {
        return onTagDialogEventListener;
    }

    public void setOnTagDialogEventListener(IClassDialogEventListener onTagDialogEventListener) {
        this.onTagDialogEventListener = onTagDialogEventListener;
    }

    public ClassDialog(Context context) {
        super(context);
    }

    public ClassDialog(Context context, int themeResId,List<TeacherClass.ClassListBean> classes,IClassDialogEventListener onTagDialogEventListener) {
        super(context, themeResId);
        this.context=context;
        this.classes=classes;
        this.onTagDialogEventListener=onTagDialogEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class);

        mRegisterTagAdapter = new RegisterTagAdapter<>(context);
        ft_classes=(FlowTagLayout) findViewById(R.id.dialog_class_ft_class);
        tv_sure=(TextView)findViewById(R.id.dialog_class_tv_sure);
        iv_cancel=(ImageView)findViewById(R.id.dialog_class_iv_cancel);

        ft_classes.setTagCheckedMode(1); //设置单选模式
        ft_classes.setAdapter(mRegisterTagAdapter);
        ft_classes.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // With one or more indices, the loop leaves the last one in position. An empty or
                // null list means nothing is selected and records -1.
                if(selectedList!=null&&selectedList.size()>0){
                    for(int position:selectedList){
                        ClassDialog.this.position=position;
                    }
                }else{
                    ClassDialog.this.position=-1;
                }
            }
        });

        classesNmae=new ArrayList<>();
        for (TeacherClass.ClassListBean  clazz: classes) {
            // Tag text is grade name plus class name with no separator, for example "三年级" and "2班"
            // give "三年级2班".
            classesNmae.add(clazz.getG_name()+clazz.getC_name());
        }
        mRegisterTagAdapter.onlyAddAll(classesNmae);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassDialog.this.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it can still use the dialog it is given.
                onTagDialogEventListener.classDialogEvent(ClassDialog.this,position);
                ClassDialog.this.dismiss();
            }
        });

    }

    //点击标签后的事件接口
    public interface IClassDialogEventListener{
        /**
         * position is an index into the list given to the constructor, or -1 when the user cleared
         * the selection.
         */
        void classDialogEvent(ClassDialog classDialog, int position);
    }
}
