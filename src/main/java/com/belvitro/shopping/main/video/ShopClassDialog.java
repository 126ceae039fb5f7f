/*
 * A dialog for picking a grade and a book option before confirming. It shows the option strings in
 * a grid through ShopClassAdapter, plus a separate class button and two book buttons, last and
 * next, that exclude each other. The choice lives in two fields. index is 0 for the class button,
 * i+1 for grid item i, and 20 for nothing chosen. book_id is 0 for none, 1 for last and 2 for
 * next. Each click handler updates these fields and repaints the buttons it affects, and the OK
 * button passes both values to the registered listener.
 */
package com.belvitro.shopping.main.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;

import java.util.List;

public class ShopClassDialog extends Dialog{
    private RecyclerView dialog_class_shop_recy;
    private TextView dialog_class_shop_text_ok;
    private ImageView dialog_class_image_shop_close;
    private LinearLayout class_shop_view_group;
    private TextView class_shop_text_last;
    private TextView class_shop_text_next;
    private TextView class_shop_text_class;
   /**
    * Only the five-argument constructor sets context, selectClassBean, index and book_id, and
    * onCreate uses context and the list, so the other constructors leave them unset.
    */
   private Context context;
    private List<String> selectClassBean;
    private int index;
    private int book_id = 0;
    private boolean isClass = false;

    public ShopClassDialog(@NonNull Context context) {
        super(context);
    }

    public ShopClassDialog(@NonNull Context context, int theme, List<String> selectClassBean, int index, int book_id) {
        super(context, theme);
        this.context = context;
        this.selectClassBean = selectClassBean;
        this.index = index;
        this.book_id = book_id;
    }

    protected ShopClassDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_shop);
        dialog_class_shop_recy = findViewById(R.id.dialog_class_shop_recy);
        dialog_class_shop_text_ok = findViewById(R.id.dialog_class_shop_text_ok);
        dialog_class_image_shop_close = findViewById(R.id.dialog_class_shop_image_close);
        class_shop_view_group = findViewById(R.id.class_shop_view_group);
        class_shop_text_last = findViewById(R.id.class_shop_text_last);
        class_shop_text_next = findViewById(R.id.class_shop_text_next);
        class_shop_text_class = findViewById(R.id.class_shop_text_class);

        // Lays the options out in three columns.
        dialog_class_shop_recy.setLayoutManager(new GridLayoutManager(getContext(),3));
        ShopClassAdapter shopClassAdapter = new ShopClassAdapter(getContext());
        shopClassAdapter.setList(selectClassBean);
        dialog_class_shop_recy.setAdapter(shopClassAdapter);
        // A starting index of 3 highlights grid position 2. A starting index of 0 highlights the
        // class button and passes -1, because the adapter would otherwise highlight position 0.
        if (index!=0){
            shopClassAdapter.setThisPosition(index-1);
        }else {
            class_shop_text_class.setBackgroundResource(R.drawable.class_shop_group_check);
            class_shop_text_class.setTextColor(context.getResources().getColor(R.color.color_fff));
            shopClassAdapter.setThisPosition(-1);
            shopClassAdapter.notifyDataSetChanged();
        }
        // Paints the book button pair from the starting book_id. Any other value leaves both
        // buttons as the layout draws them.
        if (book_id==1){
            class_shop_text_last.setBackgroundResource(R.drawable.class_shop_group_check);
            class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_fff));
            class_shop_text_next.setBackgroundResource(R.drawable.recy_dialog_text_shape);
            class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_f33));
        }else if (book_id==2){
            class_shop_text_next.setBackgroundResource(R.drawable.class_shop_group_check);
            class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_fff));
            class_shop_text_last.setBackgroundResource(R.drawable.recy_dialog_text_shape);
            class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_f33));
        }
        class_shop_text_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the class button was the current choice, picking a book clears it and sets
                // index to 20. OK then refuses until a grid item or the class button is chosen
                // again.
                if (index==0){
                    class_shop_text_class.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_class.setTextColor(context.getResources().getColor(R.color.color_f33));
                    // out-of-range value: no grade selected
                    index = 20;
                }
                // Tapping the selected book button turns it off and sets book_id to 0. Otherwise
                // it turns on and the other button turns off, so at most one is on.
                if (book_id==1) {
                    class_shop_text_last.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_f33));
                    book_id = 0;
                }else {

                    class_shop_text_last.setBackgroundResource(R.drawable.class_shop_group_check);
                    class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_fff));
                    class_shop_text_next.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_f33));
                    book_id = 1;
                }
            }
        });
        class_shop_text_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index==0){
                    class_shop_text_class.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_class.setTextColor(context.getResources().getColor(R.color.color_f33));
                    index = 20;
                }
                // Same toggle as the last button, with the two buttons' roles swapped.
                if (book_id==2) {
                    class_shop_text_next.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_f33));
                    book_id = 0;
                }else {
                    class_shop_text_next.setBackgroundResource(R.drawable.class_shop_group_check);
                    class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_fff));
                    class_shop_text_last.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_f33));
                    book_id = 2;
                }
            }
        });
        class_shop_text_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the class button clears both book buttons and resets book_id to 0.
                if (book_id==1||book_id==2){
                    class_shop_text_last.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_last.setTextColor(context.getResources().getColor(R.color.color_f33));
                    class_shop_text_next.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_next.setTextColor(context.getResources().getColor(R.color.color_f33));
                    book_id = 0;
                }
                class_shop_text_class.setBackgroundResource(R.drawable.class_shop_group_check);
                class_shop_text_class.setTextColor(context.getResources().getColor(R.color.color_fff));
                // -1 removes the grid highlight, and index 0 records the class button as the
                // choice.
                shopClassAdapter.setThisPosition(-1);
                shopClassAdapter.notifyDataSetChanged();
                index = 0;
            }
        });
        shopClassAdapter.setOnitemClickListner(new ShopClassAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int i) {
                // Moving away from the class button clears its highlight. index becomes the grid
                // position plus one, so tapping position 4 gives index 5.
                if (index == 0) {
                    class_shop_text_class.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                    class_shop_text_class.setTextColor(context.getResources().getColor(R.color.color_f33));
                }
                index = i + 1;

                shopClassAdapter.setThisPosition(i);
                shopClassAdapter.notifyDataSetChanged();

            }
        });
        dialog_class_shop_text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values above 10 mean nothing is chosen, such as the 20 set by the book buttons.
                // In that case a toast is shown and no value is sent. Otherwise index and book_id
                // go to the listener, and the dialog does not dismiss itself.
                if (index>10){
                    ToastUtil.show("请先选择年级");
                }else if (onItemShopClickListener != null) {
                    onItemShopClickListener.onclick(index,book_id);
                }
            }
        });
        dialog_class_image_shop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener, which decides whether to dismiss the dialog.
                if (onItemShopClickListener != null) {
                    onItemShopClickListener.close();
                }
            }
        });
    }


    /**
     * onclick gets index as encoded above (0 for the class button, i+1 for grid item i) and
     * book_id from 0 to 2.
     */
    public interface OnItemShopClickListener{
        void onclick(int position, int book_id);
        void close();
    }

    private OnItemShopClickListener onItemShopClickListener;
    public void setOnItemShopClickListener(OnItemShopClickListener onItemShopClickListener) {
        this.onItemShopClickListener = onItemShopClickListener;
    }
}
