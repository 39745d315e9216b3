// Stand-in for the colour-picker library's ColorPickerView, which no registry serves: written from its callers.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A field of colours: the hue runs from left to right, the brightness from the top (full) to the
 * bottom (black). A touch picks the colour under the finger and tells the listener.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    private final Paint paint = new Paint();
    private int color = Color.BLACK;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        // Saturation is always full here, so pale colours cannot be picked, unlike the library's
        // picker, whose square sets saturation and brightness beside a separate hue slider.
        color = Color.HSVToColor(new float[] {360f * x / getWidth() % 360f, 1f, 1f - y / getHeight()});
        if (listener != null) {
            listener.onColorChanged(color);
        }
        return true;
    }
}
