/*
 * Renders a lock-screen search panel with four tabs: a numeric dial pad that drives a search, a
 * grid of tools (flashlight, camera, Wi‑Fi, cellular data, sound, battery, settings, calculator),
 * a recent-apps list and a contacts list. A bar above them repeats the last launched app, called
 * contact or used tool. onStart builds every view through init and registers receivers for network
 * and ringer-mode broadcasts, and onStop unregisters them. Launching goes through openIntent,
 * which hands the intent to LockManager and unlocks. Each action is stored with LastApp and read
 * back by updateLastAction, which fills lastAppIntent or lastToolID so a click on the bar can
 * replay it. Tool state changes repaint the bar through updateLastAppBar, but only when lastToolID
 * names that same tool.
 */
package com.peldadex.lockscreen.core.fragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.utils.BitmapUtil;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.lockscreen.utils.NetWorkUtil;
import com.peldadex.lockscreen.utils.ProcessUtil;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.lockscreen.utils.ShortCutUtils;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.lockscreen.xsearch.adapter.ContactsAdapter;
import com.peldadex.lockscreen.xsearch.adapter.SearchResultAdapter;
import com.peldadex.lockscreen.xsearch.filter.AppFilter;
import com.peldadex.lockscreen.xsearch.filter.ContactsFilter;
import com.peldadex.lockscreen.xsearch.obj.AppAtom;
import com.peldadex.lockscreen.xsearch.obj.Atom;
import com.peldadex.lockscreen.xsearch.obj.ContactsAtom;
import com.peldadex.lockscreen.xsearch.obj.LastApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for text edits, clicks, long clicks and list item clicks; onClick and
 * onItemClick dispatch on the clicked view's id or on the clicked item's type.
 */
public class SearchFragment extends Fragment implements TextWatcher, View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener
{

	/**
	 * Volume passed to ToneGenerator for the DTMF stream, on its 0–100 scale.
	 */
	private static final int TONE_RELATIVE_VOLUME = 80;
	private ToneGenerator toneGenerator;
	private EditText searchET;
	private ListView recentAppsLV;
	private ListView contactsLV;
	private ListView searchResultLV;
	private SearchResultAdapter searchResultAdapter;
	/**
	 * Starts at TOOL_TAB_INDEX, but it only changes what is shown when setTabIndex runs.
	 */
	private int curTabIndex=1;
	
	/**
	 * -1 matches no tab index, so the first setTabIndex after initTabs always redraws the pads and
	 * tab styles.
	 */
	private int lastTabIndex=-1;
	
	private RelativeLayout toolsRL,appRL,contactsRL;
	private TextViewPlus toolTabTV,recentAppTabTV,contactTabTV;
	private View toolDivider,appDivider;
	/**
	 * Both are captured in initTabContainers from appRL and toolsRL as inflated, so the layout's
	 * initial sizes of those two containers define the unselected and selected tab shapes.
	 */
	private ViewGroup.LayoutParams normalTabLayoutParams;
	private ViewGroup.LayoutParams selectedTabLayoutParams;
	private View toolspad,searchPad;
	/**
	 * Wired to this fragment by setOnClickToToolTabs; besides the tools it holds the three tab
	 * headers and the search icon, and all of them are routed by onClick.
	 */
	private int[] toolTabsIDs = {
			R.id.searchTool,R.id.flashlightTool,R.id.cameraTool,
			R.id.wifiTool,R.id.calculatorTool,R.id.cellularTool,
			R.id.soundTool,R.id.batteryTool,R.id.settingTool,
			R.id.toolsTV,R.id.appTV,R.id.contactsTV,R.id.searchIV
			};
	private Resources resources;
	private View parentView;
	private IntentFilter networkFilter;
	private NetworkStateChangeReceiver networkReceiver;
	
	/**
	 * Values of wifiState, which begins at WIFI_OFF (int default 0) until a broadcast or a click
	 * changes it.
	 */
	private static final int WIFI_OFF=0,WIFI_CONNECTING=1,WIFI_CONNECTED=2;
	
	private int wifiState;
	private ImageView wifiIV;
	private TextViewPlus wifiTV;
	
	
	private ImageView cellularIV;
	private TextViewPlus cellularTV;
	
	private ImageView soundIV;
	private TextViewPlus soundTV;
	private ImageView flashlightIV;
	private TextView flashlightTV;
	private LockManager manager;
	
	
	/**
	 * Values of curTabIndex; updateTabIndex maps any other value to the dial pad.
	 */
	private static final int DIAL_TAB_INDEX=0,TOOL_TAB_INDEX=1,APP_TAB_INDEX=2,CONTACT_TAB_INDEX=3;
	
	/**
	 * Held only while the flashlight is on, otherwise null; onFlashlightClick opens and releases
	 * it.
	 */
	private Camera camera;
	
	/**last action layout*/
	private ImageView lastActionIconIV;
	private TextView lastActionNameTV;
	private TextView lastActionItem2TV;
	private View lastActionBar;
	/**
	 * View id of the tool the bar currently shows, or -1 when the bar holds an app or contact.
	 */
	private int lastToolID;
	/**
	 * Intent the bar replays on click; null whenever the bar shows a tool instead.
	 */
	private Intent lastAppIntent;

	private SoundModeChangedReceiver soundModeReceiver;
	private IntentFilter soundFilter;

	/**
	 * Re-reads the ringer mode on every change, so the sound tool follows mode changes made
	 * outside this fragment.
	 */
	class SoundModeChangedReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)){
				initSoundTool();
			}
		}
		
	}
	/**
	 * Keeps wifiState and the Wi‑Fi and cellular tool labels in step with system network
	 * broadcasts.
	 */
	class NetworkStateChangeReceiver extends BroadcastReceiver{
		
		/**
		 * Connecting shows the "opening" label with the off icon; any unknown state is drawn as
		 * off.
		 */
		private void updateWifiTVAfterStateChanged(){
			int wifiStringRes,wifiIconRes;
			switch(wifiState){
			case WIFI_CONNECTING:
				wifiStringRes=R.string.wifi_opening;
				wifiIconRes=R.drawable.tool_wifi_off;
				break;
			case WIFI_CONNECTED:
				wifiStringRes=R.string.wifi_on;
				wifiIconRes=R.drawable.tool_wifi_on;
				break;
			case WIFI_OFF:
			default:
				wifiStringRes=R.string.wifi_off;
				wifiIconRes=R.drawable.tool_wifi_off;
				break;
			}
			wifiIV.setImageResource(wifiIconRes);
			wifiTV.setText(wifiStringRes);
			updateLastAppBar(R.id.wifiTool, wifiIconRes, wifiStringRes);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only CONNECTING, CONNECTED and DISCONNECTED change wifiState here. Other states, and
			// WIFI_STATE_CHANGED_ACTION, just re-render the current state.
			if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
				// The system attaches the NetworkInfo for the Wi‑Fi network as this extra on
				// NETWORK_STATE_CHANGED_ACTION.
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if(networkInfo.getState().equals(NetworkInfo.State.CONNECTING)){
					wifiState=WIFI_CONNECTING;
				}else if(networkInfo.getState().equals(NetworkInfo.State.CONNECTED)){
					wifiState=WIFI_CONNECTED;
				}else if(networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)){
					wifiState=WIFI_OFF;
				}
			}else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				// An active mobile network draws the cellular tool with its "on" resources; no
				// available network draws the "off" resources and forces wifiState to WIFI_OFF. An
				// active non-mobile network changes neither.
				ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if(info != null&&info.isAvailable()){
					String type= info.getTypeName();
					if("mobile".equals(type)||"MOBILE".equals(type)){
						toggleCellularTool(false);
					}
				}else{
					toggleCellularTool(true);
					wifiState=WIFI_OFF;
				}
			}
			// Runs for each of the three registered actions, repainting from wifiState even when
			// it did not change.
			updateWifiTVAfterStateChanged();
		}
	}
	/**
	 * Dial pad buttons, wired to onClick by setOnClickToKeyboardButton.
	 */
	private int[] searchKeyboardIDs=new int[]{
			R.id.one,R.id.two,R.id.three
			,R.id.four,R.id.five,R.id.six
			,R.id.seven,R.id.eight,R.id.nine
			,R.id.zero,R.id.star,R.id.delete
	};
	private WifiManager wifiManager;
	
	
	/**
	 * After clearing, the synthetic DEL also runs search() with the now empty text, so the result
	 * list is refreshed instead of keeping stale matches.
	 */
	private void clearSearchResult(){
		searchET.getText().clear();
		keyPressed(KeyEvent.KEYCODE_DEL);
	}
	
	/**
	 * The view still handles the touch itself (focus and cursor), then the soft keyboard is
	 * hidden; returning true consumes the event, so typing comes only from the on-screen dial pad.
	 */
	private void hideSystemKeyboard(View v){
		v.setOnTouchListener(new View.OnTouchListener() {
			
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				view.onTouchEvent(event);
				InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				return true;
			}
		});
	}

	/**
	 * Order matters: manager and resources must be set before the steps that use them (resetTabs
	 * reads colors, playTone reads the manager), and parentView must already be inflated. Runs on
	 * every onStart, so views are looked up and listeners set again each time.
	 */
	private void init(){
		manager = (LockManager) getActivity().getApplication();
		resources  = manager.getResources();
		initTone();
		initSearchBar();
		initSearchResultList();
		initLastActionBar();
		initTabs();
		setOnClickToToolTabs();
		setOnClickToKeyboardButton();
	}
	
	/**
	 * The contacts are read in the background; the list the adapter holds is filled, and the
	 * adapter notified, on the UI thread when done.
	 */
	private void initContactsLV(){
		contactsLV = (ListView)parentView.findViewById(R.id.contacts_list);
		// The adapter shares this list object; onPostExecute refills it in place and notifies, so
		// no new adapter is needed.
		final List<ContactsAtom> contactsAtomList = new ArrayList<ContactsAtom>();
		final ContactsAdapter contactsAdapter = new ContactsAdapter(getActivity(),contactsAtomList);
		contactsLV.setAdapter(contactsAdapter);
		contactsLV.setOnItemClickListener(this);
		AsyncTask<Void, Void, List<Atom>>task = new AsyncTask<Void, Void, List<Atom>>(){

			@Override
			protected List<Atom> doInBackground(Void... params) {
				// Runs off the UI thread and calls getActivity() there.
				ContactsFilter filter = new ContactsFilter(getActivity());
				return filter.getAtoms();
			}

			@Override
			protected void onPostExecute(List<Atom> result) {
				contactsAtomList.clear();
				contactsAtomList.addAll(result);
				contactsAdapter.notifyDataSetChanged();
			}
			
		};
		task.execute();
	}
	
	/**
	 * Finds the bar's views, makes the bar clickable and draws it from the stored last action.
	 */
	private void initLastActionBar(){
		lastActionBar = parentView.findViewById(R.id.last_action_bar);
		lastActionIconIV=(ImageView)parentView.findViewById(R.id.last_item_icon);
		lastActionNameTV=(TextView)parentView.findViewById(R.id.last_item_title);
		lastActionItem2TV=(TextView)parentView.findViewById(R.id.last_item_title2);
		setOnClickToButton(R.id.last_action_bar,this);
		// -1 differs from any stored tool view id, so updateLastTool's comparison redraws the tool
		// views on this first pass.
		lastToolID=-1;
		updateLastAction();
	}
	
	private void initRecentAppsLV(){
		recentAppsLV = (ListView)parentView.findViewById(R.id.latest_app_list);
		SearchResultAdapter lockRecentAppsAdapter = new SearchResultAdapter(getActivity());
		// App atoms are loaded synchronously on the UI thread, unlike contacts.
		lockRecentAppsAdapter.setData(new AppFilter(getActivity()).getAtoms());
		recentAppsLV.setAdapter(lockRecentAppsAdapter);
		recentAppsLV.setOnItemClickListener(this);
	}
	
	private void initSearchBar(){
		searchET=(EditText)parentView.findViewById(R.id.searchET);
		hideSystemKeyboard(searchET);
		searchET.addTextChangedListener(this);
		// A tap on the search field switches to the dial pad tab via onSearchClick.
		setOnClickToButton(R.id.searchET, this);
		searchET.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),  
                "fonts/Helvetica-Roman.ttf"));
	}
	
	private void initSearchKeyboard(){
		searchPad=parentView.findViewById(R.id.search_pad);
	}
	
	private void initSearchResultList(){
		searchResultLV = (ListView) parentView.findViewById(R.id.search_result_list);
		// Because onItemClick reads items through parent.getAdapter(), which is the
		// header-wrapping adapter, positions line up; the header yields a null item, so clicking
		// it opens nothing.
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_last_action, null);
		searchResultLV.addHeaderView(headerView);
		searchResultAdapter = new SearchResultAdapter(getActivity());
		searchResultLV.setAdapter(searchResultAdapter);
		searchResultLV.setOnItemClickListener(this);
	}
	/**
	 * Any mode other than normal, silent included, is shown with the vibrate label and icon.
	 */
	private void initSoundTool() {
		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		int soundIconRes,soundStringRes;
		int ringerMode = audioManager.getRingerMode();
		if(ringerMode==AudioManager.RINGER_MODE_NORMAL){
			soundStringRes=R.string.sound;
			soundIconRes=R.drawable.tool_sound;
		}else{
			soundStringRes=R.string.vibrate;
			soundIconRes=R.drawable.tool_sound_dumb;
		}
		soundIV.setImageResource(soundIconRes);
		soundTV.setText(soundStringRes);
	}
	
	private void initTabContainers(){
		toolsRL = (RelativeLayout) parentView.findViewById(R.id.toolsRL);
		appRL= (RelativeLayout) parentView.findViewById(R.id.appRL);
		contactsRL= (RelativeLayout) parentView.findViewById(R.id.contactsRL);
		// Read before any tab switch changes them, so these are the containers' inflated params.
		normalTabLayoutParams=appRL.getLayoutParams();
		selectedTabLayoutParams=toolsRL.getLayoutParams();
	}
	
	private void initTabHeaders(){
		toolTabTV=(TextViewPlus)parentView.findViewById(R.id.toolsTV);
		recentAppTabTV=(TextViewPlus)parentView.findViewById(R.id.appTV);
		contactTabTV=(TextViewPlus)parentView.findViewById(R.id.contactsTV);
		toolDivider=parentView.findViewById(R.id.toolsDivider);
		appDivider=parentView.findViewById(R.id.appDivider);
	}
	
	/**
	 * Tab containers and pads must all be found before setTabIndex, which touches every one of
	 * them.
	 */
	private void initTabs() {
		initTabContainers();
		initTabHeaders();
		initToolViews();
		initRecentAppsLV();
		initContactsLV();
		initSearchKeyboard();
		lastTabIndex=-1;
	}
	
	/**
	 * Synchronized with playTone on this fragment; a creation failure leaves the generator null,
	 * and playTone then logs and plays nothing.
	 */
	private void initTone(){
		synchronized (this) {
			if (toneGenerator == null) {
				try {
					toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF,
							TONE_RELATIVE_VOLUME);
				} catch (RuntimeException e) {
					LOG.e("Exception caught while creating local tone generator: " + e);
					toneGenerator = null;
				}
			}
		}
	}
	
	private void initToolViews(){
		toolspad=parentView.findViewById(R.id.toolspad);
		flashlightIV=(ImageView)parentView.findViewById(R.id.flashIV);
		flashlightTV=(TextView)parentView.findViewById(R.id.flashlightTV);
		wifiIV=(ImageView)parentView.findViewById(R.id.wifiIV);
		wifiTV=(TextViewPlus)parentView.findViewById(R.id.wifiTV);
		cellularIV=(ImageView)parentView.findViewById(R.id.cellularIV);
		cellularTV=(TextViewPlus)parentView.findViewById(R.id.cellularTV);
		soundIV=(ImageView)parentView.findViewById(R.id.soundIV);
		soundTV=(TextViewPlus)parentView.findViewById(R.id.soundTV);
		// Draws the sound tool from the current ringer mode right after its views are found.
		initSoundTool();
	}
	
	/**
	 * A synthetic ACTION_DOWN lets the EditText insert or delete at its cursor as a real key
	 * would, then search() runs on the resulting text.
	 */
	private void keyPressed(int keyCode){
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		searchET.onKeyDown(keyCode, event);
		search();
	}
	
	private void onBatteryClick(){
		// Launched through unlock and recorded as a tool with its label, tool view id and icon.
		openIntent(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY)); 
		LastApp.setLastApp(manager, R.string.battery,R.id.batteryTool, R.drawable.tool_battery);
	}
	
	private void onCalculatorClick() {
		Intent intent = new Intent();
		// Recorded below as an "app" with package and class name, so the bar later rebuilds a
		// launcher intent for it.
		intent.setClassName("com.android.calculator2",
				"com.android.calculator2.Calculator");
		openIntent(intent);
		LastApp.setLastApp(manager, resources.getString(
				R.string.calculator), "com.android.calculator2",
				"com.android.calculator2.Calculator",
				"app");
	}

	private void onCameraClick() {
		// The camera app is refused while this fragment holds the camera with the light on.
		if(camera!=null&&ShortCutUtils.isLightOn(camera)){
			Toast.makeText(getActivity(), R.string.close_flashlight, Toast.LENGTH_SHORT).show();
		}else{
			openIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)); 
			LastApp.setLastApp(manager, R.string.camera,R.id.cameraTool, R.drawable.tool_camera);
		}
	}
	
	private void onCellularClick() {
		// The old status is read, the opposite is written, and the old status is passed on: e.g.
		// data was on (true), is now turned off, and toggleCellularTool(true) shows the
		// cellular_off label.
		boolean isCellOpen = NetWorkUtil.getMobileDataStatus(getActivity());
		NetWorkUtil.setMobileDataStatus(getActivity(), !isCellOpen);
		LastApp.setLastApp(manager, R.string.cellular_off, R.id.cellularTool,R.drawable.tool_cellular);
		toggleCellularTool(isCellOpen);
	}

	private void onFlashlightClick() {
		// Devices without a flash only get a toast; the label refresh below runs either way.
		if (ShortCutUtils.isSupportLight(getActivity())) {
			// The camera is opened lazily and kept while the light is on. It is released once the
			// light is turned off, so the next click opens it again.
			if (camera == null)
				camera = Camera.open();
			if (ShortCutUtils.isLightOn(camera)) {
				ShortCutUtils.closeLight(camera);
				camera.release();
				camera = null;
			} else {
				ShortCutUtils.openLight(camera);
			}
			LastApp.setLastApp(manager, R.string.flashlight_off, R.id.flashlightTool, R.drawable.tool_flashlight);
		} else {
			Toast.makeText(getActivity(),R.string.flashlight_not_supported, Toast.LENGTH_SHORT).show();
		}
		// Repaints the flashlight tool and, if it is the bar's tool, the bar too.
		updateFlashlightTool();
	}
	
	/**
	 * Digits play their DTMF tone and delete the pound tone. Star plays nothing and closes the
	 * fragment.
	 */
	private void onKeyboardClick(View v) {
		switch (v.getId()) {
		case R.id.one:{
			playTone(ToneGenerator.TONE_DTMF_1);
			keyPressed(KeyEvent.KEYCODE_1);
			break;
		}
		case R.id.two:{
			playTone(ToneGenerator.TONE_DTMF_2);
			keyPressed(KeyEvent.KEYCODE_2);
			break;
		}
		case R.id.three:{
			playTone(ToneGenerator.TONE_DTMF_3);
			keyPressed(KeyEvent.KEYCODE_3);
			break;
		}
		case R.id.four:{
			playTone(ToneGenerator.TONE_DTMF_4);
			keyPressed(KeyEvent.KEYCODE_4);
			break;
		}
		case R.id.five:{
			playTone(ToneGenerator.TONE_DTMF_5);
			keyPressed(KeyEvent.KEYCODE_5);
			break;
		}
		case R.id.six:{
			playTone(ToneGenerator.TONE_DTMF_6);
			keyPressed(KeyEvent.KEYCODE_6);
			break;
		}
		case R.id.seven:{
			playTone(ToneGenerator.TONE_DTMF_7);
			keyPressed(KeyEvent.KEYCODE_7);
			break;
		}
		case R.id.eight:{
			playTone(ToneGenerator.TONE_DTMF_8);
			keyPressed(KeyEvent.KEYCODE_8);
			break;
		}
		case R.id.nine:{
			playTone(ToneGenerator.TONE_DTMF_9);
			keyPressed(KeyEvent.KEYCODE_9);
			break;
		}
		case R.id.zero:{
			playTone(ToneGenerator.TONE_DTMF_0);
			keyPressed(KeyEvent.KEYCODE_0);
			break;
		}
		case R.id.star:{
			closeSearch();
			break;
		}
		case R.id.delete:{
			playTone(ToneGenerator.TONE_DTMF_P);
			keyPressed(KeyEvent.KEYCODE_DEL);
			break;
		}
		}
	}
	
	/**
	 * Apps and contacts replay their stored intent; tools are replayed by finding the tool view
	 * with lastToolID and passing it to onToolsClick as if tapped.
	 */
	private void onLastActionBarClick(){
		if(lastAppIntent!=null){
			openIntent(lastAppIntent);
		}else{
			onToolsClick(parentView.findViewById(lastToolID));
		}
	}
	
	private void onSearchClick() {
		// Switching to the dial tab also clears the search field through updateTabIndex.
		curTabIndex = DIAL_TAB_INDEX;
		setTabIndex();
	}
	
	private void onSettingClick(){
		openIntent(new Intent(Settings.ACTION_SETTINGS));
		LastApp.setLastApp(manager, R.string.setting, R.id.settingTool,R.drawable.tool_setting);
	}

	/**
	 * Toggles normal to vibrate and any other mode back to normal; e.g. silent becomes normal.
	 */
	private void onSoundClick() {
		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		}else{
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		LastApp.setLastApp(manager, R.string.sound, R.id.soundTool,R.drawable.tool_sound);
		updateSound();
		
	}
	
	/**
	 * Every branch writes LastApp first, so updateLastAction at the end redraws the bar from the
	 * action just taken.
	 */
	private void onToolsClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.flashlightTool:{
			onFlashlightClick();
			break;
			}
		case R.id.cameraTool:{
			onCameraClick();
			break;
			}
		case R.id.calculatorTool:{
			onCalculatorClick();
			break;
			}
		case R.id.settingTool:{
			onSettingClick();
			break;
			}
		case R.id.soundTool:
			onSoundClick();
			break;
		case R.id.searchTool:
			onSearchClick();
			break;
		case R.id.batteryTool:
			onBatteryClick();
			break;
		case R.id.wifiTool:
			onWifiClick();
			break;
		case R.id.cellularTool:
			onCellularClick();
			break;
		}
		updateLastAction();
	}
	
	private void onWifiClick(){
		// Clicks while connecting are ignored, so enabling is not requested twice.
		if(wifiState!=WIFI_CONNECTING){
			if(wifiManager==null){
				wifiManager = (WifiManager) (getActivity().getSystemService(Context.WIFI_SERVICE));
			}
			if(wifiManager==null){
				Toast.makeText(getActivity(), "sorry", Toast.LENGTH_SHORT).show();
			}
			// The label is chosen from the state being left: from off it shows "opening", from
			// connected it shows "off".
			updateWifiToolBeforeStateChanged();
			switch(wifiState){
			case WIFI_OFF:
				NetWorkUtil.enableWifi(wifiManager);
				wifiState=WIFI_CONNECTING;
				break;
			case WIFI_CONNECTED:
				NetWorkUtil.disableWifi(wifiManager);
				wifiState=WIFI_OFF;
				break;
			}
			// Recorded as the Wi‑Fi tool whatever the new state; the live label reaches the bar
			// through updateLastAppBar.
			LastApp.setLastApp(manager, R.string.wifi_off, R.id.wifiTool,R.drawable.tool_wifi_off);
		}
	}
	
	/**
	 * Every launch goes through LockManager: the intent is stored there and the screen unlocked.
	 */
	private void openIntent(Intent intent){
		manager.setUnlockIntent(intent);
		manager.unlock();
	}
	
	private void playTone(int tone){
		AudioManager audioManager = (AudioManager) manager.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();
		// Silent and vibrate modes suppress the key tone.
		if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
				|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
			return;
		}

		synchronized (this) {
			if (toneGenerator == null) {
				LOG.e("playTone: mToneGenerator == null, tone: " + tone);
				return;
			}
			// Each tone plays for 150 ms.
			toneGenerator.startTone(tone, 150);
		}
	
	}
	/**
	 * Rebuilds a launcher-style intent from the stored package (item2) and class (item3);
	 * lastToolID -1 marks the bar as not holding a tool.
	 */
	private void recordLastAppAction() {
		lastAppIntent=new Intent(Intent.ACTION_MAIN);
		lastAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(LastApp.getItem2(manager), LastApp.getItem3(manager));
		lastAppIntent.setComponent(cn);
		lastAppIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
		lastToolID=-1;
	}
	private void recordLastContactAction(){
		lastAppIntent = new Intent(Intent.ACTION_CALL);
		// item2 holds the number; ACTION_CALL places the call rather than opening the dialer.
		lastAppIntent.setData(Uri.parse("tel:"+LastApp.getItem2(manager)));
		lastToolID=-1;
	}
	private void recordLastToolAction(){
		// For tools item2 holds the tool view id as a decimal string; parseInt throws
		// NumberFormatException on anything else.
		lastToolID=Integer.parseInt(LastApp.getItem2(manager));
	}
	/**
	 * Registered on the Activity in onStart; unregisterReceivers in onStop must undo it.
	 */
	private void registerNetworkStateChangeReceiver(){
		networkReceiver = new NetworkStateChangeReceiver();
		networkFilter = new IntentFilter();
		networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkReceiver, networkFilter);
	}
	
	private void registerReceivers(){
		registerNetworkStateChangeReceiver();
		registerSoundModeChangeReceiver();
	}

	private void registerSoundModeChangeReceiver() {
		soundModeReceiver = new SoundModeChangedReceiver();
		soundFilter = new IntentFilter();
		soundFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		getActivity().registerReceiver(soundModeReceiver, soundFilter);
	}
	
	/**
	 * Hides every pad so updateTabIndex can then show only the current one.
	 */
	private void resetTabIndex(){
		searchPad.setVisibility(View.GONE);
		toolspad.setVisibility(View.GONE);
		recentAppsLV.setVisibility(View.GONE);
		contactsLV.setVisibility(View.GONE);
	}
	/**
	 * Returns all three tab headers to the unselected shape, color and text color, and hides both
	 * dividers.
	 */
	private void resetTabs(){
		toolsRL.setLayoutParams(normalTabLayoutParams);
		appRL.setLayoutParams(normalTabLayoutParams);
		contactsRL.setLayoutParams(normalTabLayoutParams);
		toolTabTV.setBackgroundResource(R.color.search_tab_bar);
		recentAppTabTV.setBackgroundResource(R.color.search_tab_bar);
		contactTabTV.setBackgroundResource(R.color.search_tab_bar);
		toolTabTV.setTextColor(resources.getColor(R.color.search_tab_text));
		recentAppTabTV.setTextColor(resources.getColor(R.color.search_tab_text));
		contactTabTV.setTextColor(resources.getColor(R.color.search_tab_text));
		toolDivider.setVisibility(View.GONE);
		appDivider.setVisibility(View.GONE);
	}
	/**
	 * Filtering runs in the background on the text at call time; onPostExecute then shows whatever
	 * atoms the shared XSearch holds when that task completes.
	 */
	private void search() {
		AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... args) {
				manager.getXSearch().filter(args[0]);
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				searchResultAdapter.setData(manager.getXSearch().getAtoms());
			}
		};
		task.execute(searchET.getText().toString());
	}
	/**
	 * The label is resolved through PackageManager; the entry is stored as type "app" with the
	 * intent's package and class.
	 */
	private void setLastApp(Intent intent){
		PackageManager pm = getActivity().getPackageManager();
		ResolveInfo ri = pm.resolveActivity(intent, 0);
		LastApp.setLastApp(manager, ri.loadLabel(pm).toString(), 
				intent.getComponent().getPackageName(), intent.getComponent().getClassName(),
				"app");
	}
	private void setOnClickToButton(int resId,View.OnClickListener listener){
		parentView.findViewById(resId).setOnClickListener(listener);;
	}
	/**
	 * set keyboard click listener
	 */
	private void setOnClickToKeyboardButton(){
		for(int id:searchKeyboardIDs){
			setOnClickToButton(id, this);
		}
		// Long presses: zero types a plus sign, delete clears the whole search.
		parentView.findViewById(R.id.delete).setOnLongClickListener(this);
		parentView.findViewById(R.id.zero).setOnLongClickListener(this);
	}
	/**
	 * set tool tab click listener
	 */
	private void setOnClickToToolTabs(){
		for(int id:toolTabsIDs){
			setOnClickToButton(id, this);
		}
	}
	
	/**
	 * set the pads visibility and tabs style
	 */
	private void setTabIndex(){
		// Repeat taps on the current tab do nothing, so the search text is not cleared. Otherwise
		// the order is: hide all pads, show the current one, reset tab styles, then highlight the
		// current tab.
		if(lastTabIndex!=curTabIndex){
			lastTabIndex=curTabIndex;
			resetTabIndex();
			updateTabIndex();
			resetTabs();
			updateTabsLayouts();
		}
	}
	
	/**
	 * true draws the off label and plain icon, false the on label and on icon; the bar follows
	 * when it shows the cellular tool.
	 */
	private void toggleCellularTool(boolean isCellOpen){
		int cellularStringRes,cellularIconRes;
		if(isCellOpen){
			cellularStringRes = R.string.cellular_off;
			cellularIconRes = R.drawable.tool_cellular;
		}else{
			cellularStringRes = R.string.cellular_on;
			cellularIconRes = R.drawable.tool_cellular_on;
		}
		cellularTV.setText(cellularStringRes);
		cellularIV.setImageResource(cellularIconRes);
		updateLastAppBar(R.id.cellularTool, cellularIconRes, cellularStringRes);
	}
	
	/**
	 * Pairs with registerReceivers in onStart.
	 */
	private void unregisterReceivers(){
		getActivity().unregisterReceiver(networkReceiver);
		getActivity().unregisterReceiver(soundModeReceiver);
	}
	
	/**
	 * Picks the on or off resources from the current light state and repaints the tool and, if
	 * matching, the bar.
	 */
	private void updateFlashlightTool() {
		int imgID,stringID;
		if(ShortCutUtils.isLightOn(camera)){
			imgID=R.drawable.tool_flashlight_on;
			stringID=R.string.flashlight_on;
		}else{
			imgID=R.drawable.tool_flashlight;
			stringID=R.string.flashlight_off;
		}
		flashlightIV.setImageResource(imgID);
		flashlightTV.setText(stringID);
		updateLastAppBar(R.id.flashlightTool, imgID, stringID);
	}
	
	/**
	 * Both item1 and item2 are needed to show the bar; type "app" or "contact" is matched exactly
	 * and any other type is treated as a tool.
	 */
	private void updateLastAction(){
		LOG.e("updateLastAction");
		if(LastApp.getItem1(manager) == null||LastApp.getItem2(manager)==null){
			lastActionBar.setVisibility(View.GONE);
		}else{
			//if the last action is an app
			if("app".equals(LastApp.getLastActionType(manager))){
				updateLastApp();
			}else if("contact".equals(LastApp.getLastActionType(manager))){
				updateLastContact();
			}else{
				updateLastTool();
			}
		}
	}
	private void updateLastApp(){
		LOG.e("updateLastApp");
		recordLastAppAction();
		updateLastAppViews();
	}
	
	/**
	 * Updates only when the bar shows this tool: e.g. with the bar showing Wi‑Fi, a sound change
	 * leaves it untouched.
	 */
	private void updateLastAppBar(int toolID,int lastAppIconID,int lastAppNameID){
		if(lastToolID==toolID){
			lastActionIconIV.setImageResource(lastAppIconID);
			lastActionNameTV.setText(lastAppNameID);
		}
	}
	
	/**
	 * The bar is shown only if the stored component resolves and ProcessUtil reports the app as
	 * present; otherwise its visibility is left as it was.
	 */
	private void updateLastAppViews(){
		PackageManager pm = getActivity().getPackageManager();
		ResolveInfo ri = pm.resolveActivity(lastAppIntent, 0);
		if(ri!=null&&ProcessUtil.isAppExist(getActivity(), ri)){
			lastActionBar.setVisibility(View.VISIBLE);
			lastActionIconIV.setImageDrawable(ri.loadIcon(pm));
			lastActionNameTV.setText(LastApp.getItem1(manager));
			lastActionItem2TV.setVisibility(View.GONE);
			lastActionBar.setVisibility(View.VISIBLE);
		}
	}
	private void updateLastContact(){
		LOG.e("updateLastContact");
		updateLastContactViews();
		recordLastContactAction();
	}
	
	private void updateLastContactViews(){
		lastActionBar.setVisibility(View.VISIBLE);
		// For contacts item3 holds the photo id used for the icon, and item2 the number shown as
		// the second line.
		lastActionIconIV.setImageBitmap(BitmapUtil.getContactBitmap(getActivity(),LastApp.getItem3(manager)));
		lastActionNameTV.setText(LastApp.getItem1(manager));
		lastActionItem2TV.setText(LastApp.getItem2(manager));
		lastActionItem2TV.setVisibility(View.VISIBLE);
		lastActionBar.setVisibility(View.VISIBLE);
	}
	private void updateLastTool(){
		LOG.e("updateLastTool"+lastToolID);
		lastActionItem2TV.setVisibility(View.GONE);
		lastAppIntent=null;
		// Typed text hides the bar; it shows again even when the views are not redrawn.
		lastActionBar.setVisibility(View.VISIBLE);
		
		// Views are redrawn only when the stored tool differs from lastToolID;
		// recordLastToolAction then sets it, so later calls skip this and live state arrives
		// through updateLastAppBar.
		if(lastToolID!= Integer.parseInt(LastApp.getItem2(manager))){
			updateLastToolViews();
			recordLastToolAction();
		}  
		
	}
	
	private void updateLastToolViews(){
		lastActionBar.setVisibility(View.VISIBLE);
		try{
			// For tools item3 and item1 are stored as numeric resource ids for the icon and the
			// label.
			lastActionIconIV.setImageResource(Integer.parseInt(LastApp.getItem3(manager)));
			lastActionNameTV.setText(Integer.parseInt(LastApp.getItem1(manager)));
		}catch(Exception e){
			
		}
		lastActionItem2TV.setVisibility(View.GONE);
	}
	/**
	 * Like initSoundTool, but it also updates the bar when the bar shows the sound tool.
	 */
	private void updateSound(){
		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();
		int soundStringID=R.string.sound,soundIconID=R.drawable.tool_sound;
		if(ringerMode!=AudioManager.RINGER_MODE_NORMAL){
			soundStringID=R.string.vibrate;
			soundIconID=R.drawable.tool_sound_dumb;
		}
		soundIV.setImageResource(soundIconID);
		soundTV.setText(soundStringID);
		updateLastAppBar(R.id.soundTool, soundIconID, soundStringID);
	}
	private void updateTabIndex(){
		// Any tab switch clears the typed search first.
		clearSearchResult();
		View curTabPad;
		switch(curTabIndex){
		case DIAL_TAB_INDEX:
			curTabPad=searchPad;
			break;
		case TOOL_TAB_INDEX:
			curTabPad=toolspad;
			break;
		case APP_TAB_INDEX:
			curTabPad=recentAppsLV;
			break;
		case CONTACT_TAB_INDEX:
			curTabPad=contactsLV;
			break;
		default:
			curTabPad=searchPad;
			break;
		}
		// setTabIndex has just hidden every pad, so within it this branch always runs and logs the
		// opening through ScreenTracker.
		if(curTabPad.getVisibility()!=View.VISIBLE){
			ScreenTracker.openSearchBtn(getActivity());
			curTabPad.setVisibility(View.VISIBLE);
			searchResultLV.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The dial tab falls to default: no container is enlarged and both dividers are shown.
	 */
	private void updateTabsLayouts(){
		switch(curTabIndex){
		case TOOL_TAB_INDEX:
			toolDivider.setVisibility(View.VISIBLE);
			toolsRL.setLayoutParams(selectedTabLayoutParams);
			toolTabTV.setBackgroundResource(R.color.search_tab_bar_selected);
			toolTabTV.setTextColor(resources.getColor(R.color.search_tab_text_selected));
			break;
		case APP_TAB_INDEX:
			appRL.setLayoutParams(selectedTabLayoutParams);
			recentAppTabTV.setBackgroundResource(R.color.search_tab_bar_selected);
			recentAppTabTV.setTextColor(resources.getColor(R.color.search_tab_text_selected));
			break;
		case CONTACT_TAB_INDEX:
			appDivider.setVisibility(View.VISIBLE);
			contactsRL.setLayoutParams(selectedTabLayoutParams);
			contactTabTV.setBackgroundResource(R.color.search_tab_bar_selected);
			contactTabTV.setTextColor(resources.getColor(R.color.search_tab_text_selected));
			break;
		default:
			toolDivider.setVisibility(View.VISIBLE);
			appDivider.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Draws the label for the transition the click is about to start, before wifiState changes.
	 */
	private void updateWifiToolBeforeStateChanged(){
		int wifiStringRes,wifiIconRes;
		switch(wifiState){
		case WIFI_OFF:
			wifiStringRes=R.string.wifi_opening;
			wifiIconRes=R.drawable.tool_wifi_off;
			break;
		case WIFI_CONNECTING:
			wifiStringRes=R.string.wifi_on;
			wifiIconRes=R.drawable.tool_wifi_on;
			break;
		default:
			wifiStringRes=R.string.wifi_off;
			wifiIconRes=R.drawable.tool_wifi_off;
			break;
		}
		wifiIV.setImageResource(wifiIconRes);
		wifiTV.setText(wifiStringRes);
		updateLastAppBar(R.id.wifiTool, wifiIconRes, wifiStringRes);
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * The transaction is begun either way but committed only while the fragment is attached, so
	 * repeated calls do not remove it twice.
	 */
	public void closeSearch() {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		if (isAdded())
			ft.remove(this).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one:
		case R.id.two:
		case R.id.three:
		case R.id.four:
		case R.id.five:
		case R.id.six:
		case R.id.seven:
		case R.id.eight:
		case R.id.nine:
		case R.id.zero:
		case R.id.star:
		case R.id.delete:
			onKeyboardClick(v);
			break;
		// Both the search field and the search icon open the dial pad tab.
		case R.id.searchET:
		case R.id.searchIV:{
			onSearchClick();
			break;
			}
		// Each header sets curTabIndex, and setTabIndex redraws only if it changed.
		case R.id.toolsTV:
			curTabIndex = TOOL_TAB_INDEX;
			setTabIndex();
			break;
		case R.id.appTV:
			curTabIndex = APP_TAB_INDEX;
			setTabIndex();
			break;
		case R.id.contactsTV:
			curTabIndex = CONTACT_TAB_INDEX;
			setTabIndex();
			break;
		case R.id.searchTool:
		case R.id.flashlightTool:
		case R.id.cameraTool:
		case R.id.calculatorTool:
		case R.id.soundTool:
		case R.id.settingTool:
		case R.id.batteryTool:
		case R.id.wifiTool:
		case R.id.cellularTool:
			onToolsClick(v);
			break;
		case R.id.last_action_bar:
			onLastActionBarClick();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LOG.e("searchfragment onCreateView");
		// Inflated with no parent, so the root element's layout params are not applied.
		parentView = inflater.inflate(R.layout.lock_custom_search, null);
		return parentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
		Intent intent = null;
		Object obj = parent.getAdapter().getItem(position);
		if(obj instanceof ActivityManager.RecentTaskInfo){
			ActivityManager.RecentTaskInfo info = (ActivityManager.RecentTaskInfo) obj;
			intent = new Intent(info.baseIntent);			
			setLastApp(intent);			
		}else if(obj instanceof AppAtom){
			intent = ((AppAtom)parent.getAdapter().getItem(position)).getIntent();
			setLastApp(intent);
		} else if(obj instanceof ContactsAtom){
			ContactsAtom contactsAtom = (ContactsAtom)parent.getAdapter().getItem(position);
			intent = contactsAtom.getIntent();
			// Stores the name, number, photo id and type "contact", which updateLastContactViews
			// and recordLastContactAction read back.
			LastApp.setLastApp(manager, contactsAtom.getName(), contactsAtom.getNumber(), contactsAtom.getPhotoId(), 
					"contact");
		}
		// Tracked as "app" whatever was clicked.
		ScreenTracker.SearchTypeBtn(getActivity(), "app");
		if (intent != null) {
			openIntent(intent);
		}
		// Runs after the launch so the bar shows the action just taken.
		updateLastAction();
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true only for zero and delete, so other long presses fall back to normal
		// handling.
		boolean ret = true;
		switch (v.getId()) {
		case R.id.zero:
			keyPressed(KeyEvent.KEYCODE_PLUS);
			break;
		case R.id.delete:
			clearSearchResult();
			break;
		default:
			ret = false;
		}
		return ret;
	}

	@Override
	public void onPause() {
		closeSearch();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		LOG.e("searchfragment onStart");
		// init runs before registerReceivers because the receivers repaint the views init finds.
		init();
		registerReceivers();
	}

	@Override
	public void onStop() {
		LOG.e("searchfragment onStop");
		// Receivers are dropped while stopped; tool labels are redrawn from system state on the
		// next onStart.
		unregisterReceivers();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// A light left on goes off with the camera, which other apps can then open.
		if (camera != null) {
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text brings the bar back via updateLastAction; any typed text hides it.
		if(TextUtils.isEmpty(searchET.getText())){
			updateLastAction();
		}else{
			lastActionBar.setVisibility(View.GONE);
		}
	}
}
