/*
 * Builds list rows that pair a text label with an image, drawing every label in one typeface
 * loaded from the app's assets when the adapter is created. Labels and image resource ids come as
 * parallel arrays indexed by row position.
 */
package com.zenletix.nightVisionCamera.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import vellera.app.night_vision.R;

public class FilterAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] itemname;
    private final Integer[] imgid;
    Typeface tf;

    public FilterAdapter(Activity context, String[] itemname,	Integer[] imgid,String FONT) {
        super(context, R.layout.activity_row, itemname);
        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;
        tf= Typeface.createFromAsset(context.getAssets(),FONT);
    }
    @SuppressLint("ViewHolder")
	public View getView(int position,View view,ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call, and the recycled view passed in is never reused.
		View rowView=inflater.inflate(R.layout.activity_row, null,true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.textview_filter_name);
		txtTitle.setTypeface(tf);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.imageview_filter_IMAGE);
		txtTitle.setText(itemname[position]);
		// imgid must be at least as long as itemname, because both arrays are read at the same
		// position.
		imageView.setImageResource(imgid[position]);

		return rowView;
	}
}
