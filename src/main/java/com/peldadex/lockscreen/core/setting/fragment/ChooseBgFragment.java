/*
 * Shows a grid of lock screen backgrounds and lets the user choose which ones are in use. The grid
 * list listImg holds an add-entry tile, then the user's saved images from backgroundImg, then
 * three default images of the current theme. The chosen subset, list, is saved through the config
 * manager on every change. A new image path in the fragment arguments is stored in the database
 * before the grid is built, and tapping the first tile opens ChooseBgMidActivity and removes this
 * fragment.
 */
package com.peldadex.lockscreen.core.setting.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.peldadex.lockscreen.core.LockActivity;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.date.LockImageLoader;
import com.peldadex.lockscreen.core.helper.MyDBOpener;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseBgFragment extends BaseFragment {
    private View parentView;
    private Bundle bundle;
    private MyDBOpener db;
    private List<String> listImg;
    private GridView gv;
    /**
     * Hides BaseFragment's manager field; onCreateView assigns this one.
     */
    private LockManager manager;
    private List<String> tempList;
    /**
     * Selected paths, kept to entries of listImg and saved back to the config manager after each
     * toggle.
     */
    private List<String> list;
    private MyAdapter mAdapter;
    private DisplayImageOptions options;
    private ScaleAnimation mAnimation;

    private void initAnimation() {
        // Shrinks to 90% around the view centre over 200 ms.
        mAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(200);
    }

    private void initList(MyDBOpener dbOpener) {
        listImg = new ArrayList<String>();
        List<String> sList = dbOpener.queryAll();
        // 第一项为添加背景的入口
        listImg.add(0, "drawable://2130837518");
        for (int i = 0; i < sList.size(); i++) {
            // Each row is inserted at index 1, ahead of earlier rows, so rows appear in reverse
            // query order: rows [A, B] give [add, B, A, defaults...].
            listImg.add(1, sList.get(i));
        }
        String currThemeName = manager.getThemeManager().getCurrThemeName();

        for (int i = 0; i < 3; i++) {
            // Appends default_bg_0.jpg to default_bg_2.jpg from the current theme's bg folder,
            // after all saved images.
            listImg.add(LockImageLoader.BASE_PKG_NAME + "/" + currThemeName + "/bg" + "/default_bg" + "_" + i + ".jpg");
        }
    }

    private void initView() {
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.bg_no_uri)
                .cacheOnDisk(true)
                .cacheInMemory(true).build();
        db = new MyDBOpener(mActivity);
        // bundle is null when there were no arguments; a path under "ImagePath" is saved before
        // initList so the new image shows up in the grid.
        if (bundle != null) {
            String imagePath = bundle.getString("ImagePath");
            if (imagePath != null) {
                db.insert(imagePath);
            }
        }
        initList(db);
        initAnimation();
        tempList = manager.getConfigManager().getCustomBgList();
        list = new ArrayList<>();
        // Keeps only saved selections that still appear in the grid, in their saved order;
        // anything else is dropped here and from the next save.
        for (int i = 0; i < tempList.size(); i++) {
            if (listImg.contains(tempList.get(i))) {
                list.add(tempList.get(i));
            }
        }
        gv = (GridView) parentView.findViewById(R.id.bg_grid);
        mAdapter = new MyAdapter();
        gv.setAdapter(mAdapter);

        // 进入添加背景或是设置背景的界面
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (which == 0) {
                    // 添加背景的界面
                    Intent intent = new Intent(mActivity, ChooseBgMidActivity.class);
                    startActivity(intent);
                    // The fragment removes itself once the picker activity has been launched.
                    mActivity.getSupportFragmentManager().beginTransaction().remove(ChooseBgFragment.this).commit();
                } else {
                    // 切换该背景是否被选中
                    if (list.contains(listImg.get(which))) {
                        // Refuses to deselect the last chosen background, so at least one stays in
                        // use.
                        if (list.size() == 1) {
                            Toast.makeText(mActivity, R.string.atLeastOne, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            list.remove(listImg.get(which));
                        }
                    } else {
                        list.add(listImg.get(which));
                    }
                    manager.getConfigManager().setCustomBgList(list);
                    // Invalidating forces getView to redraw every tick from the updated list.
                    mAdapter.notifyDataSetInvalidated();
                }
            }
        });

        parentView.findViewById(R.id.act_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.closeFragment(ChooseBgFragment.this);
            }
        });
        parentView.findViewById(R.id.act_default).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset: an empty list is saved and read back, so the selection becomes whatever
                // the config manager returns for an empty custom list.
                list.clear();
                manager.getConfigManager().setCustomBgList(list);
                list = manager.getConfigManager().getCustomBgList();
                mAdapter.notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_choose_bg, null);
        mActivity = (LockActivity) getActivity();
        manager = (LockManager) getActivity().getApplication();
        bundle = getArguments();
        // initView depends on bundle, manager and mActivity, so they are set first.
        initView();
        return parentView;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listImg.size();
        }

        @Override
        public Object getItem(int position) {
            return listImg.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(mActivity, R.layout.item_choose_bg, null);
            } else {
                view = convertView;
            }
   
            ImageView bg_image = (ImageView) view.findViewById(R.id.bg_choose);
            ImageView tick = (ImageView) view.findViewById(R.id.tick);
            ImageView pg_up = (ImageView) view.findViewById(R.id.bg_pg_up);
            // Tiles are a third of the screen width less 5%, with the screen's aspect ratio: a
            // 1080x1920 display gives 1080/3*19/20 = 342 wide and 342*1920/1080 = 608 tall.
            int itemWidth = (int) (Utils.getDisplayWidth(mActivity) / 3f * 19 / 20);
            int itemHeight = (int) (Utils.getDisplayWidth(mActivity) / 3f * 19 / 20 * Utils.getDisplayHeight(mActivity) / Utils.getDisplayWidth(mActivity));
            bg_image.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
            bg_image.setScaleType(ScaleType.FIT_XY);
            pg_up.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));

            final String path = listImg.get(position);

            // Passes a single candidate path, so a failed load is not retried elsewhere.
            manager.getImageLoader().displayImage(bg_image, options, path);
            LOG.e("position of choosing bg gridview =>"+ position);
            // Selected tiles get the tick and a translucent grey overlay; others are reset
            // explicitly because a recycled convertView may still show another position's state.
            if (list.contains(listImg.get(position))) {
                tick.setImageResource(R.drawable.tick_2);
                pg_up.setBackgroundColor(0x33363636);
            } else {
                tick.setImageBitmap(null);
                pg_up.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }
    }
}
