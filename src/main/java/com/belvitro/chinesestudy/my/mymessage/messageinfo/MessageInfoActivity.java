/*
 * Shows the detail of one message. The Mosby-style base class calls loadData, which reads msid,
 * muid and type from the launching intent and asks MessageInfoPresenter to fetch the message. The
 * presenter passes the result back to setData. setData fills the type, date and content labels and
 * posts RefreshMessageEvent(false) on EventBus for its subscribers. The back button only finishes
 * the activity.
 */
package com.belvitro.chinesestudy.my.mymessage.messageinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.MessageInfo;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/mymessage/messageinfo/messageinfo")
public class MessageInfoActivity extends BaseActivity<RelativeLayout, MessageInfo, MessageInfoView, MessageInfoPresenter> implements MessageInfoView {
    /**
     * These hold the intent extras as of the last loadData call; the presenter receives them as
     * arguments and does not read these fields.
     */
    private String msid, muid, type;
    @BindView(R.id.activity_messageinfo_tv_type)
    TextView tv_type;
    @BindView(R.id.activity_messageinfo_tv_date)
    TextView tv_date;
    @BindView(R.id.activity_messageinfo_tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is written after the layout is set, because the bound fields refer to views in
        // activity_messageinfo.
        setContentView(R.layout.activity_messageinfo);
        tv_title.setText("消息详情");
    }

    @OnClick(R.id.ib_back)
    public void click() {
        finish();
    }

    @NonNull
    @Override
    public MessageInfoPresenter createPresenter() {
        return new MessageInfoPresenter();
    }

    @Override
    public void setData(MessageInfo data) {
        // The tag is shown inside 【】 brackets, so a tag of "通知" displays as 【通知】.
        tv_type.setText("【" + data.getMsgtag() + "】");
        tv_date.setText(DateUtil.getBirthtime(data.getPubtime()));
        tv_content.setText(data.getMsgcontent());
        // The event is posted each time a message is shown, whichever endpoint supplied it.
        EventBus.getDefault().post(new RefreshMessageEvent(false));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // muid decides which endpoint the presenter uses: getMsg_new when it is empty,
        // getMsg_statement otherwise.
        msid = getIntent().getStringExtra("msid");
        muid = getIntent().getStringExtra("muid");
        type = getIntent().getStringExtra("type");
        presenter.getMsg(muid, msid, type);
    }
}
