/*
 * Shows a bottom-anchored handwriting pad dialog: touches on a SurfaceView are traced into a Path
 * and into a comma-separated coordinate string, while a loop started in surfaceCreated redraws the
 * path every 80 ms onto the surface and an off-screen bitmap. Tapping commit sets a flag that the
 * loop picks up; it sends the coordinate string to the recognition service, joins the returned
 * candidates with commas and passes them through a Handler to showResult, which hands the bitmap
 * and the chosen text to the OnWriteListener. drawLock serializes the touch listener, drawing and
 * clearing, which share the path, string and bitmap. setNowWord decides how the reply is parsed.
 */
package com.belvitro.homework.question.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.IsOnClickUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.api.IHomeworkApi;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：自定义手写板dialog
 */

public class ZuCiWriteDialog extends Dialog implements SurfaceHolder.Callback {
    /**
     * 定义相关变量
     */
    private Context context;
    private SurfaceView surface;
    private SurfaceHolder surfaceHolder;
    private View view;
    /**
     * Keeps the drawing loop alive; surfaceDestroyed clears it so the loop exits after its current
     * sleep and the thread can be joined.
     */
    private volatile boolean isRunning = true;
    /**
     * Set by the first accepted finger-down after a clear and reset by clearCanvas; while false,
     * moves are not recorded, the loop skips drawing and commit shakes the grid instead of
     * submitting.
     */
    private volatile boolean start = false;
    /**
     * One-shot submit request: the commit button sets it on the UI thread and the drawing loop
     * clears it before sending the strokes.
     */
    private volatile boolean hasWrite = false;
    private Thread drawThread;
    /**
     * Guards path, sbuilder, the canvases and bitmap, which the touch listener and clearCanvas use
     * on the UI thread while drawView and the submit snapshot run on the drawing thread.
     */
    private final Object drawLock = new Object();
    private Paint paint;
    private Path path;
    /**
     * Stroke data as "x,y," integer pairs, with the pair "-1,0," inserted before each stroke after
     * the first.
     */
    private StringBuilder sbuilder = new StringBuilder();
    /**
     * canvas is the surface canvas locked for one frame; canvasDraw paints into bitmap, which
     * keeps the strokes off-screen for the listener.
     */
    private Canvas canvas;
    private Canvas canvasDraw;
    private Bitmap bitmap;
    private ImageView imageView;
    private Map<Integer, String> imgMap = new LinkedHashMap<>();
    private List<String> imgurls = new ArrayList<>();
    /**
     * Chosen at submit time from nowWord; selects how showResult parses the reply.
     */
    private boolean isEn = false;
    private RelativeLayout handpadTian;
    private TextView handpad_clean;
    private TextView handpad_commint;
    private OnWriteListener onWriteListener;
    private Pattern letterPattern;
    /**
     * Collects the candidates of the current reply; reset at each recgword call.
     */
    private String cont;
    private String nowWord;
    private String content;
    /**
     * While true, a finger-down neither starts nor records a stroke.
     */
    private boolean isUpdating = false;
    /**
     * On each touch event init receives the previous event time and now the current one.
     */
    private long init;
    private long now;


    public ZuCiWriteDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it, and
     * FLAG_WATCH_OUTSIDE_TOUCH still reports them to this window as outside events.
     */
    public ZuCiWriteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    protected ZuCiWriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        surface = ((SurfaceView) findViewById(R.id.handpad_surface));
        imageView = ((ImageView) findViewById(R.id.write_delete));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //设置dialog显示在底部
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //设置宽度和高度
        // With zero dim the content behind the pad stays fully visible while the dialog is open.
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(false);
        handpadTian = ((RelativeLayout) findViewById(R.id.handpad_tian));
        handpad_clean = ((TextView) findViewById(R.id.handpad_clean));
        handpad_commint = ((TextView) findViewById(R.id.handpad_commint));
        //======================相关方法======================================================//
        //点击叉叉，退出写字板
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //清除写字板
        handpad_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCanvas();
            }
        });
        //点击完成
        handpad_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                // With nothing written since the last clear, the grid shakes for 400 ms; otherwise
                // the flag is left for the drawing loop, which makes the request off the UI
                // thread.
                if (!start) {
                    AnimatorUtil.handpadWaggle(handpadTian, 400L, AutoUtils.getPercentWidthSize(20));
                } else {
                    hasWrite = true;
                }
            }
        });
        //======================手写相关操作======================================================//
        letterPattern = Pattern.compile("[a-zA-Z]");
        if (surface != null) {
            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Stops parent views from taking the gesture over, for example as a scroll;
                    // ACTION_UP lifts the block again.
                    surface.getParent().requestDisallowInterceptTouchEvent(true);
                    init = now;
                    now = System.currentTimeMillis();
                    // Same lock as drawView, so path and sbuilder never change in the middle of a
                    // draw or a submit snapshot.
                    synchronized (drawLock) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (isUpdating) {
                                break;
                            }
                            start = true;
                            //第一笔之后每次落笔，记录笔画分隔
                            if (sbuilder.length() > 0) {
                                sbuilder.append("-1,").append("0,");
                            }
                            // moveTo starts a new sub-path, so the new stroke is not joined to the
                            // end of the previous one; the string gets the coordinates truncated
                            // to int.
                            path.moveTo(motionEvent.getX(), motionEvent.getY());
                            sbuilder.append((int) motionEvent.getX()).append(",").append((int) motionEvent.getY()).append(",");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves with no accepted press before them, such as right after
                            // clearCanvas, are neither drawn nor recorded.
                            if (start) {
                                path.lineTo(motionEvent.getX(), motionEvent.getY());
                                sbuilder.append((int) motionEvent.getX()).append(",").append((int) motionEvent.getY()).append(",");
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
            //创建一个新的画笔
            paint = new Paint();
            //创建一个路径
            path = new Path();
            //得到SurfaceHolder对象
            surfaceHolder = surface.getHolder();
            //使此界面处于所有界面的最顶层
            surface.setZOrderOnTop(true);
            //设置背景为透明
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            //注册回调方法
            surfaceHolder.addCallback(this);
            int[] sf_loc = new int[2];
            surface.getLocationOnScreen(sf_loc);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (surface != null) {
            // The bitmap matches the surface size, so touch coordinates map one to one onto it;
            // createBitmap throws if the surface has zero width or height.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            isRunning = true;
            drawThread = new Thread(wlineThread);
            drawThread.start();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        isRunning = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Ends the drawing loop and waits for the thread, so a new surface never gets a second one.
        isRunning = false;
        if (drawThread != null) {
            try {
                // Blocks the caller until the loop sees isRunning false, at most about one sleep
                // plus one draw.
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写字板线程
     */
    Runnable wlineThread = new Runnable() {
        @Override
        public void run() {
            // The path holds every stroke since the last clear, so each 80 ms tick redraws all of
            // them, not only new points.
            while (isRunning) {
                if (start) {
                    drawView();
                    if (hasWrite) {
                        // Cleared before the request, so the loop does not resend while the reply
                        // is pending.
                        hasWrite = !hasWrite;
                        // A copy gets the closing pair with no trailing comma. sbuilder is not
                        // reset here, so a later submit resends all strokes since the last clear.
                        String writes;
                        synchronized (drawLock) {
                            writes = sbuilder.toString() + "-1,0";
                        }
                        // Any ASCII letter or ü in nowWord, as in "ma", selects the isEn parsing;
                        // a word with neither, or a null or empty one, selects the plain one.
                        if (!StringUtils.isEmpty(nowWord) && (letterPattern.matcher(nowWord).find() || nowWord.contains("ü"))) {
                            isEn = true;
                        } else {
                            isEn = false;
                        }
                        // Called on the drawing thread; recgword subscribes on the io scheduler,
                        // so the request itself runs there.
                        recgword(writes);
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
     * The no-argument Handler runs handleMessage on the looper of the thread that builds the
     * dialog; getContent posts through it so showResult runs there.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = msg.getData().getString("content");
            showResult(s);
        }
    };


    /**
     * 清除画布
     */
    public void clearCanvas() {
        // Holding the lock keeps the drawing thread from painting the old path back between the
        // clears and the reset.
        synchronized (drawLock) {
        start = false;
        hasWrite = false;
        // Each lockCanvas can hand out a different back buffer of the surface, so clearing several
        // times keeps old strokes from reappearing from another buffer.
        for (int i = 0; i < 4; i++) {
            try {
                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    // 清屏操作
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
        // An empty builder makes the next stroke start without a leading separator.
        sbuilder = new StringBuilder();
        // The replacement bitmap keeps the surface's size (735 by 736 before the surface exists).
        bitmap = Bitmap.createBitmap(bitmap != null ? bitmap.getWidth() : 735, bitmap != null ? bitmap.getHeight() : 736, Bitmap.Config.ARGB_8888);
        // Replacing the bitmap rather than erasing it leaves the one already passed to the
        // listener unchanged.
        canvasDraw = new Canvas(bitmap);
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
    }

    /**
     * 此方法绘制Path
     */
    private void drawView() {
        // Draws the same path into the off-screen bitmap and onto the surface, so the bitmap
        // handed to the listener matches what was shown; stroke width scales with screen width.
        synchronized (drawLock) {
        try {
            if (surfaceHolder != null) {
                // If lockCanvas returns null because the surface is not ready, the exception is
                // caught and that frame is skipped.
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
    }


    /**
     * 展示识别的结果
     */
    private void showResult(String imgUrl) {
        // A null reply does nothing; an empty one, as when the service returns no candidates, asks
        // the user to write Chinese characters in the grid.
        if (imgUrl != null) {
            try {
                if (StringUtils.isEmpty(imgUrl)) {
                    ToastUtil.show("请在田字格中写入汉字");
                } else {
                    // Example: "109,97,0,110,105" splits on ",0," into "109,97" and "110,105";
                    // each number is cast to a char, giving "m,a," and "n,i,", and only the first
                    // group is kept and stripped to "ma". A non-numeric value makes parseInt
                    // throw, and the outer catch then delivers nothing.
                    if (isEn) {
                        String[] split = imgUrl.split(",0,");
                        String[] s = new String[split.length];
                        int a = 0;
                        for (String j : split) {
                            String[] s1 = j.split(",");
                            for (int m = 0; m < s1.length; m++) {
                                int i1 = Integer.parseInt(s1[m]);
                                if (m == 0) {
                                    s[a] = String.valueOf((char) i1) + ",";
                                } else {
                                    s[a] = s[a] + String.valueOf((char) i1) + ",";
                                }
                            }
                            a++;
                        }
                        imgUrl = String.valueOf(s[0]);
                        //识别汉王
                        imgUrl = imgUrl.replace(" ", "").replace(",", "");
                        if (onWriteListener != null) {
                            onWriteListener.writeResult(bitmap, StringUtils.hanWangRecognition(nowWord, new StringBuilder(imgUrl)));
                            return;
                        }
                    } else {
                        // Only the first candidate is delivered, so "大,太" gives "大", together with
                        // the stroke bitmap.
                        String[] split = imgUrl.split(",");
                        char[] chars = new char[split.length];
                        imgUrl = split[0];
                        if (onWriteListener != null) {
                            onWriteListener.writeResult(bitmap, imgUrl);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnWriteListener(OnWriteListener onWriteListener) {
        this.onWriteListener = onWriteListener;
    }

    /**
     * Needs to be set before commit, because the drawing thread reads it when the request is made.
     */
    public void setNowWord(String nowWord) {
        this.nowWord = nowWord;
    }

    /**
     * Receives the stroke bitmap and the chosen text.
     */
    public interface OnWriteListener {
        void writeResult(Bitmap bitmap, String imgUrl);
    }

    /**
     * 调接口进行汉字识别
     */
    public void recgword(String s) {
        cont = "";
        RxSubscriber<List<String>> recgwordRxSubscriber = new RxSubscriber<List<String>>() {
            @Override
            public void onLoad() {

            }

            @Override
            public void _onNext(List<String> strings) {
                // Joins candidates with commas and drops the last comma; an empty list leaves ""
                // and showResult shows the hint toast.
                for (int i = 0; i < strings.size(); i++) {
                    cont += strings.get(i) + ",";
                }
                if (cont.length() > 0) {
                    cont = cont.substring(0, cont.length() - 1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Errors only show a toast; hasWrite is already cleared, so the user must tap
                // commit again.
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }
        };
        // The request runs on the io scheduler, and ResultMap turns the reply into the candidate
        // list delivered on the main thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getRecgword(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(recgwordRxSubscriber);
    }

    /**
     * A null content shows the network toast; otherwise it is forwarded under the key "content",
     * which handleMessage reads back.
     */
    public void getContent(String content) {
        this.content = content;
        if (content == null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
        } else {
            Message wlineMsg = new Message();
            Bundle wlinebundle = new Bundle();
            wlinebundle.putString("content", content);
            wlineMsg.setData(wlinebundle);
            writeLineHandler.sendMessage(wlineMsg);
        }
    }

}
