/*
 * Answers queries for the phone content URI from a static list of rows that tests fill with add
 * and AppTestSupport clears before each test; any other URI gets an empty cursor with the same
 * four columns.
 */
package com.peldadex.lockscreen;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts provider, as the host has one: phone rows of the contacts a test adds.
 */
public class ContactsHost extends RowsHost {

    static final List<Object[]> PHONES = new ArrayList<Object[]>();

    static void add(String id, String name, String number) {
        // The id fills both the contact id column and the row id column, in the column order of
        // the cursor built in query.
        PHONES.add(new Object[]{id, name, number, id});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone._ID});
        if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
            for (Object[] row : PHONES) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }
}
