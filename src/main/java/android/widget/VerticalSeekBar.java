package android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SeekBar laid along its height: drawn turned a quarter to the left, so the maximum is at the
 * top, and dragged up and down.
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes the sizes swapped, so the base bar lays itself out along this view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with the width and height specs swapped, then swaps the result back, so a bar
		// asked to be wide comes out tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		// The -90 rotation draws above the view; this shift brings the drawing back inside it.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Top gives max and bottom gives 0. For example, max 100 and height 400 with a touch
			// at y=100 gives 100 - 25 = 75.
			int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
			setProgress(progress);
			// Re-runs the swapped layout so the base bar places its thumb for the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			return true;
		}
		return false;
	}
}
