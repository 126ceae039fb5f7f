/*
 * Runs the network requests behind the user-uploading screen and reports their results to a
 * UserUploadingView. Each public method builds an RxSubscriber, stores it in the inherited
 * subscriber field, and subscribes it to an IArticleApi request from BaseApiClient. Because they
 * share that field, a later call replaces the subscriber held by an earlier one.
 * contributeUserAticle chains saving the author's details with submitting the article, and
 * uploadImgs sends one request per file. Most callbacks check getView() for null before use.
 */
package com.belvitro.article.teachermodify.user;

import android.content.Context;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserUploadingPresenter extends BasePresenter<UserUploadingView, UserUploadingBean> {

    public UserUploadingPresenter(Context context) {
    }

    /**
     * 保存轻发个人信息方法
     * @param userName
     * @param gradeId
     * @param province
     * @param city
     * @param county
     * @param schoolId
     * @param teacherName
     * @param teacherContactWay
     */
    public void saveUserInfo(String userName, String gradeId, String province, String city,
                             String county, String schoolId,String teacherName,String teacherContactWay) {

        // A missing userName or gradeId ends the call with no request and no view callback, so the
        // caller must validate the input and inform the user itself.
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        if (StringUtils.isEmpty(gradeId)) {
            return;
        }

        // Only a failed save is reported to the view; success is not.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult baseEntity) {

            }

            @Override
            public void _onError(Throwable t, String msg) {
                if (getView() != null) {
                    getView().commitFail(msg);
                }
            }
        };

        // No handleResult step is applied here, so _onNext receives the raw HttpResult.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .saveUserUploading(userName, gradeId, province, city, county, schoolId, teacherName, teacherContactWay)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取当前轻发用户的新的个人信息全部信息
     * @param showLoading
     */
    public void getArticleUserInfo(boolean showLoading) {

        // Both outcomes end in showContent. On failure, setData(null) lets the view show the form
        // instead of an error state, so the view's setData must accept null.
        subscriber = new RxSubscriber<UserUploadingBean>(){
            @Override
            public void _onNext(UserUploadingBean userUploadingBean) {
               if (getView() != null) {
                   getView().setData(userUploadingBean);
                   getView().showContent();
               }

            }

            @Override
            public void _onError(Throwable t, String msg) {

                if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }

            }
        };

        // RxResultHelper.handleResult is composed before the schedulers, and the subscriber
        // receives UserUploadingBean values.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getUserUploading()
                .compose(RxResultHelper.handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);

    }

    /**
     * Saves a draft from the title, the contents, the image string and the article id. Success
     * calls saveDraftSuccess, and failure uses the same commitFail path as submitting.
     */
    public void saveUserDraftAticle(String title,String contents,String contentsImg,String articleId){

      subscriber  = new RxSubscriber<HttpResult>(){
          @Override
          public void _onNext(HttpResult httpResult) {
              if (getView() != null) {
                  getView().saveDraftSuccess();
              }

          }

          @Override
          public void _onError(Throwable t, String msg) {
              if (getView() != null) {
                  getView().commitFail(msg);
              }
          }
      };

        BaseApiClient.getInstance().create(IArticleApi.class)
                .saveUserDraftAticle(title,contents,contentsImg,articleId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }


    /**
     * 轻松发表成为普通用户的用户信息 接口二合一
     * @param authorName
     * @param gradeId
     * @param province
     * @param city
     * @param county
     * @param schoolId
     * @param teacherName
     * @param teacherContactWay
     */
    public void contributeUserAticle(String articleId,String tg_title,String tg_contents,String tg_contents_img,String authorName, String gradeId, String province, String city,
                                    String county, String schoolId,String teacherName,String teacherContactWay) {
        // The article fields are copied into final locals so that the anonymous Func1 below can
        // capture them.
        final String mTitle = tg_title;
        final String mContents = tg_contents;
        final String mContentsImg = tg_contents_img;

        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
               // This HttpResult comes from contributeUserUploading. Code 200 passes its data,
               // cast to String, to commitSuccess as the share URL, and any other code reports
               // descb through commitFail.
               if(httpResult.getCode() == 200){
                    getView().commitSuccess((String) httpResult.getData());
               }else{
                   getView().commitFail(httpResult.getDescb());
               }

            }
            @Override
            public void _onError(Throwable t, String msg) {
                getView().commitFail(msg);
            }
        };
        // Unlike saveUserInfo, a missing author name or grade is shown to the user as a toast, and
        // the method returns without making a request.
        if(StringUtils.isEmpty(authorName)){
            ToastUtil.show("请输入作者姓名");
            return;
        }
        if(StringUtils.isEmpty(gradeId)){
            ToastUtil.show("请输入所在年级");
            return;
        }

        BaseApiClient.getInstance().create(IArticleApi.class)
                .saveUserUploading(authorName, gradeId, province, city, county, schoolId, teacherName, teacherContactWay)
              .flatMap(new Func1<HttpResult, Observable<?>>() {
                  @Override
                  public Observable<?> call(HttpResult httpResult) {
                      // Only a 200 from saving the user details starts the article submission. Any
                      // other code becomes a ResultException carrying descb, which ends the chain
                      // in the subscriber's error path, so the second request is never sent.
                      if(httpResult.getCode() == 200){
                          return BaseApiClient.getInstance().create(IArticleApi.class)
                                  .contributeUserUploading(mContents,mContentsImg,mTitle);
                      }else {
                          return Observable.error(new ResultException(httpResult.getDescb()));
                      }
                  }
              })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);


    }

    /**
     * Three paths, for example, produce three upload requests and, if all succeed, three
     * uploadImageSuccess calls, each with one image path and the same saveDraft flag. flatMap
     * merges the responses in arrival order, not path order. One failed upload ends the stream
     * with a single commitFail. An empty list completes at once with no view callback.
     */
    public void uploadImgs(List<String> imageFilePath, boolean saveDraft){
        List<File>  files = new ArrayList<>();
        for(String path:imageFilePath){
            files.add(new File(path));
        }
        subscriber = new RxSubscriber<ImageBean>(){

            @Override
            public void _onNext(ImageBean imageBean) {
                Logger.i("=====imageBean.getImgpath() = ",imageBean.getImgpath());
                if(getView()!=null){
                    getView().uploadImageSuccess(imageBean.getImgpath(),saveDraft);
                }
            }

            @Override
            public void _onError(Throwable t, String msg) {
                if(getView() != null){
                    getView().commitFail(msg);
                }
            }
        };
        // This same text part is sent alongside every file.
        RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"),"img");
        Observable<HttpResult<ImageBean>> httpResultObservable = createUploadObservable(files,fileType);
        // ResultMap is applied after observeOn, so it runs on the main thread.
        httpResultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ImageBean>())
                .subscribe(subscriber);

    }

    /**
     * Each File becomes a RequestBody that is flatMapped into its own uploadimg call, so uploads
     * for different files can be in flight at once and their results arrive as one merged stream.
     */
    private Observable<HttpResult<ImageBean>> createUploadObservable(List<File> files, final RequestBody fileType){

        return Observable.from(files)
                .map(new Func1<File, RequestBody>() {
                    @Override
                    public RequestBody call(File file) {

                        return RequestBody.create(MediaType.parse("img"), file);
                    }
                }).asObservable().flatMap(new Func1<RequestBody, Observable<HttpResult<ImageBean>>>() {
                    @Override
                    public Observable<HttpResult<ImageBean>> call(RequestBody requestBody) {
                        return BaseApiClient.getInstance().create(IArticleApi.class).uploadimg(fileType,requestBody);
                    }
                });
    }

}
