/*
 * Turns a mixed cursor of app and contact search results into list rows, choosing the row builder
 * by each item's runtime type. Both kinds share one layout, so a recycled view from either kind
 * can be rebound as the other. Names that have a match result are rendered from HTML built by
 * ChineseDigitsMatch.markRedHtml. Contact rows show a placeholder icon at once and load the real
 * photo in a DisplayContactPhotoTask, tracked per icon view so that rebinding the row cancels the
 * older load.
 */
package com.peldadex.lockscreen.core.search.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.search.cursor.AppObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ContactObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.ObjectItem;
import com.peldadex.lockscreen.core.search.match.ChineseDigitsMatch;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 拨号盘搜索
 *
 */
public class DialListObjectCursorAdapter extends AbstractObjectCursorAdapter<ObjectItem> {

    private Context context;

    /**
     * Maps each row icon to its latest photo task, so a recycled row can cancel the load started
     * for its previous contact. The map goes with the adapter and the rows it binds.
     */
    private Map<ImageView,DisplayContactPhotoTask> map = new HashMap<ImageView, DisplayContactPhotoTask>(); 
    
    /**
     * Each put replaces the task for its icon, so the map holds at most one entry per row view
     * created, not one per contact shown.
     */
    private void put(ImageView iv, DisplayContactPhotoTask task) {
        synchronized (ContactObjectItem.class) {
            map.put(iv,task);
        }
    }
    
    private DisplayContactPhotoTask get(ImageView iv) {
        return map.get(iv);
    }
    
    public DialListObjectCursorAdapter(Context context, ObjectCursor<ObjectItem> cursor) {
        super(context, cursor);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectItem data = getItem(position);
        
        if (data instanceof AppObjectItem) {
            return getView((AppObjectItem)data, convertView, parent);
        } else if (data instanceof ContactObjectItem) {
            return getView((ContactObjectItem)data, convertView, parent);
        }
        return null;
    }
    
    private View getView(AppObjectItem data, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.result_item, null);
        }
        TextView titleTV = (TextView) convertView.findViewById(R.id.item_title);
        TextView title2TV = (TextView) convertView.findViewById(R.id.item_title2);
        // App rows hide the second line, which a contact row may have left visible on this
        // recycled view; its text is still set below.
        title2TV.setVisibility(View.GONE);
        ImageView iv = (ImageView) convertView.findViewById(R.id.item_icon);

        if (data.getNameMatchResult() != null) {
            String html = ChineseDigitsMatch.markRedHtml(data.getName(), data.getNameMatchResult());
            titleTV.setText(Html.fromHtml(html));
        } else {
        	Log.e("-------", "convertView : " + convertView);
            titleTV.setText(data.getName());
        }

        title2TV.setText(data.getResolveInfo().activityInfo.name);
        iv.setImageDrawable(data.getIconDrawable());
        return convertView;
    }

    private View getView(ContactObjectItem data, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.result_item, parent, false);
        }

        TextView titleTV = (TextView) convertView.findViewById(R.id.item_title);
        TextView title2TV = (TextView) convertView.findViewById(R.id.item_title2);
        // Made visible again because an app row may have hidden it on this recycled view.
        title2TV.setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) convertView.findViewById(R.id.item_icon);
        
        
        ChineseDigitsMatch.ChineseDigitsMatchResult matchResult = data.getNameMatchResult();
        if (matchResult != null) {
            String html = ChineseDigitsMatch.markRedHtml(data.getName(), matchResult);
            titleTV.setText(Html.fromHtml(html));
        } else {
            titleTV.setText(data.getName());
        }
        title2TV.setText(data.getNumber());
        // The placeholder is set before the load starts, so a recycled row does not keep showing
        // the previous contact's photo while the new one decodes.
        iv.setImageResource(R.drawable.contact_head);
        
        DisplayContactPhotoTask photoTask = get(iv);
        //若代码执行到此处中断，则ContactObjectItem也有可能加载两次图片
        if(photoTask != null) {
            // cancel(false) does not interrupt a decode already running, but a cancelled AsyncTask
            // never gets onPostExecute, so the old task cannot paint over this row even if it
            // finishes.
            photoTask.cancel(false);
        }
        //若代码执行到此处中断，则ContactObjectItem也有可能不加载图片。
        photoTask = new DisplayContactPhotoTask(context, iv);
        // The contact id is passed as a string and parsed to a long inside the task, so it must be
        // numeric or doInBackground throws NumberFormatException.
        photoTask.execute(data.getContactId());
        put(iv, photoTask);

        return convertView;
    }

    /**
     * Static, so it holds only the context and the target icon, not the adapter.
     */
    private static class DisplayContactPhotoTask extends AsyncTask<String, String, Bitmap> {
        private ImageView iv;
        private Context context;

        public DisplayContactPhotoTask(Context context, ImageView iv) {
            this.context = context;
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Cancellation is checked before the provider query and again before decoding, the two
            // costly steps.
            if (isCancelled()) {return null;}
            Bitmap bitmap = null;
            String contactId = params[0];
            // openContactPhotoInputStream returns null when the contact has no photo, and the
            // bitmap then stays null.
            InputStream photoStream = ContactsContract.Contacts
                    .openContactPhotoInputStream(context.getContentResolver(),
                            ContentUris
                                    .withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
            try {
                if (isCancelled()) {return null;}
                if (photoStream != null) {
                    bitmap = BitmapFactory.decodeStream(photoStream);
                }
            } finally {
                if (photoStream != null) {
                    try {
                        photoStream.close();
                    } catch (IOException e) {
                        Log.w("MO", "contact photo stream not closed: " + e);
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap leaves the contact_head placeholder in place, so contacts without a
            // photo keep the default icon.
            if (result != null) {
                iv.setImageBitmap(result);
            }
        }
    }
    
}
