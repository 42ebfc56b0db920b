package com.peldadex.lockscreen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class SplitWordBitmap {

	private String bg, up;
	private TextPaint bgPaint, upPaint;
	private Bitmap drawBitmap;
	private Context mContext;
	private Canvas mCanvas;
	private float midScale;
	private float sizeXY;

	public SplitWordBitmap(Activity activity) {
		sizeXY = (float) activity.getWindowManager().getDefaultDisplay()
				.getWidth() / 720;
		mContext = activity;
		initBitmap();
	}

	private static final String DEFAULT = "Default-Font";

	private Typeface getCustomFont(Context context, String uri) {

		ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
		Typeface customFont = null;

		if (scheme == ImageDownloader.Scheme.FILE) {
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

		// bg is the large text; up is drawn small inside a cleared band across its middle.
		bg = "CAO";
		up = "WAF ! you know ?";

		bgPaint = new TextPaint();
		upPaint = new TextPaint();

		bgPaint.setTextSize(280 * sizeXY);
		upPaint.setTextSize(50 * sizeXY);

		midScale = 1.5f;

	}

	public Bitmap generateBitmap() {

		Rect bgRect = new Rect();
		bgPaint.getTextBounds(bg, 0, bg.length(), bgRect);
		int widthB = (int) (bgPaint.measureText(bg) + 1);
		int heightB;
		// The 10% or 20% extra height above the glyph bounds depends on the device country.
		if (LanguageUtil.getLocalLanguage(mContext) == LanguageUtil.ENV_ZH) {

			heightB = (int) (bgRect.height() * 1.1f);
		} else {

			heightB = (int) (bgRect.height() * 1.2f);
		}

		// word up
		Rect upRect = new Rect();
		upPaint.getTextBounds(up, 0, up.length(), upRect);
		int widthU = (int) (upPaint.measureText(up) + 1);
		// The band height is the up text's bounds height times midScale (1.5 to 2.0).
		int heightU = (int) (upRect.height() * midScale);
		boolean isBig = false;
		int mid0 = 0;
		// When up is wider than bg it is split into two lines and the band height doubles.
		if (widthU > widthB) {
			isBig = true;
			heightU = (int) (2 * heightU);
			for (int i = 0; i <= up.length(); i++) {
				// Stops at the first prefix wider than 95% of widthB; mid0 is the length of the
				// last prefix that fit. For widthB 400 the limit is 380 px.
				if (upPaint.measureText(up, 0, i) > widthB * 0.95f) {
					mid0 = i - 1;
					break;
				}
			}
			// Both lines are centred using the first line's width, so the second line starts at
			// the same x.
			widthU = (int) (upPaint.measureText(up, 0, mid0) + 1);
		}

		drawBitmap = Bitmap.createBitmap(widthB, heightB, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(drawBitmap);
		// Starts fully transparent so only the glyphs and later drawing are visible.
		mCanvas.drawARGB(0, 0, 0, 0);
		mCanvas.drawText(bg, 0, (int) (heightB * 0.85f), bgPaint);
		Paint xferPaint = new Paint();
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// CLEAR makes this band transparent. With heightB 300 and heightU 60 the band runs from y
		// 120 to 180.
		mCanvas.drawRect(0, ((heightB - heightU) / 2),
				widthB, ((heightB - heightU) / 2)
						+ heightU, xferPaint);

		if (!isBig) {
			mCanvas.drawText(up, ((widthB
					- widthU) / 2) - 1, ((heightB - heightU) / 2)
					+ (heightU * 0.8f), upPaint);
		} else {
			mCanvas.drawText(up, 0, mid0, ((widthB
					- widthU) / 2) - 1, ((heightB - heightU) / 2)
					+ (heightU * 0.5f), upPaint);
			// The second line starts at mid0, where the first one ends. Baselines sit at 50% and
			// 90% of the doubled band.
			mCanvas.drawText(up, mid0, up.length(), ((widthB
					- widthU) / 2) - 1, ((heightB - heightU) / 2)
					+ (heightU * 0.9f), upPaint);
		}

		return drawBitmap;
	}

	public SplitWordBitmap setBgColor(int color) {

		bgPaint.setColor(color);
		return this;
	}

	public SplitWordBitmap setBgColor(int a, int r, int g, int b) {

		bgPaint.setColor(Color.argb(a, r, g, b));
		return this;
	}

	public SplitWordBitmap setFont(String font1, String font2) {

		bgPaint.setTypeface(getCustomFont(mContext, font1));
		upPaint.setTypeface(getCustomFont(mContext, font2));
		return this;
	}

	/**
	 * if the up text is too long, it will be seperated to two lines. this
	 * function supports setting the margins between the two words. also you can
	 * adjust the up text size to make the distance a little bit less. as the
	 * result, you have to set a bit bigger text size if you need a relatively
	 * bigger midScale between top and bottom text.
	 * 
	 * @throws RuntimeException
	 *             if the param is not between 1.5f and 2.0f. 1.5f is the
	 *             default.
	 * @param scale
	 *             height scale of the cleared middle band
	 * @return this
	 */
	public SplitWordBitmap setMidScale(float scale) {

		// Both bounds are inclusive; 1.5f and 2.0f are accepted.
		if (scale > 2.0f || scale < 1.5f)
			throw new RuntimeException(
					"ParamsSettingException : midScale setting error! must between 1.5f and 2.0f .");

		this.midScale = scale;
		return this;
	}

	public SplitWordBitmap setText(String bgStr, String upStr) {

		this.bg = bgStr;
		this.up = upStr;
		return this;
	}

	public SplitWordBitmap setTextSize(float sizeBg, float sizeUp) {

		// Sizes are doubled and then scaled to the screen width, as in the constructor.
		bgPaint.setTextSize(2 * sizeBg * sizeXY);
		upPaint.setTextSize(2 * sizeUp * sizeXY);
		return this;
	}

	public SplitWordBitmap setUpColor(int color) {

		upPaint.setColor(color);
		return this;
	}

	public SplitWordBitmap setUpColor(int a, int r, int g, int b) {

		upPaint.setColor(Color.argb(a, r, g, b));
		return this;
	}
}
