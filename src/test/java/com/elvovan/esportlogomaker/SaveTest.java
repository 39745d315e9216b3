/*
 * Tests saving, closing and the grid adapter. save() drives the save dialog, then waits for the
 * background write by queueing a marker behind it on AsyncTask's serial executor. It then checks
 * the count of files in the Logos folder.
 */
package com.elvovan.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvovan.esportlogomaker.workspace.GridViewAdapter;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SaveTest extends AppTest {
    private static File[] logos() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Logos").listFiles();
        // listFiles gives null when the folder doesn't exist yet, which counts as no files.
        return files == null ? new File[0] : files;
    }

    private void save(int formatId, int files) throws Exception {
        click(R.id.load_save);
        click(dialog().findViewById(formatId));
        assertFalse(dialog().isShowing());
        CountDownLatch written = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so countDown runs only after the
        // tasks queued before it; the wait gives up after 10 s without failing, leaving the file
        // count to decide.
        AsyncTask.SERIAL_EXECUTOR.execute(written::countDown);
        written.await(10, TimeUnit.SECONDS);
        assertEquals(files, logos().length);
    }

    @Test
    public void eachSaveWritesANewPictureOfTheCanvas() throws Exception {
        click(R.id.load_bg);
        click(R.id.templates_bg);
        tapCell(R.id.LoadItemsBG, 1);
        save(R.id.jpg, 1);
        assertEquals(StaticValues.templates[1], resId(this.<ImageView>view(R.id.items_background).getDrawable()));
        save(R.id.png, 2);
        // The second save leaves the background on the trans drawable instead of the template.
        assertEquals(R.drawable.trans, resId(this.<ImageView>view(R.id.items_background).getDrawable()));
        for (File file : logos()) {
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            // Every file is a picture of the whole sticker view at its current size.
            assertEquals(stickerView.getWidth(), saved.getWidth());
            assertEquals(stickerView.getHeight(), saved.getHeight());
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        click(dialog().findViewById(R.id.no));
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(dialog().findViewById(R.id.yes));
        assertTrue(activity.isFinishing());
    }

    private static ImageView cell(GridViewAdapter adapter, int position) throws Exception {
        // Builds a fresh cell with no convertView and no parent; the image is its first child,
        // sized 200 × 200, and it fills in the background.
        View cell = adapter.getView(position, null, null);
        ImageView image = (ImageView) ((ViewGroup) cell).getChildAt(0);
        assertEquals(200, image.getLayoutParams().width);
        assertEquals(200, image.getLayoutParams().height);
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        return image;
    }

    @Test
    public void gridShowsDrawablesAndSavedLogos() throws Exception {
        GridViewAdapter pictures = new GridViewAdapter(activity, StaticValues.letters);
        assertEquals(StaticValues.letters.length, pictures.getCount());
        cell(pictures, 1);
        save(R.id.jpg, 1);
        // The same adapter also takes the saved files.
        GridViewAdapter files = new GridViewAdapter(activity, logos());
        assertEquals(1, files.getCount());
        cell(files, 0);
    }
}
