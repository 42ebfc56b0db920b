/*
 * Backs a list of search results, one row per Atom. setData copies the given atoms into the
 * adapter's own list and asks the list view to redraw, so later changes to the caller's list are
 * not shown until setData runs again. getView reuses rows and fills them by atom type. The title
 * is HTML-highlighted whenever the atom has a matched index. Contacts also show their number and a
 * photo read from the contacts provider. Apps show their launcher icon and hide the second line.
 */
package com.peldadex.lockscreen.xsearch.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.xsearch.match.Index;
import com.peldadex.lockscreen.xsearch.obj.AppAtom;
import com.peldadex.lockscreen.xsearch.obj.Atom;
import com.peldadex.lockscreen.xsearch.obj.ContactsAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器
 */

public class SearchResultAdapter extends BaseAdapter {

    private final List<Atom> datas;
    private Context context;
    /**
     * Private monitor that serialises setData calls; getView does not take it.
     */
    private Object lock;

    public SearchResultAdapter(Context context) {
        this.datas = new ArrayList<Atom>();
        this.context = context;
        lock = new Object();
    }

    @Override
    public int getCount() {
        return this.datas != null ? this.datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.datas != null ? this.datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable once the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_result_item, null);
        }
        TextView titleText1 = (TextView) convertView.findViewById(R.id.item_title);
        TextView titleText2 = (TextView) convertView.findViewById(R.id.item_title2);
        // Visibility is reset on every call because a recycled row may come from an app result
        // that had this line set to GONE.
        titleText2.setVisibility(View.VISIBLE);
        ImageView iconImageView = (ImageView) convertView.findViewById(R.id.item_icon);

        Atom data = datas.get(position);
        Index matchIndex = data.getMatchedIndex();
        if (matchIndex != null) {
            // highlightHit returns markup, which Html.fromHtml turns into styled text.
            titleText1.setText(Html.fromHtml(matchIndex.highlightHit(data.getName())));
        } else {
            titleText1.setText(data.getName());
        }

        if (data instanceof ContactsAtom) {
            ContactsAtom contact = (ContactsAtom) data;
            if (matchIndex != null) {
                titleText2.setText(Html.fromHtml(matchIndex.highlightHit(contact.getNumber())));
            } else {
                titleText2.setText(contact.getNumber());
            }

            // The default head image is set first so that a recycled row does not keep the
            // previous contact's photo when this contact has none.
            iconImageView.setImageResource(R.drawable.contact_head);
            String photoId = contact.getPhotoId();
            if (photoId != null) {
                // The photo id is the _ID of a Data row, and that row's PHOTO column holds the
                // image bytes.
                String selectionID = ContactsContract.Data._ID + " = " + photoId;
                String[] colunms = {ContactsContract.CommonDataKinds.Photo.PHOTO};
                Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, colunms, selectionID, null, null);
                // The first row's blob is decoded only when the query returned a row and the blob
                // is not null; otherwise the default head stays.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    byte[] photoBytes = cursor.getBlob(0);
                    if (photoBytes != null) {
                        iconImageView.setImageBitmap(BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length));
                    }
                }
                cursor.close();
            }
        } else if (data instanceof AppAtom) {
            AppAtom app = (AppAtom) data;
            iconImageView.setImageDrawable(app.getResolveInfo().loadIcon(context.getPackageManager()));
            titleText2.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setData(List<Atom> atoms) {
        synchronized (lock) {
            this.datas.clear();
            // addAll copies the element references, so the adapter's list is independent of the
            // list passed in.
            this.datas.addAll(atoms);

            notifyDataSetChanged();
        }
    }
}
