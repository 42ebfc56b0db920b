/*
 * Shows a grid of plugin tiles, each an icon and a label, and on a tap creates a new instance of
 * that tile's fragment class and hands it to the manager. onCreateView fetches the manager and
 * calls initView, which builds the adapter over the fragment's own plugins list, fills the list
 * through initPlugin, and then attaches the adapter to the grid. The adapter keeps a reference to
 * that same list object, so entries added in initPlugin appear in the grid without being copied.
 * Tiles are described by Plugin objects built with chained setters that each return the same
 * Plugin.
 */
package com.peldadex.lockscreen.core.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.setting.plugin.fragment.PluginSplitWordFragment;
import com.peldadex.lockscreen.core.setting.plugin.fragment.PluginTimingFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoosePluginFragment extends BaseFragment {

    private View parentView;

    private GridView gv;
    private PluginAdapter pluginAdapter;

    /**
     * Shared by reference with PluginAdapter; the adapter reads this exact list.
     */
    private List<Plugin> plugins = new ArrayList<ChoosePluginFragment.Plugin>();

    private void initPlugin() {
        // Cleared first so that building the view again on the same fragment instance does not
        // append a second set of tiles.
        plugins.clear();
        plugins.add(new Plugin().setDrawableID(R.drawable.ic_launcher).setTextID(R.string.plugin_split_word)
                .setFragmentClass(PluginSplitWordFragment.class));
        plugins.add(new Plugin().setDrawableID(R.drawable.ic_launcher).setTextID(R.string.plugin_timing)
                .setFragmentClass(PluginTimingFragment.class));
        // Yields four tiles in total; the second, third and fourth share the same label and open
        // the same fragment type.
        plugins.add(new Plugin().setDrawableID(R.drawable.ic_launcher).setTextID(R.string.plugin_timing)
                .setFragmentClass(PluginTimingFragment.class));
        plugins.add(new Plugin().setDrawableID(R.drawable.ic_launcher).setTextID(R.string.plugin_timing)
                .setFragmentClass(PluginTimingFragment.class));
        // pluginAdapter must already exist here, which is why initView creates the adapter before
        // calling initPlugin.
        pluginAdapter.notifyDataSetChanged();
    }

    private void initView() {

        gv = (GridView) parentView.findViewById(R.id.plugin_grid);
        pluginAdapter = new PluginAdapter(getActivity(), plugins);
        initPlugin();
        gv.setAdapter(pluginAdapter);

        parentView.findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manager.closeFragment(ChoosePluginFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        parentView = inflater.inflate(R.layout.fragment_choose_plugin, null);
        manager = (LockManager) getActivity().getApplication();
        initView();
        return parentView;
    }

    class PluginAdapter extends BaseAdapter {

        private List<Plugin> plugins;
        private Context context;

        public PluginAdapter(Context context, List<Plugin> plugins) {
            this.context = context;
            this.plugins = plugins;
        }

        @Override
        public int getCount() {
            return this.plugins.size();
        }

        @Override
        public Object getItem(int icon) {
            return plugins.get(icon);
        }

        @Override
        public long getItemId(int icon) {
            // The id is just the position.
            return icon;
        }

        class ViewHolder {
            ImageView pluginIV;
            TextView pluginTV;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final so the click listener below captures the entry for this position.
            final Plugin plugin;
            // The holder caches both child views in the row's tag, so recycled rows skip the
            // findViewById lookups.
            ViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_plugin, null);
                holder = new ViewHolder();
                holder.pluginIV = (ImageView) convertView.findViewById(R.id.plugin_image);
                holder.pluginTV = (TextView) convertView.findViewById(R.id.plugin_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            plugin = plugins.get(position);
            holder.pluginIV.setImageResource(plugin.drawableID);
            holder.pluginTV.setText(plugin.textID);
            // Set again on every call so that a recycled row opens the plugin of its current
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // newInstance needs an accessible no-argument constructor; if it throws,
                        // the trace is printed and no fragment is added.
                        manager.addFragment((Fragment) plugin.fragmentClass.newInstance());
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }

    }

    class Plugin {

        int drawableID;
        int textID;
        /**
         * Typed as Class<Object> so any class can be stored; the Fragment cast only happens at
         * click time.
         */
        Class<Object> fragmentClass;

        public Plugin setDrawableID(int drawableID) {
            this.drawableID = drawableID;
            return this;
        }

        public Plugin setFragmentClass(Object fragmentClass) {
            // Unchecked cast: a non-Class argument fails here, while a class that is not a
            // Fragment fails only when its tile is tapped.
            this.fragmentClass = (Class<Object>) fragmentClass;
            return this;
        }

        public Plugin setTextID(int textID) {
            this.textID = textID;
            return this;
        }
    }
}
