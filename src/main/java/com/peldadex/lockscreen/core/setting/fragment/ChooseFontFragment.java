package com.peldadex.lockscreen.core.setting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockActivity;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.utils.LanguageUtil;
import com.peldadex.lockscreen.view.TextViewPlus;

public class ChooseFontFragment extends BaseFragment {

    private View parentView;
    private ListView mListView;
    /**
     * Formatted once in initView, so every row shows the same text and it does not advance while
     * the screen stays open.
     */
    private String dateTime;

    private static final String[] REAL_FONT_CH = new String[]{
            "FZMHJW.TTF",
            "FZYXJW.TTF",
            "hye2gjm.ttf",
            "SIMYOU.TTF",
            "FZCQJW.TTF",
            "FZKATJW.TTF",
            "FZNHT.TTF",
            "FZTJLSJW.TTF",
            "FZY1JW.TTF",
            "FZZHYJW.TTF",
            "UNKNOW.TTF"};
    private static final String[] REAL_FONT_EN = new String[]{
            "Absolut_Pro_Light_reduced.ttf",
            "BALLW.TTF", "Expansiva.otf", "Five Minutes.otf",
            "Galaxyquest_.ttf", "LCDPHONE.ttf", "mechanicalfun.ttf",
            "PENMP___.TTF", "Prime_Regular.otf", "Prisma.ttf",
            "THISwayUP.ttf", "waltographUI.ttf", "yejing.ttf",
            "Algre_Sans.ttf", "CaviarDreams.ttf", "DIN-Light.otf",
            "DroidSans.ttf", "ERASMD.TTF", "Helvetica_Neue_CE_35_Thin.ttf",
            "Roboto-Regular.ttf", "Roboto-Thin.ttf"
    };
    public static final String[] MONTH_RU = new String[]{
            "января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
            "сентября", "октября", "ноября", "декабря"};
    public static final String[] WEEK_DAY = new String[]{
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};

    /**
     * Holds whichever list matched the language; the adapter and the click listener both index it
     * by list position, so row n always maps to the same file.
     */
    private String[] REAL_FONTS;

    private void initView() {

        Time t = new Time();
        t.setToNow();

        // Uses strftime-style fields: 24-hour hour and minute, full weekday, full month name, a
        // dot, then the zero-padded day, e.g. "14:05 Monday March.09".
        dateTime = t.format("%H:%M %A %B.%d");

        // 1000 is the language code for Chinese
        if (LanguageUtil.getLocalLanguage(mActivity) == LanguageUtil.ENV_ZH) {
            // Element-by-element copy sized from the source, so REAL_FONTS has exactly as many
            // entries as the chosen list and getCount matches it.
            REAL_FONTS = new String[REAL_FONT_CH.length];
            for (int i = 0, len = REAL_FONT_CH.length; i < len; i++) {
                REAL_FONTS[i] = REAL_FONT_CH[i];
            }
        } else {
            REAL_FONTS = new String[REAL_FONT_EN.length];
            for (int i = 0, len = REAL_FONT_EN.length; i < len; i++) {
                REAL_FONTS[i] = REAL_FONT_EN[i];
            }
        }

        mListView = (ListView) parentView.findViewById(R.id.text_list);
        FontAdapter mAdapter = new FontAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                manager.getConfigManager().setCustomFontPath("assets://fonts/" + REAL_FONTS[position]);
                manager.closeFragment(ChooseFontFragment.this);
            }
        });
        parentView.findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manager.closeFragment(ChooseFontFragment.this);
            }
        });

        parentView.findViewById(R.id.act_default).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manager.getConfigManager().setCustomFontPath("Default");
                manager.closeFragment(ChooseFontFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        parentView = inflater.inflate(R.layout.fragment_choose_fonts, null);
        // mActivity and manager must be set before initView, since the language check, the adapter
        // and every listener use them.
        mActivity = (LockActivity) getActivity();
        manager = (LockManager) mActivity.getApplication();
        initView();
        return parentView;
    }

    class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // REAL_FONTS stays null until initView runs, so the adapter must not be attached
            // before it.
            return REAL_FONTS.length;
        }

        @Override
        public Object getItem(int position) {
            // The click listener works from the position alone, so it never relies on getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every call below resets background, tick and text colour
                // in both branches; skipping a branch would leave a previous row's state behind.
                convertView = View.inflate(mActivity, R.layout.item_font, null);
            }
            TextViewPlus t = (TextViewPlus) convertView
                    .findViewById(R.id.tvp_font);
            t.setText(dateTime);
            t.setCustomFont(mActivity, "fonts/" + REAL_FONTS[position]);
            // Alternates row backgrounds: odd positions such as 3 get the drawable, even ones such
            // as 2 are cleared to transparent.
            if (position % 2 == 1) {
                convertView.setBackgroundResource(R.drawable.back_font);
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageView mImageView = (ImageView) convertView.findViewById(R.id.tick);

            // A match marks the active font with a tick and lighter grey text; all other rows get
            // no image and darker text.
            if (("assets://fonts/" + REAL_FONTS[position]).equals(manager.getConfigManager().getCustomFontPath())) {
                mImageView.setImageResource(R.drawable.tick);
                t.setTextColor(0xffa1a1a1);
            } else {
                mImageView.setImageDrawable(null);
                t.setTextColor(0xff363636);
            }
            return convertView;
        }

    }

}
