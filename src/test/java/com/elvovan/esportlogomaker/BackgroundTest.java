/*
 * Tests the Background tab of CreateLogo. It covers which menus and sub-tabs show, and how the
 * template and background strips set the main background image. It also covers how colour and
 * gradient dialogs tint or repaint the background or the effect overlay, the three opacity bars,
 * and gallery pictures for both images. Last comes the lock that a tap on the background puts on
 * the stickers. items_background is the background image and effects_background the overlay.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.danielnilsson9.colorpickerview.view.ColorPanelView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class BackgroundTest extends AppTest {
    private ImageView background() {
        return view(R.id.items_background);
    }

    private ImageView overlay() {
        return view(R.id.effects_background);
    }

    /**
     * Opening another tab first checks that the Background tab hides it; the active tab and
     * sub-tab get a black background, the others transparent.
     */
    @Test
    public void backgroundTabShowsItsMenuAndMarksTheActiveSubTab() {
        click(R.id.load_text);
        click(R.id.load_bg);
        assertEquals(View.VISIBLE, view(R.id.bg_menu_overall_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bg_menu_items).getVisibility());
        assertEquals(View.GONE, view(R.id.loadlogoItemsLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.loadtextItemsLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.text_menu_items).getVisibility());
        assertEquals(Color.BLACK, background(view(R.id.load_bg)));
        assertEquals(Color.TRANSPARENT, background(view(R.id.load_text)));
        click(R.id.colors_bg);
        click(R.id.effects_bg);
        assertEquals(Color.BLACK, background(view(R.id.effects_bg)));
        assertEquals(Color.TRANSPARENT, background(view(R.id.colors_bg)));
        assertEquals(View.VISIBLE, view(R.id.bgeffects_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.bgcolorgradient_layout).getVisibility());
    }

    @Test
    public void templatesAndBackgroundsFillTwoStripsAndSetTheTappedPicture() throws Exception {
        click(R.id.load_bg);
        click(R.id.templates_bg);
        LinearLayout strip = view(R.id.LoadItemsBG);
        assertEquals(StaticValues.templates.length, strip.getChildCount());
        assertEquals(StaticValues.templates2.length, this.<LinearLayout>view(R.id.LoadItemsBG1).getChildCount());
        ImageView thumbnail = (ImageView) ((LinearLayout) strip.getChildAt(0)).getChildAt(0);
        // Thumbnails load in the background, so the first one is polled before it is checked.
        await(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());
        // Both strips set the same background image; the last tap wins, whichever strip it came
        // from.
        tapCell(R.id.LoadItemsBG1, 1);
        assertEquals(StaticValues.templates2[1], resId(background().getDrawable()));
        tapCell(R.id.LoadItemsBG, 0);
        assertEquals(StaticValues.templates[0], resId(background().getDrawable()));

        // The Backgrounds sub-tab refills the same two strips with the other pair of arrays.
        click(R.id.background_bg);
        assertEquals(StaticValues.backgrounds_Images.length, strip.getChildCount());
        tapCell(R.id.LoadItemsBG, 1);
        assertEquals(StaticValues.backgrounds_Images[1], resId(background().getDrawable()));
        tapCell(R.id.LoadItemsBG1, 0);
        assertEquals(StaticValues.background_Images2[0], resId(background().getDrawable()));
    }

    /** Picks a colour in the latest colour dialog by a touch on its picker, and returns it. */
    private int pick(Dialog dialog, float x, float y) {
        ColorPickerView picker = dialog.findViewById(R.id.colorpickerview__color_picker_view);
        // Only a down event is sent; the picker's colour depends on the point, so different points
        // give different colours, and the dialog's new-colour panel must follow it.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(picker.getColor(), dialog.<ColorPanelView>findViewById(R.id.colorpickerview__color_panel_new).getColor());
        return picker.getColor();
    }

    @Test
    public void colorsTintTheBackgroundAndGradientsRepaintIt() {
        tapTemplate();
        click(R.id.colors_bg);
        // The Colours sub-tab swaps in the trans drawable, whose bitmap width is kept to check the
        // gradient size later.
        assertEquals(R.drawable.trans, resId(background().getDrawable()));
        int size = ((BitmapDrawable) background().getDrawable()).getBitmap().getWidth();

        Object filter = background().getColorFilter();
        click(R.id.create_color);
        pick(dialog(), 10, 10);
        click(dialog().findViewById(R.id.cancelButton));
        assertEquals(filter, background().getColorFilter());
        click(R.id.create_color);
        int color = pick(dialog(), 100, 20);
        click(dialog().findViewById(R.id.okButton));
        assertFalse(dialog().isShowing());
        // OK tints with SRC_ATOP, which keeps the image's own alpha under the colour, and closes
        // the dialog.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), background().getColorFilter());

        click(R.id.create_gradient);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The gradient opens two colour dialogs; the top one is answered first, and the one under
        // it, second to last shown, is kept for later.
        Dialog second = dialogs.get(dialogs.size() - 2);
        pick(dialog(), 200, 50);
        click(dialog().findViewById(R.id.okButton));
        Bitmap first = ((BitmapDrawable) background().getDrawable()).getBitmap();
        assertEquals(size, first.getWidth());
        // Each OK repaints the background as a new gradient bitmap as wide as the trans bitmap and
        // resets the tint to transparent, which with SRC_ATOP leaves the gradient showing.
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP), background().getColorFilter());
        click(second.findViewById(R.id.okButton));
        assertNotEquals(first, ((BitmapDrawable) background().getDrawable()).getBitmap());
        // The gradient is square: its height equals the trans bitmap's width.
        assertEquals(size, ((BitmapDrawable) background().getDrawable()).getBitmap().getHeight());
    }

    private void tapTemplate() {
        click(R.id.load_bg);
        click(R.id.templates_bg);
        tapCell(R.id.LoadItemsBG, 0);
    }

    @Test
    public void effectsPaintTheOverlayNotTheBackground() {
        click(R.id.load_bg);
        click(R.id.effects_bg);
        assertEquals(StaticValues.effectsImages.length, this.<LinearLayout>view(R.id.LoadItemsEffects).getChildCount());
        click(R.id.create_color1);
        int color = pick(dialog(), 150, 30);
        click(dialog().findViewById(R.id.okButton));
        // Effect colours tint the overlay only; the background, untinted since launch, keeps no
        // filter.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), overlay().getColorFilter());
        assertEquals(null, background().getColorFilter());

        tapCell(R.id.LoadItemsEffects, 1);
        assertEquals(StaticValues.effectsImages[1], resId(overlay().getDrawable()));
        // Choosing an effect picture clears the overlay tint back to transparent.
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP), overlay().getColorFilter());

        Object picture = background().getDrawable();
        click(R.id.create_gradient1);
        click(dialog().findViewById(R.id.okButton));
        // An effect gradient replaces the overlay picture with a generated bitmap and leaves the
        // background's drawable object as it was.
        assertTrue(overlay().getDrawable() instanceof BitmapDrawable);
        assertNotEquals(StaticValues.effectsImages[1], resId(overlay().getDrawable()));
        assertEquals(picture, background().getDrawable());
    }

    @Test
    public void opacityBarsSetTheAlphaOfTheirOwnImage() {
        // bg_opacity and bg_opacity2 both set the background image's alpha, so the later one wins;
        // bg_opacity3 sets only the overlay.
        seek(R.id.bg_opacity, 100);
        assertEquals(100, background().getImageAlpha());
        seek(R.id.bg_opacity2, 40);
        assertEquals(40, background().getImageAlpha());
        seek(R.id.bg_opacity3, 70);
        assertEquals(70, overlay().getImageAlpha());
        assertEquals(40, background().getImageAlpha());
    }

    @Test
    public void galleryPicturesBecomeTheBackgroundOrTheOverlay() throws Exception {
        click(R.id.load_bg);
        click(R.id.templates_bg);
        // Request code 100 goes to the background and 101 to the overlay; each picture has its own
        // width (41, 42 or 43), so the checks show which image got which picture.
        pickPicture(R.id.openGalleryImage, 100, Activity.RESULT_OK, 41);
        assertEquals(41, ((BitmapDrawable) background().getDrawable()).getBitmap().getWidth());
        click(R.id.colors_bg);
        pickPicture(R.id.openGalleryImage2, 100, Activity.RESULT_OK, 42);
        assertEquals(42, ((BitmapDrawable) background().getDrawable()).getBitmap().getWidth());
        click(R.id.effects_bg);
        pickPicture(R.id.openGalleryImage3, 101, Activity.RESULT_OK, 43);
        assertEquals(43, ((BitmapDrawable) overlay().getDrawable()).getBitmap().getWidth());
        assertEquals(42, ((BitmapDrawable) background().getDrawable()).getBitmap().getWidth());

        // A cancelled pick keeps the pictures.
        pickPicture(R.id.openGalleryImage3, 101, Activity.RESULT_CANCELED, 44);
        pickPicture(R.id.openGalleryImage2, 100, Activity.RESULT_CANCELED, 45);
        // The cancelled picks still wrote widths 44 and 45 to the temp file, and neither must
        // appear.
        assertEquals(43, ((BitmapDrawable) overlay().getDrawable()).getBitmap().getWidth());
        assertEquals(42, ((BitmapDrawable) background().getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTapOnTheBackgroundLocksAndUnlocksTheStickers() {
        click(R.id.load_logo);
        tapCell(R.id.load_logo_items, 0);
        Sticker logo = stickerView.getCurrentSticker();
        float x = stickerView.getWidth() / 2f, y = stickerView.getHeight() / 2f;

        // A click on the background locks the stickers, so the following drag must leave the
        // logo's matrix unchanged.
        click(R.id.items_background);
        assertTrue(stickerView.isLocked());
        android.graphics.Matrix before = new android.graphics.Matrix(logo.getMatrix());
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 50, y);
        touch(MotionEvent.ACTION_UP, x + 50, y);
        idle();
        assertEquals(before, logo.getMatrix());
        // The touch went through the locked stickers to the background, whose tap unlocks them.
        assertFalse(stickerView.isLocked());
        // Once unlocked, the same drag moves the logo; the check runs after the move, with no up
        // event.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 50, y);
        assertNotEquals(before, logo.getMatrix());
    }
}
