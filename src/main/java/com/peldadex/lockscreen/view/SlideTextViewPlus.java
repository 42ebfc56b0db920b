/*
 * Draws its text through a three-colour horizontal gradient that slides right one step every 100
 * ms, giving a moving shine. init puts the gradient on textPaint, which the TextViewPlus
 * constructor has already created, and posts the first redraw message. Each handled message shifts
 * the shader's matrix, invalidates the view and posts the next message. Attaching restarts the
 * loop, detaching stops it, and onDraw paints the text again with the shaded paint.
 */
package com.peldadex.lockscreen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

/**
 * 带有滑动渐变效果的TextView
 */
 public class SlideTextViewPlus extends TextViewPlus
 {
 	private static final int MSG_REDRAW = 1;
 	private static final int DRAW_INTERVAL = 100;
 	private static final int STEP_LENGTH = 5;// dp

 	/**
 	 * Translucent dark at both ends and near-opaque white in the middle, placed at 0.2, 0.5 and
 	 * 0.8 of the text width.
 	 */
 	private int[] mGradientColors = {0x66000000, 0xccffffff, 0x66000000};
 	private LinearGradient mGradient;
 	private Matrix mMatrix;
 	private int mGradientIndex;

 	private Handler mHandler = new Handler()
 	{
 		@Override
 		public void handleMessage(Message msg)
 		{
 			super.handleMessage(msg);

 			switch (msg.what)
 			{
 				case MSG_REDRAW:
 				{
 					mMatrix.setTranslate(mGradientIndex, 0);
 					mGradient.setLocalMatrix(mMatrix);
 					invalidate();
 					// The step is 5 dp in pixels, truncated to int by the compound assignment. At
 					// density 2 it is 10 px, so for 200 px of text the offset runs 0, 10, up to
 					// 200 and then wraps: a sweep of 21 frames, about 2.1 s.
 					mGradientIndex += STEP_LENGTH * getResources().getDisplayMetrics().density;
 					if (mGradientIndex > getTextWidth())
 					{
 						mGradientIndex = 0;
 					}
 					// Re-posts itself, so one message keeps the loop going for as long as the
 					// view is on the window.
 					mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
 					break;
 				}
 				default:
 					break;
 			}
 		}
 	};

 	public SlideTextViewPlus(Context context)
 	{
 		super(context);
 		setWillNotDraw(false);
 		init();
 	}

 	public SlideTextViewPlus(Context context, AttributeSet attrs)
 	{
 		super(context, attrs);
 		setWillNotDraw(false);
 		init();
 	}

 	public SlideTextViewPlus(Context context, AttributeSet attrs, int defStyle)
 	{
 		super(context, attrs, defStyle);
 		setWillNotDraw(false);
 		init();
 	}

 	private void init()
 	{
 		mGradientIndex = 0;

 		mMatrix = new Matrix();
 		measure(getTextWidth(), 0);

 		float[] width = new float[getText().toString().length()];
 		textPaint.getTextWidths(getText().toString(), width);

 		// Spans the text width measured at construction; MIRROR tiling repeats it reflected beyond
 		// that width, so any shift still covers the text.
 		mGradient = new LinearGradient(0, 0, getTextWidth(), 0, mGradientColors, new float[]{0.2F, 0.5F, 0.8F}, Shader.TileMode.MIRROR);
 		textPaint.setShader(mGradient);

 		mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
 	}

 	@Override
 	protected void onAttachedToWindow()
 	{
 		super.onAttachedToWindow();
 		// Redraws only while on the window: attaching starts the loop anew.
 		mHandler.removeMessages(MSG_REDRAW);
 		mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DRAW_INTERVAL);
 	}

 	@Override
 	protected void onDetachedFromWindow()
 	{
 		mHandler.removeMessages(MSG_REDRAW);
 		super.onDetachedFromWindow();
 	}

 	private int getTextWidth()
 	{
 		return (int) textPaint.measureText(getText().toString());
 	}

 	@SuppressLint("DrawAllocation")
 @Override
 protected void onDraw(Canvas canvas)
 {
 	super.onDraw(canvas);
 	// Draws at x 0 with the baseline at the text size in pixels, over what TextView already drew.
 	canvas.drawText(getText().toString(), 0, getTextSize(), textPaint);
 }
 }
