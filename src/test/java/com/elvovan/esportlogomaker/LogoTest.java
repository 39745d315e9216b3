/*
 * Tests the Logo tab of CreateLogo: its categories fill the logo strip, a tap adds a
 * DrawableSticker, and touches select and drag stickers. Colour swatches and the opacity bar act
 * only on the current sticker, and only when it is a logo. Gallery pictures become stickers only
 * when the pick succeeds. Shape items show black thumbnails but add untinted stickers.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;


public class LogoTest extends AppTest {
    private Drawable currentDrawable() {
        // Throws ClassCastException when the current sticker is a text sticker.
        return ((DrawableSticker) stickerView.getCurrentSticker()).getDrawable();
    }

    private int count(int stripId) {
        return this.<ViewGroup>view(stripId).getChildCount();
    }

    @Test
    public void logoTabAndCategoriesLoadTheirLogosAndATapAddsASticker() {
        click(R.id.load_bg);
        click(R.id.load_logo);
        assertEquals(View.VISIBLE, view(R.id.loadlogoItemsLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.logo_menu_items).getVisibility());
        assertEquals(View.GONE, view(R.id.bg_menu_overall_layout).getVisibility());
        assertEquals(StaticValues.letters.length, count(R.id.load_logo_items));
        int[] categories = {R.id.letters, R.id.animals, R.id.feathers, R.id.art, R.id.fasion};
        int[][] logos = {StaticValues.letters, StaticValues.animals, StaticValues.feathers, StaticValues.art, StaticValues.fashion};
        // Each round opens the category menu, which the choice hides again, then checks the
        // refilled strip and the sticker that its second cell adds.
        for (int i = 0; i < categories.length; i++) {
            click(R.id.logotypes);
            assertEquals(View.VISIBLE, view(R.id.logoCatagory).getVisibility());
            click(categories[i]);
            assertEquals(View.GONE, view(R.id.logoCatagory).getVisibility());
            assertEquals(logos[i].length, count(R.id.load_logo_items));
            tapCell(R.id.load_logo_items, 1);
            assertEquals(logos[i][1], resId(currentDrawable()));
        }
    }

    @Test
    public void aTouchSelectsAStickerAndADragMovesIt() {
        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 0);
        Sticker first = stickerView.getCurrentSticker();
        tapCell(R.id.load_logo_items, 1);
        Sticker second = stickerView.getCurrentSticker();
        assertNotEquals(first, second);
        // The drag starts at the centre, where the latest logo, second, lies on top, and moves it
        // 100 px left.
        float x = stickerView.getWidth() / 2f, y = stickerView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x - 100, y);
        touch(MotionEvent.ACTION_UP, x - 100, y);
        assertTrue(second.contains(x - 100, y));
        // After the move, a touch at the centre finds first there and selects it.
        touch(MotionEvent.ACTION_DOWN, x, y);
        assertEquals(first, stickerView.getCurrentSticker());
    }

    @Test
    public void swatchesRecolourOnlyTheCurrentLogo() {
        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 0);
        Drawable logo = currentDrawable();
        // Cell i of the colour strip stands for entry i of allcolors.
        int color = activity.getResources().getIntArray(R.array.allcolors)[2];
        tapCell(R.id.load_colors_logo, 2);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) logo.getColorFilter()).getColorMatrix(matrix);
        // The swatch sets a colour matrix whose offsets m[4], m[9] and m[14] are the colour's red,
        // green and blue, and whose alpha scale m[18] is 1, so the logo takes that colour with its
        // own alpha; the checks allow 1 of rounding.
        float[] m = matrix.getArray();
        assertEquals(Color.red(color), m[4], 1);
        assertEquals(Color.green(color), m[9], 1);
        assertEquals(Color.blue(color), m[14], 1);
        assertEquals(1, m[18], 0);
        assertEquals(logo, currentDrawable());

        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 1);
        Drawable other = currentDrawable();
        // Adding text makes the text sticker current, so the next swatch must not reach the logo
        // added before it.
        addText("TEAM");
        click(R.id.load_logo);
        tapCell(R.id.load_colors_logo, 3);
        assertNull(other.getColorFilter());
    }

    @Test
    public void logoOpacitySetsTheCurrentLogosAlphaOnly() {
        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 0);
        Drawable logo = currentDrawable();
        seek(R.id.logo_opacity, 90);
        assertEquals(90, logo.getAlpha());
        addText("TEAM");
        // With the text current, the bar changes neither the logo nor the text, whose fill is
        // still drawn fully opaque.
        seek(R.id.logo_opacity, 30);
        assertEquals(90, logo.getAlpha());
        assertEquals(255, drawn(stickerView.getCurrentSticker()).get(0).paint.getAlpha());
    }

    @Test
    public void aGalleryPictureBecomesAStickerOnlyWhenPicked() throws Exception {
        click(R.id.load_logo);
        // Request code 1001; a cancelled pick adds nothing, so there is still no current sticker.
        pickPicture(R.id.openGallerylogo, 1001, Activity.RESULT_CANCELED, 34);
        assertNull(stickerView.getCurrentSticker());
        pickPicture(R.id.openGallerylogo, 1001, Activity.RESULT_OK, 33);
        assertEquals(33, ((BitmapDrawable) currentDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shapesShowBlackThumbnailsAndAddUntintedStickers() {
        // Called directly, not through a menu; it fills the logo strip and also rebuilds the
        // colour strip with one cell per allcolors entry.
        activity.loadShapesITems(StaticValues.art);
        assertEquals(StaticValues.art.length, count(R.id.load_logo_items));
        ImageView thumbnail = (ImageView) ((ViewGroup) this.<ViewGroup>view(R.id.load_logo_items).getChildAt(0)).getChildAt(0);
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), thumbnail.getColorFilter());
        assertEquals(activity.getResources().getIntArray(R.array.allcolors).length, count(R.id.load_colors_logo));
        tapCell(R.id.load_logo_items, 0);
        assertEquals(StaticValues.art[0], resId(currentDrawable()));
        // The black tint is only on the thumbnail; the sticker starts untinted until a swatch is
        // tapped.
        assertNull(currentDrawable().getColorFilter());
        tapCell(R.id.load_colors_logo, 1);
        assertNotNull(currentDrawable().getColorFilter());
    }
}
