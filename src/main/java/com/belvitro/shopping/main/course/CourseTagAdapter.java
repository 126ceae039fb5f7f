/*
 * Supplies the tag views for a flow-tag layout, marking the tag at defPosition with a visible
 * check image and a different text color and leaving the others unmarked. Items appear as text
 * only when they are Strings. The data list only grows through onlyAddAll, or is replaced through
 * clearAndAddAll, and each change triggers notifyDataSetChanged.
 */
package com.belvitro.shopping.main.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class CourseTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<T> mDataList;
    private final Context mContext;
    //设置默认选中
    private int defPosition=0;

    /**
     * The starting highlight comes from the caller's index; an index outside the data leaves every
     * tag unmarked.
     */
    public CourseTagAdapter(Context context,int tagDefaultIndex){
        mContext = context;
        mDataList=new ArrayList<>();
        this.defPosition=tagDefaultIndex;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new item view is inflated on every call and convertView is not reused, so each redraw
     * rebuilds all tags with the current highlight.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View  view= inflater.inflate(R.layout.item_course_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_check);

        RelativeLayout course_tag_rela = (RelativeLayout) view.findViewById(R.id.course_tag_rela);

        final T t = mDataList.get(position);

        //默认位置设置选中，否则不选中
        if (isFirstSelectedPosition(position)) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_f0c0));

        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_f77));
        }
        if (t instanceof String) textView.setText((String) t);
        return view;
    }

    /**
     * Appends and redraws; calling it twice with the same list shows each name twice.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the list first, so the result holds only the new items.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position%2==0;
    }

    /**
     * Only the tag whose position equals defPosition is drawn as selected.
     */
    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position==defPosition;
    }




    /**
     * 设置默认选中的位置
     * <p>注意:调用这个方法后会自动调用{@link BaseAdapter#notifyDataSetChanged()}</p>
     *
     * @param defPosition 默认位置
     */
    public void setDefPosition(int defPosition) {
        // Setting a new position redraws every tag, so exactly one highlight moves to the newly
        // chosen tag.
        this.defPosition = defPosition;
        notifyDataSetChanged();
    }

}
