/*
 * Shows one row per TestResultShowBean: a title and a nested five-column grid whose cells
 * TestResultChildAdapter draws from the row's comma-separated detail string. Rows arrive through
 * setList and are appended to the adapter's own list. Tapping any cell in a row reaches
 * OnItemClcik with that row's adapter position. The listener field is read at click time, so
 * setOnItemClcik may be called before or after binding.
 */
package com.belvitro.homework.testlist.testresult;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ViewHolder> {

    private Context context;
    private List<TestResultShowBean> list;
    private OnItemClcik onItemClcik;

    public TestResultAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so rows from earlier calls stay and passing the same rows
     * twice shows them twice. A null or empty argument adds nothing but still refreshes.
     */
    public void setList(List<TestResultShowBean> list) {
        if (null != list && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View    view   = LayoutInflater.from(context).inflate(R.layout.recy_result_item, parent, false);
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
        private TextView     recy_result_text;
        private final RecyclerView recy_result_recy;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_result_text = (TextView) itemView.findViewById(R.id.recy_result_text);

            recy_result_recy = (RecyclerView) itemView.findViewById(R.id.recy_result_recy);
        }


        /**
         * Each bind installs a new GridLayoutManager and a new child adapter, so a recycled row
         * never keeps its old cells. Splitting "1,0,,1" gives four cells, "1,0," gives two because
         * String.split drops trailing empty strings, and "" gives one empty cell.
         */
        public void getData(TestResultShowBean bean, Context context,final int position) {
            recy_result_text.setText(bean.getTitle());

            GridLayoutManager manager = new GridLayoutManager(context, 5);
            recy_result_recy.setLayoutManager(manager);
            String[] s = bean.getDetail().split(",");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, s);

            TestResultChildAdapter adapter = new TestResultChildAdapter(context);
            recy_result_recy.setAdapter(adapter);
            adapter.setList(list,bean.getList());
            adapter.setOnChildClick(new TestResultChildAdapter.OnChildClick() {
                @Override
                public void getData() {
                    if (null != onItemClcik ) {
                        // Reports the position captured when this row was bound, not the index of
                        // the tapped cell.
                        onItemClcik.getData(position);
                    }
                }
            });

        }
    }

    public void setOnItemClcik(OnItemClcik onItemClcik) {
        this.onItemClcik = onItemClcik;
    }

    public interface OnItemClcik {
        void getData(int position);
    }

}
