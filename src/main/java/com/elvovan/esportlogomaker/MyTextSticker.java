/*
 * Draws a text as a sticker. The setters only store values or change the shared TextPaint.
 * resizeText() turns the current text, paint and alignment into a StaticLayout, and getWidth(),
 * getHeight() and draw() all read that layout. So they follow new text, alignment or size-changing
 * paint only after resizeText() runs. draw() switches the one paint between an outline pass and a
 * fill pass and leaves it in the fill state.
 */
package com.elvovan.esportlogomaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.xiaopo.flying.sticker.Sticker;

/**
 * Text sticker. The text is laid out by a StaticLayout over one TextPaint and drawn twice: first
 * the outline (stroke colour and width, no texture), then the fill (text colour or texture
 * shader). The shadow layer, letter spacing and alpha apply to both. Its size is the text's
 * measured size, with room for the outline, as of the last resizeText().
 */
public class MyTextSticker extends Sticker {
    /**
     * Shared by the layout and both drawing passes, so typeface, shader, shadow and letter spacing
     * set here reach both measuring and drawing.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private int textColor = Color.BLACK;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    /**
     * Sticker opacity on a 0–255 scale, multiplied into the alpha of both the outline colour and
     * the text colour at draw time.
     */
    private int alpha = 255;
    private StaticLayout layout;

    public MyTextSticker(Context context) {
        // 40sp is converted to pixels for this display, then the empty text is laid out, so the
        // layout is never null once constructed.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                context.getResources().getDisplayMetrics()));
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** A texture for the glyphs; null goes back to the plain text colour. */
    public void setShader(Shader shader) {
        textPaint.setShader(shader);
    }

    /** The shadow under the text: its blur radius, offset and colour. */
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /** The outline drawn under the text, in this colour and width. */
    public void setStroke(int color, int width) {
        strokeColor = color;
        strokeWidth = width;
    }

    /** Space between letters, in tenths of the text size. */
    public void setLetterSpace(int space) {
        textPaint.setLetterSpacing(space / 10f);
    }

    /** Measures the text again and lays it out on that width. */
    public void resizeText() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        // Math.max keeps the width at least 1, so empty text (desired width 0) still gets a
        // layout; spacing multiplier 1 and extra 0 give the font's own line height, and includePad
        // false adds no font padding above or below.
        layout = new StaticLayout(text, textPaint, Math.max(width, 1), alignment, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // Shifts the text by the stroke width on both axes, matching the 2 * strokeWidth that
        // getWidth() and getHeight() add: with layout width 100 and strokeWidth 4, the sticker is
        // 108 wide and glyphs start at x 4.
        canvas.translate(strokeWidth, strokeWidth);
        if (strokeWidth > 0) {
            // The texture is taken off for the outline pass so the outline shows its plain colour,
            // then put back before the fill pass.
            Shader shader = textPaint.getShader();
            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(strokeColor);
            // setColor already set the colour's own alpha; this rescales it by the sticker alpha,
            // e.g. stroke alpha 128 with sticker alpha 127 gives 128 * 127 / 255 = 63.
            textPaint.setAlpha(Color.alpha(strokeColor) * alpha / 255);
            drawLines(canvas);
            textPaint.setShader(shader);
            textPaint.setStyle(Paint.Style.FILL);
        }
        // Runs on every draw, also with no outline, because an outline pass leaves the stroke
        // colour in the paint.
        textPaint.setColor(textColor);
        textPaint.setAlpha(Color.alpha(textColor) * alpha / 255);
        drawLines(canvas);
        canvas.restore();
    }

    /** Draws each line where the layout puts it, with the paint as it is now. */
    private void drawLines(Canvas canvas) {
        for (int line = 0; line < layout.getLineCount(); line++) {
            // Each line's characters are taken from the text by the layout's start and end
            // indices, and drawn at the line's left edge (which already reflects the alignment)
            // and at its baseline.
            canvas.drawText(text, layout.getLineStart(line), layout.getLineEnd(line),
                    layout.getLineLeft(line), layout.getLineBaseline(line), textPaint);
        }
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * strokeWidth;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * strokeWidth;
    }

    @Override
    public MyTextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }
}
