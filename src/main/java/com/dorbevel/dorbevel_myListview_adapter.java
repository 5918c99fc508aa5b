/*
 * Binds a list of dorbevel_myApp entries to rows that show each app's icon, loaded with Glide, and
 * its name. The constructor keeps the caller's list object itself, so later changes to it show up
 * when the list view refreshes.
 */
package com.dorbevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class dorbevel_myListview_adapter extends BaseAdapter{
	Context context;
	ArrayList<dorbevel_myApp> applist;
	/**
	 * Overwritten on every getView call, so it only ever holds the most recently bound entry.
	 */
	dorbevel_myApp app;
	
	public dorbevel_myListview_adapter(Context context,ArrayList<dorbevel_myApp> applist){
		this.context = context;
		this.applist = applist;
	}
	@Override
	public int getCount() {
		return applist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the dorbevel_myApp at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on each call and the recycled view is ignored; with a null parent,
		// the layout_ attributes on the item's root are dropped.
		View convertView = LayoutInflater.from(context).inflate(R.layout.dorbevel_ring_tab2_list_item, null);
		ImageView recomicon = convertView.findViewById(R.id.dorbevel_wp_setting_item_recomicon);
		app = applist.get(position);
		Glide.with(context).load(app.getIcon()).into(recomicon);
		
		TextView recomname = convertView.findViewById(R.id.dorbevel_wp_setting_item_recomname);
		recomname.setText(app.getName());
		return convertView;
	}
	
}
