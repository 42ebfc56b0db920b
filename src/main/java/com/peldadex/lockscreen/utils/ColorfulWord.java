/*
 * Renders a line of text as a bitmap whose letters are filled with a drawable. The constructor
 * computes a screen-width factor before initBitmap, which sets the default text and size from it;
 * the fluent setters then change word, font, size or drawable before generateBitmap composes the
 * result.
 */
package com.peldadex.lockscreen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ColorfulWord {

	private String word;
	private TextPaint mPaint;
	private Drawable bg;
	private Context mContext;
	private float sizeXY;
	private Canvas mCanvas;

	public ColorfulWord(Activity activity, Drawable bg) {
		// Screen width over 720: a 1080-pixel-wide display gives 1.5, so the default size of 120
		// becomes 180 px.
		sizeXY = (float) activity.getWindowManager().getDefaultDisplay()
				.getWidth() / 720;
		mContext = activity;
		this.bg = bg;
		initBitmap();
	}

	private Typeface getCustomFont(Context context, String uri) {

		ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
		Typeface customFont = null;

		if (scheme == ImageDownloader.Scheme.FILE) {
			uri = uri.replaceFirst("file://", "");
			try {
				customFont = Typeface.createFromFile(uri);
			} catch (Exception e) {

			}
		} else if (scheme == ImageDownloader.Scheme.ASSETS) {
			uri = uri.replaceFirst("assets://", "");
			try {
				customFont = Typeface.createFromAsset(context.getAssets(), uri);
			} catch (Exception e) {

			}
		} else {
			try {
				customFont = Typeface.createFromAsset(context.getAssets(), uri);
			} catch (Exception e) {

			}
		}

		return customFont;
	}

	private void initBitmap() {

		word = "WAF ! FUCK !";
		mPaint = new TextPaint();
		mPaint.setTextSize(120 * sizeXY);

	}

	public Bitmap generateBitmap() {

		Rect bgRect = new Rect();
		mPaint.getTextBounds(word, 0, word.length(), bgRect);
		// Width is the text advance plus one pixel; height is the glyph bounds height times 1.1,
		// and the text baseline is placed at 90% of that height.
		int widthR = (int) (mPaint.measureText(word) + 1);
		int heightR = (int) (bgRect.height() * 1.1f);

		// word alpha
		Bitmap alphaBM = Bitmap.createBitmap(widthR, heightR,
				Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(alphaBM);
		mCanvas.clipRect(0, 0, widthR, heightR);
		mCanvas = new Canvas(alphaBM);
		bg.setBounds(0, 0, widthR, heightR);
		bg.draw(mCanvas);

		Bitmap wordBM = Bitmap.createBitmap(widthR, heightR, Bitmap.Config.ARGB_8888);
		Canvas wordCanvas = new Canvas(wordBM);
		wordCanvas
				.drawText(word, 0, (int) (heightR * 0.90f), mPaint);
		Paint xferPaint = new Paint();
		// DST_IN keeps the drawable's pixels only where the text bitmap is opaque, so the result
		// is the drawable cut to the letter shapes, transparent elsewhere.
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(wordBM, 0, 0, xferPaint);
		return alphaBM;
	}

	public ColorfulWord setBackground(Drawable bg) {
		this.bg = bg;
		return this;
	}

	public ColorfulWord setFont(String font) {
		mPaint.setTypeface(getCustomFont(mContext, font));
		return this;
	}

	public ColorfulWord setSize(float size) {
		// Doubles the given size before scaling: size 40 on a 1080-wide screen gives 2 * 40 * 1.5
		// = 120 px.
		mPaint.setTextSize(2 * size * sizeXY);
		return this;
	}

	public ColorfulWord setWord(String word) {
		this.word = word;
		return this;
	}

}
