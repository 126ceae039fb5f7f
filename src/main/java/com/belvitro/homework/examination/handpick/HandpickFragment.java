/*
 * Shows a list of items in one of two modes, chosen by the "type" argument that loadData reads. In
 * the "hand" mode it shows a plain list under a horizontal row of filter tags. Picking tags fills
 * tag_list, and setHandPick joins those ids into one comma-separated string and asks the presenter
 * for a new list. In any other mode it hides the filter area and shows a list whose rows can be
 * deleted. The presenter answers through setData, setTag and deleteSuccess, and tag choices are
 * kept in three places that must agree: tag_list, each bean's check flag and the *_position index
 * fields.
 */
package com.belvitro.homework.examination.handpick;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.CenterLayoutManager;
import com.belvitro.homework.examination.handpick.adapter.CenterHandPickTagsAdapter;
import com.belvitro.homework.examination.handpick.adapter.FiltrateAdapter;
import com.belvitro.homework.examination.handpick.adapter.HandPickListAdapter;
import com.belvitro.homework.examination.handpick.adapter.HandPickListDeleteAdapter;
import com.belvitro.homework.examination.handpick.adapter.HandPickTagsAdapter;
import com.belvitro.homework.examination.handpick.adapter.LeftHandPickTagsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HandpickView so the presenter can hand back list data through setData, the filter
 * tags through setTag and delete confirmations through deleteSuccess.
 */
public class HandpickFragment extends BaseFragment<RelativeLayout, HandpickListBean,HandpickView,HandpickPresenter>implements HandpickView {
    //类型
    private String type;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_handpick;
    }

    @Override
    public HandpickPresenter createPresenter() {
        return new HandpickPresenter();
    }

    /**
     * Stores item_id under the "type" key, which loadData reads back, so fragments built without
     * this factory get a null type.
     */
    public static HandpickFragment newInstance(String item_id) {
        HandpickFragment fragment = new HandpickFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", item_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.examination_recy_filtrate)
    RecyclerView examination_recy_filtrate;
    @BindView(R.id.handpick_rela_pop)
    RelativeLayout handpick_rela_pop;
    @BindView(R.id.pop_window_recy)
    RecyclerView pop_window_recy;
    @BindView(R.id.handpick_recy)
    RecyclerView handpick_recy;
    @BindView(R.id.handpick_image_pop_bg)
    ImageView handpick_image_pop_bg;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.pop_window_recy_know_left)
    RecyclerView pop_window_recy_know_left;
    @BindView(R.id.pop_window_recy_know_center)
    RecyclerView pop_window_recy_know_center;
    @BindView(R.id.pop_window_recy_know_right)
    RecyclerView pop_window_recy_know_right;
    @BindView(R.id.pop_window_view_know_center)
    View pop_window_view_know_center;
    @BindView(R.id.pop_window_view_know_right)
    View pop_window_view_know_right;
    @BindView(R.id.pop_window_lin)
    LinearLayout pop_window_lin;
    @BindView(R.id.examination_pop_text_no)
    TextView examination_pop_text_no;
    @BindView(R.id.examination_pop_text_yes)
    TextView examination_pop_text_yes;
    private FiltrateAdapter filtrateAdapter;
    private HandpickTagBean handpickTagBean;
    /**
     * Rows shown in delete mode. It is kept so that deleteSuccess can tell when the last row is
     * gone.
     */
    private List<HandpickListBean.ListBean> my_list;
    private HandPickTagsAdapter handPickTagsAdapter;
    /**
     * Top-level filter tag tapped last. The "no" button reads its children, so a filter tap must
     * come before that button is pressed.
     */
    private HandpickTagBean.TagsBean tagsBean;

    /**
     * Index of the checked child in the grid popup, or -1 when none is checked. Tapping the same
     * index again unchecks it.
     */
    private int tags_position = -1;
    /**
     * Same toggle index for the left column; -1 means nothing is selected.
     */
    private int left_tags_position = -1;
    /**
     * Toggle index for the center column. It is reset to -1 whenever a left entry is tapped,
     * because the center list then changes.
     */
    private int center_tags_position = -1;
    /**
     * Ids of every selected tag across all levels, joined by setHandPick into the query string.
     */
    private List<String> tag_list;
    @Override
    protected void initEvent() {
        super.initEvent();
        // Created here so tag handlers and setHandPick find a list before any tag is tapped.
        tag_list = new ArrayList<>();
    }

    @Override
    public void setData(HandpickListBean bean) {
        // Filter mode: the adapter only displays the rows, and no reference to them is kept.
        if ("hand".equals(type)) {
            handpick_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            HandPickListAdapter handPickListAdapter = new HandPickListAdapter(getContext());
            handpick_recy.setAdapter(handPickListAdapter);
            handPickListAdapter.setList(bean.getList());
        } else {
            // The same list object goes to the adapter and is kept in my_list, so both must be
            // updated on delete.
            my_list = bean.getList();
            handpick_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            HandPickListDeleteAdapter handPickListDeleteAdapter = new HandPickListDeleteAdapter(getContext());
            handpick_recy.setAdapter(handPickListDeleteAdapter);
            handPickListDeleteAdapter.setList(my_list);
            handPickListDeleteAdapter.setOnTestClickListener(new HandPickListDeleteAdapter.OnTestClickListener() {
                @Override
                public void deletePosition(HandpickListBean.ListBean listBean, int position) {
                    // The row is removed locally before the presenter confirms. The presenter then
                    // gets the item's complete_id, and deleteSuccess reloads once my_list is
                    // empty.
                    ToastUtil.show("删除成功");
                    handPickListDeleteAdapter.deleteList(position);
                    my_list.remove(position);
                    presenter.setdeleteDown(listBean.getComplete_id());
                }
            });
        }
    }

    @OnClick({R.id.handpick_image_pop_bg, R.id.examination_pop_text_no, R.id.examination_pop_text_yes})
    public void click(View view) {
        // Dispatches on the clicked view's id, for the three views that the binding class routes
        // here.
        switch (view.getId()){
            // Tapping the dim background closes the popup without sending any query.
            case R.id.handpick_image_pop_bg:
                handpick_rela_pop.setVisibility(View.GONE);
                handpick_image_pop_bg.setVisibility(View.GONE);
                break;
            // Unchecks the first checked child of the current filter tag, drops its id and clears
            // the parent's flag, then queries again. Example: three children, none checked, gives
            // check=false with size 3, so a toast is shown and no query is sent. With no children
            // at all, the query is sent anyway.
            case R.id.examination_pop_text_no:
                boolean check=false;
                List<HandpickTagBean.TagsBean.SonBean> son=tagsBean.getSon();
                for (int i = 0; i <son.size(); i++) {
                    if (son.get(i).isCheck()){
                        check=true;
                        son.get(i).setCheck(false);
                        tag_list.remove(son.get(i).getTag_id());
                        handPickTagsAdapter.notifyDataSetChanged();
                        tagsBean.setIs_check(false);
                        filtrateAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (!check&&son.size()!=0){
                    ToastUtil.show("请先选择标签");
                }else {
                    setHandPick();
                }
                break;
            case R.id.examination_pop_text_yes:
                setHandPick();
                break;
        }
    }
    /**
     * Joins tag_list into the filter string and reloads the list. Example: ids ["4","9"] build
     * ",4,9", and the substring removes the leading comma to give "4,9". An empty list leaves "",
     * and the substring step is skipped.
     */
    public void setHandPick(){
        tag_string="";
        if (tag_list!=null&&tag_list.size()!=0){
            for (int i = 0; i <tag_list.size() ; i++) {
                tag_string+=","+tag_list.get(i);
            }
        }
        if (tag_string!=null&&!"".equals(tag_string)){
            tag_string=tag_string.substring(1);
        }
        // The first argument is false here, while loadData passes its isFirst flag, so later
        // queries differ from the first load.
        presenter.setHandpickList(false,tag_string);
        handpick_rela_pop.setVisibility(View.GONE);
        handpick_image_pop_bg.setVisibility(View.GONE);
    }
    /**
     * Last joined tag string, rebuilt from scratch on every call to setHandPick.
     */
    private String tag_string;

    @Override
    public void setTag(HandpickTagBean handpickTagBean) {
        this.handpickTagBean = handpickTagBean;
        initFiltrateRecy();
    }

    @Override
    public void deleteSuccess() {
        if (my_list.size()==0){
            presenter.setMyHandpickList(false,true);
        }
    }

    //初始化筛选recyle
    private void initFiltrateRecy() {
        List<HandpickTagBean.TagsBean>  tags=handpickTagBean.getTags();
        CenterLayoutManager centerLayoutManagerAdvertising = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        examination_recy_filtrate.setLayoutManager(centerLayoutManagerAdvertising);
        filtrateAdapter = new FiltrateAdapter(getContext());
        examination_recy_filtrate.setAdapter(filtrateAdapter);
        filtrateAdapter.setList(tags);
        filtrateAdapter.setOnItemClick(new FiltrateAdapter.OnItemClick() {
            @Override
            public void getData(View view, int position) {
                tagsBean = tags.get(position);
                if (tagsBean.getSon()!=null&&tagsBean.getSon().size()!=0){
                    filtrateAdapter.setThisposition(position);
                }else {
                    filtrateAdapter.setThisposition(-1);
                }
                handpick_rela_pop.setVisibility(View.VISIBLE);
                handpick_image_pop_bg.setVisibility(View.VISIBLE);
                visibilieTag(tagsBean);
            }
        });
    }

    /**
     * A tag with children opens the child grid. A tag without children acts as a direct toggle
     * instead: it closes the popup, flips the tag's check flag, adds or removes its id and queries
     * at once.
     */
    private void visibilieTag(HandpickTagBean.TagsBean bean) {
        if (bean.getSon()!=null&&bean.getSon().size()!=0){
            pop_window_lin.setVisibility(View.GONE);
            pop_window_recy.setVisibility(View.VISIBLE);
            initTagRecy(bean);
        }else {
            handpick_rela_pop.setVisibility(View.GONE);
            handpick_image_pop_bg.setVisibility(View.GONE);
            if (bean.isIs_check()){
                bean.setIs_check(false);
                tag_list.remove(bean.getTag_id());
                filtrateAdapter.notifyDataSetChanged();
            }else {
                bean.setIs_check(true);
                tag_list.add(bean.getTag_id());
                filtrateAdapter.notifyDataSetChanged();
            }
            setHandPick();
        }
    }

    //子类标签
    private void initTagRecy(final HandpickTagBean.TagsBean tagsBean) {
        tags_position=-1;
        for (int i = 0; i <tagsBean.getSon().size() ; i++) {
            if (tagsBean.getSon().get(i).isCheck()){
                tags_position=i;
                break;
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        pop_window_recy.setLayoutManager(gridLayoutManager);
        handPickTagsAdapter = new HandPickTagsAdapter(getContext());
        pop_window_recy.setAdapter(handPickTagsAdapter);
        handPickTagsAdapter.setList(tagsBean.getSon());
        handPickTagsAdapter.setOnChildTagItemClick(new HandPickTagsAdapter.OnChildTagItemClick() {
            @Override
            public void getPosition(HandpickTagBean.TagsBean.SonBean son, int position) {
                if (tags_position==position){
                    tags_position=-1;
                    son.setCheck(false);
                    handPickTagsAdapter.setThisPosition(-1);
                    tag_list.remove(son.getTag_id());
                    tagsBean.setIs_check(false);
                    filtrateAdapter.notifyDataSetChanged();
                }else {
                    for (int i = 0; i <tagsBean.getSon().size() ; i++) {
                        if (i==position){
                           tag_list.add(tagsBean.getSon().get(i).getTag_id());
                        }else {
                            tag_list.remove(tagsBean.getSon().get(i).getTag_id());
                            tagsBean.getSon().get(i).setCheck(false);
                        }
                    }
                    tags_position=position;
                    son.setCheck(true);
                    handPickTagsAdapter.setThisPosition(position);
                    tagsBean.setIs_check(true);
                    filtrateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //左侧
    private void initLeftTagRecy(final List<HandpickTagBean.TagsBean.SonBean> list, final HandpickTagBean.TagsBean tagsBean) {
        pop_window_recy_know_left.setLayoutManager(new LinearLayoutManager(getContext()));
        LeftHandPickTagsAdapter leftHandPickTagsAdapter=new LeftHandPickTagsAdapter(getContext());
        pop_window_recy_know_left.setAdapter(leftHandPickTagsAdapter);
        leftHandPickTagsAdapter.setList(list);
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).isCheck()){
                if (list.get(i).getSon()!=null&&list.get(i).getSon().size()!=0){
                    pop_window_recy_know_center.setVisibility(View.VISIBLE);
                    initCenterTagRecy(list.get(i).getSon(),tagsBean);
                }
                break;
            }
        }
        leftHandPickTagsAdapter.setOnChildTagItemClick(new LeftHandPickTagsAdapter.OnChildTagItemClick() {
            @Override
            public void getPosition(HandpickTagBean.TagsBean.SonBean son, int position) {
                if (left_tags_position==position){
                    left_tags_position=-1;
                    son.setCheck(false);
                    leftHandPickTagsAdapter.setThisPosition(-1);
                    tag_list.remove(son.getTag_id());
                    tagsBean.setIs_check(false);
                    filtrateAdapter.notifyDataSetChanged();
                    pop_window_recy_know_center.setVisibility(View.INVISIBLE);
                }else {
                    left_tags_position=position;
                    son.setCheck(true);
                    leftHandPickTagsAdapter.setThisPosition(position);
                    tag_list.add(son.getTag_id());
                    tagsBean.setIs_check(true);
                    filtrateAdapter.notifyDataSetChanged();
                    initCenterTagRecy(son.getSon(),tagsBean);
                    pop_window_recy_know_center.setVisibility(View.VISIBLE);
                }
                center_tags_position=-1;
                if (son.getSon()!=null&&son.getSon().size()!=0){
                    for (int i = 0; i <son.getSon().size() ; i++) {
                        son.getSon().get(i).setCheck(false);
                    }
                }
            }
        });
    }
    //中间
    private void initCenterTagRecy(List<HandpickTagBean.TagsBean.SonBean> son,final HandpickTagBean.TagsBean tagsBean) {
        pop_window_recy_know_center.setLayoutManager(new LinearLayoutManager(getContext()));
        final CenterHandPickTagsAdapter centerHandPickTagsAdapter=new CenterHandPickTagsAdapter(getContext());
        pop_window_recy_know_center.setAdapter(centerHandPickTagsAdapter);
        centerHandPickTagsAdapter.setList(son);
        centerHandPickTagsAdapter.setOnChildTagItemClick(new CenterHandPickTagsAdapter.OnChildTagItemClick() {
            @Override
            public void getPosition(HandpickTagBean.TagsBean.SonBean son, int position) {
                if (center_tags_position==position){
                    center_tags_position=-1;
                    son.setCheck(false);
                    centerHandPickTagsAdapter.setThisPosition(-1);
                    tag_list.remove(son.getTag_id());
                }else {
                    center_tags_position=position;
                    son.setCheck(true);
                    centerHandPickTagsAdapter.setThisPosition(position);
                    tag_list.add(son.getTag_id());
                }
            }
        });
    }

    @Override
    public void loadData(boolean isFirst) {
        // type is read here, so setData relies on loadData having run first. The "hand" mode asks
        // for an unfiltered list ("") and the tag tree. Any other mode hides rela and toolBar and
        // asks for the user's own list.
        type=getArguments().getString("type");
        if ("hand".equals(type)) {
            presenter.setHandpickList(isFirst,"");
            presenter.searchtag(isFirst);
        } else {
            rela.setVisibility(View.GONE);
            toolBar.setVisibility(View.GONE);
            presenter.setMyHandpickList(isFirst,true);
        }
    }
}
