/*
 * A bottom-anchored, non-modal dialog hosts a transparent SurfaceView for finger writing: each
 * touch extends a Path and appends integer "x,y," pairs to a stroke record. Once the surface
 * exists, a background thread redraws the whole path every 80 ms onto both the screen and an
 * off-screen bitmap. When the submit button has set hasWrite, that thread closes the record with
 * "-1,0" and sends it to the recognition API through recgword. The candidates come back joined
 * with commas, pass through writeLineHandler to showResult, and reach the OnWriteListener together
 * with the bitmap. strokeLock guards the path, the record and the off-screen canvas, which the
 * touch listener, the drawing thread and clearCanvas all use.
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

//弹出窗手写板
public class WriteDialog extends Dialog implements SurfaceHolder.Callback {
    private SurfaceView surface;//手写view
    private RelativeLayout handpadTian;//手写板背景
    private TextView handpad_clean;//手写板编辑 清空
    private TextView handpad_commint;//手写板编辑 提交
    private ImageView imageView;//手写板收起

    /**
     * Keeps the drawing loop alive; it is written on the UI thread and read by the drawing thread,
     * hence volatile.
     */
    private volatile boolean isRunning = true;
    /**
     * Set by an accepted ACTION_DOWN and cleared by clearCanvas; while it is false the loop draws
     * nothing, MOVE events are dropped and submit shakes the grid instead.
     */
    private volatile boolean start = false;
    /**
     * Set by the submit button and consumed once by the drawing thread, which then sends the
     * record.
     */
    private volatile boolean hasWrite = false;
    private Thread drawThread;

    private Paint paint;
    private Path path;
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;

    /**
     * Draws into bitmap, so the bitmap holds the same strokes as the screen; that bitmap is what
     * the listener receives.
     */
    private Canvas canvasDraw;

    private Context context;

    /**
     * clearCanvas replaces this builder rather than emptying it, so every read and append happens
     * under strokeLock.
     */
    private StringBuilder sbuilder = new StringBuilder();
    private final Object strokeLock = new Object();

    private Map<Integer, String> imgMap = new LinkedHashMap<Integer, String>();
    private List<String> imgurls = new ArrayList<String>();
    private View view;
    /**
     * Expected answer set through setNowWord; it decides whether results are decoded as Latin
     * letters.
     */
    private String nowWord;
    private Pattern p;
    private long init, now;
    /**
     * Written on the drawing thread before each request and read on the handler's thread in
     * showResult.
     */
    private boolean isEn = false;
    /**
     * While true, ACTION_DOWN starts no stroke.
     */
    private boolean isUpdating = false;
    private Bitmap bitmap;
    private OnWriteListener onWriteListener;

    /**
     * Of the three constructors, only the themed one stores context and sets the window flags.
     */
    public WriteDialog(@NonNull Context context) {
        super(context);
    }

    public WriteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to the dialog as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

    }

    protected WriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        surface = (SurfaceView) findViewById(R.id.handpad_surface);
        imageView = (ImageView) findViewById(R.id.write_delete);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero dim amount leaves the content behind the dialog undarkened.
        getWindow().setDimAmount(0);
        setCanceledOnTouchOutside(false);
        handpadTian = (RelativeLayout) findViewById(R.id.handpad_tian);
        handpad_clean = (TextView) findViewById(R.id.handpad_clean);
        handpad_commint = (TextView) findViewById(R.id.handpad_commint);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WriteDialog.this.dismiss();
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
                // Ignores taps that IsOnClickUtil judges too quick, so a double tap does not
                // request recognition twice.
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                // With nothing written since the last clear, the grid is shaken through
                // AnimatorUtil.handpadWaggle. Otherwise the drawing thread picks up the flag
                // within about one 80 ms cycle.
                if (!start) {
                    AnimatorUtil.handpadWaggle(handpadTian, 400, AutoUtils.getPercentWidthSize(20));
                } else {
                    hasWrite = true;
                }
            }
        });
        // Any ASCII letter in nowWord marks the answer as Latin script.
        p = Pattern.compile("[a-zA-Z]");
        //对surface view操作代码
        if (surface != null) {
            //覆盖触摸监听
            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {
                    //不允许父类控件拦截事件
                    WriteDialog.this.surface.getParent().requestDisallowInterceptTouchEvent(true);

                    // Shifting now into init makes now - init the gap since the previous touch
                    // event of any kind.
                    init = now;
                    now = System.currentTimeMillis();
                    // The lock keeps the drawing thread from reading a half-updated path or
                    // record, and stops clearCanvas from swapping sbuilder mid-append.
                    synchronized (strokeLock) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (!isUpdating) {
                                start = true;
                                // Every stroke after the first is preceded by the "-1,0,"
                                // separator. Two strokes give "10,20,12,22,-1,0,30,40,", and
                                // submitting then appends the final "-1,0".
                                if (sbuilder.length() > 0)
                                    sbuilder.append("-1,").append("0,");
                                // The path keeps float positions while the record truncates them,
                                // e.g. (12.7, 40.2) is recorded as "12,40,".
                                path.moveTo(e.getX(), e.getY());
                                sbuilder.append((int) e.getX()).append(",").append((int) e.getY()).append(",");
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves are dropped while start is false, e.g. the rest of a gesture
                            // cut short by clearCanvas.
                            if (start) {
                                path.lineTo(e.getX(), e.getY());
                                sbuilder.append((int) e.getX()).append(",").append((int) e.getY()).append(",");
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Hands touch interception back to the parent once the finger lifts.
                            WriteDialog.this.surface.getParent().requestDisallowInterceptTouchEvent(false);
                            break;

                    }
                    }
                    // Consuming every event keeps MOVE and UP coming to this listener.
                    return true;
                }
            });
            //初始化画笔
            paint = new Paint();
            path = new Path();
            //初始化surfaceview
            surfaceHolder = surface.getHolder();
            //设置背景透明--开启置顶
            surface.setZOrderOnTop(true);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            //surfaceview 添加回调

            surfaceHolder.addCallback(this);

            //获取控件在屏幕位置

            int[] loc = new int[2];
            surface.getLocationOnScreen(loc);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //创建Bitmap
        if (surface != null) {
            // The bitmap takes the surface size at creation; createBitmap rejects a zero width or
            // height.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // Re-arms the loop after an earlier surfaceDestroyed cleared the flag.
            isRunning = true;
            drawThread = new Thread(wlineThread);
            drawThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // A size change keeps the existing bitmap; only the loop flag is set again.
        isRunning = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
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

    /**
     * The thread polls on an 80 ms sleep instead of waiting on events, and drawView repaints the
     * entire accumulated path each cycle while start is true.
     */
    Runnable wlineThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {
                if (start) {
                    drawView();
                    if (hasWrite) {
                        // Cleared before sending, so one press of submit leads to one request.
                        hasWrite = !hasWrite;
                        String record;
                        synchronized (strokeLock) {
                            // The copy is taken under the lock and then closed, e.g.
                            // "10,20,12,22," becomes "10,20,12,22,-1,0".
                            record = sbuilder.toString() + "-1" + "," + "0";
                        }
                        // Latin mode applies when nowWord contains an ASCII letter or ü; an empty
                        // nowWord gives Chinese mode.
                        if (!StringUtils.isEmpty(nowWord) && (p.matcher(nowWord).find() || nowWord.contains("ü"))) {
                            isEn = true;
                        } else {
                            isEn = false;
                        }
                        // Runs on the drawing thread, but the network call is subscribed on the io
                        // scheduler and its result is observed on the main thread.
                        recgword(record);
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

    public void clearCanvas() {
        start = false;
        hasWrite = false;
        // Repeats lock, clear and post four times, so each buffer the surface hands out in turn is
        // wiped, not just the current one.
        for (int i = 0; i < 4; i++) {
            try {
                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    //清屏*****
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    synchronized (strokeLock) {
                        path.reset();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        synchronized (strokeLock) {
        // A new builder and bitmap replace the old ones, so a bitmap already given to the listener
        // is not drawn over afterwards.
        sbuilder = new StringBuilder();

        // Falls back to a fixed 735 x 736 bitmap when the surface has no size yet.
        boolean sized = surface != null && surface.getWidth() > 0 && surface.getHeight() > 0;
        bitmap = sized ? Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(735, 736, Bitmap.Config.ARGB_8888);

        canvasDraw = new Canvas(bitmap);
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

    }

    /**
     * The path is reset only by clearCanvas, so each call redraws every stroke since then. It
     * paints inside the lock on both the screen canvas and the off-screen bitmap.
     */
    private void drawView() {
        try {
            if (surfaceHolder != null) {
                canvas = surfaceHolder.lockCanvas();

                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                //画笔颜色为黑色
                paint.setColor(Color.BLACK);
                //设置style为无填充
                paint.setStyle(Paint.Style.STROKE);
                //设置笔触
                paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10));
                synchronized (strokeLock) {
                    canvasDraw.drawPath(path, paint);
                    canvas.drawPath(path, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * showResult runs there.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("content");
            showResult(result);
        }
    };

    /**
     * Null does nothing, and an empty string shows the prompt to write in the grid. Otherwise the
     * comma-separated candidates go to the listener.
     */
    private void showResult(String str) {
        if (str != null) {
            try {
                if (StringUtils.isEmpty(str)) {
                    ToastUtil.show("请在田字格中写入汉字");
                } else {
                    // Latin-mode candidates are numeric character codes. The text is split on
                    // ",0," into groups and each code becomes a char. Only the first group is
                    // kept, with spaces and commas removed, e.g. "97,98,0,99" gives groups "97,98"
                    // and "99", and the first becomes "ab".
                    if (isEn) {
                        String[] content = str.split(",0,");
                        String[] list = new String[content.length];
                        int i = 0;
                        for (String s : content) {
                            String[] con = s.split(",");
                            for (int j = 0; j < con.length; j++) {
                                if (j == 0) {
                                    list[i] = String.valueOf((char) Integer.parseInt(con[j])) + ",";
                                } else {
                                    list[i] = list[i] + String.valueOf((char) Integer.parseInt(con[j])) + ",";
                                }
                            }
                            i++;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.valueOf(list[0]).replace(" ", "").replace(",", ""));
                        if (onWriteListener != null) {
                            // The decoded letters go through StringUtils.hanWangRecognition
                            // together with nowWord before reaching the listener.
                            onWriteListener.writeResult(bitmap, StringUtils.hanWangRecognition(nowWord, sb));
                        }
                    } else {
                        // Chinese mode delivers only the first candidate, e.g. "大,太,犬" gives "大".
                        String[] s = str.split(",");
                        char[] chars = new char[s.length];
                        if (onWriteListener != null) {
                            onWriteListener.writeResult(bitmap, s[0]);
                        }
                    }
                }
            } catch (Exception e) {
                // A code that parseInt cannot read lands here, and no result is delivered.
                e.printStackTrace();
            }
        }
    }

    public void setOnWriteListener(OnWriteListener onWriteListener) {
        this.onWriteListener = onWriteListener;
    }

    public void setNowWord(String nowWord) {
        this.nowWord = nowWord;
    }

    /**
     * Receives the bitmap of all strokes since the last clear and the recognized text, on
     * writeLineHandler's thread.
     */
    public interface OnWriteListener {
        void writeResult(Bitmap bitmap, String s);
    }


    private String cont;

    /**
     * Joins the returned list into one comma-separated string without a trailing comma, e.g.
     * ["大","太"] gives "大,太", then forwards it through getContent. An empty list yields "", which
     * showResult treats as empty.
     */
    public void recgword(String str) {
        // Reset before each request because _onNext appends to it.
        cont = "";
        RxSubscriber s = new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String> objects) {
                for (int i = 0; i < objects.size(); i++) {
                    cont = cont + objects.get(i) + ",";
                }
                if (!cont.isEmpty()) {
                    cont = cont.substring(0, cont.length() - 1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Errors only show a toast; the drawing and record stay in place so the user can
                // submit again.
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }

            @Override
            public void onLoad() {

            }
        };

        // The call runs on the io scheduler, and ResultMap unwraps the response into the candidate
        // list on the main thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getRecgword(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(s);

    }

    String content;

    /**
     * Null shows the network toast; anything else is queued to writeLineHandler, whose
     * handleMessage calls showResult.
     */
    public void getContent(String cont) {
        content = cont;
        if (content == null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
        } else {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            message.setData(bundle);
            //notify activity thread
            writeLineHandler.sendMessage(message);
        }
    }

}
