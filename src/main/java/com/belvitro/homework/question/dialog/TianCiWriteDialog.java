/*
 * Shows a bottom-anchored, non-dimming dialog with a handwriting grid and sends the strokes drawn
 * on it for text recognition. Touch events on the SurfaceView extend a Path and append integer x,y
 * pairs to a shared text buffer. A background loop, started when the surface is created, redraws
 * that path every 80 ms onto both the screen and an offscreen bitmap. Pressing submit raises a
 * flag that the loop picks up: it snapshots the buffer, classifies nowWord, and posts the data
 * through RxJava. The joined response reaches showResult through a Handler, which passes the
 * bitmap and a recognised string to the OnWriteListener.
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
import android.view.ViewGroup;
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
 * 田字格手写工具类
 */

public class TianCiWriteDialog extends Dialog implements SurfaceHolder.Callback {
    private ImageView imageView;
    private RelativeLayout handpadTian;
    private TextView handpad_clean, handpad_commint;
    private Paint paint;
    private View view;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surface;
    private Path path;
    private Bitmap bitmap;
    private Canvas canvasDraw, canvas;
    /**
     * Keeps the drawing loop alive; surfaceCreated and surfaceChanged set it, and surfaceDestroyed
     * clears it to end the thread.
     */
    private volatile boolean isRunning = true;
    /**
     * Set by an accepted ACTION_DOWN and cleared by clearCanvas; it gates recording of moves,
     * drawing in the loop, and whether submit sends or only shakes the grid.
     */
    private volatile boolean start = false;
    /**
     * One-shot submit request from the UI thread to the drawing loop, which resets it before
     * building the request data.
     */
    private volatile boolean hasWrite = false;
    private Thread drawThread;
    private Context context;
    private long now, init;
    /**
     * Stroke buffer of "x,y," pairs; for two one-point strokes at (10,20) then (30,40) it holds
     * "10,20,-1,0,30,40," and the loop sends "10,20,-1,0,30,40,-1,0".
     */
    private StringBuilder sbuilder = new StringBuilder();
    private String content;
    private Map<Integer, String> imgMap = new LinkedHashMap<>();
    private List<String> imgurls = new ArrayList<>();
    private String cont, nowWord;
    private Pattern p;
    /**
     * Chosen on the drawing thread for each submission and read later in showResult to pick how
     * the response is decoded.
     */
    private boolean isEn = false;
    /**
     * While true, ACTION_DOWN is ignored, so no new stroke can start.
     */
    private boolean isUpdating = false;
    private OnWriteListener onWriteListener;
    /**
     * Guards sbuilder, path and canvasDraw, which the UI thread and the drawing thread both touch.
     */
    private final Object lock = new Object();

    public TianCiWriteDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * This constructor stores the context and sets the window flags: NOT_TOUCH_MODAL lets touches
     * outside the dialog reach the windows behind it, and WATCH_OUTSIDE_TOUCH reports those
     * touches to the dialog.
     */
    public TianCiWriteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    protected TianCiWriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        surface = (SurfaceView) findViewById(R.id.handpad_surface);
        imageView = (ImageView) findViewById(R.id.write_delete);
        //设置底部对齐
        Window win = getWindow();
        // Bottom gravity with full width and wrapped height anchors the pad to the bottom edge of
        // the screen.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 背景不变暗
        getWindow().setDimAmount(0F);
        // 点击其他地方不消失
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
        //田字格清除
        handpad_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCanvas();
            }
        });

        //田字格提交
        handpad_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在防抖时间内不能继续点击
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                if (!start) {
                    // 用户没有写字，晃动田字格提示
                    AnimatorUtil.handpadWaggle(handpadTian, 400, AutoUtils.getPercentWidthSize(20));
                } else {
                    // Only raises the flag; the drawing loop sends the strokes on its next pass,
                    // within about 80 ms.
                    hasWrite = true;
                }
            }
        });
        p = Pattern.compile("[a-zA-Z]");
        if (surface != null) {
            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 禁止父控件拦截触摸事件
                    surface.getParent().requestDisallowInterceptTouchEvent(true);
                    init = now;
                    now = System.currentTimeMillis();
                    // Locked because the drawing thread reads path and snapshots sbuilder
                    // concurrently.
                    synchronized (lock) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (isUpdating) { //正在提交不能写
                                break;
                            }
                            start = true;
                            // A stroke separator "-1,0," goes before every stroke after the
                            // first, however long the pause.
                            if (sbuilder.length() > 0) {
                                sbuilder.append("-1" + ",").append("0" + ",");
                            }
                            path.moveTo(event.getX(), event.getY());
                            // Coordinates are truncated to whole pixels relative to the surface
                            // view, the format the recognition request carries.
                            sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A move without an accepted down, such as after clearCanvas or while
                            // isUpdating, adds neither path segments nor coordinates.
                            if (start) {
                                path.lineTo(event.getX(), event.getY());
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                        case MotionEvent.ACTION_UP:
                            surface.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    }
                    // Consuming every event keeps the MOVE and UP events of the gesture coming to
                    // this listener.
                    return true;
                }
            });
            paint = new Paint();
            path = new Path();
            surfaceHolder = surface.getHolder();
            // Placing the surface on top with a transparent format lets the views beneath show
            // through every pixel the pen has not painted.
            surface.setZOrderOnTop(true); // 置于顶层
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceHolder.addCallback(this);
            int[] location = new int[2];
            surface.getLocationOnScreen(location);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surface != null) {
            // The offscreen bitmap matches the surface size and receives the same path, so it can
            // be handed to the listener as the written image.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            isRunning = true;
            // A new drawing thread is started for each created surface.
            drawThread = new Thread(wlineThread);
            drawThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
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

    Runnable wlineThread = new Runnable() {
        public void run() {
            while (isRunning) {
                if (start) {
                    // The whole accumulated path is redrawn on each pass, so the work grows with
                    // the number of strokes until the pad is cleared.
                    drawView();
                    if (hasWrite) { //每次提交前重置下该值
                        hasWrite = !hasWrite;
                        // Closes the last stroke of the sent data with a final "-1,0" that has no
                        // trailing comma, leaving the buffer itself open for further strokes.
                        String data;
                        synchronized (lock) {
                            data = sbuilder.toString() + "-1" + "," + "0";
                        }
                        // Treats the target as letter-based when nowWord contains an ASCII letter
                        // or "ü"; for example "lü" sets isEn, while a single Chinese character
                        // clears it.
                        if (!StringUtils.isEmpty(nowWord) && (p.matcher(nowWord).find() || nowWord.contains("ü"))) {
                            isEn = true;
                        } else {
                            isEn = false;
                        }
                        // Called from the drawing thread; the Rx chain runs the request on the io
                        // scheduler and delivers the result on the main thread.
                        recgword(data);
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
     * 清空田字格画布
     */
    public void clearCanvas() {
        start = false;
        hasWrite = false;
        // Locks, clears and posts four successive frames of the surface; exceptions in one pass
        // are printed and the next pass still runs.
        for (int i = 0; i < 4; i++) {
            try {
                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    synchronized (lock) {
                        path.reset();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
        synchronized (lock) {
            // Replacing the buffer and bitmap under the lock means the next stroke starts a fresh
            // coordinate list and a blank image of the previous size.
            sbuilder = new StringBuilder();
            bitmap = Bitmap.createBitmap(bitmap != null ? bitmap.getWidth() : 735, bitmap != null ? bitmap.getHeight() : 736, Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
    }

    //绘制黑笔路径
    private void drawView() {
        try {
            if (surfaceHolder != null) {
                canvas = surfaceHolder.lockCanvas();
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                // Paint settings are reapplied on each pass: a black stroke whose width is scaled
                // to the screen by AutoUtils.
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10));
                synchronized (lock) {
                    // Drawing the same path to both canvases keeps the screen and the bitmap given
                    // to the listener identical.
                    canvasDraw.drawPath(path, paint);
                    canvas.drawPath(path, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void showResult(String result) {
        // A null result is ignored silently, while an empty one prompts the user to write in the
        // grid.
        if (result == null) {
            return;
        }
        try {
            if (StringUtils.isEmpty(result)) {
                ToastUtil.show("请在田字格中写入汉字");
            } else {
                if (isEn) { //英文
                    // Groups are split on ",0,", each number is turned into the char with that
                    // code, and only the first group is used with spaces and commas stripped;
                    // "104,105,0,106" yields "h,i," then "hi".
                    String[] reString = result.split(",0,");
                    String[] feString = new String[reString.length];
                    int i = 0;
                    for (String nums : reString) {
                        String[] feNums = nums.split(",");
                        for (int j = 0; j < feNums.length; j++) {
                            if (j == 0) {
                                feString[i] = String.valueOf((char) Integer.parseInt(feNums[j])) + ",";
                            } else {
                                feString[i] = feString[i] + String.valueOf((char) Integer.parseInt(feNums[j])) + ",";
                            }
                        }
                        i++;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(String.valueOf(feString[0]).replace(" ", "").replace(",", ""));
                    if (onWriteListener != null) {
                        // The decoded letters are combined with nowWord by
                        // StringUtils.hanWangRecognition before they reach the listener.
                        onWriteListener.writeResult(bitmap, StringUtils.hanWangRecognition(nowWord, stringBuilder));
                    }
                } else {
                    // For non-letter targets the first comma-separated candidate in the response
                    // is reported.
                    String[] results = result.split(",");
                    char[] posInt = new char[results.length];
                    if (onWriteListener != null) {
                        onWriteListener.writeResult(bitmap, results[0]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnWriteListener(OnWriteListener onWriteListener) {
        this.onWriteListener = onWriteListener;
    }

    public void setNowWord(String nowWord) {
        this.nowWord = nowWord;
    }


    /**
     * Created without a Looper argument, it delivers messages on the looper of the thread that
     * builds the dialog.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("content");
            showResult(result);
        }
    };

    public interface OnWriteListener {
        /**
         * Receives the drawn bitmap and the recognised text after each successful submission.
         */
        void writeResult(Bitmap bitmap, String nowword);
    }

    /**
     * 进行文字识别
     */
    public void recgword(String data) {
        // Cleared before each request, because the subscriber builds its joined result in this
        // field.
        cont = "";
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String> response) {
                // Joins the returned candidates with commas and drops the trailing one; ["水","永"]
                // becomes "水,永", and an empty list gives "".
                for (int i = 0; i < response.size(); i++) {
                    cont += response.get(i) + ",";
                }
                if (cont.length() > 0) {
                    cont = cont.substring(0, cont.length() - 1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String error_info) {
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }

            @Override
            public void onLoad() {

            }
        };
        // The API response is unwrapped by ResultMap into the list of candidate strings before it
        // reaches the subscriber.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getRecgword(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(subscriber);
    }


    /**
     * Stores the joined result and forwards it through writeLineHandler under the "content" key,
     * where showResult picks it up.
     */
    public void getContent(String content) {
        this.content = content;
        if (content != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            message.setData(bundle);
            writeLineHandler.sendMessage(message);
        } else {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
        }
    }
}
