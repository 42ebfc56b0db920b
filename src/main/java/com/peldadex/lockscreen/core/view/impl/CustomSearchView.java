/*
 * Pull-down dial search: a bar parked above the top edge that expands into a phone keypad, a digit
 * field and a list of matching contacts and apps. initSearch builds the contact and app cursors
 * off the UI thread and stores their filters in fields. Each key press then edits the field
 * through a synthetic key event, refilters both cursors in the background and reattaches the
 * adapter. The top margin encodes state: reset and the end of hidden collapse the bar to a
 * negative margin, and update calls show only when the margin is non-negative.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.listener.AppObjectItemOnClickListner;
import com.peldadex.lockscreen.core.listener.ContactObjectItemOnclickListener;
import com.peldadex.lockscreen.core.search.adapter.DialListObjectCursorAdapter;
import com.peldadex.lockscreen.core.search.cursor.AppFiltedObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.AppLoadObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.AppObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ContactFilteredObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.ContactLoadObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.ContactObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ObjectCursor;
import com.peldadex.lockscreen.core.search.cursor.ObjectItem;
import com.peldadex.lockscreen.core.search.cursor.OneByOneMixObjectCursor;
import com.peldadex.lockscreen.core.view.LockSearchView;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 自定义的搜索
 */
public class CustomSearchView extends LockSearchView implements TextWatcher,OnClickListener,OnKeyListener,OnLongClickListener,KeyListener {
	
	private EditText digitsEditText;
	private ListView resultListView;
	private ListAdapter resultListAdapter;
	private View dialpad;
	/**
	 * Created once in initSearch under this object's lock and read in playTone under the same
	 * lock; while null, tones are skipped.
	 */
	private ToneGenerator mToneGenerator;
	/**
	 * Volume passed to ToneGenerator, on its 0-100 scale.
	 */
	private static final int TONE_RELATIVE_VOLUME = 80;
	/**
	 * Both filters are assigned inside the background task of initSearch, and keyPressed calls
	 * them, so keyPressed depends on that task having run.
	 */
	private AppFiltedObjectCursor appFilter;
	private ContactFilteredObjectCursor contactFilter;
	
	public CustomSearchView(LockManager lockManager) {
		super(lockManager);
	}
	
	/**
	 * 创建搜索view
	 */
	@Override
	protected void setView() {
		// Inflates with this view as the parent, so the children are attached here and
		// findViewById below finds them.
		LayoutInflater.from(getContext()).inflate(R.layout.lock_custom_search, this);
		digitsEditText = (EditText)findViewById(R.id.digitsEditText);
		resultListView = (ListView)findViewById(R.id.search_result_list);
		dialpad = findViewById(R.id.dialpad);
		setOnClickToButton(R.id.one, this);
		setOnClickToButton(R.id.two, this);
		setOnClickToButton(R.id.three, this);
		setOnClickToButton(R.id.four, this);
		setOnClickToButton(R.id.five, this);
		setOnClickToButton(R.id.six, this);
		setOnClickToButton(R.id.seven, this);
		setOnClickToButton(R.id.eight, this);
		setOnClickToButton(R.id.nine, this);
		setOnClickToButton(R.id.zero, this);
		setOnClickToButton(R.id.star, this);
		setOnClickToButton(R.id.pound, this);
		// A listener that always returns true swallows touches on the search view itself, so they
		// are not handed on to its parent.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Only # and 0 have long-press actions; see onLongClick.
		findViewById(R.id.pound).setOnLongClickListener(this);
		findViewById(R.id.zero).setOnLongClickListener(this);
		// reset needs the list and dialpad found above, and initSearch needs the field and the
		// list.
		reset();
		initSearch();
	}
	
	
	public void reset() {
		// Collapsed state: the bar is getTopHeight tall with an equal negative top margin, so it
		// sits just above the parent's top edge. If getTopHeight returned 135, the margin would be
		// -135.
		RelativeLayout.LayoutParams msgLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,getTopHeight());
		msgLP.topMargin = 0-getTopHeight();
		setLayoutParams(msgLP);
		setBackgroundColor(Color.TRANSPARENT);
		resultListView.setVisibility(View.GONE);
		dialpad.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		// The height is set to full size on every call, but the tracking and dialpad animation run
		// only when the dialpad is not yet visible, so repeated calls do not replay them.
		getLayoutParams().height = LayoutParams.MATCH_PARENT;
		if (dialpad.getVisibility() != View.VISIBLE) {
			ScreenTracker.openSearchBtn(getContext());
			dialpad.setVisibility(View.VISIBLE);
			Animation pushDownIn = AnimationUtils.loadAnimation(getContext(), R.anim.dialpad_push_down_in);
        	pushDownIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The results appear only after the dialpad has slid in.
					resultListView.setVisibility(View.VISIBLE);
				}
			});
        	dialpad.startAnimation(pushDownIn);
		}
	}

	@Override
	public void hidden() {
		// Hiding chains two animations: the dialpad slides out, and as it starts, the list is
		// hidden and the digit field slides out too.
		Animation pushDownOut = AnimationUtils.loadAnimation(getContext(), R.anim.dialpad_push_down_out);
    	pushDownOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				resultListView.setVisibility(View.GONE);
				Animation topPushOut = AnimationUtils.loadAnimation(getContext(), R.anim.search_top_push_out);
				topPushOut.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						RelativeLayout.LayoutParams msgLP = (RelativeLayout.LayoutParams) getLayoutParams();
						// A margin of -1 marks the bar as closing; being below zero, it keeps
						// update from calling show mid-animation.
						msgLP.topMargin = -1;
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Ends in the same collapsed layout that reset produces: top height,
						// negative margin, and dialpad and field gone.
						dialpad.setVisibility(View.GONE);
						digitsEditText.setVisibility(View.GONE);
						getLayoutParams().height = getTopHeight();
						RelativeLayout.LayoutParams msgLP = (RelativeLayout.LayoutParams) getLayoutParams();
						msgLP.topMargin = 0-getTopHeight();
						
					}
				});
				digitsEditText.startAnimation(topPushOut);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Makes the field visible again for the next show.
				digitsEditText.setVisibility(View.VISIBLE);
				
			}
		});
    	dialpad.startAnimation(pushDownOut);
	}

	@Override
	public int getTopHeight() {
		// Used both as the collapsed height and, negated, as the collapsed top margin.
		return Utils.dip2px(getContext(),45);
	}
	
	/**
	 * @Title: initSearch
	 * @Description: 初始化搜索功能
	 */
	private void initSearch() {
		new AsyncTask<Integer, Integer, ObjectCursor<ObjectItem>>() {

			@Override
			protected ObjectCursor<ObjectItem> doInBackground(
					Integer... params) {
            	// Runs off the UI thread and publishes contactFilter and appFilter through fields
            	// that keyPressed uses later.
            	ContactLoadObjectCursor contactCursor = new ContactLoadObjectCursor(
						mLockManager.getActivity());
            	contactFilter = new ContactFilteredObjectCursor(contactCursor);
				AppLoadObjectCursor appCursor = AppLoadObjectCursor
						.instance(mLockManager.getActivity());

				appFilter = new AppFiltedObjectCursor(appCursor);
				// Contact and app results are merged into one cursor, which the adapter shows.
				OneByOneMixObjectCursor wrapper = new OneByOneMixObjectCursor(
						contactFilter, appFilter);
				String searchStr = digitsEditText.getText().toString();
				// Text already typed is applied at once, so the first list matches the field; an
				// empty field leaves both cursors unfiltered.
				if (searchStr.length() != 0) {
					contactFilter.filter(searchStr);
					appFilter.filter(searchStr);
				}
				return wrapper;
			}

			protected void onPostExecute(ObjectCursor<ObjectItem> result) {
				// onPostExecute runs on the UI thread, where the adapter is created and attached.
				resultListAdapter = new DialListObjectCursorAdapter(
						mLockManager.getActivity(), result);
				resultListView.setAdapter(resultListAdapter);
			}

		}.execute(1);

		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The item's type decides the handler: app items and contact items go to their own
				// listeners, and other types are ignored.
				ObjectItem item = (ObjectItem) adapterView.getAdapter().getItem(position);
				if (item instanceof AppObjectItem) {
					AppObjectItemOnClickListner listener = new AppObjectItemOnClickListner(
							mLockManager);
					listener.onItemClick(adapterView, view, position, id);
				} else if (item instanceof ContactObjectItem) {
					ContactObjectItemOnclickListener listener = new ContactObjectItemOnclickListener(mLockManager);
					listener.onItemClick(adapterView, view, position, id);
				}
			}
		});
		// 键盘响音
		synchronized (this) {
			// Creation can throw RuntimeException; the generator then stays null, and playTone
			// logs and skips every tone.
			if (mToneGenerator == null) {
				try {
					mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_RELATIVE_VOLUME);
				} catch (RuntimeException e) {
					Log.w("MO", "Exception caught while creating local tone generator: " + e);
					mToneGenerator = null;
				}
			}
		}
	}
	
	private void setOnClickToButton(int id, OnClickListener listener) {
		final View view = findViewById(id);
		view.setOnClickListener(listener);
	}
	
	@Override
	public int getInputType() {
		// Reports the phone input class as this KeyListener's input type.
		return InputType.TYPE_CLASS_PHONE;
	}

	@Override
	public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
		// Returning false from these KeyListener methods means they handle no keys themselves.
		return false;
	}
	

	@Override
	public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyOther(View view, Editable content, KeyEvent event) {
		return false;
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
		
	}

	@Override
	public boolean onLongClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.zero: {
                // Long-pressing 0 enters '+'; returning true consumes the press, so onClick does
                // not also enter a 0.
                keyPressed(KeyEvent.KEYCODE_PLUS);
                return true;
            }
            case R.id.pound: {
            	// Long-pressing # clears all input, and the key is un-pressed so it does not stay
            	// highlighted. The DEL keypress is a no-op on empty text but filters again with "".
            	digitsEditText.getText().clear();
            	keyPressed(KeyEvent.KEYCODE_DEL);
            	findViewById(R.id.pound).setPressed(false);
                return true;
            }
        }
        return false;
	}
	
	/**
     * Plays the DTMF tone of the pressed key and enters the digit; '#' deletes, '*' hides the search.
     */
    public void onClick(View view) {
        // Unknown ids return with no tone and no input; '*' hides the search without a tone.
        int buttonId = view.getId();
        switch (buttonId) {
        case R.id.one: {
        	playTone(ToneGenerator.TONE_DTMF_1);
          	keyPressed(KeyEvent.KEYCODE_1);
          	break;
          }
          case R.id.two: {
        	  playTone(ToneGenerator.TONE_DTMF_2);
          	keyPressed(KeyEvent.KEYCODE_2);
          	break;
          }
          case R.id.three: {
        	  playTone(ToneGenerator.TONE_DTMF_3);
          	keyPressed(KeyEvent.KEYCODE_3);
          	break;
          }
          case R.id.four: {
        	  playTone(ToneGenerator.TONE_DTMF_4);
          	keyPressed(KeyEvent.KEYCODE_4);
          	break;
          }
          case R.id.five: {
        	  playTone(ToneGenerator.TONE_DTMF_5);
          	keyPressed(KeyEvent.KEYCODE_5);
          	break;
          }
          case R.id.six: {
        	  playTone(ToneGenerator.TONE_DTMF_6);
        	  keyPressed(KeyEvent.KEYCODE_6);
          	break;
          }
          case R.id.seven: {
        	  playTone(ToneGenerator.TONE_DTMF_7);
          	keyPressed(KeyEvent.KEYCODE_7);
          	break;
          }
          case R.id.eight: {
        	  playTone(ToneGenerator.TONE_DTMF_8);
          	keyPressed(KeyEvent.KEYCODE_8);
          	break;
          }
          case R.id.nine: {
        	  playTone(ToneGenerator.TONE_DTMF_9);
          	keyPressed(KeyEvent.KEYCODE_9);
          	break;
          }
          case R.id.zero: {
        	  playTone(ToneGenerator.TONE_DTMF_0);
          	keyPressed(KeyEvent.KEYCODE_0);
          	break;
          }
            case R.id.pound: {
            	playTone(ToneGenerator.TONE_DTMF_P);
            	// '#' sends DEL, which removes the character before the cursor instead of entering
            	// '#'.
            	keyPressed(KeyEvent.KEYCODE_DEL);
                break;
            }
            case R.id.star: {
            	hidden();
                break;
            }
            default: {
                return;
            }
        }
    }
    
    private void keyPressed(int keyCode) {
        // A synthetic ACTION_DOWN lets the EditText apply the key itself, inserting the digit or
        // deleting for DEL, so the field holds the new text before it is read below.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        digitsEditText.onKeyDown(keyCode, event);

        // Filtering runs off the UI thread on the text read at execute time. An exception from the
        // contact filter is dropped so the app filter still runs.
        new AsyncTask<String, String, String>(){
		@Override
			protected String doInBackground(String... params) {
				try{
					contactFilter.filter(params[0]);
				}catch(Exception e){
				}
				appFilter.filter(params[0]);
				return null;
			}
			protected void onPostExecute(String result) {
				// Setting the same adapter again makes the list rebuild from the newly filtered
				// cursors.
				resultListView.setAdapter(resultListAdapter);
			}
        	
        }.execute(digitsEditText.getText().toString());

    }
    
    private void playTone(int tone) {
    	AudioManager audioManager =
                (AudioManager) mLockManager.getActivity().getSystemService(Context.AUDIO_SERVICE);
        // No tone plays in silent or vibrate ringer mode.
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
            || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        // Locks the same object as tone-generator creation in initSearch.
        synchronized (this) {
            if (mToneGenerator == null) {
                Log.w("MO", "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(tone, 150);
        }
    }

    /**
     * These TextWatcher callbacks do nothing; filtering is driven by keyPressed instead.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
    		int after) {
    	
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }

	@Override
	public void reload() {
		// Clears the input and filters again with it, scrolls the list back to the top, then
		// closes the search.
		digitsEditText.setText("");
		keyPressed(KeyEvent.KEYCODE_DEL);
		resultListView.setSelection(0);
		hidden();
	}

	@Override
	public void update() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		// A non-negative top margin means the bar is not collapsed (reset and hidden leave it
		// negative, -1 while closing), so only then does update call show again.
		if (layoutParams.topMargin >= 0) {
			show();
		}
	}

	@Override
	public void stop() {
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns false, leaving key events to normal handling.
		return false;
	}
	
	
}
