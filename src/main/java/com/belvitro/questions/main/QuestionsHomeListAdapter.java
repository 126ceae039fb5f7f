/*
 * A RecyclerView adapter that shows a list of QuestionsHome items as two kinds of row. Items of
 * type "4" become advertisement rows with a single image. Every other item becomes a question row
 * with author, badges, counts, action bar and a body chosen by type: "1" shows a video thumbnail,
 * "2" an audio duration and "3" rich text with an optional first image. getItemViewType picks the
 * row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder wires the row
 * click and then calls setPublic for the shared parts and setData for the body. Taps go to two
 * optional listeners, and the adapter never edits the list itself. The field imgUrl is shared:
 * setData clears it, the Html image getter fills it and setData reads it straight back.
 */
package com.belvitro.questions.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class QuestionsHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Row kinds returned by getItemViewType; any type string other than "4", including null, maps
	 * to TYPE_COMMENT.
	 */
	private final int TYPE_COMMENT = 0;
	private final int TYPE_ADVERTISE = 1;

	private Context context;
	/**
	 * Held by reference, and every bind indexes it by adapter position, so a caller that changes
	 * it must notify the adapter before the next layout.
	 */
	private List<QuestionsHome> lists;
	private LayoutInflater inflater;

	/**
	 * A single shared formatter used only while binding. It turns an audio duration in
	 * milliseconds into minutes and seconds.
	 */
	private SimpleDateFormat timeformat;

	/**
	 * Both listeners are optional; while one is null, the taps it would receive are ignored.
	 */
	private OnItemClickListener onItemClickListener;
	private OnBottomFunctionListener onBottomFunctionListener;

	public QuestionsHomeListAdapter(Context context, List<QuestionsHome> lists) {
		this.context = context;
		this.lists = lists;
		inflater = LayoutInflater.from(this.context);
		// The zone is UTC so that formatting a duration as a date adds no local offset. In a zone
		// such as UTC+05:30, 95000 ms would otherwise print with the minutes shifted by 30.
		timeformat = new SimpleDateFormat("mm:ss");
		timeformat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnBottomFunctionListener(OnBottomFunctionListener onBottomFunctionListener) {
		this.onBottomFunctionListener = onBottomFunctionListener;
	}

	@Override
	public int getItemViewType(int position) {
		// An empty or null list falls back to the default view type, 0, which is the same value as
		// TYPE_COMMENT.
		if (lists != null && lists.size() > 0) {
			// The literal comes first, so an item with a null type does not throw and gets
			// TYPE_COMMENT.
			if ("4".equals(lists.get(position).getType()))
				return TYPE_ADVERTISE;
			return TYPE_COMMENT;
		} else {
			return super.getItemViewType(position);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Each row kind has its own layout. attachToRoot is false because RecyclerView attaches
		// the view itself.
		if (viewType == TYPE_ADVERTISE) {
			View item = inflater.inflate(R.layout.questions_item_questions_home_advertise,parent,false);
			AutoUtils.auto(item);
			return new QuestionsAdvertiseViewHolder(item);
		} else {
			// Inflates with the parent's context rather than the cached inflater; both inflate
			// into the same parent.
			View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.questions_item_questions_home, parent, false);
			AutoUtils.auto(item);
			return new QuestionsHomeViewHolder(item);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		//条目点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is the one captured when this row was bound. After inserts or
				// removals the row must be rebound, or the listener receives an old index.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});

		// Advertisement rows bind only the ap_image field; no other item field is read for them.
		if (holder instanceof QuestionsAdvertiseViewHolder) {
			Glide.with(context)
					.load(lists.get(position).getAp_image())
					.into(((QuestionsAdvertiseViewHolder) holder).item_questions_home_list_iv_guanggao);
		} else if (holder instanceof QuestionsHomeViewHolder) {
			// setPublic fills the header, badges and action bar, and setData fills only the
			// type-specific body. Each one resets the views it owns, because holders are recycled
			// between items.
			setPublic(holder, position);
			setData((QuestionsHomeViewHolder) holder, position);
		}
	}

	/**
	 * Scratch state for setData. It is reset to "" before parsing, and imgGetter then stores the
	 * first image source found.
	 */
	private String imgUrl = "";

	/* 解析富文本的监听器(图文混合) */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		// Called by Html.fromHtml once for each img tag. Because it writes only while imgUrl is
		// empty, only the first tag's source is kept.
		@Override
		public Drawable getDrawable(String source) {
			if (StringUtils.isEmpty(imgUrl)) {
				imgUrl = source;
			}
			// No drawable is supplied; the parse in setData exists only to capture the source, and
			// its result is discarded.
			return null;
		}
	};

	/**
	 * All three body sections are hidden first, so a recycled holder never keeps a section from
	 * its previous item. A type outside "1" to "3" leaves the body empty.
	 */
	private void setData(final QuestionsHomeViewHolder holder, final int position) {
		holder.item_questions_home_video.setVisibility(View.GONE);
		holder.item_questions_home_mp3.setVisibility(View.GONE);
		holder.item_questions_home_text.setVisibility(View.GONE);
		String type = lists.get(position).getType();
		if ("1".equals(type)) {
			//视频
			holder.item_questions_home_video.setVisibility(View.VISIBLE);
			holder.item_questions_home_mp3.setVisibility(View.GONE);
			holder.item_questions_home_text.setVisibility(View.GONE);
			// For video rows the content field holds the thumbnail source passed to Glide.
			Glide.with(context).load(lists.get(position).getContent())
					.into(holder.item_questions_home_list_iv_video);
		} else if ("2".equals(type)) {
			//音频
			holder.item_questions_home_video.setVisibility(View.GONE);
			holder.item_questions_home_mp3.setVisibility(View.VISIBLE);
			holder.item_questions_home_text.setVisibility(View.GONE);
			//MP3时间
			String mic_time = "00:00";
			// "0", empty and null skip parsing; a non-numeric mic_time makes Long.parseLong
			// throw. Seconds are turned into milliseconds and printed as "mm:ss": "95" gives
			// "01:35". Whole hours drop off, so 3725 gives "02:05".
			if (!StringUtils.isEmpty(lists.get(position).getMic_time()) && !"0".equals(lists.get(position).getMic_time())) {
				//时间处理
				long time = Long.parseLong(lists.get(position).getMic_time()) * 1000;
				// SimpleDateFormat is not thread-safe; this shared instance relies on RecyclerView
				// binding on the UI thread.
				mic_time = timeformat.format(time);
			}
			// Stays "00:00" when the duration is empty, null or "0".
			holder.item_questions_home_list_tv_mp3.setText(mic_time);
		} else if ("3".equals(type)) {
			//文本
			holder.item_questions_home_video.setVisibility(View.GONE);
			holder.item_questions_home_mp3.setVisibility(View.GONE);
			holder.item_questions_home_text.setVisibility(View.VISIBLE);
			//文本描述是否带图片
			imgUrl = "";
			String richContent = lists.get(position).getContent();
			// Only the exact text "<img src=" is detected. A tag with other spacing or attribute
			// order takes the plain-text branch, and null content throws here.
			if (richContent.contains("<img src=")) {
				//图文混排展示
				Html.fromHtml(richContent, imgGetter, null);
				// The text shown is only what comes before the first image tag. For "Hi<img
				// src=a.png>bye" the text is "Hi", the image is a.png, and "bye" is not shown.
				int index = richContent.indexOf("<img src=");
				// When the content starts with the tag there is no leading text, so the text view
				// is hidden rather than left blank.
				if (index == 0) {
					holder.item_questions_home_list_tv_rich.setVisibility(View.GONE);
				} else {
					holder.item_questions_home_list_tv_rich.setVisibility(View.VISIBLE);
					richContent = richContent.substring(0, index);
					holder.item_questions_home_list_tv_rich.setText(Html.fromHtml(richContent));
				}

				// imgUrl can still be empty here when the tag's src is empty, and then the image
				// view is hidden.
				if (!StringUtils.isEmpty(imgUrl)) {
					holder.item_questions_home_list_iv_rich.setVisibility(View.VISIBLE);
					// asBitmap makes onResourceReady receive a Bitmap that can be cropped.
					// Overriding it means this code, not the default target, sets the image.
					Glide.with(context).load(imgUrl).asBitmap().into(new BitmapImageViewTarget(holder.item_questions_home_list_iv_rich) {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							if (resource != null) {
								Bitmap bitmap = resource;
								//适配UI高度，宽度不变
								int height = (int) ((1.0 * AutoUtils.getPercentHeightSize(200)) * bitmap.getWidth() / 1080);
								bitmap = ImageUtil.cutBitmap(bitmap, height);
								holder.item_questions_home_list_iv_rich.setImageBitmap(bitmap);
							}
						}
					});
				} else {
					holder.item_questions_home_list_iv_rich.setVisibility(View.GONE);
				}
			} else {
				//纯文本展示
				holder.item_questions_home_list_iv_rich.setVisibility(View.GONE);
				holder.item_questions_home_list_tv_rich.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_tv_rich.setText(Html.fromHtml(richContent));
			}

		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, which matches the fallback in getItemViewType.
		return lists == null ? 0 : lists.size();
	}

	//公共部分设置
	public void setPublic(RecyclerView.ViewHolder itemholder, final int position) {
		if (itemholder instanceof QuestionsHomeViewHolder) {
			final QuestionsHomeViewHolder holder = (QuestionsHomeViewHolder) itemholder;
			//用户图标
			Glide.with(context)
					.load(lists.get(position).getU_headerimg())
					.transform(new GlideCircleTransform(context))
					.into(holder.item_questions_home_list_iv_icon);
			//老师标识
			if ("1".equals(lists.get(position).getIs_teacherpub())) {
				holder.item_questions_home_list_iv_icon_teacher.setVisibility(View.VISIBLE);
			} else {
				holder.item_questions_home_list_iv_icon_teacher.setVisibility(View.GONE);
			}
			//用户名
			holder.item_questions_home_list_tv_name.setText(lists.get(position).getU_realname());
			//已回答老师显示状态
			if (!StringUtils.isEmpty(lists.get(position).getTeacher_comment_time()) &&
					!"0".equals(lists.get(position).getTeacher_comment_time()) &&
					!StringUtils.isEmpty(lists.get(position).getTeacher_name())) {
				// The answered label needs all three: a comment time that is not empty or "0", and
				// a teacher name that is not empty.
				holder.item_questions_home_list_tv_hasanswer.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_tv_hasanswer.setText("已由 " + lists.get(position).getTeacher_name() + " 回答");
			} else {
				holder.item_questions_home_list_tv_hasanswer.setVisibility(View.GONE);
			}
			//标题
			holder.item_questions_home_list_tv_title.setText(lists.get(position).getTitle());
			//图标
			int iconCount = 0;//总数
			boolean isTop = false;
			boolean isGood = false;
			boolean isHot = false;


			if (StringUtils.isEmpty(lists.get(position).getIs_top())) {
			} else {
				if ("1".equals(lists.get(position).getIs_top())) {
					isTop = true;
					iconCount++;
				} else {
				}
			}
			if (StringUtils.isEmpty(lists.get(position).getIs_delicate())) {
			} else {
				if ("1".equals(lists.get(position).getIs_delicate())) {
					isGood = true;
					iconCount++;
				} else {
				}
			}

			if (StringUtils.isEmpty(lists.get(position).getIs_hot())) {
			} else {
				if ("1".equals(lists.get(position).getIs_hot())) {
					isHot = true;
					iconCount++;
				} else {
				}
			}

			// Two badge slots follow a fixed priority. All three flags show top and good, and hot
			// is dropped. Top with good shows top and good, top with hot shows top and hot, and
			// good with hot shows good and hot. A single flag goes in icon1 with icon2 gone. Every
			// branch sets both slots because holders are recycled.
			if (iconCount == 3 || (iconCount == 2 && isTop && isGood)) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(R.mipmap.question_top)
						.into(holder.item_questions_home_list_iv_icon1);
				Glide.with(context)
						.load(R.mipmap.question_good)
						.into(holder.item_questions_home_list_iv_icon2);
			} else if (iconCount == 2 && isTop && isHot) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(R.mipmap.question_top)
						.into(holder.item_questions_home_list_iv_icon1);
				Glide.with(context)
						.load(R.mipmap.question_hot)
						.into(holder.item_questions_home_list_iv_icon2);
			} else if (iconCount == 2 && (!isTop)) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(R.mipmap.question_good)
						.into(holder.item_questions_home_list_iv_icon1);
				Glide.with(context)
						.load(R.mipmap.question_hot)
						.into(holder.item_questions_home_list_iv_icon2);
			} else if (iconCount == 1 && isTop) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.GONE);
				Glide.with(context)
						.load(R.mipmap.question_top)
						.into(holder.item_questions_home_list_iv_icon1);
			} else if (iconCount == 1 && isGood) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.GONE);
				Glide.with(context)
						.load(R.mipmap.question_good)
						.into(holder.item_questions_home_list_iv_icon1);
			} else if (iconCount == 1 && isHot) {
				holder.item_questions_home_list_iv_icon1.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.GONE);
				Glide.with(context)
						.load(R.mipmap.question_hot)
						.into(holder.item_questions_home_list_iv_icon1);
			} else {
				// With no flags, icon1 is INVISIBLE rather than GONE, so it keeps its space in the
				// layout; icon2 is removed entirely.
				holder.item_questions_home_list_iv_icon1.setVisibility(View.INVISIBLE);
				holder.item_questions_home_list_iv_icon2.setVisibility(View.GONE);
			}


			//浏览数
			holder.item_questions_home_list_tv_browse.setText(lists.get(position).getBrowse_count());
			//金币Money
			if (!StringUtils.isEmpty(lists.get(position).getMoney()) &&
					!"0".equals(lists.get(position).getMoney())) {
				// The gold block appears only for a non-empty money value other than "0", and the
				// raw string is shown unformatted.
				holder.item_questions_home_list_ll_gold.setVisibility(View.VISIBLE);
				holder.item_questions_home_list_tv_gold.setText(lists.get(position).getMoney());
			} else {
				holder.item_questions_home_list_ll_gold.setVisibility(View.GONE);
			}
			//创建时间
			holder.item_questions_home_list_tv_time.setText(lists.get(position).getCrea_time());
			//底部操作栏
			//赞
			if (!StringUtils.isEmpty(lists.get(position).getAppreciate_count()) &&
					!"0".equals(lists.get(position).getAppreciate_count())) {
				// Each of the four counters shows its raw string, or "0" when it is empty, null or
				// "0". That keeps a recycled row from showing the previous item's count.
				holder.item_questions_home_list_tv_appreciate.setText(lists.get(position).getAppreciate_count());
			} else {
				holder.item_questions_home_list_tv_appreciate.setText("0");
			}
			//评论数
			if (!StringUtils.isEmpty(lists.get(position).getComment_num()) &&
					!"0".equals(lists.get(position).getComment_num())) {
				holder.item_questions_home_list_tv_comment.setText(lists.get(position).getComment_num());
			} else {
				holder.item_questions_home_list_tv_comment.setText("0");
			}
			//收藏数
			if (!StringUtils.isEmpty(lists.get(position).getCollection_count()) &&
					!"0".equals(lists.get(position).getCollection_count())) {
				holder.item_questions_home_list_tv_collection.setText(lists.get(position).getCollection_count());
			} else {
				holder.item_questions_home_list_tv_collection.setText("0");
			}
			//分享数
			if (!StringUtils.isEmpty(lists.get(position).getShare_count())
					&& !"0".equals(lists.get(position).getShare_count())) {
				holder.item_questions_home_list_tv_share.setText(lists.get(position).getShare_count());
			} else {
				holder.item_questions_home_list_tv_share.setText("0");
			}

			//赞是否check
			if ("1".equals(lists.get(position).getIs_appreciate_check())) {
				// Icons are chosen from the item's flag on every bind, so the like state on screen
				// changes only after the item is updated and rebound.
				Glide.with(context)
						.load(R.mipmap.icon_dianzan_pressed)
						.into(holder.item_questions_home_list_iv_appreciate);
			} else {
				Glide.with(context)
						.load(R.mipmap.icon_dianzan_normal)
						.into(holder.item_questions_home_list_iv_appreciate);
			}
			//收藏是否check
			if ("1".equals(lists.get(position).getIs_collection_check())) {
				// As for likes, "1" shows the pressed icon. A tap sends "2" for "1" and "1"
				// otherwise.
				Glide.with(context)
						.load(R.mipmap.icon_shoucang_pressed)
						.into(holder.item_questions_home_list_iv_collection);
			} else {
				Glide.with(context)
						.load(R.mipmap.icon_shoucang_normal)
						.into(holder.item_questions_home_list_iv_collection);
			}

			//底部操作栏
			//赞
			holder.item_questions_home_list_ll_appreciate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onBottomFunctionListener != null) {
						// For likes, "1" means already liked (pressed icon), so a tap sends "2";
						// any other value sends "1". The adapter does not change the flag itself.
						// The caller must update the item and rebind before the icon changes.
						if ("1".equals(lists.get(position).getIs_appreciate_check())) {
							//已赞-->取消
							onBottomFunctionListener.onZan(v, position, "2");
						} else {
							//未赞-->点赞
							onBottomFunctionListener.onZan(v, position, "1");
						}
					}
				}
			});
			//收藏
			holder.item_questions_home_list_ll_collection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onBottomFunctionListener != null) {
						if ("1".equals(lists.get(position).getIs_collection_check())) {
							onBottomFunctionListener.onShoucang(v, position, "2");
						} else {
							onBottomFunctionListener.onShoucang(v, position, "1");
						}
					}
				}
			});
			//分享
			holder.item_questions_home_list_ll_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onBottomFunctionListener != null) {
						// Share and comment taps pass no status, only the view and the bound
						// position.
						onBottomFunctionListener.onShare(v, position);
					}
				}
			});
			//评论
			holder.item_questions_home_list_ll_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onBottomFunctionListener != null) {
						onBottomFunctionListener.onPinglun(v, position);
					}
				}
			});
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the slot rather than the item and changes
		// when items move.
		return position;
	}

	/**
	 * item点击监听
	 */
	public interface OnItemClickListener {
		/**
		 * Receives the tapped row view and the position captured at bind time.
		 */
		void onItemClick(View view, int position);
	}

	/**
	 * Holder for question rows. All child views are looked up once in the constructor, so binding
	 * does no view searches.
	 */
	class QuestionsHomeViewHolder extends RecyclerView.ViewHolder {
		private View item_questions_home_video;
		private View item_questions_home_mp3;
		private View item_questions_home_text;

		private ImageView item_questions_home_list_iv_icon;
		private ImageView item_questions_home_list_iv_icon_teacher;

		private TextView item_questions_home_list_tv_name;
		private TextView item_questions_home_list_tv_hasanswer;
		private TextView item_questions_home_list_tv_title;

		private ImageView item_questions_home_list_iv_icon1;
		private ImageView item_questions_home_list_iv_icon2;

		private TextView item_questions_home_list_tv_browse;
		private AutoLinearLayout item_questions_home_list_ll_gold;
		private TextView item_questions_home_list_tv_gold;
		private TextView item_questions_home_list_tv_time;

		//底部操作栏item
		private AutoLinearLayout item_questions_home_list_ll_appreciate;
		private AutoLinearLayout item_questions_home_list_ll_comment;
		private AutoLinearLayout item_questions_home_list_ll_collection;
		private AutoLinearLayout item_questions_home_list_ll_share;

		private ImageView item_questions_home_list_iv_appreciate;
		private ImageView item_questions_home_list_iv_comment;
		private ImageView item_questions_home_list_iv_collection;
		private ImageView item_questions_home_list_iv_share;

		private TextView item_questions_home_list_tv_appreciate;
		private TextView item_questions_home_list_tv_comment;
		private TextView item_questions_home_list_tv_collection;
		private TextView item_questions_home_list_tv_share;

		//视频
		private ImageView item_questions_home_list_iv_video;
		private TextView item_questions_home_list_tv_mp3;
		//文本
		private TextView item_questions_home_list_tv_rich;
		private ImageView item_questions_home_list_iv_rich;

		public QuestionsHomeViewHolder(View itemView) {
			super(itemView);
			// These three containers are plain Views whose visibility setData switches to choose
			// the body section.
			item_questions_home_video = itemView.findViewById(R.id.item_questions_home_video);
			item_questions_home_mp3 = itemView.findViewById(R.id.item_questions_home_mp3);
			item_questions_home_text = itemView.findViewById(R.id.item_questions_home_text);

			item_questions_home_list_iv_icon = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_icon);
			item_questions_home_list_iv_icon_teacher = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_icon_teacher);

			item_questions_home_list_tv_name = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_name);
			item_questions_home_list_tv_hasanswer = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_hasanswer);
			item_questions_home_list_tv_title = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_title);

			item_questions_home_list_iv_icon1 = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_icon1);
			item_questions_home_list_iv_icon2 = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_icon2);

			item_questions_home_list_tv_browse = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_browse);
			item_questions_home_list_ll_gold = (AutoLinearLayout) itemView.findViewById(R.id.item_questions_home_list_ll_gold);
			item_questions_home_list_tv_gold = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_gold);
			item_questions_home_list_tv_time = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_time);


			item_questions_home_list_ll_appreciate = (AutoLinearLayout) itemView.findViewById(R.id.item_questions_home_list_ll_appreciate);
			item_questions_home_list_ll_comment = (AutoLinearLayout) itemView.findViewById(R.id.item_questions_home_list_ll_comment);
			item_questions_home_list_ll_collection = (AutoLinearLayout) itemView.findViewById(R.id.item_questions_home_list_ll_collection);
			item_questions_home_list_ll_share = (AutoLinearLayout) itemView.findViewById(R.id.item_questions_home_list_ll_share);

			item_questions_home_list_iv_appreciate = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_appreciate);
			item_questions_home_list_iv_comment = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_comment);
			item_questions_home_list_iv_collection = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_collection);
			item_questions_home_list_iv_share = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_share);

			item_questions_home_list_tv_appreciate = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_appreciate);
			item_questions_home_list_tv_comment = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_comment);
			item_questions_home_list_tv_collection = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_collection);
			item_questions_home_list_tv_share = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_share);


			//视频
			item_questions_home_list_iv_video = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_video);
			item_questions_home_list_tv_mp3 = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_mp3);
			//文本
			item_questions_home_list_tv_rich = (TextView) itemView.findViewById(R.id.item_questions_home_list_tv_rich);
			item_questions_home_list_iv_rich = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_rich);
		}
	}

	/**
	 * Holder for advertisement rows; it holds only the single image that onBindViewHolder loads.
	 */
	class QuestionsAdvertiseViewHolder extends RecyclerView.ViewHolder{
		private ImageView item_questions_home_list_iv_guanggao;

		public QuestionsAdvertiseViewHolder(View itemView) {
			super(itemView);
			item_questions_home_list_iv_guanggao = (ImageView) itemView.findViewById(R.id.item_questions_home_list_iv_guanggao);
		}
	}

	/**
	 * Receives action bar taps from question rows. For likes and collections, status "1" asks to
	 * set the flag and "2" asks to clear it, based on the item's current value.
	 */
	public interface OnBottomFunctionListener {
		//赞
		void onZan(View view, int position, String status);

		//收藏
		void onShoucang(View view, int position, String status);

		//分享
		void onShare(View view, int position);

		//评论
		void onPinglun(View view, int position);
	}

}
