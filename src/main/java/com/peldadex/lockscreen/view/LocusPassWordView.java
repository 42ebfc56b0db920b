/*
 * Touches add points to an ordered selection, and drawing shows lines between the selected points
 * plus one picture per point for its state. After a complete pattern the selection stays on screen
 * until the caller clears it or marks it as an error, or a new touch begins. Point positions come
 * from onSizeChanged, so no point can be hit before the first layout, and null pictures are
 * skipped.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern view. The finger joins points; on finger-up with at least the minimum number of
 * points the pattern is handed to the OnCompleteListener as the point indices in order, e.g.
 * "0125".
 */
public class LocusPassWordView extends View {

	public interface OnCompleteListener {
		void onComplete(String password);
	}

	/**
	 * Indices run row by row: 0 1 2 across the top, 6 7 8 across the bottom.
	 */
	private LocusPassWordPoint[] points = new LocusPassWordPoint[9];
	/**
	 * Entry order makes the password; a point is added only once, since only points in the normal
	 * state are taken.
	 */
	private List<LocusPassWordPoint> selected = new ArrayList<LocusPassWordPoint>();
	private int passwordMinLength = 4;
	private OnCompleteListener onCompleteListener;
	private Bitmap lineError, line, roundClickError, roundClick, roundOriginal;
	/**
	 * Both the hit radius and half the drawn size of each point.
	 */
	private float radius;
	private float fingerX, fingerY;
	private boolean isMoving;

	private Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			clearPassword();
		}
	};

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < points.length; i++) {
			points[i] = new LocusPassWordPoint();
			points[i].index = i;
		}
	}

	public void setPasswordMinLength(int passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

	public void setBitmap(Bitmap lineError, Bitmap line, Bitmap roundClickError, Bitmap roundClick,
			Bitmap roundOriginal) {
		this.lineError = lineError;
		this.line = line;
		this.roundClickError = roundClickError;
		this.roundClick = roundClick;
		this.roundOriginal = roundOriginal;
		invalidate();
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Three cells a side in the centred square; each point sits in the middle of its cell.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		radius = cell / 3;
		for (int i = 0; i < points.length; i++) {
			points[i].x = left + cell * (i % 3) + cell / 2;
			points[i].y = top + cell * (i / 3) + cell / 2;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pending clear from markError is cancelled so it can't wipe the pattern now being
			// drawn.
			removeCallbacks(clearTask);
			clearPassword();
			isMoving = true;
			touch(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			touch(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			isMoving = false;
			// Too few points or no listener drops the pattern: with the minimum at 4, "012" is
			// cleared and not reported.
			if (selected.size() >= passwordMinLength && onCompleteListener != null) {
				onCompleteListener.onComplete(toPassword());
			} else {
				clearPassword();
			}
			invalidate();
			break;
		}
		// Claiming every event keeps the move and up events of the gesture coming here.
		return true;
	}

	private void touch(float x, float y) {
		fingerX = x;
		fingerY = y;
		for (LocusPassWordPoint point : points) {
			if (point.state == LocusPassWordPoint.STATE_NORMAL
					&& Math.hypot(point.x - x, point.y - y) <= radius) {
				point.state = LocusPassWordPoint.STATE_CHECK;
				selected.add(point);
			}
		}
		invalidate();
	}

	private String toPassword() {
		StringBuilder password = new StringBuilder();
		for (LocusPassWordPoint point : selected) {
			password.append(point.index);
		}
		return password.toString();
	}

	public void clearPassword() {
		for (LocusPassWordPoint point : points) {
			point.state = LocusPassWordPoint.STATE_NORMAL;
		}
		selected.clear();
		invalidate();
	}

	/**
	 * Shows the drawn path in the error state, then clears it after the given time.
	 */
	public void markError(long time) {
		for (LocusPassWordPoint point : selected) {
			point.state = LocusPassWordPoint.STATE_CHECK_ERROR;
		}
		invalidate();
		// The error pictures show for time milliseconds; a new touch-down cancels the clear.
		postDelayed(clearTask, time);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines are drawn first so the point pictures cover their ends.
		for (int i = 1; i < selected.size(); i++) {
			drawLine(canvas, selected.get(i - 1), selected.get(i).x, selected.get(i).y);
		}
		// While the finger is down, a line also runs from the last point to the finger.
		if (isMoving && !selected.isEmpty()) {
			drawLine(canvas, selected.get(selected.size() - 1), fingerX, fingerY);
		}
		for (LocusPassWordPoint point : points) {
			Bitmap round = point.state == LocusPassWordPoint.STATE_CHECK ? roundClick
					: point.state == LocusPassWordPoint.STATE_CHECK_ERROR ? roundClickError : roundOriginal;
			if (round != null) {
				canvas.drawBitmap(round, null,
						new RectF(point.x - radius, point.y - radius, point.x + radius, point.y + radius), null);
			}
		}
	}

	private void drawLine(Canvas canvas, LocusPassWordPoint from, float toX, float toY) {
		// The picture follows the start point's state, so after markError every segment uses
		// lineError.
		Bitmap bitmap = from.state == LocusPassWordPoint.STATE_CHECK_ERROR ? lineError : line;
		if (bitmap == null) {
			return;
		}
		float half = bitmap.getHeight() / 2f;
		canvas.save();
		canvas.translate(from.x, from.y);
		// Rotating about the start point lays the picture along the segment, stretched to its
		// length at its own height: (150, 150) to (450, 150) is 0° and 300 long.
		canvas.rotate((float) Math.toDegrees(Math.atan2(toY - from.y, toX - from.x)));
		canvas.drawBitmap(bitmap, null,
				new RectF(0, -half, (float) Math.hypot(toX - from.x, toY - from.y), half), null);
		canvas.restore();
	}
}
