package com.peldadex.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that shifts its frame by the touch offset while a move event is fed to it.
 */
public class MoveImageView extends ImageView {

	public MoveImageView(Context context) {
		super(context);
	}

	public MoveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shifts all four edges by the offset, so the size is kept. A later layout pass by the parent
	 * may put the view back.
	 */
	private void setLocation(int x, int y) {
		this.setFrame(getLeft() + x, this.getTop() + y,
				this.getRight() + x, getBottom() + y);
	}

	/**
	 * Only ACTION_MOVE is handled. getX and getY are relative to this view, so each move shifts
	 * the view by the touch's offset from its top-left corner.
	 */
	public boolean autoMouse(MotionEvent event) {
		boolean handle = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				handle = true;
				int x = (int) event.getX();
				int y = (int) event.getY();
				setLocation(x, y);
				break;
		}
		return handle;
	}
}
