/*
 * Detail screen for one comment: it shows the comment in a list header, its replies as rows, and
 * lets the user like, reply and attach one image. The comment id comes from the launching Intent
 * and is passed to the presenter. The presenter's results come back through the view callbacks:
 * setData fills the header and the reply list, and the success and failure callbacks clear the
 * in-flight flags. A single input panel serves both kinds of reply; replyPostion decides whether
 * it targets the main comment (-1) or a reply at that index. Like changes and sent replies are
 * announced through RxBus with the launcher's list position so other screens can update.
 */
package com.belvitro.questions.info.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.ImgActivity;
import com.belvitro.questions.R;
import com.belvitro.questions.widget.HeaderAndFooterWrapper;
import com.belvitro.questions.widget.event.QuestionInfoEvent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks the presenter calls once a load, like, send or upload finishes.
 */
public class CommentInfoActivity extends BaseActivity<LinearLayout, CommentInfo, CommentInfoView, CommentInfoPresenter>
        implements CommentInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.questions_comment_info_iv_zan)  // 点赞
            ImageView questions_comment_info_iv_zan;
    @BindView(R.id.questions_comment_info_tv_zan)
    TextView questions_comment_info_tv_zan;
    @BindView(R.id.questions_comment_info_tv_pinglun)   // 评论
            TextView questions_comment_info_tv_pinglun;
    @BindView(R.id.questions_comment_info_iv_pinglun)
    ImageView questions_comment_info_iv_pinglun;
    @BindView(R.id.questions_comment_info_all_zan)  // 点赞布局
            AutoLinearLayout questions_comment_info_all_zan;
    @BindView(R.id.questions_comment_info_all_pinglun) // 评论布局
            AutoLinearLayout questions_comment_info_all_pinglun;
    /**
     * Root of the input panel; its visibility is what onBackPressed checks to decide whether Back
     * closes the panel or the screen.
     */
    @BindView(R.id.questions_info_di_pinglun)   // 评论布局 根部
    AutoRelativeLayout questions_info_di_pinglun;
    @BindView(R.id.questions_info_iv_selafter_picture)  // 图片
            ImageView questions_info_iv_selafter_picture;
    @BindView(R.id.questions_info_selpicture)  // 选择图片按钮
    AutoRelativeLayout questions_info_selpicture;
    @BindView(R.id.questions_info_tv_sendpinglun)
            //发送评论按钮
            TextView questions_info_tv_sendpinglun;
    /**
     * Preview area for the attached image; it is hidden whenever imgUrl is cleared.
     */
    @BindView(R.id.questions_info_selafter_picture)
    AutoRelativeLayout questions_info_selafter_picture;// 图片显示
    @BindView(R.id.questions_info_et_box)
            //评论输入框
            EditText questions_info_et_box;
    @BindView(R.id.questions_info_iv_selafter_x)
            //图片删除按钮
            ImageView questions_info_iv_selafter_x;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Inflated once in initView and attached as the list header on the first setData, so initView
     * must run before any data arrives.
     */
    private View headView;
    /**
     * Created on the first setData only; later loads reuse it and just refresh the wrapper.
     */
    private CommentInfoAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    private InputMethodManager imm;
    /**
     * Latest loaded comment; showBox and the send handler read reply names and ids from its reply
     * list by index.
     */
    private CommentInfo data;

    /**
     * Id of the comment shown; used to load the data, as the like target and as the parent of
     * every reply sent.
     */
    private String comment_id;
    private String question_id;
    /**
     * Local like state, so the like button can toggle without waiting for a reload.
     */
    private String is_appreciate_check;
    private int appreciate_count;
    private int comment_num;
    /**
     * Each of these four flags is set before a presenter request and cleared in both its success
     * and failure callbacks, so repeated taps are ignored while a request is pending.
     */
    private boolean isZaning = false;
    private boolean isItemZaning = false;
    private boolean isSending = false;
    private boolean isUpdateing = false;

    private SimpleDateFormat ytdtimeformat;
    // head
    private ImageView comment_info_head_icon;
    private TextView comment_info_name;
    private ImageView comment_info_icon;
    private ImageView comment_info_icon2;
    private TextView comment_info_time;
    private TextView comment_info_content;
    private ImageView comment_info_iv_content;

    /**
     * Address returned by the last image upload and sent with the next reply; reset to empty on
     * delete, on a change of reply target and after a successful send.
     */
    private String imgUrl;

    /**
     * Shared with the adapter, so setData clears and refills this same instance instead of
     * replacing it.
     */
    private List<CommentInfo.CommentSonBean> lists;

    /**
     * Position passed in by the launching screen, defaulting to -1; it is copied into every posted
     * event.
     */
    private int selPosition;

    /**
     * -1 targets the main comment; any other value indexes the reply list and supplies the parent
     * reply id when sending.
     */
    private int replyPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_commentinfo);
    }

    @Override
    protected void init() {
        // Reads the launch extras and builds the formatter and keyboard service before the views
        // that use them are set up.
        tv_title.setText("评论详情");
        comment_id=getIntent().getStringExtra("comment_id");
        question_id=getIntent().getStringExtra("question_id");
        selPosition=getIntent().getIntExtra("position",-1);
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();

    }

    private void initView() {
        questions_info_et_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims input longer than 140 characters. For example, a paste that makes 141
                // characters is cut to 140 and the cursor moves to the end. The nested setText
                // runs this watcher again, but the text is then 140 characters long, so the branch
                // does not repeat.
                if (s.toString().length() > 140) {
                    ToastUtil.show("最多140个字");
                    questions_info_et_box.setText(s.toString().substring(0, 140));
                    questions_info_et_box.setSelection(s.toString().substring(0, 140).length());
                }
            }
        });
        // 头部子布局
        headView = LayoutInflater.from(this).inflate(R.layout.questions_head_questions_commentinfo, null, false);
        // These lookups search the inflated header, not the activity layout, because the header is
        // not part of the content view.
        comment_info_head_icon = (ImageView) headView.findViewById(R.id.comment_info_head_icon);
        comment_info_name = (TextView) headView.findViewById(R.id.comment_info_name);
        comment_info_icon = (ImageView) headView.findViewById(R.id.comment_info_icon);
        comment_info_icon2 = (ImageView) headView.findViewById(R.id.comment_info_icon2);
        comment_info_time = (TextView) headView.findViewById(R.id.comment_info_time);
        comment_info_content = (TextView) headView.findViewById(R.id.comment_info_content);
        comment_info_iv_content = (ImageView) headView.findViewById(R.id.comment_info_iv_content);

    }


    @NonNull
    @Override
    public CommentInfoPresenter createPresenter() {
        return new CommentInfoPresenter();
    }

    @Override
    public void setData(final CommentInfo data) {
        // Kept so that later reply actions can index the replies of the most recent load.
        this.data = data;
        // set点赞
        is_appreciate_check = data.getIs_appreciate_check();
        if ("1".equals(is_appreciate_check)) {
            Glide.with(this).load(R.mipmap.question_info_zan_sel).into(questions_comment_info_iv_zan);
        } else {
            Glide.with(this).load(R.mipmap.question_info_zan_unsel).into(questions_comment_info_iv_zan);
        }
        // An empty count is read as "0". For example, "" becomes 0 and the label falls back to the
        // plain like text instead of a number.
        appreciate_count = Integer.parseInt(StringUtils.isEmpty(data.getAppreciate_count()) ? "0" : data.getAppreciate_count());
        if (appreciate_count == 0) {
            questions_comment_info_tv_zan.setText("点赞");
        } else {
            questions_comment_info_tv_zan.setText(appreciate_count + "");
        }
        // 评论数
        comment_num = Integer.parseInt(StringUtils.isEmpty(data.getComment_num()) ? "0" : data.getComment_num());
        // A zero count shows the label text instead of "0".
        if (comment_num == 0) {
            questions_comment_info_tv_pinglun.setText("评论");
        } else {
            questions_comment_info_tv_pinglun.setText(comment_num + "");
        }

        // 头部控件赋值
        Glide.with(this).load(data.getU_headerimg()).transform(new GlideCircleTransform(mContext)).into(comment_info_head_icon);
        comment_info_name.setText(data.getU_realname());
        // 精选 热门 置顶 图片
        boolean isHot = "1".equals(data.getIs_hot()) ? true : false;
        boolean isJingxuan = "1".equals(data.getIs_delicate()) ? true : false;
        boolean isZhiding = "1".equals(data.getIs_top()) ? true : false;
        // Fills two badge slots by priority: top, then selected, then hot. With top and hot set,
        // top goes in the first slot and hot in the second. With all three set, the first branch
        // wins and hot is not shown.
        if (isZhiding && isJingxuan) {
            Glide.with(mContext).load(R.mipmap.question_top).into(comment_info_icon);
            Glide.with(mContext).load(R.mipmap.question_good).into(comment_info_icon2);
        } else if (isZhiding && isHot) {
            Glide.with(mContext).load(R.mipmap.question_top).into(comment_info_icon);
            Glide.with(mContext).load(R.mipmap.question_hot).into(comment_info_icon2);
        } else if (isJingxuan && isHot) {
            Glide.with(mContext).load(R.mipmap.question_good).into(comment_info_icon);
            Glide.with(mContext).load(R.mipmap.question_hot).into(comment_info_icon2);
        } else if (!isZhiding && !isJingxuan && !isHot) {  // 置顶 热门 精选都没有
            comment_info_icon.setVisibility(View.INVISIBLE);
            comment_info_icon2.setVisibility(View.INVISIBLE);
        } else {
            comment_info_icon.setVisibility(View.VISIBLE);
            comment_info_icon2.setVisibility(View.INVISIBLE);
            // 置顶 > 精选 > 热门
            int id = isZhiding ? R.mipmap.question_top : (isJingxuan ? R.mipmap.question_good : R.mipmap.question_hot);
            Glide.with(mContext).load(id).into(comment_info_icon);
        }

        // Example: "1600000000" becomes 1600000000000 ms before being formatted as month-day
        // hour:minute; an empty value formats time zero.
        comment_info_time.setText(ytdtimeformat.format(Long.parseLong(StringUtils.isEmpty(data.getCreate_time()) ? "0" : data.getCreate_time()) * 1000));
        comment_info_content.setText(data.getContent_text());
        // Empty and "0" both mean no attachment.
        if (StringUtils.isEmpty(data.getCommentary_img()) || "0".equals(data.getCommentary_img())) {
            comment_info_iv_content.setVisibility(View.GONE);
        } else {
            comment_info_iv_content.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getCommentary_img()).into(comment_info_iv_content);
            // Tapping the header image opens it full screen, passing the same address.
            comment_info_iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommentInfoActivity.this, ImgActivity.class);
                    intent.putExtra("url", data.getCommentary_img());
                    startActivity(intent);
                }
            });
        }
        // 回复
        if (lists == null) {
            // Created lazily here because the adapter must receive this list instance the first
            // time it is built.
            lists = new ArrayList<>();
        }
        // Cleared and refilled so the adapter, which holds this same list, sees the new replies.
        lists.clear();
        if (data.getComment_son() != null) {
            lists.addAll(data.getComment_son());
        }
        // RecyclerView
        if (adapter == null) {
            // One-time list setup on the first load; later loads take the else branch and only
            // notify.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new CommentInfoAdapter(this, lists);
            adapter.setOnItemZanPinglunListener(new CommentInfoAdapter.OnItemZanPinglunListener() {
                @Override
                public void onItemZan(final View view, final int position, final String is_appreciate_check) {
                    // Drops a second like tap on any row until setItemZan or setItemZanError
                    // clears the flag.
                    if (!isItemZaning) {
                        isItemZaning = true;
                        // The position is passed through so that setItemZan can update the same
                        // row when the result arrives.
                        presenter.itemZan(lists.get(position).getComment_id(), "", is_appreciate_check, position);
                    }
                }

                @Override
                public void onItemPinglun(View view, int position) {
                    // Opens the input panel aimed at the tapped reply.
                    showBox(position);
                }
            });
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The header is added through the wrapper, so refreshes must go to the wrapper to keep
            // header and rows in step.
            wrapper = new HeaderAndFooterWrapper<>(adapter);
            wrapper.addHeaderView(headView);
            recyclerView.setAdapter(wrapper);
            wrapper.notifyDataSetChanged();
        } else {
            // Later loads refresh the rows already bound to lists.
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pull) {
        // The pull flag is passed through unchanged; sendContentSucc calls this with true to
        // reload after posting.
        presenter.getDate(pull, comment_id);
    }

    @OnClick({R.id.ib_back, R.id.questions_comment_info_all_zan, R.id.questions_comment_info_all_pinglun, R.id.questions_info_di_pinglun,
            R.id.questions_info_selpicture, R.id.questions_info_tv_sendpinglun, R.id.questions_info_iv_selafter_picture,
            R.id.questions_info_iv_selafter_x})
    public void click(View v) {
        // One handler for every clickable view, dispatched by id.
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (v.getId() == R.id.questions_comment_info_all_zan) {
            if (!isZaning) {
                isZaning = true;
                // Sends "2" when the comment is currently liked and "1" otherwise; setZan then
                // applies the result locally.
                if ("1".equals(is_appreciate_check)) {
                    presenter.zan(comment_id, "", "2");
                } else {
                    presenter.zan(comment_id, "", "1");
                }
            }
        } else if (v.getId() == R.id.questions_comment_info_all_pinglun) {
            // -1 aims the panel at the main comment.
            showBox(-1);
        } else if (v.getId() == R.id.questions_info_di_pinglun) {
            // 隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Tapping the panel root hides the keyboard and then the panel.
            questions_info_di_pinglun.setVisibility(View.GONE);
        } else if (v.getId() == R.id.questions_info_selpicture) {
            // 选择图片
            if (SDCardUtils.ExistSDCard()) {
                // 全部图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Picks from the shared image collection; the result arrives in onActivityResult
                // under request code 10010.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 10010);
            } else {
                ToastUtil.show("SD卡不存在");
            }
        } else if (v.getId() == R.id.questions_info_tv_sendpinglun) {
            // 发送回复
            String content = questions_info_et_box.getText().toString();
            // These checks repeat the watcher's limit, because a send is only allowed with 1 to
            // 140 characters.
            if (StringUtils.isEmpty(content)) {
                ToastUtil.show("内容不能为空");
                return;
            }
            if (content.length() > 140) {
                ToastUtil.show("最多输入140字");
                return;
            }
            // Ignored while a previous send is pending; sendContentSucc and sendContentFail reset
            // the flag.
            if (!isSending) {
                isSending = true;
                // With no reply target the last argument is empty; otherwise it is the id of the
                // reply at replyPostion.
                if (replyPostion == -1) {  // 未指定回复人
                    presenter.sendContent(question_id, content, comment_id, imgUrl, "", "");
                } else { // 指定回复人
                    // The index reads data.getComment_son(), which has the same order as lists
                    // because lists is copied from it.
                    presenter.sendContent(question_id, content, comment_id, imgUrl, ""
                            , data.getComment_son().get(replyPostion).getComment_id());
                }
            }

        } else if (v.getId() == R.id.questions_info_iv_selafter_picture) {
            // 显示图片
            Intent intent = new Intent(this, ImgActivity.class);
            intent.putExtra("url", imgUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.questions_info_iv_selafter_x) {
            // 删除图片
            imgUrl = "";
            // Hides only the preview; the uploaded file is not deleted.
            questions_info_selafter_picture.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open input panel, and only then leaves the screen.
        if (questions_info_di_pinglun.getVisibility() == View.VISIBLE) {
            questions_info_di_pinglun.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void sendContentSucc(String type) {
        // Closes the panel and keyboard before the toast and refresh.
        questions_info_di_pinglun.setVisibility(View.GONE);
        // 隐藏键盘
        imm.hideSoftInputFromWindow(questions_info_di_pinglun.getWindowToken(), 0);
        // An empty type posts event "2" for a new comment; any other type posts event "3" for a
        // reply.
        if (StringUtils.isEmpty(type)) {
            ToastUtil.show("评论成功");
            RxBus.getInstance().post(new QuestionInfoEvent("2", "", selPosition));
        } else {
            RxBus.getInstance().post(new QuestionInfoEvent("3", "", selPosition));
            ToastUtil.show("回复成功");
        }
        questions_info_et_box.setText("");
        imgUrl="";
        questions_info_selafter_picture.setVisibility(View.GONE);
        // Reloads so the new reply appears in the list, then resets the send flag.
        loadData(true);
        isSending = false;
    }

    @Override
    public void setItemZan(String result, int position) {
        // Result "1" adds one and marks the row liked; anything else subtracts one and clears the
        // mark. For example, count "5" becomes "6", and an empty count becomes "1".
        isItemZaning = false;
        if ("1".equals(result)) {
            lists.get(position).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(lists.get(position).getAppreciate_count())
                    ? "0" : lists.get(position).getAppreciate_count()) + 1) + "");
            lists.get(position).setIs_appreciate_check("1");
        } else {
            lists.get(position).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(lists.get(position).getAppreciate_count())
                    ? "0" : lists.get(position).getAppreciate_count()) - 1) + "");
            lists.get(position).setIs_appreciate_check("");
        }
        // Refreshes through the wrapper so the header stays in place.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void setItemZanError(String msg) {
        isItemZaning = false;
        ToastUtil.show(msg);
    }

    @Override
    public void sendContentFail(String msg) {
        ToastUtil.show(msg);
        isSending = false;
    }

    @Override
    public void setZan(String result) {
        // Updates the local count and icon from the server result, then tells listeners through
        // RxBus.
        isZaning = false;
        if ("1".equals(result)) {
            is_appreciate_check = "1";
            appreciate_count++;
            Glide.with(this).load(R.mipmap.question_info_zan_sel).into(questions_comment_info_iv_zan);
        } else {
            is_appreciate_check = "";
            // The count can drop by one per unlike; the label shows the plain like text only when
            // it lands on exactly 0.
            appreciate_count--;
            Glide.with(this).load(R.mipmap.question_info_zan_unsel).into(questions_comment_info_iv_zan);
        }
        if (appreciate_count == 0) {
            questions_comment_info_tv_zan.setText("点赞");
        } else {
            questions_comment_info_tv_zan.setText(appreciate_count + "");
        }
        // Event "1" carries the like result so the launching list can update the matching entry.
        RxBus.getInstance().post(new QuestionInfoEvent("1", result, selPosition));
    }

    @Override
    public void setZanError(String msg) {
        isZaning = false;
        ToastUtil.show(msg);
    }

    @Override
    public void updateImgSucc(String imgPath) {
        // The preview is shown even when the path is null, in which case the previous imgUrl is
        // kept.
        isUpdateing = false;
        questions_info_selafter_picture.setVisibility(View.VISIBLE);
        if (imgPath != null) {
            imgUrl = imgPath;
            Glide.with(this).load(imgPath).into(questions_info_iv_selafter_picture);
        }
    }

    @Override
    public void updateImgFail(String msg) {
        isUpdateing = false;
        ToastUtil.show(msg);
    }


    // 显示评论框
    private void showBox(int replyPostion) {
        // The draft is cleared only when the target changes. Reopening the same target keeps its
        // text and image, while switching, say from -1 to reply 2, empties both.
        if (replyPostion != this.replyPostion) {
            this.replyPostion = replyPostion;
            questions_info_et_box.setText("");
            imgUrl="";
            questions_info_selafter_picture.setVisibility(View.GONE);
        }
        // Sets the hint from the target's display name, read from the latest loaded data.
        if (this.replyPostion != -1) {
            questions_info_et_box.setHint("回复" + data.getComment_son().get(this.replyPostion).getU_realname());
        } else {
            questions_info_et_box.setHint("回复" + data.getU_realname());
        }
        // Makes the box focusable and focuses it before asking for the keyboard.
        questions_info_et_box.setFocusable(true);
        questions_info_et_box.setFocusableInTouchMode(true);
        questions_info_et_box.requestFocus();
        // 显示键盘
        imm.showSoftInput(questions_info_et_box, 0);
        // Shows the panel last, after the keyboard request.
        questions_info_di_pinglun.setVisibility(View.VISIBLE);
    }

    // 选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10010 matches the picker launched from the select-image button.
        if (requestCode == 10010) {
            if (data != null) {
                // Decodes the picked image with the size arguments 750 and 1330 passed to
                // ImageUtil.
                Bitmap bitmap = ImageUtil.decodeUri(this, data.getData(), 750, 1330);
                if (bitmap == null) {
                    ToastUtil.show("获取图片失败");
                }
                // A timestamp in the name keeps each saved file distinct.
                String name = "tbx_" + System.currentTimeMillis();
                // The file given to updateImg is built as external cache dir plus name plus
                // ".png", so it has to match where saveBitmapToSDCard writes.
                if (SaveBitmapUtil.saveBitmapToSDCard(bitmap, name)) {
                    // Ignored while an upload is pending; updateImgSucc and updateImgFail clear
                    // the flag.
                    if (!isUpdateing) {
                        isUpdateing = true;
                        presenter.updateImg(new File(BaseApplication.getAppContext().
                                getExternalCacheDir(), name + ".png"));

                    }
                }
            }
        }
    }
}
