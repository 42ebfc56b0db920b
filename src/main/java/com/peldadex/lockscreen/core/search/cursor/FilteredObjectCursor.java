/*
 * Presents a filtered view of an inner cursor: posMap lists the inner row indices that passed
 * skipRow, and moveTo translates a filtered position into one of them. filter rebuilds posMap
 * under the object lock, and getItem takes the same lock because filter moves the shared inner
 * cursor while scanning. A counter of pending filter calls lets a running scan stop once a newer
 * call is waiting.
 */
package com.peldadex.lockscreen.core.search.cursor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FilteredObjectCursor<T extends ObjectItem, ConstraintT>
		extends ObjectCursor<T> {
	private ObjectCursor<T> innerCursor;
	/**
	 * Volatile so readers see a newly built array once filter publishes it.
	 */
	private volatile int[] posMap;
	private int filteredCount;
	private final AtomicInteger tasks = new AtomicInteger();
	private int position;

	/**
	 * The filter moves the same inner cursor while it scans, so the row is selected again under
	 * its lock.
	 */
	@Override
	public T getItem() {
		synchronized (this) {
			innerCursor.moveTo(position);
			return innerCursor.getItem();
		}
	}

	@Override
	public boolean moveTo(int position) {
		// E.g. posMap [2, 5, 9] and moveTo(1) store inner row 5 for getItem.
		this.position = posMap[position];
		return true;
	}

	@Override
	public int getCount() {
		return posMap.length;
	}

	public FilteredObjectCursor(ObjectCursor<T> cursor) {
		this.innerCursor = cursor;
		
		Log.e("MO", " innerCursor count : " + innerCursor.getCount());
		
		filteredCount = innerCursor.getCount();
		// Starts as identity, so every inner row is visible before the first filter.
		posMap = new int[filteredCount];
		for (int i = 0; i < filteredCount; i++) {
			posMap[i] = i;
		}
	}

	public void filter(ConstraintT constraint) {
		Log.d("MO", "constraint:" + constraint);
		tasks.incrementAndGet();

		synchronized (this) {
			Log.d("MO", "constraint start : " + constraint);

			// 按照constraint过滤
			int i;
			Log.d("MO", " innerCursor : " + innerCursor);
			Log.d("MO", " innerCursor count : " + innerCursor.getCount());
			// An empty inner cursor fails this move; it filters to no rows.
			boolean status = innerCursor.moveTo(0);
			if (!status && innerCursor.getCount() != 0)
				throw new IllegalStateException(
						"can not move cursor to first during filtering");

			List<Integer> pos = new ArrayList<Integer>();
			// 有新的过滤任务排队时提前结束本次过滤
			for (i = 0; i < innerCursor.getCount() && tasks.get() <= 1; i++) {
				status = innerCursor.moveTo(i);
				if (!status)
					throw new IllegalStateException("can not move cursor to "
							+ i + " during filtering");

				if (skipRow(innerCursor, constraint)) {
					continue;
				} else {
					pos.add(i);
				}
			}

			filteredCount = pos.size();
			int[] newPos = new int[pos.size()];
			for (i = 0; i < pos.size(); i++) {
				newPos[i] = pos.get(i);
			}

			// An early-stopped scan still publishes its partial map; the waiting newer call then
			// replaces it.
			posMap = newPos;
			Log.d("MO", "fucking " + posMap.length);
		}

		tasks.decrementAndGet();
	}

	abstract boolean skipRow(ObjectCursor<T> cursor, ConstraintT constraint);
}
