/*
 * Sends the teacher application and avatar uploads to IQuestionsApi on the io scheduler and
 * delivers results on the main thread through ResultMap into an RxSubscriber. commit opens
 * CheckTeacherActivity and finishes the form on success. result uploads the cropped file and
 * passes the returned path to the view's setIcon. Both methods store their subscriber in the
 * inherited subscriber field, so a newer call replaces the reference to the earlier one.
 */
package com.belvitro.questions.apply.fill;

import android.content.Context;
import android.content.Intent;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.api.IQuestionsApi;
import com.belvitro.questions.apply.check.CheckTeacherActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FillTeacherPresenter extends BasePresenterA<FillTeacherView>{

    /**
     * The context is the FillTeacherActivity given by createPresenter, and commit's success path
     * relies on that cast.
     */
    public FillTeacherPresenter(Context context) {
        super(context);
    }



    /**********================引用  申请主页  数据处理 ===================*********/

    /**
     *老师  提交申请数据的处理
     */
    public void commit(String teacher_name, String sex, String province_id, String city_id, String county_id, String grade, String describe, String picture)
    {
        subscriber=new RxSubscriber(){

            @Override
            public void _onNext(Object o) {
                // On success the check screen opens, the form sets result code 10100 and finishes,
                // so going back does not return to the filled form.
                ToastUtil.show("提交申请成功");
                context.startActivity(new Intent(context, CheckTeacherActivity.class));
                ((FillTeacherActivity)context).setResult(10100);
                ((FillTeacherActivity)context).finish();
            }


            @Override
            public void _onError(Throwable e, String msg) {
                // Server or network errors only show the message, and the form stays open for
                // another attempt.
                ToastUtil.show(msg);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .applyTeacher(teacher_name, sex, province_id, city_id, county_id, grade, describe,picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }


    /**替换头像
     * @param tempFile 要上传的头像文件
     */
    public void result(final File tempFile) {

        subscriber=new RxSubscriber<ImageBean>() {


            @Override
            public void _onNext(ImageBean imageBean) {
                // If the view is detached by the time the upload finishes, the returned path is
                // dropped.
                if(getView()!=null)
                {
                    getView().setIcon(imageBean.getImgpath());
                }

            }
            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }
            @Override
            public void onLoad() {
                // onLoad starts the same upload again with the same file.
                result(tempFile);
            }
        };

        // The request has two parts: a text part with the value "img" as the type, and the file
        // itself.
        RequestBody file = RequestBody.create(MediaType.parse("img"), tempFile);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "img");
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .uploadimg(type,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

}
