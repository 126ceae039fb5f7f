/*
 * Runs the screen for writing a question: a title field, an HTML rich editor that can hold
 * uploaded images, and an optional paid teacher. init reads the teacher and prices from the
 * launching Intent. It then shows either the teacher-only checkbox row or the teacher and price
 * bar. A picked image goes through onActivityResult, which decodes and saves it, and updateImg
 * uploads it and inserts its URL into the editor. A teacher picked from the list returns with
 * result code 10112 and redraws the price bar. commint checks the title and body and passes them
 * to the presenter, which answers through commitSuccess or showGoldDialog.
 */
package com.belvitro.questions.askquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;
import com.belvitro.questions.api.IQuestionsApi;
import com.belvitro.questions.askquestion.teacherlist.TeacherListActivity;
import com.belvitro.questions.dialog.GetGoldDialog;
import com.belvitro.questions.dialog.QuestionTipDialog;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.paygold.PayGoldActivity;
import com.belvitro.questions.utils.DoubleUtil;
import com.belvitro.questions.utils.KeyboardChangeListener;
import com.belvitro.questions.widget.RichEditor;
import com.belvitro.questions.widget.event.QuestionHomeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskQuestionActivity extends BaseActivityA<AskQuestionView
        , AskQuestionPresenter> implements AskQuestionView {

    /**
     * While true, another picked image is still decoded and saved but not uploaded. The flag is
     * cleared when an upload returns or reports an error.
     */
    private boolean isUpdateing = false;  //防止图片连续点击，上传时重复插入
    private String savePath;
    /**
     * Mirrors the title field's focus. The keyboard listener reads it so the image button stays
     * hidden while the title is being typed.
     */
    private boolean isEdittitleFocus = false;
    private List<AskQuestionBean> lists;
    /**
     * Filled from the launching Intent and again from the teacher list result. setTeacherInfo and
     * commint treat an empty value as no teacher chosen.
     */
    private String teacher_id = "";
    private String teacherIcon = "";
    private String teacherName = "";
    /**
     * Holds the editor's HTML. The text listener updates it on each change, and commint reads it
     * again from getHtml before checking it.
     */
    private String urlText = "";
    private String title;
    /**
     * The price actually charged. setTeacherInfo sets it to vip_price or answer_price by VIP
     * status, and commint shows it in the confirm dialog and sends it as a string.
     */
    private Double realPrice = 0.0;
    /**
     * Normal price, parsed from a string extra. A missing or empty extra gives 0.0.
     */
    private Double answer_price;
    /**
     * Price shown to users whose VIP status is "1" or "2".
     */
    private Double vip_price;

    /**
     * Bottom bar that is hidden while the soft keyboard is up.
     */
    @BindView(R2.id.questions_ask_editor_di)
    LinearLayout questions_ask_editor_di;
    @BindView(R2.id.edittext_title)
    EditText edittext_title;
    @BindView(R2.id.richEditor)
    RichEditor richEditor;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    /**
     * Image picker button, visible only while the keyboard is up and the title field has no focus.
     */
    @BindView(R2.id.button_image)
    TextView button_image;
    @BindView(R2.id.question_ask_editor_nowword)
    TextView question_ask_editor_nowword;
    @BindView(R2.id.questions_ask_teacher)
    RelativeLayout ask_teacher;
    @BindView(R2.id.questions_ask_teacher_top)
    RelativeLayout ask_teacher_top;
    @BindView(R2.id.questions_ask_teacher_icon)
    ImageView teacher_icon;
    @BindView(R2.id.questions_ask_teacher_name)
    TextView teacher_name;
    @BindView(R2.id.questions_ask_gold_num)
    TextView gold_num;
    @BindView(R2.id.questions_ask_gold_tv)
    TextView gold_tv;
    @BindView(R2.id.questions_ask_commint)
    TextView ask_commint;
    @BindView(R2.id.questions_ask_commint_left)
    LinearLayout commint_left;
    /**
     * Original price label shown only for VIP users.
     */
    @BindView(R2.id.questions_ask_gold_original_num)
    TextView questions_ask_gold_original_num;

    //老师选择
    @BindView(R2.id.questions_ask_teacher_cb)
    CheckBox questions_ask_teacher_cb;
    @BindView(R2.id.questions_ask_teacher_cb_ll)
    LinearLayout questions_ask_teacher_cb_ll;
    @BindView(R2.id.questions_ask_title_bg)
    LinearLayout questions_ask_title_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_askquestion);
    }

    @Override
    protected void init() {
        // Any of these extras may be absent. setTeacherInfo then falls back to the
        // choose-a-teacher layout.
        teacher_id = getIntent().getStringExtra("teacher_id");
        teacherIcon = getIntent().getStringExtra("teacherIcon");
        teacherName = getIntent().getStringExtra("teacher_name");
        // Example: an extra of "20" gives 20.0, and a missing or empty one gives 0.0. A
        // non-numeric value makes Double.parseDouble throw NumberFormatException.
        answer_price = StringUtils.isEmpty(getIntent().getStringExtra("answer_price")) ? 0.0 :
                Double.parseDouble(getIntent().getStringExtra("answer_price"));
        vip_price = StringUtils.isEmpty(getIntent().getStringExtra("vip_price")) ? 0.0 :
                Double.parseDouble(getIntent().getStringExtra("vip_price"));
        //老师选择是否显示
        if (SharedObj.isTeacher(this)) {
            // A teacher user gets the checkbox row and no teacher or price controls. Any other
            // user gets the layout that setTeacherInfo picks.
            questions_ask_teacher_cb_ll.setVisibility(View.VISIBLE);
            // The whole row toggles the checkbox, so a tap anywhere in it counts as a tap on the
            // box.
            questions_ask_teacher_cb_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (questions_ask_teacher_cb.isChecked()) {
                        questions_ask_teacher_cb.setChecked(false);
                    } else {
                        questions_ask_teacher_cb.setChecked(true);
                    }
                }
            });
            ask_teacher_top.setVisibility(View.GONE);
            questions_ask_title_bg.setBackgroundResource(R.drawable.bg_top_hot_new);
            //如果是老师
            ask_teacher.setVisibility(View.GONE);
            commint_left.setVisibility(View.GONE);
        } else {
            setTeacherInfo();
        }

        // The app file directory is made ready before the editor is set up.
        initFile();
        initEditor();

        tvTitle.setText("我要提问");

        lists = new ArrayList<>();
        lists.add(new AskQuestionBean());
        // The image button can only appear while the keyboard is open for the body editor. When
        // the keyboard closes, the bottom bar returns and the image button hides.
        KeyboardChangeListener keyboardChange = new KeyboardChangeListener(this);
        keyboardChange.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    questions_ask_editor_di.setVisibility(View.GONE);
                    if (isEdittitleFocus) {
                        button_image.setVisibility(View.GONE);
                    } else {
                        button_image.setVisibility(View.VISIBLE);
                    }
                } else {
                    questions_ask_editor_di.setVisibility(View.VISIBLE);
                    button_image.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard can stay up while focus moves between the title and the editor, so focus
        // changes also switch the image button.
        edittext_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    isEdittitleFocus = true;
                    button_image.setVisibility(View.GONE);
                } else {
                    isEdittitleFocus = false;
                    button_image.setVisibility(View.VISIBLE);
                }
            }
        });
        edittext_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: pasting a 35-character title shows a toast, cuts the text to its first
                // 30 characters and moves the cursor to 30. The setText call fires this watcher
                // again, but with 30 characters, so the cut does not repeat.
                if (editable.toString().length() > 30) {
                    ToastUtil.show("最多30个字");
                    edittext_title.setText(editable.toString().substring(0, 30));
                    edittext_title.setSelection(editable.toString()
                            .substring(0, 30).length());
                }
                // Text that has been typed is bold, while the empty field keeps a normal typeface
                // for the hint.
                if (edittext_title.getText().toString().length() == 0) {
                    edittext_title.setTypeface(null, Typeface.NORMAL);
                } else {
                    edittext_title.setTypeface(null, Typeface.BOLD);
                }
            }
        });
        // The hint is built from HTML so the prompt is grey and the required-field asterisk is
        // red.
        edittext_title.setHint(Html.fromHtml("<font color='#9e9e9e'>请输入问题，最多可输入30字</font><font color='#f62727' >*</font>"));
    }

    private void initFile() {
        // Resolves the app's file directory and creates it with mkdirs if it is not there yet.
        savePath = CommonUtil.getAppFilePath().getPath();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void initEditor() {
        richEditor.setEditorFontSize(15);
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPlaceholder("请输入编辑内容");
        // Keeps urlText and the word counter in step with the editor. A null text is treated as
        // empty.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                urlText = text;
                if (urlText == null) {
                    urlText = "";
                }
                if (StringUtils.isEmpty(urlText)) {
                    question_ask_editor_nowword.setText("0");
                } else {
                    // The count is taken after the regex strips tags. Example: "<p>ab<img
                    // src=x></p>" becomes "ab", which shows 2.
                    question_ask_editor_nowword.setText("" + urlText.replaceAll("</?[^>]+>", "")
                            .length());
                }
            }
        });
    }

    @Override
    public
    @NonNull
    AskQuestionPresenter createPresenter() {
        return new AskQuestionPresenter(this);
    }

    /**
     * The buttons are matched by their R.id values here, while the annotation lists them through
     * R2.
     */
    @OnClick({R2.id.ib_back, R2.id.button_image, R2.id.questions_ask_teacher, R2.id.questions_ask_commint})
    public void click(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (view.getId() == R.id.button_image) {
            // Opens the system image picker for external images with request code 10010, which
            // onActivityResult matches.
            if (SDCardUtils.ExistSDCard()) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 10010);
            } else {
                ToastUtil.show("SD卡不存在");
            }
        } else if (view.getId() == R.id.questions_ask_teacher) {
            // Starts the teacher list with request code 1. The result is recognised by result code
            // 10112, not by this request code.
            startActivityForResult(new Intent(AskQuestionActivity.this,
                    TeacherListActivity.class), 1);
        } else if (view.getId() == R.id.questions_ask_commint) {//发布
            commint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a pick with returned data is handled. A cancelled pick with no data falls to the
        // teacher branch below, which needs result code 10112.
        if (requestCode == 10010 && data != null) { // 上传图片
            Uri uri = data.getData();
            // decodeUri is given 750 and 1330 as its size arguments. A null bitmap stops here with
            // a toast.
            Bitmap map = ImageUtil.decodeUri(
                    this, uri, 750, 1330);
            if (map == null) {
                ToastUtil.show("获取图片失败");
                return;
            }
            // The name comes from the current time in milliseconds, so each pick gets its own
            // file.
            String fileFullName = "tbx_" + System.currentTimeMillis();
            boolean saveSuccess = SaveBitmapUtil.saveBitmapToSDCard(map, fileFullName);
            if (saveSuccess && !isUpdateing) {
                isUpdateing = true;
                // The upload path is rebuilt as the external cache directory plus the name and
                // ".png". It has to match where saveBitmapToSDCard wrote the file.
                File updateFile = new File(BaseApplication.getAppContext()
                        .getExternalCacheDir(), fileFullName + ".png");
                updateImg(updateFile);
            }
        } else if (resultCode == 10112) {  //选择老师的回调
            teacher_id = data.getStringExtra("teacher_id");
            teacherIcon = data.getStringExtra("teacherIcon");
            teacherName = data.getStringExtra("teacher_name");
            answer_price = StringUtils.isEmpty(data.getStringExtra("answer_price")) ? 0.0 :
                    Double.parseDouble(data.getStringExtra("answer_price"));
            vip_price = StringUtils.isEmpty(data.getStringExtra("vip_price")) ? 0.0 :
                    Double.parseDouble(data.getStringExtra("vip_price"));
            setTeacherInfo();
        }
    }

    /**
     * With a teacher chosen, shows the teacher header, the round icon loaded by Glide, the name
     * and a price picked by VIP status. Without one, shows the choose-a-teacher entry and hides
     * the price area.
     */
    private void setTeacherInfo() {
        if (!StringUtils.isEmpty(teacher_id)) {
            ask_teacher.setVisibility(View.GONE);
            ask_teacher_top.setVisibility(View.VISIBLE);
            questions_ask_title_bg.setBackgroundColor(getResources().getColor(R.color.white));
            commint_left.setVisibility(View.VISIBLE);
            Glide.with(this).load(teacherIcon)
                    .transform(new BitmapTransformation[]
                            {new GlideCircleTransform(mContext)})
                    .into(teacher_icon);
            teacher_name.setText(teacherName);
            //判断价格显示
            if ("2".equals(SharedObj.getVipStatus(this))) {
                questions_ask_gold_original_num.setVisibility(View.VISIBLE);
                questions_ask_gold_original_num.setText("原" + DoubleUtil.showDouble("" + answer_price));
                // Strike-through is added to the paint's flags for the crossed-out original price.
                questions_ask_gold_original_num.getPaint().setFlags(questions_ask_gold_original_num.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                gold_tv.setText("金/银牌用户：");
                gold_num.setText(DoubleUtil.showDouble("" + vip_price));
                realPrice = vip_price;
            } else if ("1".equals(SharedObj.getVipStatus(this))) {
                questions_ask_gold_original_num.setVisibility(View.VISIBLE);
                questions_ask_gold_original_num.setText("原" + DoubleUtil.showDouble("" + answer_price));
                questions_ask_gold_original_num.getPaint().setFlags(questions_ask_gold_original_num.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                gold_tv.setText("金/银牌用户：");
                gold_num.setText(DoubleUtil.showDouble("" + vip_price));
                realPrice = vip_price;
            } else {
                questions_ask_gold_original_num.setVisibility(View.GONE);
                gold_tv.setText("普通用户：");
                gold_num.setText(DoubleUtil.showDouble("" + answer_price));
                realPrice = answer_price;
            }
        } else {
            // realPrice is left as it was here, because commint only reads it when teacher_id is
            // non-empty.
            ask_teacher.setVisibility(View.VISIBLE);
            ask_teacher_top.setVisibility(View.GONE);
            questions_ask_title_bg.setBackgroundResource(R.drawable.bg_top_hot_new);
            commint_left.setVisibility(View.GONE);
        }
    }

    //提交
    private void commint() {
        // The trimmed title must have at least 6 characters, but the untrimmed title is what gets
        // sent.
        title = edittext_title.getText().toString();
        if (StringUtils.isEmpty(title.trim())) {
            ToastUtil.show("标题不能为空");
            return;
        }
        if (title.trim().length() < 6) {
            ToastUtil.show("标题至少6个字");
            return;
        }
        // The HTML is read again from the editor here rather than trusted from the listener.
        urlText = richEditor.getHtml();
        if (urlText == null) {
            urlText = "";
        }
        // A body that holds an image may have no text at all. Without an image, the text left
        // after stripping tags must be non-empty and at least 6 characters long. Example:
        // "<p>hello</p>" leaves "hello", which is 5 characters and is rejected.
        if (!urlText.contains("<img src=")) {
            if (StringUtils.isEmpty(urlText.replaceAll("</?[^>]+>", ""))) {
                ToastUtil.show("内容不能为空");
                return;
            }
            if (urlText.replaceAll("</?[^>]+>", "").length() < 6) {
                ToastUtil.show("内容至少6个字");
                return;
            }
        }
        // The 5000-character limit on stripped text applies whether or not images are present.
        if (urlText.replaceAll("</?[^>]+>", "").length() > 5000) {
            ToastUtil.show("内容最多5000个字");
            return;
        }
        // The third commit argument is "1" only when a teacher user ticks the checkbox.
        if (SharedObj.isTeacher(this)) {
            if (questions_ask_teacher_cb.isChecked()) {
                presenter.commit(title, urlText, "1", "", "", "");
            } else {
                presenter.commit(title, urlText, "", "", "", "");
            }
        } else {
            // A non-teacher with a chosen teacher must first confirm the price in a dialog. Only
            // its first button sends the paid commit, with "1", teacher_id and realPrice.
            if (!StringUtils.isEmpty(teacher_id)) {
                QuestionTipDialog qd = new QuestionTipDialog(this
                        , R.style.dialog_notitle, "好的");
                qd.show();
                qd.showX();
                qd.showTitleGole(DoubleUtil.showDouble("" + realPrice));
                qd.setTitle("只需");
                qd.setTip("就可以得到名师的回答了");
                qd.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
                    @Override
                    public void onFirst(QuestionTipDialog QuestionTipDialog) {
                        QuestionTipDialog.dismiss();
                        presenter.commit(title, urlText, "", "1", teacher_id, "" +
                                realPrice);
                    }
                });
            } else {
                // With no teacher chosen, the question goes out with every optional argument
                // empty.
                presenter.commit(title, urlText, "", "", "", "");
            }
        }
    }

    //退出
    @Override
    public void onBackPressed() {
        // super is never called, so Back always shows this dialog. Only its second button closes
        // the screen, and whatever was written is dropped.
        QuestionTipDialog qd = new QuestionTipDialog(this, R.style.dialog_notitle, "暂不退出", "确定退出");
        qd.show();
        qd.hideTitle();
        qd.setTip("退出后无法保存现有内容");
        qd.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
            @Override
            public void onSecond(QuestionTipDialog QuestionTipDialog) {
                QuestionTipDialog.dismiss();
                finish();
            }
        });
    }

    //更新图片
    private void updateImg(final File file) {
        //创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file as a multipart request body. The work runs on the io scheduler and the
        // results arrive on the main thread. retryWhen resubscribes as RetryWithDelay decides,
        // built with 3 and 3000, and ResultMap turns the response into an ImageBean.
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .uploadImg(requestFile, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {

                    @Override
                    public void _onNext(ImageBean imageBean) {
                        // Clearing the flag here lets the next picked image be uploaded. An empty
                        // image path inserts nothing.
                        isUpdateing = false;
                        if (!StringUtils.isEmpty(imageBean.getImgpath())) {
                            richEditor.insertImage(imageBean.getImgpath(), "");
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String error) {
                        ToastUtil.show(error);
                        isUpdateing = false;
                    }

                    @Override
                    public void onLoad() {
                        // Starts the same upload again with the same file. The busy flag stays set
                        // while this runs.
                        updateImg(file);
                    }
                });
    }

    //成功后跳转详情页
    @Override
    public void commitSuccess(final AskResult result) {
        //领取金果
        if (!StringUtils.isEmpty(result.getGain_fruit())
                && !"0".equals(result.getGain_fruit())) {
            final GetGoldDialog g = new GetGoldDialog(AskQuestionActivity.this,
                    R.style.dialog_notitle, result.getGain_fruit());
            g.show();
            // The dismiss listener fires whether the user closes the dialog or the timer below
            // does, so the move happens once either way.
            g.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Intent intent = new Intent(AskQuestionActivity.this
                            , QuestionsInfoActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("question_id", result.getProblem_id());
                    startActivity(intent);
                    RxBus.getInstance().post(new QuestionHomeEvent(""));
                    finish();
                }
            });

            // 2.6 秒后自动关闭金果弹窗
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (g != null && g.isShowing()) {
                        g.dismiss();
                    }
                }
            }, 2600);
        } else {
            ToastUtil.show("发布成功");
            Intent intent = new Intent(AskQuestionActivity.this
                    , QuestionsInfoActivity.class);
            intent.putExtra("from", "1");
            intent.putExtra("question_id", result.getProblem_id());
            startActivity(intent);
            RxBus.getInstance().post(new QuestionHomeEvent(""));
            finish();
        }
    }

    @Override
    public void showGoldDialog(String string) {
        QuestionTipDialog tipDialog = new QuestionTipDialog(this, R.style.dialog_notitle, "暂时不去", "充金果");
        tipDialog.show();
        tipDialog.hideTitle();
        tipDialog.setTip("金果不够了，快去充上吧");
        tipDialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
            @Override
            public void onSecond(QuestionTipDialog tipDialog) {
                startActivity(new Intent(AskQuestionActivity.this, PayGoldActivity.class));
                tipDialog.dismiss();
            }
        });
    }
}
