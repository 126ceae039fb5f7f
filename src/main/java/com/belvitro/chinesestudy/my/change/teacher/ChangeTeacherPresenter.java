/*
 * Runs the two network calls behind the class-change screen and turns their results into view
 * updates. getTeacherInfo fetches teacher data by number and passes it to the view's setData.
 * changeTeacher sends the teacher and class ids, and on success it shows a notice that cannot be
 * cancelled, shows a toast and closes the activity, or calls the view's joinClass, depending on
 * classtype and type. Both calls run on the io scheduler, deliver on the main thread, show errors
 * as toasts and replace the shared subscriber field.
 */
package com.belvitro.chinesestudy.my.change.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.TeacherInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeTeacherPresenter extends BasePresenterA<ChangeTeacherView> {

    public ChangeTeacherPresenter(Context context) {
        super(context);
    }

    public void getTeacherInfo(final String teachernum) {
        subscriber = new RxSubscriber<TeacherInfo>() {

            @Override
            public void _onNext(TeacherInfo result) {
                // The result is dropped if the view has detached; errors only show a toast, so the
                // screen stays on the input step.
                if (getView() != null) {
                    getView().setData(result);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                // onLoad repeats the same lookup with the captured teacher number.
                getTeacherInfo(teachernum);
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .updateTeacher(teachernum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TeacherInfo>())
                .subscribe(subscriber);
    }

    public void changeTeacher(final String tc_id, final String class_id, final String type, final int classtype) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object mResultMap) {

                if (classtype == 1){//申请加入班级
                    // An empty type shows a notice that the request waits for teacher approval,
                    // and closing it finishes the activity; a non-empty type shows a success toast
                    // and finishes at once.
                    if(StringUtils.isEmpty(type)){
                        final TipDialog dialog = new TipDialog(context, R.style.dialog_notitle4,"知道了");
                        dialog.setCanceledOnTouchOutside(false);
                        // With outside touches also disabled, the button is the only way to close
                        // this notice.
                        dialog.setOnKeyListener(keylistener);
                        dialog.show();
                        dialog.setTitle("请求已经发送成功,等待老师确认");
                        dialog.setTip("小朋友也可以直接联系老师，让老师确认同意你的请求");
                        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                            @Override
                            public void onClickListening(TipDialog mdialog) {
                                ((ChangeTeacherActivity) context).finish();
                                mdialog.dismiss();
                            }
                        });
                    }else{
                        ToastUtil.show("申请加入班级成功");
                        ((ChangeTeacherActivity) context).finish();
                    }
                }else{//更换班级
                    // A class switch is handed to the view, which broadcasts the change and
                    // closes.
                    if (getView() != null)
                        getView().joinClass();
                }

            }
            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                // onLoad repeats the request with the same four captured arguments.
                changeTeacher(tc_id, class_id, type, classtype);
            }
        };
        // Only tc_id and class_id are sent; type and classtype affect only how success is handled
        // here.
        ApiClient.getInstance().getChineseStudyApi().changeTeacher(tc_id, class_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * Consumes back-key events whose repeat count is zero, so the back button does not close the
     * notice; other keys return false and keep their default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
            }
            return false;
        }

    };

}
