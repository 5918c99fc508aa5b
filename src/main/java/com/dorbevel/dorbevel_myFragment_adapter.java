/*
 * Hands a ViewPager a fixed list of fragments, page i being fragments.get(i).
 */
package com.dorbevel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class dorbevel_myFragment_adapter extends FragmentPagerAdapter {
	List<Fragment> fragments;

	public dorbevel_myFragment_adapter(FragmentManager fm, List<Fragment> fragments) {
		// With this behavior only the shown page's fragment reaches resumed; the others stay
		// started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
