/*
 * Shows a grid of theme previews and applies the tapped theme through the manager, then closes
 * itself. Preview images are loaded asynchronously through the image loader from an asset path
 * built from each style name. While rows are drawn, the cell whose name matches the current theme
 * records it in nowStyle and shows a tick; the click handler uses nowStyle to ignore taps on the
 * theme already in use. Each onResume replays a layout animation that slides and fades the cells
 * into place.
 */
package com.peldadex.lockscreen.core.setting.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.peldadex.lockscreen.core.LockActivity;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockTheme;

public class ChooseStyleFragment extends BaseFragment {

    private View parentView;// 布局View

    private GridView gv;
    private myAdapter mAdapter;
    private DisplayImageOptions options;

    /**
     * Stays null until the current theme's cell has been drawn; if the current theme is not in
     * styles, it stays null and every tap switches theme.
     */
    private String nowStyle = null;
    private static String[] styles = new String[]{
            "beauty2",
            "color",
            "android_l",
            "beauty1",
            "bg3",
            "bike0",
            "car",
            "sc2"
    };

    /**
     * Each cell starts four times its own height below its final spot and rises into place while
     * fading from 0.2 to full opacity, with both parts lasting dur milliseconds.
     */
    private AnimationSet initAnimation(long dur) {
        AnimationSet tSet = new AnimationSet(mActivity, null);
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 4.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(dur);
        tSet.addAnimation(ta);
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        aa.setDuration(dur);
        tSet.addAnimation(aa);
        return tSet;
    }

    private void initView() {
        gv = (GridView) parentView.findViewById(R.id.grid_style_menu);
        // A transparent selector removes the grid's default press highlight.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Stretches previews to fill the cell, shows bg_no_uri for an empty uri, and caches in
        // memory and on disk so scrolling back reuses loaded images.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.bg_no_uri).cacheOnDisk(true)
                .cacheInMemory(true).build();
        mAdapter = new myAdapter();
        gv.setAdapter(mAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap on the active theme returns early and leaves the screen open.
                if (styles[position].equals(nowStyle)) {
                    return;
                } else {
                    // The theme is looked up by name and applied before the fragment closes.
                    LockTheme t = manager.getThemeManager().getTheme(styles[position]);
                    manager.changeTheme(t);
                    manager.closeFragment(ChooseStyleFragment.this);
                }
            }
        });
        parentView.findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manager.closeFragment(ChooseStyleFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        parentView = inflater.inflate(R.layout.choose_style_fragment, null);
        mActivity = (LockActivity) getActivity();
        manager = (LockManager) mActivity.getApplication();
        initView();
        return parentView;
    }

    class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return styles.length;
        }

        @Override
        public Object getItem(int pos) {
            return styles[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View contentView, ViewGroup parent) {
            if (contentView == null) {
                contentView = View.inflate(mActivity,
                        R.layout.item_style_setting, null);
            }
            String styleName = styles[pos];
            ImageView previewIV = (ImageView) contentView.findViewById(R.id.ItemImage);

            ImageView selectIV = (ImageView) contentView.findViewById(R.id.tick);

            // The style name selects the folder, e.g. position 1 gives a uri ending in
            // "color/pre/preview_0.jpg".
            String imageUri = "assets://com.zenritec.lockscreen.plugin/" +
                    styleName + "/pre/preview_0.jpg";
            manager.getImageLoader().displayImage(previewIV, options,
                    imageUri);

            if (manager.getThemeManager().getCurrThemeName().equals(styles[pos])) {
                nowStyle = styles[pos];
                selectIV.setImageResource(R.drawable.tick_2);
            } else {
                // Cells are recycled, so the tick is cleared explicitly or a reused cell would
                // keep it.
                selectIV.setImageBitmap(null);
            }

            return contentView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 200 ms per cell; with the 0.2 delay fraction below, each cell starts 40 ms (0.2 × 200)
        // after the one before it, in grid order.
        AnimationSet as = initAnimation(200);
        LayoutAnimationController controller = new LayoutAnimationController(
                as);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);

        gv.setLayoutAnimation(controller);
        // Runs on every onResume, so returning to this screen replays the entry animation.
        gv.startLayoutAnimation();
    }
}
