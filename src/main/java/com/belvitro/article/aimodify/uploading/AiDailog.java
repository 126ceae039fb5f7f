/*
 * A dialog that lists strings in a RecyclerView and tracks one selected index. Tapping a row moves
 * the selection and redraws the highlight. Tapping the dialog_ai_text view reports the current
 * index to the registered listener. The type value decides which listener method receives it. The
 * selection lives in both index here and the adapter's thisPosition, and the row-click handler
 * updates both together.
 */
package com.belvitro.article.aimodify.uploading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.article.R;

import java.util.List;

public class AiDailog extends Dialog {
    private RecyclerView dialog_ai_recy;
    /**
     * The selected row. It starts as the constructor's value and is replaced on each row tap, so
     * the confirm click always reports the latest choice.
     */
    private int index;
    private TextView dialog_ai_text;
    private ImageView dialog_class_image_shop_close;
    private List<String> selectClassBean;
    /**
     * Selects the callback: 0 sends the index to onClassItemClick, and any other value sends it to
     * onThemeItemClick.
     */
    private int type;

    /**
     * This constructor leaves selectClassBean null. The adapter's setList ignores null, so the
     * list then shows no rows.
     */
    public AiDailog(@NonNull Context context) {
        super(context);
    }

    public AiDailog(@NonNull Context context, int themeResId, List<String> selectClassBean, int index, int type) {
        super(context, themeResId);
        this.selectClassBean = selectClassBean;
        this.index = index;
        this.type = type;
    }

    protected AiDailog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai);
        dialog_ai_recy = (RecyclerView) findViewById(R.id.dialog_ai_recy);
        dialog_ai_text = (TextView) findViewById(R.id.dialog_ai_text);
        dialog_ai_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        final AiDailogAdapter aiDailogAdapter = new AiDailogAdapter(getContext());
        aiDailogAdapter.setList(selectClassBean);

        // The highlight must be set before setAdapter so that the first bind already colours the
        // row at the initial index.
        aiDailogAdapter.setThisPosition(index);
        dialog_ai_recy.setAdapter(aiDailogAdapter);
        aiDailogAdapter.setOnitemClickListner(new AiDailogAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {
                // The index and the adapter highlight are updated together, so the confirm
                // callback and the visible selection stay the same.
                index = position;
                aiDailogAdapter.setThisPosition(position);
                aiDailogAdapter.notifyDataSetChanged();
            }
        });
        dialog_ai_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemShopClickListener != null) {
                    if (type == 0) {
                        onItemShopClickListener.onClassItemClick(index);
                    } else {
                        onItemShopClickListener.onThemeItemClick(index);
                    }

                }
            }
        });
        dismiss();
    }

    /**
     * If this is null at the time of the confirm click, the click has no effect.
     */
    private OnItemShopClickListener onItemShopClickListener;

    public void setOnItemShopClickListener(OnItemShopClickListener onItemShopClickListener) {
        this.onItemShopClickListener = onItemShopClickListener;
    }

    public interface OnItemShopClickListener {
        void onClassItemClick(int index);
        void onThemeItemClick(int index);
    }
}
