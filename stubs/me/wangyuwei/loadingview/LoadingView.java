package me.wangyuwei.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small working replacement for the LoadingView library, which no registry serves: a turning arc
 * drawn from start() until stop(). stop() also hides the view.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private float angle;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(oval, angle, 270, false, paint);
        if (running) {
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
