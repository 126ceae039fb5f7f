/*
 * Uploads each file as a separate request and, once the number of successes equals the number of
 * files, hands the view one comma-joined string of the returned image paths. The buffer and the
 * counter are fields reset at the start of each uploadImgs call, so calls must not overlap. An
 * empty file list sends nothing and produces no callback.
 */
package com.belvitro.homework.work.photo.photoselect;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.homework.api.IHomeworkApi;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoSelPresenter extends BasePresenterA<PhotoSelView> {
    private StringBuffer sb;
    private int count = 0;

    public PhotoSelPresenter(Context context) {
        super(context);
    }

    public void uploadImgs(String str, final List<File> files){
        sb = new StringBuffer();
        count = 0;
        for (final File file:
                files) {
            // Each file goes in a body whose media type is the string "img", alongside a
            // plain-text part holding the same word.
            RequestBody requestbody = RequestBody.create(MediaType.parse("img"),file);
            RequestBody body1= RequestBody.create(MediaType.parse("text/plain"),"img");
            subscriber = new RxSubscriber<ImageBean>() {
                @Override public void _onNext(ImageBean result) {
                    // Paths are appended in the order responses arrive, not in file order; the
                    // response that brings count to files.size() is appended without a trailing
                    // comma and triggers the callback, so three files give "a,b,c".
                    count++;
                    if(count==files.size()){
                        count=0;
                        sb.append(result.getImgpath());
                        getView().setImagePath(sb.toString());
                    }else{
                        sb.append(result.getImgpath()+",");
                    }

                }

                @Override public void _onError(Throwable ex, String code) {
                    if (getView()!=null){
                        getView().failure();
                    }
                }
            };
             BaseApiClient.getInstance().create(IHomeworkApi.class).uploadimg(body1,requestbody).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(new ResultMap<ImageBean>()).
                    subscribe(subscriber);
        }

    }
}
