/*
 * Checks the screen the app shows at launch: an empty sticker canvas whose background picture is
 * the transparent drawable, the editing buttons showing and every item menu hidden.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void opensOnBlankCanvasWithToolbar() {
        assertEquals(R.drawable.trans, resId(this.<android.widget.ImageView>view(R.id.items_background).getDrawable()));
        assertEquals(stickerView, view(R.id.effects_background).getParent());
        assertEquals(null, stickerView.getCurrentSticker());
        for (int id : new int[] {R.id.sticker_view, R.id.load_bg, R.id.load_logo, R.id.load_text, R.id.load_save}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // The canvas height is 240 dp turned into pixels by the display density, with one pixel of
        // slack for rounding; at density 2 that is 480 px.
        assertEquals(240 * activity.getResources().getDisplayMetrics().density, stickerView.getHeight(), 1);
        for (int id : new int[] {R.id.bg_menu_overall_layout, R.id.loadlogoItemsLayout, R.id.loadtextItemsLayout, R.id.logoCatagory}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
    }
}
