/*
 * Turns the fixed rings array into list rows of name and duration, and maps a tapped position
 * straight back to its array entry to open the ringtone screen. The host activity must implement
 * OnFACallLisner, because the More apps button casts getActivity() to it.
 */
package com.dorbevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab 1: the ringtones that ship in res/raw. A row opens dorbevel_myRing_info with its ringtone
 * as the serializable extra under flag; "More apps" asks the activity for mesg(0).
 */
public class dorbevel_fragment_tab1 extends Fragment {
	/**
	 * The tests read the ring back from the started intent with this same key.
	 */
	public static String flag = "dorbevel_myRing";

	public interface OnFACallLisner {
		void mesg(int arg);
	}

	// Raw id, file name, duration and background picture of each shipped ringtone.
	static dorbevel_myRing[] rings = {
			new dorbevel_myRing(R.raw.bell, "Bell.wav", "00:01", "bg1.png"),
			new dorbevel_myRing(R.raw.chime, "Chime.wav", "00:02", "bg2.png"),
			new dorbevel_myRing(R.raw.beep, "Beep.wav", "00:01", "bg3.png"),
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dorbevel_fragment_tab1, container, false);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (dorbevel_myRing ring : rings) {
			Map<String, String> row = new HashMap<String, String>();
			// Drops the last four characters, the extension, so Bell.wav shows as Bell; a name
			// shorter than four characters would throw.
			row.put("name", ring.getName().substring(0, ring.getName().length() - 4));
			row.put("time", ring.getTime());
			rows.add(row);
		}
		ListView list = view.findViewById(R.id.dorbevel_tab1_list);
		// simple_list_item_2 puts name in text1 and time in text2.
		list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
				new String[]{"name", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				Intent intent = new Intent(getActivity(), dorbevel_myRing_info.class);
				// Rows were added in array order, so the list position indexes rings directly:
				// position 1 sends Chime.
				intent.putExtra(flag, rings[position]);
				startActivity(intent);
			}
		});
		view.findViewById(R.id.dorbevel_tab1_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnFACallLisner) getActivity()).mesg(0);
			}
		});
		return view;
	}
}
