/*
 * Captures handwriting on a transparent SurfaceView and sends it for recognition. The touch
 * listener adds each stroke to a Path for drawing and to sbuilder as integer x,y pairs. A
 * background thread started in surfaceCreated redraws the Path every 80 ms, both on screen and on
 * an off-screen bitmap. The submit button sets hasWrite, and the thread then sends the coordinate
 * string through recgword; the reply goes through getContent and writeLineHandler to showResult,
 * which passes the bitmap and the text to the subclass's writeResult. The UI thread and the
 * drawing thread share the path, the coordinate buffer and the start and hasWrite flags under
 * strokeLock.
 */
package com.belvitro.homework.work.primary.question.handwriting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.IsOnClickUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply writeResult, and may set nowWord to choose letter decoding and isUpdating to
 * block new strokes.
 */
public abstract class BaseWriteFragment extends BaseDoHomeWorkFragment implements SurfaceHolder.Callback {



    @BindView(R.id.handpad_surface)
    SurfaceView surface;
    @BindView(R.id.handpad_tian)
    RelativeLayout handpadTian;
    @BindView(R.id.handoad_layout)
    protected RelativeLayout handoad_layout;
    @BindView(R.id.write_delete)
    protected ImageView write_delete;
    @BindView(R.id.handpad_rela)
    protected RelativeLayout handpad_rela;

    /**
     * 每个用于书写的Surface
     */
    private SurfaceHolder surfaceHolder;


    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 记录书写轨迹
     */
    private Path path;

    /**
     * Cleared by surfaceDestroyed and onDestroyView to stop the drawing loop; volatile so the
     * drawing thread sees the change.
     */
    private volatile boolean isRunning = true;
    /**
     * Only the thread stored here keeps looping, so starting a new one makes any older thread
     * leave its loop at its next check.
     */
    private volatile Thread drawThread;
    /**
     * Guards path, sbuilder, start and hasWrite between the touch listener on the UI thread and
     * the drawing thread.
     */
    private final Object strokeLock = new Object();

    /**
     * 是否开始书写
     */
    private boolean start = false;
    /**
     * 标记是否书写
     */
    protected boolean hasWrite = false;
    /**
     * Holds every stroke since the last clear as "x,y," pairs with "-1,0," between strokes; for
     * example two strokes give "10,20,12,24,-1,0,30,40,".
     */
    private StringBuilder sbuilder = new StringBuilder();
    /**
     * LinkedHashMap, so iteration follows insertion order.
     */
    protected Map<Integer,String> imgMap = new LinkedHashMap<>();
    protected List<String>imgurls = new ArrayList<>();
    /**
     * Set by the drawing thread on each submission; when true, showResult reads the reply as
     * character codes.
     */
    protected boolean isEn = false;
    /**
     * Screen canvas taken from lockCanvas, shared by clearCanvas and drawView.
     */
    private Canvas canvas;
    /**
     * Draws into bitmap, so the bitmap keeps a copy of the strokes shown on screen.
     */
    protected Canvas canvasDraw;
    /**
     * A Latin letter or ü anywhere in this text switches recognition to letter mode.
     */
    protected String nowWord;
    protected Bitmap bitmap;
    private long touchTime;
    private long previousTouchTime;

    /**
     * While true, ACTION_DOWN starts no stroke, so touches draw nothing.
     */
    protected boolean isUpdating = false;
    private Pattern letterPattern;

    @Override
    protected void initView() {
        super.initView();
        // find() below only needs one ASCII letter anywhere in nowWord.
        letterPattern = Pattern.compile("[a-zA-Z]");
        if (surface!=null) {

            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Keeps parent views from taking the gesture as a scroll while writing;
                    // ACTION_UP gives it back.
                    surface.getParent().requestDisallowInterceptTouchEvent(true);

                    // previousTouchTime keeps the previous touch event's time and touchTime the
                    // current one, so touchTime - previousTouchTime is the gap since the last event.
                    previousTouchTime = touchTime;
                    touchTime = System.currentTimeMillis();
                    // Locked so the drawing thread never reads path or sbuilder halfway through an
                    // update.
                    synchronized (strokeLock) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // Moves before an accepted ACTION_DOWN, or after clearCanvas resets
                            // start, are ignored.
                            if (start) {
                                path.lineTo(event.getX(), event.getY());
                                // Coordinates are truncated to int; for example (10.7, 20.2) is
                                // stored as "10,20,".
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            if (!isUpdating) {
                                start = true;
                                // A stroke separator "-1,0," is inserted before every stroke
                                // after the first, however long the gap.
                                if (sbuilder.length()>0){
                                    sbuilder.append("-1,").append("0,");
                                }
                                // Starts a new subpath, so the new stroke is not joined to the end
                                // of the previous one.
                                path.moveTo(event.getX(), event.getY());
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            surface.getParent().requestDisallowInterceptTouchEvent(false);

                            break;
                    }
                    }

                    return true;
                }
            });
            paint = new Paint();
            path = new Path();
            surfaceHolder = surface.getHolder();
            //设置SurfaceView为最顶层
            surface.setZOrderOnTop(true);
            //使SurfaceView透明
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            //回调函数
            surfaceHolder.addCallback(this);
            int coords[] = new int[2];
            surface.getLocationOnScreen(coords);
        }

    }

    /**
     * Dispatches the bound views by their id.
     */
    @OnClick({R.id.handpad_clean,R.id.handpad_commint,R.id.write_delete,R.id.handpad_rela})
    public void click(View view){
        if (view.getId()==R.id.handpad_clean){
            clearCanvas();
        }else if (view.getId()==R.id.handpad_commint){
            // Returns on a rapid second tap, so one press does not submit twice.
            if (IsOnClickUtil.isFastClick()) {
                return;
            }
            // With no stroke since the last clear, this shakes the grid for 400 ms instead of
            // submitting.
            if (!start){
                AnimatorUtil.handpadWaggle(handpadTian, 400, AutoUtils.getPercentWidthSize(20));
            }else {
                // Only raises the flag; the drawing thread sends the request on its next pass,
                // within about 80 ms.
                hasWrite = true;
            }

        }else if (view.getId()==R.id.write_delete){
            // Slides the writing pad 1000 px down over 500 ms and hides it when the animation
            // ends.
            ObjectAnimator downAnim = ObjectAnimator.ofFloat(handoad_layout, "translationY", 1000);
            downAnim.setDuration(500);
            downAnim.start();
            downAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    handoad_layout.setVisibility(View.GONE);
                }
            });
        }else if (view.getId()==R.id.handpad_rela){

        }

    }



    /**
     * Sets the loop flag again but starts no thread; only surfaceCreated starts one.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        isRunning = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surface != null) {

            // The bitmap matches the surface size, so bitmap coordinates equal touch coordinates.
            bitmap = Bitmap.createBitmap(surface.getWidth(),surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // A new drawing thread starts each time the surface is created. It runs until
            // isRunning turns false in surfaceDestroyed or onDestroyView, or a newer thread replaces it.
            isRunning = true;
            drawThread = new Thread(wlineThread);
            drawThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The drawing thread leaves its loop after its current pass and sleep.
        isRunning = false;
    }

    /**
     * Resets the pad: stops drawing, drops a pending submission, wipes the screen and the path,
     * empties the coordinate buffer and swaps in a blank bitmap. It reads the surface size, so
     * surface must be bound.
     */
    protected void clearCanvas(){
        start = false;
        hasWrite = false;
        for (int i = 0; i < 4; i++) {//重复清除4次
            try {
                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    path.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
        // A fresh builder, so the next stroke starts without a separator.
        sbuilder = new StringBuilder();
        bitmap = Bitmap.createBitmap(surface.getWidth(),surface.getHeight(), Bitmap.Config.ARGB_8888);
        canvasDraw = new Canvas(bitmap);
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

    }
    /**
     * Each pass redraws the whole accumulated path, so the picture grows as strokes are added.
     */
    Runnable wlineThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning && Thread.currentThread() == drawThread) {
                synchronized (strokeLock) {
                if (start) {
                    drawView();
                    if (hasWrite){
                        // Clearing the flag first means one button press sends exactly one
                        // request.
                        hasWrite = !hasWrite;
                        // Ends the string without a trailing comma, for example
                        // "10,20,-1,0,30,40,-1,0".
                        sbuilder.append("-1").append(",").append("0");

                        if (!StringUtils.isEmpty(nowWord)&&(letterPattern.matcher(nowWord).find()||nowWord.contains("ü"))){
                            isEn = true;
                        }else {
                            isEn = false;
                        }
                        // Cleared before each request; getContent sets it again from the reply.
                        content = null;
                        String str = sbuilder.toString();
                        // Removes the terminator again, so later strokes extend the same buffer
                        // and a later submission sends every stroke since the last clear.
                        sbuilder.setLength(sbuilder.length() - "-1,0".length());
                        // Runs while strokeLock is held, but the request itself is subscribed on
                        // the io scheduler.
                        recgword(str);
                    }
                }
                }
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Draws the same path on the bitmap and on a locked screen canvas. The paint is set up on
     * every call, with stroke width 10 in AutoUtils percent-width units.
     */
    private void drawView() {
        try {
            if (surfaceHolder != null) {
                canvas = surfaceHolder.lockCanvas();
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10));
                canvasDraw.drawPath(path, paint);
                canvas.drawPath(path, paint);
            }



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Turns the joined reply into the text for writeResult. An empty reply shows a toast asking
     * for a character in the grid; letter mode decodes character codes; otherwise the first comma
     * field is used.
     */
    private void showResult(String res){
        if (res==null || res == null) {
            return;
        }
        try {
            if (StringUtils.isEmpty(res)) {
                ToastUtil.show("请在田字格中写入汉字");
            } else {
                if (isEn){
                    // Splits into groups at each "0" entry; for example "97,98,0,99" gives "97,98"
                    // and "99".
                    String[] strokeLettersLibrary = res.split(",0,");
                    String[] strokeLetter = new String[strokeLettersLibrary.length];
                    int i = 0;
                    for (String str: strokeLettersLibrary){
                        String[] groups = str.split(",");
                        for (int j = 0; j < groups.length; j++) {
                            if (j==0){
                                // Each number is a character code, so "97,98" becomes "a,b,".
                                strokeLetter[i] = String.valueOf((char) Integer.parseInt(groups[j]))+",";
                            }else {
                                strokeLetter[i] = strokeLetter[i] +(char) Integer.parseInt(groups[j])+",";
                            }
                        }
                        i++;
                    }

                    // Only the first group is used, with spaces and commas removed, so "a,b,"
                    // becomes "ab". A non-numeric entry throws above, the catch below takes it,
                    // and writeResult is not called.
                    StringBuilder letter = new StringBuilder().append(String.valueOf(strokeLetter[0]).replace(" ","").replace(",",""));
                    writeResult(bitmap,StringUtils.hanWangRecognition(nowWord,letter));


                }else {
                    String[] strs = res.split(",");
                    for(String str:strs){

                    }
                    // Outside letter mode the first candidate is kept; for example "A,B" gives
                    // "A".
                    writeResult(bitmap,strs[0]);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the joined reply under the key "content" and runs showResult on this handler's
     * looper thread.
     */
    Handler writeLineHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = msg.getData().getString("content");

            showResult(str);
        }
    };

    /**
     * Receives the stroke bitmap and the recognised text; in letter mode the text comes from
     * StringUtils.hanWangRecognition.
     */
    protected abstract void writeResult(Bitmap bitmap, String res);
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the drawing loop even if surfaceDestroyed has not run.
        isRunning = false;
    }
    /**
     * Last reply given to getContent; set to null before each request.
     */
    String content;
    /**
     * Sends the stroke string to the recognition API on the io scheduler and handles the reply on
     * the main thread.
     */
    public void recgword(String groups) {
        // Reset here because _onNext builds the reply by appending to it.
        cont = "";
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String> t) {
                // Drops replies that arrive after the fragment's view is gone.
                if (getView() ==null){
                    return;
                }

                // Joins the candidates with commas and trims the last comma, so ["A","B"] becomes
                // "A,B"; an empty list leaves an empty string.
                for (int i = 0; i < t.size(); i++) {
                    cont = cont + t.get(i)+",";
                }
                cont = cont.isEmpty() ? cont : cont.substring(0, cont.length()-1);

                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // On an error only this toast appears, and nothing reaches writeResult.
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }

            @Override
            public void onLoad() {

            }
        };
        // ResultMap unwraps the response into the candidate list before it reaches the subscriber.
        BaseApiClient.getInstance().create(IHomeworkApi.class).getRecgword(groups).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(subscriber);
    }
    /**
     * Built in _onNext and reset at the start of recgword.
     */
    private String cont;

    /**
     * Posts the reply to writeLineHandler instead of calling showResult directly; a null reply
     * only shows the network toast.
     */
    public void getContent(String s){
      content = s;
        if (content==null){
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
            return;
        }
        Message message = new Message();
        Bundle data = new Bundle();
        data.putString("content", content);
        message.setData(data);
        writeLineHandler.sendMessage(message);

    }
}
