/*
 * Supplies a grid with one image cell per entry, loaded by Glide from either an array of int
 * resource values or an array of files. Which array is used depends on the constructor called, and
 * both getCount and getView read from the file array only when the int array is null.
 */
package com.elvovan.esportlogomaker.workspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private int items[];
    private File fileItems[];
    public GridViewAdapter(Context context, int items[]) {
        this.context = context;
        this.items = items;
    }

    public GridViewAdapter(Context context, File items[]) {
        this.context = context;
        this.fileItems = items;
    }

    public int getCount() {

        if(items == null)
        return fileItems.length;
        else
            return items.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * convertView is not reused, so every call builds a new ImageView wrapped in a RelativeLayout.
     */
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The sizes are raw pixels, so each cell is 200 by 200 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
        imageView.setLayoutParams(layoutParams);
        relativeLayout.addView(imageView);

        // This uses the same null test as getCount, so the loaded source matches the array that
        // was counted.
        if(items == null)
        Glide.with(context).load(fileItems[position]) .asBitmap().into(imageView);
        else
            Glide.with(context).load(items[position]).asBitmap().into(imageView);

        return relativeLayout;
}



}
