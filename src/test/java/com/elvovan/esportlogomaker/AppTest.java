/*
 * Base for the Robolectric UI tests. Each test starts with a freshly launched CreateLogo, and the
 * helpers act on views by id. After each action they run the main looper, so posted work finishes
 * before the test checks anything. Background loading is polled with await, and the picker is
 * answered by writing a picture file and then sending the activity result. drawn() records a
 * sticker's text draws, with a copy of the paint as it was at each draw.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app from its launcher intent and drives CreateLogo by its views, as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected CreateLogo activity;
    protected StickerView stickerView;

    @Before
    public void startApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        activity = Robolectric.buildActivity(CreateLogo.class, launch).setup().get();
        stickerView = view(R.id.sticker_view);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        click(view(id));
    }

    protected static void click(View view) {
        // performClick runs the listener at once; idle() then runs whatever the listener posted to
        // the main looper.
        view.performClick();
        idle();
    }

    /** Taps the image in cell i of a strip (each cell wraps one image view). */
    protected void tapCell(int stripId, int i) {
        click(((ViewGroup) this.<ViewGroup>view(stripId).getChildAt(i)).getChildAt(0));
    }

    protected void seek(int id, int progress) {
        this.<SeekBar>view(id).setProgress(progress);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (Glide, Save) until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, about five seconds; it never fails on its own, so
        // the caller asserts afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Taps the gallery button and answers as the picker does: a picture of that width in the temp
     * file, then the activity result.
     */
    protected void pickPicture(int buttonId, int requestCode, int resultCode, int width) throws Exception {
        click(buttonId);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp_file.jpeg"))) {
            // The height is fixed at 30; the tests tell pictures apart by width alone.
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries an empty Intent, so the picture reaches the activity only through the
        // temp file written above; a cancelled result leaves that file written but unused.
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent());
        idle();
    }

    protected static int background(View view) {
        // Throws ClassCastException when the background isn't a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    protected static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void touch(int action, float x, float y) {
        // Sent through dispatchTouchEvent so StickerView's own touch handling runs, as it does for
        // a finger.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Adds a text sticker through the Text tab's dialog. */
    protected void addText(String text) {
        // Order matters: the Text tab must show before ad_new_text can open the dialog whose Add
        // button is clicked below.
        click(R.id.load_text);
        click(R.id.ad_new_text);
        dialog().<android.widget.EditText>findViewById(R.id.textarea).setText(text);
        click(dialog().findViewById(R.id.add));
    }

    /** What a sticker draws: the paint of each text it draws, in order. */
    protected static List<Drawn> drawn(Sticker sticker) {
        List<Drawn> drawn = new ArrayList<>();
        // A 2000 × 2000 canvas whose drawText overload with start and end indices (the one
        // MyTextSticker uses per line) records instead of drawing; other draw calls still draw.
        sticker.draw(new Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.add(new Drawn(text.substring(start, end), paint));
            }
        });
        return drawn;
    }

    /** A drawn text: the paint as it was (colour, style, shader) and the paint itself (shadow, typeface). */
    protected static class Drawn {
        final String text;
        final Paint paint;
        final Paint source;

        Drawn(String text, Paint paint) {
            this.text = text;
            // Copied because MyTextSticker changes one TextPaint between the outline and fill
            // passes; without the copy, every entry would show the paint's last state.
            this.paint = new Paint(paint);
            this.source = paint;
        }
    }
}
