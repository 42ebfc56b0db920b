/*
 * Exposes an ObjectCursor to list views and leaves building the row views to subclasses.
 */
package com.peldadex.lockscreen.core.search.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.peldadex.lockscreen.core.search.cursor.ObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.ObjectItem;

/**
 * 以 ObjectCursor 为数据源的列表适配器
 *
 */
public abstract class AbstractObjectCursorAdapter<T extends ObjectItem> extends BaseAdapter {

    private ObjectCursor<T> cursor;
    private Context context;

    public AbstractObjectCursorAdapter(Context context, ObjectCursor<T> cursor) {
        super();
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }
    
    @Override
    public T getItem(int position) {
        // Each getItem call moves the one shared cursor before reading it, so an item must be read
        // before another position is requested.
        cursor.moveTo(position);
        return cursor.getItem();
    }
    
    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with an item when the cursor contents
        // change.
        return position;
    }

}
