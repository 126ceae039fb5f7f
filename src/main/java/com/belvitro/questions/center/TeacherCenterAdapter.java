/*
 * Fills RecyclerView rows from TeacherCenter entries: avatar, name, title, formatted time, a
 * status label, an optional reward badge and the view count. The oper string passed to the
 * constructor picks one style for every row: the published style for "2" and the waiting style for
 * any other value. The list is held by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged. A row tap is passed with its position to an optional OnItemClickListener.
 */
package com.belvitro.questions.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class TeacherCenterAdapter extends RecyclerView.Adapter<TeacherCenterAdapter.MyAskViewHolder> {
	private OnItemClickListener onItemClickListener;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The fragment owns this list; it clears and refills the same instance.
	 */
	private List<TeacherCenter> lists;
	/**
	 * The pattern gives month, day, hour and minute, but no year.
	 */
	private SimpleDateFormat ytdtimeformat;
	private String oper;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public TeacherCenterAdapter(Context context, List<TeacherCenter> lists,String oper) {
		this.context = context;
		this.lists = lists;
		this.oper = oper;
		inflater = LayoutInflater.from(context);
		ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
	}

	@Override
	public TeacherCenterAdapter.MyAskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.layout_question_my_style, parent, false);

		return new MyAskViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final TeacherCenterAdapter.MyAskViewHolder holder, final int position) {
		// The listener field is read when the tap happens, so it can be set after binding. The
		// position passed on is the one this row was bound with.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		Glide.with(context).load(lists.get(position).getU_headerimg())
				.transform(new GlideCircleTransform(context))
				.into(holder.question_my_head);
		holder.question_my_name.setText(lists.get(position).getU_realname());
		holder.question_my_title.setText(lists.get(position).getTitle());
		// An empty value or "0" hides the time. Otherwise the value is taken as seconds, scaled by
		// 1000 to milliseconds and formatted in the device time zone.
		if (!StringUtils.isEmpty(lists.get(position).getCreate_time()) && !"0".equals(lists.get(position).getCreate_time())) {
			holder.question_my_time.setVisibility(View.VISIBLE);
			holder.question_my_time.setText(ytdtimeformat.format(Long.parseLong(lists.get(position).getCreate_time()) * 1000L));
		} else {
			holder.question_my_time.setVisibility(View.GONE);
			// The text is cleared as well as hidden because row views are reused and would
			// otherwise keep another row's time.
			holder.question_my_time.setText("");
		}

		// With "2" the row gets the published label and question_my_right is shown. Any other
		// value gives the waiting label and hides that view.
		if("2".equals(oper)){
			holder.question_my_status.setText("已发布");
			holder.question_my_status.setTextColor(0xff679bee);
			holder.question_my_right.setVisibility(View.VISIBLE);
		}else{
			holder.question_my_status.setText("待回答");
			holder.question_my_status.setTextColor(0xfff74c31);
			holder.question_my_right.setVisibility(View.GONE);
		}

		// For the same reuse reason, an empty or "0" amount hides the badge and clears its text.
		// Any other string is shown as it is.
		if (StringUtils.isEmpty(lists.get(position).getMoney()) || "0".equals(lists.get(position).getMoney())) {
			holder.question_my_gold.setVisibility(View.GONE);
			holder.question_my_goldnum.setText("");
		} else {
			holder.question_my_gold.setVisibility(View.VISIBLE);
			holder.question_my_goldnum.setText(lists.get(position).getMoney());
		}
		holder.question_my_looknum.setText(lists.get(position).getBrowse_count());
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty instead of failing.
		return lists == null ? 0 : lists.size();
	}

	/**
	 * Each child view is looked up once when the holder is created, so binding does not search the
	 * view tree again.
	 */
	public class MyAskViewHolder extends RecyclerView.ViewHolder {
		private ImageView question_my_head;
		private TextView question_my_name;
		private TextView question_my_status;
		private TextView question_my_title;
		private TextView question_my_time;
		private AutoLinearLayout question_my_right;
		private AutoLinearLayout question_my_gold;
		private TextView question_my_goldnum;
		private TextView question_my_looknum;

		public MyAskViewHolder(View itemView) {

			super(itemView);
			question_my_head = (ImageView) itemView.findViewById(R.id.question_my_head);
			question_my_name = (TextView) itemView.findViewById(R.id.question_my_name);
			question_my_status = (TextView) itemView.findViewById(R.id.question_my_status);
			question_my_title = (TextView) itemView.findViewById(R.id.question_my_title);
			question_my_time = (TextView) itemView.findViewById(R.id.question_my_time);
			question_my_right = (AutoLinearLayout) itemView.findViewById(R.id.question_my_right);
			question_my_gold = (AutoLinearLayout) itemView.findViewById(R.id.question_my_gold);
			question_my_goldnum = (TextView) itemView.findViewById(R.id.question_my_goldnum);
			question_my_looknum = (TextView) itemView.findViewById(R.id.question_my_looknum);

		}

	}

	/**
	 * Gets the tapped row view and the position it was bound with.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

}
