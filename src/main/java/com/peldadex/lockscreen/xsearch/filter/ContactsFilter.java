/*
 * Makes the device's phone contacts searchable. At construction it reads every phone row from the
 * contacts provider, most recently contacted first, and builds one ContactsAtom per row. An atom
 * equal to one already kept is dropped. match returns the atoms whose own match succeeds. getAtoms
 * sorts the stored list in place by weight, heaviest first. The sort is stable, so among equal
 * weights the contact-recency order is kept.
 */
package com.peldadex.lockscreen.xsearch.filter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.peldadex.lockscreen.xsearch.obj.Atom;
import com.peldadex.lockscreen.xsearch.obj.ContactsAtom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsFilter implements Filter {

    private boolean isReady;

    private Context context;

    private final ArrayList<Atom> atoms;

    public ContactsFilter(Context context) {
        atoms = new ArrayList<Atom>();
        isReady = false;
        this.context = context;
        init();
    }

    /**
     * Runs synchronously from the constructor, so building the filter waits for the whole contacts
     * query.
     */
    private void init() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID
        };

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED + " DESC");
        int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int idIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
        // getColumnIndex returns -1 when the column is absent, which is why the photo id is read
        // only when the index is valid.
        int photoIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID);
        for (int i = 0; i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);
            String name = cursor.getString(nameIdx);
            String number = cursor.getString(numIdx);
            String id = cursor.getString(idIdx);
            Atom atom = new ContactsAtom();
            ((ContactsAtom) atom).setName(name);
            ((ContactsAtom) atom).setNumber(number);
            ((ContactsAtom) atom).setContactId(id);
            ((ContactsAtom) atom).initMatchIndexes();
            if (photoIdx != -1) {
                ((ContactsAtom) atom).setPhotoId(cursor.getString(photoIdx));
            }
            // contains uses equals, so a row equal to an earlier atom, for example a repeated
            // phone row, is not added twice.
            if (!atoms.contains(atom)) {
                atoms.add(atom);
            }
        }
        cursor.close();
        isReady = true;
    }

    @Override
    public List<Atom> getAtoms() {
        // Sorts the internal list itself and then returns it, so the stored order changes for
        // every later caller and for match.
        Collections.sort(atoms, new Comparator<Atom>() {
            @Override
            public int compare(Atom a1, Atom a2) {
                if (a1.getWeight() > a2.getWeight()) {
                    return -1;
                } else if (a1.getWeight() < a2.getWeight()) {
                    return 1;
                }
                return 0;
            }
        });
        return atoms;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public ArrayList<Atom> match(String query) {
        ArrayList<Atom> res = new ArrayList<>();
        for (Atom atom : atoms) {
            if (atom.match(query) != null) {
                res.add(atom);
            }
        }
        return res;
    }

    @Override
    public void reset() {
        isReady = false;
    }

    @Override
    public String toString() {
        return "ContactsFilter:" + atoms.size();
    }
}
