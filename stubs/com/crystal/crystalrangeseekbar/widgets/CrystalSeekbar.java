// Stand-in for crystalrangeseekbar's CrystalSeekbar (not served by any registry): a 0-100 seek bar.
// a(float) gives the value to show and b() applies it; a drag moves the thumb and, when it ends,
// reports the final value to the listener.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekbarFinalValueListener listener;
    private float startValue;
    private float value;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.listener = listener;
    }

    public CrystalSeekbar a(float startValue) {
        this.startValue = startValue;
        return this;
    }

    public void b() {
        value = Math.max(0, Math.min(100, startValue));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        value = Math.max(0, Math.min(100, 100 * event.getX() / getWidth()));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.finalValue(Math.round(value));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = getWidth() * value / 100;
        paint.setStrokeWidth(y / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(0, y, x, y, paint);
        canvas.drawCircle(x, y, y, paint);
    }
}
