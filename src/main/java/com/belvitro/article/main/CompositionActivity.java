/*
 * Shows the composition menu screen, registered under a router path, with five image entries and a
 * back button. onCreate sets the layout, the annotated fields are bound to it, and init sets the
 * title; init uses tv_title, so it must run after binding. A single click handler picks the action
 * by view id: it opens a local activity, opens a routed web page, or closes the screen.
 */
package com.belvitro.article.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.aimodify.AiModifyActivity;
import com.belvitro.article.teachermodify.TeacherModifyActivity;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.StatusBarUtil;

/**
 * description 作文批改
 */
@Route(path = "/article/main/CompositionActivity")
public class CompositionActivity extends BaseActivityN {
    @BindView(R2.id.activity_composition_image_ai)
    ImageView activity_composition_image_ai;
    @BindView(R2.id.activity_composition_image_teacher)
    ImageView activity_composition_image_teacher;
    @BindView(R2.id.activity_composition_image_tougao)
    ImageView activity_composition_image_tougao;
    @BindView(R2.id.activity_composition_image_tb)
    ImageView activity_composition_image_tb;
    @BindView(R2.id.activity_composition_image_daquan)
    ImageView activity_composition_image_daquan;
    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition);
    }

    @Override
    protected void init() {
        super.init();
        tv_title.setText("作文批改");
    }

    /**
     * Annotation values must be compile-time constants, so R2 ids appear here, while the body
     * compares against R ids at runtime.
     */
    @OnClick({R2.id.activity_composition_image_ai,
            R2.id.activity_composition_image_teacher,
            R2.id.activity_composition_image_tougao,
            R2.id.activity_composition_image_tb,
            R2.id.activity_composition_image_daquan,
            R2.id.ib_back

    })
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.activity_composition_image_ai) {
            startActivity(new Intent(this, AiModifyActivity.class));
        } else if (id == R.id.activity_composition_image_teacher) {
            startActivity(new Intent(this, TeacherModifyActivity.class));
        } else if (id == R.id.activity_composition_image_tougao) {
            // These three entries start local activities by class; the two below navigate through
            // ARouter to a web page, passing a URL and a title.
            startActivity(new Intent(this, ArticleMainActivity.class));
        } else if (id == R.id.activity_composition_image_tb) {
            // Both web entries use the same route and title and differ only in their URL constant.
            ARouter.getInstance().build("/app/article/article")
                    .withString("web_url", Constants.Url.TONGBU)
                    .withString("web_title", "小学作文宝典").navigation();
        } else if (id == R.id.activity_composition_image_daquan) {
            ARouter.getInstance().build("/app/article/article")
                    .withString("web_url", Constants.Url.FENLEI)
                    .withString("web_title", "小学作文宝典").navigation();
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Runs after the base class's status-bar setup, so the transparent style is the one that
        // remains.
        StatusBarUtil.setTransparent(this);
    }

}
