// Stand-in for the StartApp ad service's banner: a view that a layout can hold; it loads and
// draws nothing.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
