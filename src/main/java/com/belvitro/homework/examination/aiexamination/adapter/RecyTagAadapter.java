package com.belvitro.homework.examination.aiexamination.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.aiexamination.know.RecyknowLeftTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyknowcenterTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyknowrightTagAdapter;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of primary tags. The row named "知识点" shows three linked columns (left, center, right) of
 * nested children. Every other row shows its children in a grid. Each bind builds fresh child
 * adapters.
 */
public class RecyTagAadapter extends RecyclerView.Adapter<RecyTagAadapter.ViewHolder> {

    private Context context;
    private List<TagsBean.TagBean> list;

    public RecyTagAadapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces. Null or empty input only refreshes.
     */
    public void setList(List<TagsBean.TagBean> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_tag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.getData(list.get(position), context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView recy_tag_text;
        private final RecyclerView recy_tag_recy;
        private final RecyclerView recy_tag_know_left;
        private final RecyclerView recy_tag_know_center;
        private final RecyclerView recy_tag_know_right;
        private final LinearLayout recy_tag_lin;
        private RecyChildTagAdapter recyChildTagAdapter;
        private RecyknowLeftTagAdapter recyknowLeftTagAdapter;
        private RecyknowcenterTagAdapter recyknowcenterTagAdapter;
        private RecyknowrightTagAdapter recyknowrightTagAdapter;
        /**
         * Index of the left item whose children the center column shows. Click callbacks read it
         * later, so they act on the column currently displayed.
         */
        private int sonbeanxx_position;
        /**
         * Index of the center item whose children the right column shows. It is set when the
         * center column reports getShow.
         */
        private int sonbeanx_position;

        public ViewHolder(View view) {
            super(view);
            recy_tag_text = view.findViewById(R.id.recy_tag_text);
            recy_tag_recy = view.findViewById(R.id.recy_tag_recy);
            recy_tag_know_left = view.findViewById(R.id.recy_tag_know_left);
            recy_tag_know_center = view.findViewById(R.id.recy_tag_know_center);
            recy_tag_know_right = view.findViewById(R.id.recy_tag_know_right);
            recy_tag_lin = view.findViewById(R.id.recy_tag_lin);
        }

        public void getData(final TagsBean.TagBean bean, final Context context, final int position) {
            recy_tag_text.setText(bean.getTag_name());
            // An exact match on the name picks the column layout. Any other name, including null,
            // takes the grid branch.
            if ("知识点".equals(bean.getTag_name())) {
                recy_tag_lin.setVisibility(View.VISIBLE);
                recy_tag_recy.setVisibility(View.GONE);
                initKnowRecy(bean, context,position);
            } else {
                recy_tag_lin.setVisibility(View.GONE);
                recy_tag_recy.setVisibility(View.VISIBLE);
                initRecy(bean, context,position);
            }

        }

        private void initKnowRecy(final TagsBean.TagBean tagBean, final Context context, final int position) {
            recy_tag_know_left.setLayoutManager(new LinearLayoutManager(context));
            recy_tag_know_center.setLayoutManager(new LinearLayoutManager(context));
            recy_tag_know_right.setLayoutManager(new LinearLayoutManager(context));

            recyknowLeftTagAdapter = new RecyknowLeftTagAdapter(context);
            recy_tag_know_left.setAdapter(recyknowLeftTagAdapter);
            // list.get(position) is the same bean that was passed in as tagBean.
            recyknowLeftTagAdapter.setList(list.get(position).getSon());

            recyknowLeftTagAdapter.setOnChildTagItemClick(new RecyknowLeftTagAdapter.OnChildTagItemClick() {
                @Override
                public void getPosition(TagsBean.TagBean.SonBeanXX sonBeanXX, int childPosition) {
                    // Refreshes every column so check marks from this click show everywhere.
                    // Center and right stay null until the first getShow, hence the checks.
                    recyknowLeftTagAdapter.notifyDataSetChanged();
                    if (recyknowcenterTagAdapter != null) {
                        recyknowcenterTagAdapter.notifyDataSetChanged();
                    }
                    if (recyknowrightTagAdapter != null) {
                        recyknowrightTagAdapter.notifyDataSetChanged();
                    }
                    if (onTagItemClick != null) {
                        onTagItemClick.getData(tagBean, childPosition);
                    }
                }

                @Override
                public void getShow(int childPosition) {
                    sonbeanxx_position = childPosition;
                    recyknowLeftTagAdapter.setThisPosition(childPosition);
                    // Each left selection builds a new center adapter, so the previous one's
                    // listener and state are dropped.
                    recyknowcenterTagAdapter = new RecyknowcenterTagAdapter(context);
                    recy_tag_know_center.setAdapter(recyknowcenterTagAdapter);
                    recyknowcenterTagAdapter.setList(tagBean.getSon().get(sonbeanxx_position).getSon());
                    final RecyknowrightTagAdapter.OnRightTagItemClick rightTagItemClick = new RecyknowrightTagAdapter.OnRightTagItemClick() {
                        @Override
                        public void getPosition(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean, int grandsonPosition) {
                            recyknowrightTagAdapter.notifyDataSetChanged();
                            // Picking a right item checks both ancestors: the left item at
                            // sonbeanxx_position and the center item at sonbeanx_position.
                            // Each view is refreshed only when its flag actually changed.
                            if (!tagBean.getSon().get(sonbeanxx_position).isCheck()) {
                                tagBean.getSon().get(sonbeanxx_position).setCheck(true);
                                notifyDataSetChanged();
                            }
                            if (!tagBean.getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).isCheck()) {
                                tagBean.getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).setCheck(true);
                                recyknowcenterTagAdapter.notifyDataSetChanged();
                            }
                            if (onTagItemClick != null) {
                                onTagItemClick.getRightData(sonBean, grandsonPosition, sonbeanxx_position,sonbeanx_position);
                            }
                        }

                        @Override
                        public void getShow(int grandsonPosition) {

                        }
                    };
                    // Fills the right column with the children of the first center item marked
                    // shown, then stops. Center items before it only empty the right column,
                    // creating the adapter if needed. If none is shown, the right column ends
                    // empty. If the center list is empty, the loop never runs and the right column
                    // is only emptied.
                    if (recyknowrightTagAdapter != null) {
                        recyknowrightTagAdapter.clearList();
                    }
                    for (int i = 0; i < tagBean.getSon().get(sonbeanxx_position).getSon().size(); i++) {
                        if (tagBean.getSon().get(sonbeanxx_position).getSon().get(i).isShow()) {
                            if (recyknowrightTagAdapter != null){
                                recyknowrightTagAdapter.clearList();
                                recyknowrightTagAdapter.setList(tagBean.getSon().get(sonbeanxx_position).getSon().get(i).getSon());
                            }else {
                                recyknowrightTagAdapter = new RecyknowrightTagAdapter(context);
                                recy_tag_know_right.setAdapter(recyknowrightTagAdapter);
                                recyknowrightTagAdapter.setList(tagBean.getSon().get(sonbeanxx_position).getSon().get(i).getSon());
                            }
                            sonbeanx_position = i;
                            recyknowrightTagAdapter.setOnRightTagItemClick(rightTagItemClick);
                            break;
                        }else {
                            if (recyknowrightTagAdapter != null){
                                recyknowrightTagAdapter.clearList();
                            }else {
                                recyknowrightTagAdapter = new RecyknowrightTagAdapter(context);
                                recy_tag_know_right.setAdapter(recyknowrightTagAdapter);
                            }
                        }
                    }
                    recyknowcenterTagAdapter.setOnCenterTagItemClick(new RecyknowcenterTagAdapter.OnCenterTagItemClick() {
                        @Override
                        public void getPosition(TagsBean.TagBean.SonBeanXX.SonBeanX sonBean, int sonPosition) {
                            recyknowcenterTagAdapter.notifyDataSetChanged();
                            if (recyknowrightTagAdapter != null) {
                                recyknowrightTagAdapter.notifyDataSetChanged();
                            }
                            // Picking a center item also marks its left parent checked. This only
                            // ever sets the flag, never clears it. The unqualified
                            // notifyDataSetChanged refreshes this outer adapter, which rebinds
                            // rows and so rebuilds their left column adapters.
                            if (!tagBean.getSon().get(sonbeanxx_position).isCheck()) {
                                tagBean.getSon().get(sonbeanxx_position).setCheck(true);
                                notifyDataSetChanged();
                            }
                            if (onTagItemClick != null) {
                                onTagItemClick.getCenterData(sonBean, sonPosition, sonbeanxx_position);
                            }
                        }

                        @Override
                        public void getShow(int sonPosition) {
                            sonbeanx_position = sonPosition;
                            recyknowcenterTagAdapter.setThisPosition(sonPosition);
                            // A new right adapter is made per center selection. Right adapters
                            // filled here and in the left getShow loop share one right-click
                            // listener.
                            recyknowrightTagAdapter = new RecyknowrightTagAdapter(context);
                            recy_tag_know_right.setAdapter(recyknowrightTagAdapter);
                            recyknowrightTagAdapter.setList(tagBean.getSon().get(sonbeanxx_position).getSon().get(sonPosition).getSon());
                            recyknowrightTagAdapter.setOnRightTagItemClick(rightTagItemClick);
                        }
                    });

                }
            });
        }

        private void initRecy(final TagsBean.TagBean tagBean, Context context, final int position) {
            // Three child tags per grid row.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            recy_tag_recy.setLayoutManager(manager);
            recyChildTagAdapter = new RecyChildTagAdapter(context);
            recy_tag_recy.setAdapter(recyChildTagAdapter);
            recyChildTagAdapter.setList(list.get(position).getSon());
            recyChildTagAdapter.setOnChildTagItemClick(new RecyChildTagAdapter.OnChildTagItemClick() {
                @Override
                public void getPosition(TagsBean.TagBean.SonBeanXX sonBeanXX, int childPosition) {
                    recyChildTagAdapter.notifyDataSetChanged();
                    if (onTagItemClick != null) {
                        // Reports the tag, the clicked child index and this row's index.
                        onTagItemClick.addTag(tagBean, childPosition,position);
                    }
                }
            });
        }
    }

    private OnTagItemClick onTagItemClick;

    public void setOnTagItemClick(OnTagItemClick onTagItemClick) {
        this.onTagItemClick = onTagItemClick;
    }

    /**
     * Callbacks to the host. addTag comes from grid rows and getData from left-column clicks.
     * getCenterData and getRightData come from the deeper columns, with the indices of their
     * ancestors.
     */
    public interface OnTagItemClick {
        void addTag(TagsBean.TagBean tagBean, int childPosition,int position);

        void getData(TagsBean.TagBean tagBean, int childPosition);

        void getCenterData(TagsBean.TagBean.SonBeanXX.SonBeanX sonBean, int sonPosition,int sonbeanxx_position);

        void getRightData(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean, int grandsonPosition,int sonbeanxx_position,int sonbeanx_position);
    }

}
