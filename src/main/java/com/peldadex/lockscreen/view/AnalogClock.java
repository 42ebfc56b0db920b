/*
 * The pictures come in through setters, each of which triggers a redraw; any picture that is null
 * is left out. A self-reposting runnable drives the redraws: it starts when the view is attached
 * and is removed on detach, so no redraws queue up for a view that is off screen.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.Calendar;

/**
 * A clock face of pictures: the dial fills the view, and each hand, drawn upright around the
 * centre, turns to the current time. It redraws itself every second while attached.
 */
public class AnalogClock extends View {

	private Bitmap dial, hourHand, minuteHand, secondsHand;

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			invalidate();
			// Reposts itself, giving one redraw per second until removeCallbacks in
			// onDetachedFromWindow stops it.
			postDelayed(this, 1000);
		}
	};

	public AnalogClock(Context context) {
		super(context);
	}

	public void setDial(Bitmap dial) {
		this.dial = dial;
		invalidate();
	}

	public void setHourHand(Bitmap hourHand) {
		this.hourHand = hourHand;
		invalidate();
	}

	public void setMinuteHand(Bitmap minuteHand) {
		this.minuteHand = minuteHand;
		invalidate();
	}

	public void setSecondsHand(Bitmap secondsHand) {
		this.secondsHand = secondsHand;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(tick);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Calendar now = Calendar.getInstance();
		// E.g. 3:30:15 gives 90° for the seconds hand, minutes 30.25 for 181.5° and hours about
		// 3.504 for 105.1°; the seconds hand moves in whole steps.
		float seconds = now.get(Calendar.SECOND);
		float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
		// HOUR runs 0-11, so 15:30 and 3:30 give the same angle.
		float hours = now.get(Calendar.HOUR) + minutes / 60f;
		if (dial != null) {
			canvas.drawBitmap(dial, null, new RectF(0, 0, getWidth(), getHeight()), null);
		}
		drawHand(canvas, hourHand, hours * 30);
		drawHand(canvas, minuteHand, minutes * 6);
		drawHand(canvas, secondsHand, seconds * 6);
	}

	private void drawHand(Canvas canvas, Bitmap hand, float degrees) {
		if (hand == null) {
			return;
		}
		// The hand picture is as tall as the dial, so it is scaled with the view's height.
		float scale = (float) getHeight() / hand.getHeight();
		float halfWidth = hand.getWidth() * scale / 2;
		// save and restore keep each hand's rotation from carrying into the next hand.
		canvas.save();
		canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
		canvas.drawBitmap(hand, null, new RectF(getWidth() / 2f - halfWidth, 0, getWidth() / 2f + halfWidth,
				getHeight()), null);
		canvas.restore();
	}
}
