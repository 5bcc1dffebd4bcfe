// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): only the
// members this app calls (PassFragment, MonitorActivity, view.MyColorTransitionPagerTitleView),
// written from its callers.
// A line under the selected title: as wide as its text (MODE_WRAP_CONTENT) or the title
// (MODE_MATCH_EDGE), widened by the x offset, with rounded ends.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float roundRadius;
    private final float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // The line height is fixed here; the library also defaults to 3dp but lets setLineHeight
        // change it.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** 只用第一个颜色 */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's onPageSelected is empty; here it also resets the scroll offset to 0.
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float left(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            return title.getLeft() + (title.getWidth() - textWidth) / 2 - xOffset;
        }
        return title.getLeft() + xOffset;
    }

    private float right(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            return title.getLeft() + (title.getWidth() + textWidth) / 2 + xOffset;
        }
        return title.getRight() - xOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An out-of-range position draws nothing here, whereas the library extrapolates imitative
        // position data.
        if (position < 0 || position >= titleViews.size() || colors.isEmpty()) {
            return;
        }
        View current = titleViews.get(position);
        View next = position + 1 < titleViews.size() ? titleViews.get(position + 1) : current;
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        rect.set(l, getHeight() - lineHeight, r, getHeight());
        // Only the first colour is used; the library picks colours by position modulo their count
        // and blends current and next by positionOffset.
        paint.setColor(colors.get(0));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
