/*
 * Draws a row of image dots whose transparency keeps cycling, giving a fading-dots animation. The
 * setters must run before init, because init reads the dot count, size, spacing and URLs when it
 * builds one tagged ImageView per dot. Once startDot(true) is called, a background thread wakes
 * every 80 ms and, for each dot, posts a small alpha step to the handler. Turning the flag off
 * lets that thread finish. onMeasure sizes the view exactly to fit the row, whatever the parent
 * asks for.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.date.LockImageLoader;

public class DotView extends RelativeLayout {
	/**
	 * Passed unchanged to the image loader for every dot, so all dots show the same image.
	 */
	private String[] drawableUrl;
	/**
	 * Width and height of each dot, used directly as layout params, so the value is in pixels.
	 */
	private int dotSize = 8;
	private int dotCount = 5;
	/**
	 * Distance between the left edges of neighbouring dots, also used as the view's height.
	 */
	private int size = 20*2;
	/**
	 * Current alpha of each dot, indexed like the "mydot" tags. These five defaults match the
	 * default count of five.
	 */
	private float[] alphas = {0.2f,0.4f,0.6f,0.8f , 1.0f };
	/**
	 * Created with the view, so it is bound to the Looper of the thread that builds the view.
	 * Posted work therefore touches the views on that thread, not on the refresh thread.
	 */
	Handler handler = new Handler();
	/**
	 * Volatile because startDot writes it on the caller's thread while the refresh thread reads it
	 * on every pass.
	 */
	private volatile boolean start = false;

	public DotView (Context context) {
		super(context);	
	}
	
	public DotView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDrawableUrl(String[] url) {
		drawableUrl = url;
	}
	
	public void setDotCount(int dotCount) {
		this.dotCount = dotCount;
		// One starting alpha per dot, staggered as the first five are.
		alphas = new float[dotCount];
		for (int i = 0; i < dotCount; i++) {
			// For example, a count of 7 gives 0.2, 0.4, 0.6, 0.8, 1.0, 0.2, 0.4.
			alphas[i] = (i % 5 + 1) * 0.2f;
		}
	}
	public void setDotSize(int dotSize) {
		this.dotSize = dotSize;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	/**
	 * Fades one dot by a fixed step and wraps it back to fully opaque. It relies on init having
	 * added the view with the matching tag.
	 */
	private void alpDot(final int idx) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ImageView dot = (ImageView) findViewWithTag("mydot" + idx);
				// At 0.05 per 80 ms tick, a dot starting at 1.0 takes about twenty ticks, roughly
				// 1.6 s, to pass zero.
				alphas[idx] = alphas[idx] - 0.05f;
				if (alphas[idx] < 0) {
					alphas[idx] = 1f;
				}
				dot.setAlpha(alphas[idx]);
				invalidate();
			}
		});
	}
	
	public void init() {
		// The application object is cast to LockManager to reach its shared image loader.
		LockImageLoader imageLoader = ((LockManager) getContext().getApplicationContext()).getImageLoader();
		for (int i = 0; i < dotCount; ++i) {
			ImageView dot = new ImageView(getContext());
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams lp = new LayoutParams(dotSize, dotSize);
			// Dots sit side by side from the left edge. With size 40 the left edges fall at 0, 40,
			// 80, 120 and 160.
			lp.leftMargin = i * size;
			dot.setLayoutParams(lp);
			dot.setTag("mydot" + i);
			dot.setAlpha(alphas[i]);
			addView(dot);
			imageLoader.displayImage(dot, drawableUrl);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The last dot starts (dotCount - 1) * size from the left.
		int width = dotSize + size * (dotCount - 1);
		// With the defaults, the width is 8 + 40 × 4 = 168 and the height is 40.
		int height = size;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	Thread refreshThread = new Thread() {
		long sleep_time = 80;
		@Override
		public void run() {
			// The flag is checked once per pass, so a stop takes effect after at most one more
			// sleep and one more round of posts.
			while(start) {
				try {
					// An interrupt is only logged, and the loop keeps going while the flag stays
					// true.
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < dotCount; ++i) {
					alpDot(i);
				}
			}
		}
	};
	
	/**
	 * Passing false stops the loop at its next check. Passing true starts the thread only if it is
	 * not already running; a thread that has ended can't start again, so a new one runs its loop.
	 */
	public void startDot(boolean start) {
		this.start = start;
		if (this.start) {
			if (!refreshThread.isAlive()) {
				if (refreshThread.getState() == Thread.State.TERMINATED) {
					refreshThread = new Thread(refreshThread);
				}
				refreshThread.start();
			}
		}
	}
}
