/*
 * Backs a provider with a static list of rows and answers every query with a cursor of one _id
 * column that holds the list indexes of the matching rows. All calls other than query and onCreate
 * change nothing and return null or 0.
 */
package com.peldadex.lockscreen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host provider (the call log, SMS) holding rows of column values; a query keeps the rows that
 * match its "column = ? and ..." selection.
 */
public class RowsHost extends ContentProvider {

    static final List<Map<String, String>> ROWS = new ArrayList<Map<String, String>>();

    /**
     * Arguments alternate column and value, e.g. add("type", "1", "number", "555") makes the row
     * {type=1, number=555}; an odd count throws ArrayIndexOutOfBoundsException for the last
     * column.
     */
    static void add(String... columnsAndValues) {
        Map<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        ROWS.add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The projection and sort order are ignored: the cursor always has the one _id column, in
        // list order.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        // A null selection gives no conditions, so every row matches; otherwise args needs at
        // least one entry for each condition, or the loop throws.
        String[] columns = selection == null ? new String[0] : selection.split(" and ");
        for (Map<String, String> row : ROWS) {
            boolean match = true;
            for (int i = 0; i < columns.length; i++) {
                // A row without the column gives null, which never equals the argument, so that
                // row is left out; values compare as exact strings.
                match &= args[i].equals(row.get(columns[i].replace("= ?", "").trim()));
            }
            if (match) {
                // indexOf compares the maps by content, so two equal rows both report the index of
                // the first.
                cursor.addRow(new Object[]{ROWS.indexOf(row)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
