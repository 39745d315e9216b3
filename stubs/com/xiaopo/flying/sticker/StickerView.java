// Stand-in for the sticker-view library's StickerView, which no registry serves: written from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that draws its children (the background pictures) and then its stickers on top. A touch
 * on a sticker makes it the current one and a drag moves it, unless the view is locked; every
 * other touch goes to the children.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    private Sticker touchedSticker;
    private boolean locked;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedSticker = locked ? null : findSticker(event.getX(), event.getY());
            // A touch that misses every sticker keeps the current one here, while the library
            // clears its selected sticker then, so getCurrentSticker() gives null.
            if (touchedSticker != null) {
                currentSticker = touchedSticker;
            }
        }
        if (touchedSticker == null) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            touchedSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Adds the sticker in the middle of the view, scaled down to fit it, and makes it current. */
    public StickerView addSticker(Sticker sticker) {
        // Only shrinks a sticker to fit, never enlarging it; the library instead scales each added
        // sticker to half the size that fits the view.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    /** Puts the sticker in the current sticker's place, and makes it current. */
    public StickerView replace(Sticker sticker) {
        sticker.getMatrix().set(currentSticker.getMatrix());
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public boolean isLocked() {
        return locked;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }
}
