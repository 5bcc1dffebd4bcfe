// Stand-in for RecyclerView-FlexibleDivider (com.yqritc, not served here): only the members this app
// calls (MonthCardActivity), written from its callers. Draws a line of the given colour and height
// (px) under every item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return parent.getAdapter() == null || position == RecyclerView.NO_POSITION
                || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Without colorResId the colour stays 0, so the line is transparent; the library instead
         * draws the theme's list divider drawable.
         */
        private int color;
        private int size = 2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /** 线高（像素） */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
