/*
 * Gives a pager one full-screen page per path, with the page count following the list's current
 * size. Each page is an ImageView built on demand and returned as its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view from the container.
 */
package com.zenletix.nightVisionCamera.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-screen page for each image path, showing that file's image.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<String> imagePaths;

    public FullScreenImageAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The whole file is decoded at full size with no sampling; when decoding fails decodeFile
        // returns null and the page stays blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
