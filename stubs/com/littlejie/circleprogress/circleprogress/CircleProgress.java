/*
 * Stand-in for the CircleProgress view library, which no package registry serves: a ring filled to
 * value / max with the value in its middle, animated from the shown value to a new one.
 */
package com.littlejie.circleprogress.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's view, which reads its value, maximum, animation time, colours, hint and
 * unit from layout attributes, this stub ignores the AttributeSet and draws only a grey ring, a
 * green arc and the value cut to an integer.
 */
public class CircleProgress extends View {

    private float maxValue = 100;
    private float value;
    private long animTime = 1000;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setValue(float newValue) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(value, newValue);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ring.set(getWidth() / 2f - getHeight() / 2f + stroke, stroke, getWidth() / 2f + getHeight() / 2f - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2e, 0x9e, 0x4f));
        canvas.drawArc(ring, -90, 360 * Math.min(1f, value / maxValue), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(ring.height() / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) value), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
