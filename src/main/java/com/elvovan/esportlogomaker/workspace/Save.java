/*
 * The task's result is the written file, or null when the folder or file can't be made or written.
 */
package com.elvovan.esportlogomaker.workspace;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the logo. The picture of the view (its children, then its stickers) is taken on the
 * calling thread when the task is made, so later changes to the view don't reach it; it is then
 * written in the background as a new PNG file in the app's folder beside the picker's temp file.
 */
public class Save extends AsyncTask<Void, Void, File> {
    private final Bitmap bitmap;

    public Save(View view) {
        // A view that hasn't been laid out yet has width 0, and createBitmap throws for that.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    @Override
    protected File doInBackground(Void... voids) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Logos");
        folder.mkdirs();
        try {
            // createTempFile picks a fresh unique name starting with logo_ each time, so every
            // save adds a file rather than replacing one; the quality 100 is ignored for PNG,
            // which is lossless.
            File file = File.createTempFile("logo_", ".png", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
