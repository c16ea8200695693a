/*
 * Draws a battery: a dark outline, a terminal on the right and a green bar whose width follows the
 * level set through setPower. Every size is derived from the view's current width and height, so
 * the drawing scales with the view.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池: 外框加按电量填充
 */
public class BatteryView extends View {

    private int power;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamps the level to 0..100, so 130 becomes 100 and -5 becomes 0, then asks for a redraw.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getHeight() / 10f;
        float headWidth = getWidth() / 10f;
        float bodyRight = getWidth() - headWidth;
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The outline is inset by half the stroke so the line stays inside the view's bounds.
        canvas.drawRect(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        //电量
        paint.setColor(Color.rgb(0x2e, 0x9e, 0x4f));
        // Example: width 100 and height 50 give a stroke of 5 and a body right edge of 90. At
        // power 50 the bar runs from x 10 to 10 + 70 × 0.5 = 45.
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (bodyRight - stroke * 4) * power / 100f, getHeight() - stroke * 2, paint);
    }
}
