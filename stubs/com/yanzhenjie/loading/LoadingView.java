package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Loading library's LoadingView (com.yanzhenjie:loading, which Maven Central does
 * not serve), shown by recyclerview-swipe's load-more footer while a page loads: three dots in the
 * colours given.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.LTGRAY, Color.GRAY, Color.DKGRAY};

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (48 * density), (int) (16 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots are drawn once and stay still, unlike the library's LoadingView, which animates
        // them while it is shown.
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, getHeight() / 4f, paint);
        }
    }
}
