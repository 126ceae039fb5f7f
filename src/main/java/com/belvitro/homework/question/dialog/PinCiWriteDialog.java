/*
 * Shows a bottom-anchored handwriting pad where the user writes one character, then sends the
 * recorded strokes to a recognition service and passes the result, with a bitmap of the strokes,
 * to a listener. Touches on the surface extend a shared Path and a comma-separated point string. A
 * background thread, started when the surface is created, redraws that path every 80 ms onto both
 * the surface and an offscreen bitmap. The commit button only raises a flag; the thread sees it,
 * closes the point string and calls recgword, whose reply reaches showResult on the main thread
 * through getContent and a Handler. The touch listener, the drawing thread, clearCanvas and
 * drawView all lock on the dialog, so changes to the path and point string do not interleave with
 * a draw.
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
 * @name 书写田字格
 */
public class PinCiWriteDialog extends Dialog implements SurfaceHolder.Callback {
    private Paint paint;
    private SurfaceHolder surfaceHolder;
    private Context context;
    private Path path;
    /**
     * canvas holds whichever surface canvas is currently locked; canvasDraw paints into bitmap, so
     * the strokes also exist as an image that is handed to the listener.
     */
    private Canvas canvas, canvasDraw;                                                    //画布
    /**
     * Written on the UI thread and read by the drawing thread, hence volatile; the loop in
     * wlineThread runs only while this is true.
     */
    private volatile boolean isRunning = true;
    /**
     * True from the first pen-down until clearCanvas; the thread draws, and a commit is accepted,
     * only while it is set.
     */
    private volatile boolean start = false;
    private ImageView imageView;
    private SurfaceView surface;
    /**
     * Commit request set by the commit button and consumed, then reset, by the drawing thread.
     */
    private volatile boolean hasWrite = false;
    private Thread drawThread;
    /**
     * Points as "x,y," pairs with "-1,0," between strokes, e.g. "10,20,15,25,-1,0,30,40,".
     */
    private StringBuilder sbuilder = new StringBuilder();
    private Bitmap bitmap;
    private long now;
    private long init;
    private RelativeLayout handpadTian;
    private TextView handpad_clean;
    private TextView handpad_commint;
    private String nowWord;
    private Pattern p;
    private OnWriteListener onWriteListener;
    private Map<Integer, String> imgMap = new LinkedHashMap<>();
    private List<String> imgurls = new ArrayList<>();
    private String cont;
    private String content;
    /**
     * Chosen at commit time from nowWord; it decides how showResult decodes the recognition reply.
     */
    private boolean isEn = false;
    private boolean isUpdating = false;
    private View view;

    /**
     * Only the themed constructor stores context and sets the window flags.
     */
    public PinCiWriteDialog(@NonNull Context context) {
        super(context);
    }

    public PinCiWriteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to the dialog as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

    }

    protected PinCiWriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        surface = (SurfaceView) findViewById(R.id.handpad_surface);
        imageView = (ImageView) findViewById(R.id.write_delete);

        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);    //设置窗口弹出动画

        //设置dialog横向撑满整个屏幕
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0f);
        this.setCanceledOnTouchOutside(false);                        //dialog以外区域事件不响应
        handpadTian = (RelativeLayout) findViewById(R.id.handpad_tian);
        handpad_clean = (TextView) findViewById(R.id.handpad_clean);
        handpad_commint = (TextView) findViewById(R.id.handpad_commint);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        handpad_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCanvas();
            }
        });
        handpad_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are ignored, so one commit does not start two
                // recognitions.
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                // With nothing written since the last clear, the grid is shaken instead of sending
                // an empty request.
                if (!start) {
                    AnimatorUtil.handpadWaggle(handpadTian, 400, AutoUtils.getPercentWidthSize(20));
                } else {
                    hasWrite = true;
                }
            }
        });

        // Matches any ASCII letter; the drawing thread uses it to tell whether nowWord is
        // Latin-script.
        p = Pattern.compile("[a-zA-Z]");

        if (surface != null) {

            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Keeps a scrolling parent from taking over the gesture mid-stroke; released
                    // again on ACTION_UP.
                    surface.getParent().requestDisallowInterceptTouchEvent(true);
                    init = now;
                    now = System.currentTimeMillis();

                    // Same monitor as clearCanvas, drawView and the commit block in the thread, so
                    // the path and point string are not changed while being drawn or sent.
                    synchronized (PinCiWriteDialog.this) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            if (isUpdating) {
                                return true;
                            }
                            start = true;
                            // A pen-lift pair "-1,0," goes before every stroke after the first,
                            // however long the pen was up.
                            if (sbuilder.length() > 0) {
                                sbuilder.append("-1,").append("0,");                                //标记抬起笔
                            }
                            path.moveTo(event.getX(), event.getY());
                            // Coordinates are truncated to whole pixels, e.g. (10.7, 20.2) is
                            // stored as "10,20,".
                            sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves count only after a pen-down, so a move arriving after
                            // clearCanvas without a new ACTION_DOWN is dropped.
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

            paint = new Paint();
            path = new Path();
            surfaceHolder = surface.getHolder();
            // Puts the surface above the dialog window, and the transparent format lets the grid
            // layout show through wherever no stroke is drawn.
            surface.setZOrderOnTop(true);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceHolder.addCallback(this);
            int[] location = new int[2];
            surface.getLocationOnScreen(location);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surface != null) {
            // The offscreen bitmap takes the surface's current size, so its pixels line up with
            // touch coordinates.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            isRunning = true;
            // A new drawing thread starts each time the surface is created; surfaceDestroyed stops
            // and joins the previous one.
            drawThread = new Thread(wlineThread);
            drawThread.start();                                                    //开启线程
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        isRunning = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the drawing thread's loop and waits for the thread to finish.
        isRunning = false;
        if (drawThread != null) {
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void clearCanvas() {
        start = false;
        hasWrite = false;
        // Lock, clear and post run four times so each of the surface's swapped buffers is cleared,
        // not only the one shown now.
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
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        // Drops the recorded points and starts a new offscreen bitmap the size of the one made for
        // the surface (735 by 736 before the surface exists).
        sbuilder = new StringBuilder();
        bitmap = Bitmap.createBitmap(bitmap != null ? bitmap.getWidth() : 735, bitmap != null ? bitmap.getHeight() : 736, Bitmap.Config.ARGB_8888);
        canvasDraw = new Canvas(bitmap);//在已有的bitmap上创建一个画布
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * The path holds every stroke since the last clear, so drawing the whole path each tick keeps
     * earlier strokes visible on the surface and in the bitmap alike.
     */
    private synchronized void drawView() {
        try {
            if (surfaceHolder != null) {
                canvas = surfaceHolder.lockCanvas();
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                // Stroke width is 10 units scaled to the screen width by AutoUtils.
                paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10));
                canvasDraw.drawPath(path, paint);
                canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null)
                surfaceHolder.unlockCanvasAndPost(canvas);
        }

    }

    Runnable wlineThread = new Runnable() {
        @Override
        public void run() {
            // Polls every 80 ms rather than waiting on a signal, so a commit is seen within one
            // tick of the button press.
            while (isRunning) {
                if (start) {
                    drawView();
                    synchronized (PinCiWriteDialog.this) {
                    if (hasWrite) {
                        hasWrite = !hasWrite;
                        // Closes the last stroke with the pen-lift pair, e.g. "10,20,15,25"
                        // followed by "-1,0" becomes the string sent.
                        sbuilder.append("-1").append(",").append("0");
                        if (!StringUtils.isEmpty(nowWord)) {
                            // A word holding a Latin letter or "ü" is treated as pinyin, so the
                            // reply is decoded as character codes.
                            if (p.matcher(nowWord).find() || nowWord.contains("ü")) {
                                isEn = true;
                            } else {
                                isEn = false;
                            }
                        } else {
                            isEn = false;
                        }
                        // toString copies the text before the request starts, so trimming sbuilder
                        // afterwards does not change what is sent.
                        recgword(sbuilder.toString());
                        // Removes the four-character "-1,0" terminator so further strokes extend
                        // the same string, with the next pen-down adding its own "-1,0,".
                        sbuilder.setLength(sbuilder.length() - "-1,0".length());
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
     * Created with no Looper argument, so messages are handled on the thread that builds the
     * dialog.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = msg.getData().getString("content");
            showResult(content);
        }
    };

    /**
     * 识别结果
     */
    private void showResult(String content) {
        try {
            if (content == null || content == null) {
                return;
            }
            // An empty reply means nothing was recognised, and the user is asked to write a
            // character.
            if (StringUtils.isEmpty(content)) {
                ToastUtil.show("请在田字格中写入汉字");
            } else {
                if (isEn) {
                    // Groups are split at ",0," and each number is cast to a char, e.g.
                    // "110,105,0,104,97" gives groups "110,105" and "104,97", and the first
                    // becomes "n,i,".
                    String[] sb = content.split(",0,");
                    String str[] = new String[sb.length];
                    int groupIndex = 0;
                    for (int j = 0; j < sb.length; j++) {
                        String[] num = sb[j].split(",");
                        for (int i = 0; i < num.length; i++) {
                            int score = Integer.parseInt(num[i]);
                            if (i == 0) {
                                str[groupIndex] = (char) score + ",";
                            } else {
                                str[groupIndex] += (char) score + ",";
                            }
                        }
                        groupIndex++;
                    }
                    StringBuilder builder = new StringBuilder();
                    // Only the first group is used; removing spaces and commas turns "n,i," into
                    // "ni", which is compared with nowWord by StringUtils.
                    builder.append(String.valueOf(str[0]).replace(" ", "").replace(",", ""));
                    if (onWriteListener != null) {
                        onWriteListener.writeResult(bitmap, StringUtils.hanWangRecognition(nowWord, builder));
                    }

                } else {

                    // Otherwise the reply is a comma-separated candidate list and the first
                    // candidate is passed on.
                    String[] str = content.split(",");
                    char[] c = new char[str.length];
                    if (onWriteListener != null) {
                        onWriteListener.writeResult(bitmap, str[0]);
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

    public interface OnWriteListener {
        void writeResult(Bitmap bitmap, String data);
    }


    /**
     * Read at commit time to pick isEn and passed to the pinyin comparison in showResult.
     */
    public void setNowWord(String word) {
        nowWord = word;
    }


    public void recgword(String writes) {
        // Reset on each call so candidates from an earlier reply are not joined onto this one.
        cont = "";
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>() {
            @Override
            public void onLoad() {

            }

            @Override
            public void _onNext(List<String> list) {
                // Joins the candidates with commas and drops the trailing one, e.g. ["大","太"]
                // becomes "大,太".
                for (int i = 0; i < list.size(); i++) {
                    cont += list.get(i) + ",";
                }
                if (cont.length() > 0) {
                    cont = cont.substring(0, cont.length() - 1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }
        };
        // Called from the drawing thread; the request runs on the io scheduler and the reply is
        // delivered on the main thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class).getRecgword(writes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(subscriber);
    }

    /**
     * 把识别结果交给主线程显示
     */
    public void getContent(String cont) {
        content = cont;
        if (content == null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
            return;
        }
        // The reply travels under the "content" key that writeLineHandler reads back before
        // calling showResult.
        Message mes = new Message();
        Bundle data = new Bundle();
        data.putString("content", content);
        mes.setData(data);
        writeLineHandler.sendMessage(mes);
    }

}
