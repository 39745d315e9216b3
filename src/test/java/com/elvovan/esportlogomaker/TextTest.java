/*
 * Drives the text tools through the app's own buttons, dialogs, strips and seek bars, then reads
 * back what the current text sticker drew. Each test starts from the blank canvas and adds text
 * through the dialog with addText. It then checks the paints behind the last draw, or the toast
 * raised when a tool is used with no text sticker or with a logo current. The palette loaded
 * before each test gives the colour expected for each strip cell.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

public class TextTest extends AppTest {
    /**
     * The app's colour palette in strip order; colour and shadow-colour cells are checked against
     * it by index.
     */
    private int[] colors;

    @org.junit.Before
    public void colors() {
        colors = activity.getResources().getIntArray(R.array.allcolors);
    }

    /**
     * The last recorded draw of the current sticker is the fill pass; when an outline is set, the
     * stroke pass comes first, at index 0.
     */
    private Drawn fill() {
        java.util.List<Drawn> drawn = drawn(stickerView.getCurrentSticker());
        return drawn.get(drawn.size() - 1);
    }

    /**
     * Adds the first logo as a new sticker, which becomes current, then reopens the text menu, so
     * the text tools that follow act on an image sticker.
     */
    private void addLogo() {
        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 0);
        click(R.id.load_text);
    }

    @Test
    public void addTextPutsACentredBlackStickerAndChecksItsInput() {
        click(R.id.load_text);
        assertEquals(View.VISIBLE, view(R.id.text_menu_items).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.loadtextItemsLayout).getVisibility());
        click(R.id.ad_new_text);
        // Cancelling the text dialog must leave the canvas without a sticker.
        click(dialog().findViewById(R.id.cancel));
        assertNull(stickerView.getCurrentSticker());
        // An empty entry is refused with a toast and adds nothing.
        addText("");
        assertEquals("No Input", ShadowToast.getTextOfLatestToast());
        assertNull(stickerView.getCurrentSticker());

        addText("TEAM");
        assertFalse(dialog().isShowing());
        Sticker text = stickerView.getCurrentSticker();
        assertTrue(text instanceof MyTextSticker);
        assertEquals("TEAM", fill().text);
        assertEquals(Color.BLACK, fill().paint.getColor());
        // The sticker's own centre, mapped through its matrix, must land on the view's centre
        // within a pixel; e.g. a 500 px wide sticker in a 400 px view is scaled by 0.8, shifted by
        // (400 - 400) / 2 = 0, and its centre 250 maps to 200.
        float[] centre = {text.getWidth() / 2f, text.getHeight() / 2f};
        text.getMatrix().mapPoints(centre);
        assertEquals(stickerView.getWidth() / 2f, centre[0], 1);
        assertEquals(stickerView.getHeight() / 2f, centre[1], 1);
    }

    @Test
    public void fontTabsPreviewEachFontAndSetItOnTheText() {
        int[] tabs = {R.id.text_simple_fonts, R.id.text_threedfonts};
        String[][] fonts = {StaticValues.fonts, StaticValues.fonts3d};
        String[] folders = {"fonts2d/", "fonts3d/"};
        click(R.id.load_text);
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            ViewGroup strip = view(R.id.text_items_loading);
            assertEquals(fonts[i].length, strip.getChildCount());
            TextView preview = (TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0);
            assertEquals("abc", preview.getText().toString());
            // Robolectric's shadow typeface keeps the asset path it was made from as the family
            // name, so this compares the font file the preview uses.
            assertEquals(folders[i] + fonts[i][1], shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
            tapCell(R.id.text_items_loading, 0);
            // With no text sticker yet, tapping a font only raises this toast.
            assertEquals("Cant Aplly on Image", ShadowToast.getTextOfLatestToast());
        }
        addText("TEAM");
        click(R.id.text_simple_fonts);
        tapCell(R.id.text_items_loading, 1);
        assertEquals("fonts2d/" + StaticValues.fonts[1], shadowOf(fill().source.getTypeface()).getFontDescription().getFamilyName());
        // Clears the earlier toasts so the last check can only pass on a toast raised by the tap
        // made while the logo is current.
        ShadowToast.reset();
        addLogo();
        click(R.id.text_threedfonts);
        tapCell(R.id.text_items_loading, 0);
        assertEquals("Cant Aplly on Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coloursAndTexturesFillTheText() {
        click(R.id.load_text);
        click(R.id.text_texture);
        assertEquals(StaticValues.textturesitems.length, this.<ViewGroup>view(R.id.text_items_loading).getChildCount());
        tapCell(R.id.text_items_loading, 0);
        assertEquals("Cant Aplly on Image", ShadowToast.getTextOfLatestToast());
        addText("TEAM");
        click(R.id.text_texture);
        tapCell(R.id.text_items_loading, 1);
        assertTrue(fill().paint.getShader() instanceof BitmapShader);
        click(R.id.text_color);
        tapCell(R.id.text_items_loading, 4);
        // Picking a colour drops the texture shader as well as setting the colour.
        assertNull(fill().paint.getShader());
        assertEquals(colors[4], fill().paint.getColor());
    }

    @Test
    public void textOpacitySetsTheTextsAlphaOnly() {
        addText("TEAM");
        seek(R.id.text_opacity, 80);
        // The bar's progress is used as the alpha itself, 80 here on the 0 to 255 scale.
        assertEquals(80, fill().paint.getAlpha());
        addLogo();
        android.graphics.drawable.Drawable logo = ((com.xiaopo.flying.sticker.DrawableSticker) stickerView.getCurrentSticker()).getDrawable();
        int alpha = logo.getAlpha();
        seek(R.id.text_opacity, 20);
        // With a logo current the bar leaves the logo's alpha as it was.
        assertEquals(alpha, logo.getAlpha());
    }

    @Test
    public void editingSetsShadowOutlineAndSpacingAsDrawn() {
        addText("TEAM");
        Sticker text = stickerView.getCurrentSticker();
        int width = text.getWidth(), height = text.getHeight();
        click(R.id.text_editing);
        assertEquals(View.VISIBLE, view(R.id.loadtexteditinglayout).getVisibility());
        assertEquals(colors.length, this.<ViewGroup>view(R.id.shadowColor_loading).getChildCount());
        tapCell(R.id.shadowColor_loading, 2);
        ShadowPaint shadow = shadowOf(fill().source);
        assertEquals(colors[2], shadow.getShadowColor());
        // Picking a shadow colour alone gives a radius of 5 before any shadow bar is moved.
        assertEquals(5, shadow.getShadowRadius(), 0);
        seek(R.id.shadow_text_seekbar, 7);
        fill();
        assertEquals(7, shadow.getShadowRadius(), 0);
        // The first shadow bar sets the radius and moves the shadow up and left by the same
        // amount: progress 7 gives radius 7 and offsets -7, -7.
        assertEquals(-7, shadow.getShadowDx(), 0);
        assertEquals(-7, shadow.getShadowDy(), 0);
        seek(R.id.shadow_textSeekbardn, 4);
        fill();
        // The second bar sets the vertical offset to its progress, +4 here.
        assertEquals(4, shadow.getShadowDy(), 0);

        seek(R.id.stroke_seekbar, 6);
        Drawn outline = drawn(text).get(0);
        // With an outline the text is drawn twice: first this stroke pass, in the shadow colour,
        // then the fill pass.
        assertEquals(Paint.Style.STROKE, outline.paint.getStyle());
        assertEquals(6, outline.paint.getStrokeWidth(), 0);
        assertEquals(colors[2], outline.paint.getColor());
        assertEquals(Paint.Style.FILL, fill().paint.getStyle());
        // The sticker grows by twice the stroke width, 2 × 6 = 12, in each dimension; e.g. 200 by
        // 80 becomes 212 by 92.
        assertEquals(width + 12, text.getWidth());
        assertEquals(height + 12, text.getHeight());
        seek(R.id.linespace_seekbar, 3);
        // Line-spacing progress 3 becomes letter spacing 0.3, a tenth of the progress, with a
        // small tolerance for float error.
        assertEquals(0.3f, fill().source.getLetterSpacing(), 0.001);
    }
}
