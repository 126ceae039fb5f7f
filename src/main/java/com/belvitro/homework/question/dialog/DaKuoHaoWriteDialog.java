/*
 * Runs a bottom-anchored handwriting pad whose strokes are sent for remote character recognition.
 * Touch events on the SurfaceView extend a Path and append integer "x,y," pairs to a
 * StringBuilder, with "-1,0," between strokes. surfaceCreated starts a thread that redraws the
 * whole path every 80 ms onto the surface and an offscreen bitmap. When the submit button sets
 * hasWrite, that thread closes a copy of the coordinate string and calls recgword. The returned
 * candidates are joined with commas and routed through a Handler to showResult, which hands the
 * bitmap and chosen text to OnWriteListener. drawLock serialises the touch handler, the drawing
 * pass and clearCanvas over the path, the coordinate string and the canvases.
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
 * 括号式手写
 */

public class DaKuoHaoWriteDialog extends Dialog implements SurfaceHolder.Callback {
    private View view;
    private SurfaceView surface;
    private RelativeLayout handpadTian;
    private Context context;
    private TextView handpad_clean, handpad_commint;
    /**
     * Keeps the drawing thread's loop alive; surfaceDestroyed clears it to stop the loop.
     */
    private volatile boolean isRunning = true;
    /**
     * start becomes true on a touch-down and false in clearCanvas, gating both drawing and
     * ACTION_MOVE recording. hasWrite is a one-shot request from the submit button that the
     * drawing thread consumes.
     */
    private volatile boolean start = false, hasWrite = false;
    private Thread drawThread;
    private Paint paint;
    private Canvas canvas;
    /**
     * Guards path, sbuilder, canvas and the bitmap canvas across the UI thread and the drawing
     * thread.
     */
    private final Object drawLock = new Object();

    private SurfaceHolder surfaceHolder;
    /**
     * Example after two short strokes: "10,20,12,22,-1,0,30,40," — coordinates are truncated to
     * int.
     */
    private StringBuilder sbuilder = new StringBuilder();
    /**
     * Offscreen copy of everything drawn, passed to OnWriteListener with the result; it is
     * recreated empty on each clear.
     */
    private Bitmap bitmap;
    private OnWriteListener onWriteListener;
    private Canvas canvasDraw;
    /**
     * Word the user is expected to write; its letters decide how showResult decodes the
     * recognition reply.
     */
    private String nowWord;
    private Pattern pattern;
    private Map<Integer, String> imgMap = new LinkedHashMap<>();
    private List<String> imgurls = new ArrayList<>();
    /**
     * Written on the drawing thread just before recgword and read later in showResult on the
     * Handler's thread.
     */
    private boolean isEn = false;
    private String cont;
    private ImageView imageView;

    public DaKuoHaoWriteDialog(@NonNull Context context) {
        super(context);
    }

    protected DaKuoHaoWriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor stores context and sets the window flags. FLAG_NOT_TOUCH_MODAL lets
     * touches outside the dialog reach the window behind it, and FLAG_WATCH_OUTSIDE_TOUCH still
     * reports them to the dialog as outside events.
     */
    public DaKuoHaoWriteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        surface = (SurfaceView) findViewById(R.id.handpad_surface);
        imageView = (ImageView)findViewById(R.id.write_delete);
        Window window = getWindow();
        // Docks the pad full-width at the bottom with no dimming, and a tap outside never cancels
        // it, so the screen behind stays usable.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0);
        setCanceledOnTouchOutside(false);
        handpadTian = (RelativeLayout) findViewById(R.id.handpad_tian);
        handpad_clean = (TextView) findViewById(R.id.handpad_clean);
        handpad_commint = (TextView) findViewById(R.id.handpad_commint);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        handpad_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCanvas();
            }
        });
        handpad_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so one submit does not queue several recognition
                // requests.
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                // With nothing written since the last clear, the grid shakes as feedback;
                // otherwise recognition is requested through hasWrite.
                if (!start) {
                    AnimatorUtil.handpadWaggle(handpadTian, 400, AutoUtils.getPercentWidthSize(20));
                } else {
                    hasWrite = true;
                }
            }
        });
        // Matches any single ASCII letter; used to decide whether nowWord is alphabetic.
        pattern = Pattern.compile("[a-zA-Z]");
        if (surface != null) {
            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Stops scrolling parents from stealing the gesture mid-stroke; ACTION_UP
                    // gives interception back.
                    surface.getParent().requestDisallowInterceptTouchEvent(true);
                    init = now;
                    now = System.currentTimeMillis();
                    // Locks so the drawing thread never draws the path while a touch event is
                    // extending it.
                    synchronized (drawLock) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                        //手指落下，惯性书写MotionEvent.ACTION_MOVE遵循
                        if (isUpdating) {
                            return true;
                        }
                        // Any touch-down enables drawing, even after a clear reset start to false.
                        start = true;
                        // Every touch-down after the first starts a new stroke and adds the
                        // separator "-1,0,", however long the pause.
                        if (sbuilder.length() > 0) {
                            // 这种情况代表笔划中断了
                            sbuilder.append("-1,").append("0,");
                        }
                        //落笔记录第一个点
                        path.moveTo(event.getX(), event.getY());
                        sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                        break;
                        case MotionEvent.ACTION_MOVE:
                        //手指移动记录路经点
                        if (start) {
                            path.lineTo(event.getX(), event.getY());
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
            paint = new Paint();//画笔
            path = new Path();//路经
            surfaceHolder = surface.getHolder();//SurfaceHolder
            // The surface is placed above the window and given a transparent format, so pixels
            // never drawn or cleared to transparent let the grid underneath show through.
            surface.setZOrderOnTop(true);//设置画布背景透明


            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            // Registers this dialog so surfaceCreated starts the drawing thread once the surface
            // exists.
            surfaceHolder.addCallback(this);
            int[] location = new int[2];
            surface.getLocationOnScreen(location);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surface != null) {
            // Sized to the surface as laid out now. Bitmap.createBitmap throws if either dimension
            // is zero.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            isRunning = true;
            drawThread = new Thread(wlineThread);
            drawThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sets isRunning without starting a thread; only surfaceCreated creates one.
        isRunning = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the drawing loop and waits for the thread, so a new surface never gets a second one.
        isRunning = false;
        if (drawThread != null) {
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //主要功能线程，画笔和书写记录
    Runnable wlineThread = new Runnable() {
        public void run() {
            // Redraws the entire accumulated path on each pass while start is set. The 80 ms sleep
            // caps this at about twelve frames a second.
            while (isRunning) {
                if (start) {
                    drawView();
                    if (hasWrite) {
                        // Clears the request before handling it, so one tap of submit triggers a
                        // single recognition call.
                        hasWrite = !hasWrite;
                        // Closes a copy of the data with "-1,0" and no trailing comma. sbuilder is
                        // only reset by clearCanvas, so a second submit resends every stroke since
                        // the last clear.
                        String writes;
                        synchronized (drawLock) {
                            writes = sbuilder.toString() + "-1,0";
                        }
                        // True when nowWord contains an ASCII letter or "ü". For example "lü" sets
                        // isEn, while an empty or null nowWord clears it.
                        if (!StringUtils.isEmpty(nowWord)
                                && (pattern.matcher(nowWord).find() || nowWord.contains("ü"))) {
                            isEn = true;
                        } else {
                            isEn = false;
                        }
                        // Runs on this drawing thread; recgword moves the network call onto an IO
                        // thread and delivers results on the main thread.
                        recgword(writes);
                        //进行过数据传递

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
     * 清空画布
     *
     */
    public void clearCanvas() {
        synchronized (drawLock) {
        start = false;
        hasWrite = false;
        // Locks, clears and posts four times because each lockCanvas may hand back a different
        // back buffer of the surface. Clearing only one could leave old ink showing after the next
        // swap.
        for (int i = 0; i < 4; i++) {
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
        // Discards all recorded strokes, so the next submit sends only what is written after this
        // clear.
        sbuilder = new StringBuilder();
        // Like surfaceCreated's, this bitmap has the surface's size (735 by 736 before the surface
        // exists).
        bitmap = Bitmap.createBitmap(bitmap != null ? bitmap.getWidth() : 735, bitmap != null ? bitmap.getHeight() : 736, Bitmap.Config.ARGB_8888);
        canvasDraw = new Canvas(bitmap);
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        }
    }

    /**
     * 画笔和坐标记录以及初始化
     */
    private void drawView() {
        synchronized (drawLock) {
        try {
            if (surfaceHolder != null) {
                canvas = surfaceHolder.lockCanvas();
                // Paint is set to black, stroke-only, with a width scaled by AutoUtils. The same
                // path is drawn to the bitmap canvas and the surface, so the bitmap tracks what is
                // on screen.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE); // 设置空心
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

    private long init;
    private long now;
    private Path path;

    /**
     * 返回处理结果
     */
    private void showResult(String content) {
        try {
            // A null content is ignored silently, while an empty one asks the user to write in the
            // grid.
            if (content != null) {
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.show("请在田字格中写入汉字");
                } else {
                    if (isEn) {
                        // Treats content as character codes: groups are split on ",0,", and each
                        // number in a group becomes a char. Only the first group is used, with
                        // spaces and commas stripped. Example: "65,66,0,67" gives e1[0] = "A,B,"
                        // and then "AB", which is passed with nowWord to hanWangRecognition.
                        String[] e = content.split(",0,");
                        String e1[] = new String[e.length];
                        int index = 0;
                        for (int i = 0, len = e.length; i < len; i++) {
                            String[] contentses = e[i].split(",");
                            for (int j = 0; j < contentses.length; j++) {
                                if (j == 0) {
                                    e1[index] = (char) (Integer.parseInt(contentses[j])) + ",";
                                } else {
                                    e1[index] += (char) (Integer.parseInt(contentses[j])) + ",";
                                }
                            }
                            index++;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(String.valueOf(e1[0]).replace(" ", "").replace(",", ""));
                        if (onWriteListener != null)
                            onWriteListener.writeResult(bitmap, StringUtils.hanWangRecognition(nowWord, stringBuilder));
                    } else {
                        // In the non-alphabetic case the first comma-separated candidate is passed
                        // to the listener as the answer.
                        String[] contentses = content.split(",");
                        char hanz[] = new char[contentses.length];
                        if (onWriteListener != null) {
                            onWriteListener.writeResult(bitmap, contentses[0]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric code under isEn, is only printed, and the
            // listener is not called.
            e.printStackTrace();
        }
    }

    public void setOnWriteListener(OnWriteListener onWriteListener) {
        this.onWriteListener = onWriteListener;
    }

    public interface OnWriteListener {
        void writeResult(Bitmap bitmap, String content);
    }

    public void setNowWord(String nowWord) {
        this.nowWord = nowWord;
    }

    private boolean isUpdating = false;

    /**
     * 写字识别
     */
    public void recgword(String writes) {
        // Resets cont, then _onNext joins the returned candidates with commas and drops the
        // trailing one. For example ["A","B"] becomes "A,B", and an empty list gives "", which
        // showResult reports as nothing written.
        cont = "";
        RxSubscriber<List<String>> rxSubscriber = new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String> data) {
                for (int i = 0; i < data.size(); i++) {
                    cont = cont + data.get(i) + ",";
                }
                if (cont.length() > 0) {
                    cont = cont.substring(0, cont.length() - 1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String message) {
                // A network or mapping error shows a toast only; no result reaches the listener.
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }

            @Override
            public void onLoad() {

            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getRecgword(writes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(rxSubscriber);
    }

    /**
     * 识别输出内容框
     */
    private String content;

    /**
     * A null content shows the network toast. Otherwise content is re-posted through
     * writeLineHandler, so showResult runs on that handler's thread in a later message rather than
     * inside the subscriber callback.
     */
    public void getContent(String content) {
        this.content = content;
        if (content == null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
            return;
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        msg.setData(bundle);
        writeLineHandler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor when the dialog is created, so it is bound to the
     * looper of the thread that constructs the dialog.
     */
    Handler writeLineHandler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //返回识别内容
            String result = msg.getData().getString("content");
            showResult(result);
        }

    };
}
