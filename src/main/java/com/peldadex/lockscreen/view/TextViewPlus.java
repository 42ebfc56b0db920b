/*
 * Extends TextView with three XML attributes, read only by the constructors that take an
 * AttributeSet: an asset font path, a capitalisation mode and an auto-size flag. initialise runs
 * last, so textPaint copies the view's paint after the font is set; refitText measures with it and
 * subclasses draw with it. With auto-size on, every layout pass calls refitText with the view
 * width. setPlusText applies the stored capitalisation mode to text set through it.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;

/**
 * TextView with an asset font, a capitalisation mode and optional auto shrink, read from
 * TextViewPlus attributes customFont, textCapitalize and autofontsize.
 */
public class TextViewPlus extends TextView {

	private float minTextSize;
	private float maxTextSize;
	private String textCapitalize;
	protected Paint textPaint;

	public TextViewPlus(Context context) {
		super(context);
		initialise();

	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(context, attrs);
		setTextCapitalize(context, attrs);
		setAutoFontSize(context, attrs);
		initialise();
	}

	public TextViewPlus(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(context, attrs);
		setTextCapitalize(context, attrs);
		setAutoFontSize(context, attrs);
		initialise();
	}

	private void initialise() {
		textPaint = new Paint();
		textPaint.set(this.getPaint());
		this.maxTextSize = 60;
		if (this.maxTextSize < 6){
			this.maxTextSize = 60;
		}
		this.minTextSize = 5;
	}

	/**
	 * Skips widths of 0 or less, as before the first layout. Otherwise it measures the text at 60
	 * px. If that overflows the width inside the padding, it lowers the current text size by 2 px
	 * per pass, measuring at 2 px below that size, until the text fits, then applies the result in
	 * pixels (unit 0). If the text fits at 60 px, the current size is reapplied unchanged.
	 */
	private void refitText(String text, int textWidth) {
		if (textWidth > 0) {
			textPaint.setTextSize(this.maxTextSize);
			int availableWidth = textWidth - this.getPaddingLeft()- this.getPaddingRight();
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			int measuredWidth = bounds.width();
			this.maxTextSize = this.getTextSize();
			while(measuredWidth > availableWidth){
				this.maxTextSize = this.maxTextSize - 2;
				textPaint.setTextSize(this.maxTextSize-2);
				measuredWidth = (int) textPaint.measureText(text);
			}
			this.setTextSize(0, this.maxTextSize);
		}
	} 

	public float getMinTextSize() {
		return this.minTextSize;
	}

	public void setMinTextSize(int minTextSize) {
		this.minTextSize = minTextSize;
	}

	public float getMaxTextSize() {
		return this.maxTextSize;
	}

	public void setMaxTextSize(int maxTextSize) {
		this.maxTextSize = maxTextSize;
	}

	private void setCustomFont(Context ctx, AttributeSet attrs) {
		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		String customFont = typedArray.getString(R.styleable.TextViewPlus_customFont);
		setCustomFont(ctx, customFont);
		typedArray.recycle();
	}

	/**
	 * Any exception from loading, such as an asset that cannot be opened, leaves the typeface
	 * unchanged and returns false.
	 */
	public boolean setCustomFont(Context ctx, String asset) {
		Typeface tf = null;
		try {
			tf = Typeface.createFromAsset(ctx.getAssets(), asset);
		} catch (Exception e) {
			return false;
		}

		setTypeface(tf);
		return true;
	}

	public void setAutoFontSize(Context ctx, AttributeSet attrs) {

		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		boolean isAutoFontSize = typedArray.getBoolean(R.styleable.TextViewPlus_autofontsize, false);
		setAutoFontSize(ctx, isAutoFontSize);
		typedArray.recycle();
	}
	
/**
 * Each call with true adds another layout listener that is never removed; false adds none and
 * leaves earlier listeners in place. Always returns true.
 */
public boolean setAutoFontSize(Context ctx, boolean isAuto){
		

		if (isAuto) {
			ViewTreeObserver vto = getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					refitText(getText().toString(), getWidth());
				}
			});

		}

		return true;
	}

	private void setTextCapitalize(Context ctx, AttributeSet attrs) {
		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		textCapitalize = typedArray.getString(R.styleable.TextViewPlus_textCapitalize);
		typedArray.recycle();
	}

	/**
	 * Null or blank text is set as given. Otherwise the trimmed mode picks the form, each applied
	 * to the trimmed text: big-all upper-cases it; big-first upper-cases only the first character,
	 * so "  hello " becomes "Hello"; small-all lower-cases it. Any other mode sets the text
	 * untrimmed.
	 */
	public void setPlusText(CharSequence text) {
		if (text == null || text.toString().trim().equals("")) {
			super.setText(text);
			return;
		}

		if (textCapitalize != null
				&& textCapitalize.trim().equals("big-all")) {
			super.setText(text.toString().trim().toUpperCase());
		} else if (textCapitalize != null
				&& textCapitalize.trim().equals("big-first")) {
			super.setText(text.toString().trim().substring(0, 1).toUpperCase()
					+ text.toString().trim().substring(1));
		} else if (textCapitalize != null
				&& textCapitalize.trim().equals("small-all")) {
			super.setText(text.toString().trim().toLowerCase());
		} else {
			super.setText(text);
		}
	}

}
