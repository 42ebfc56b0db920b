/*
 * Handles a tap on a contact search result by turning it into an unlock that calls that contact's
 * number. It follows the same unlock steps as the app result listener but records nothing.
 */
package com.peldadex.lockscreen.core.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.search.cursor.ContactObjectItem;
import com.peldadex.lockscreen.utils.ScreenTracker;

public class ContactObjectItemOnclickListener implements AdapterView.OnItemClickListener {

    private LockManager mLockManager;
    private Context context;
    public ContactObjectItemOnclickListener(LockManager mLockManager) {
        this.mLockManager = mLockManager;
        this.context = mLockManager.getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactObjectItem contact = (ContactObjectItem) parent.getAdapter().getItem(position);
        String  number = contact.getNumber();
        
        Intent intent = new Intent();
        // ACTION_CALL dials directly instead of opening the dialer, which on Android needs the
        // CALL_PHONE permission.
        intent.setAction(Intent.ACTION_CALL);
        String url = "tel:"+number;
        intent.setData(Uri.parse(url));

        ScreenTracker.SearchTypeBtn(context,"contact");

        // Stored before unLockFilter, so the call intent is in place when the unlock starts.
        mLockManager.setUnlockIntent(intent);
        mLockManager.getLockMainView().unLockFilter();
        if(mLockManager.getLockSearchView() != null) {
        	mLockManager.getLockSearchView().hidden();
        }
    }

}
