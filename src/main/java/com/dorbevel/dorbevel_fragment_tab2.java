package com.dorbevel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Tab 2: the recommended apps. The list stays empty until the activity calls loadData().
 */
public class dorbevel_fragment_tab2 extends Fragment {
	/**
	 * The adapter holds this same list, so add to it and notify rather than assigning a new list.
	 */
	public ArrayList<dorbevel_myApp> applist = new ArrayList<dorbevel_myApp>();
	dorbevel_myListview_adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new dorbevel_myListview_adapter(getActivity(), applist);
		list.setAdapter(adapter);
		return list;
	}

	// The recommended apps that ship with the app, their icons in assets.
	public void loadData() {
		applist.add(new dorbevel_myApp("Sample Wallpapers", "file:///android_asset/app1.png"));
		applist.add(new dorbevel_myApp("Sample Sounds", "file:///android_asset/app2.png"));
		// adapter is only set in onCreateView, so a call before the view exists throws; each call
		// appends both apps again.
		adapter.notifyDataSetChanged();
	}
}
