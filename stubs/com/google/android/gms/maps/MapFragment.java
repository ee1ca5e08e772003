/*
 * Stand-in for Google Maps' MapFragment: the map renderer and service are not rebuilt here (see
 * README). A plain fragment whose view is an empty map area, and whose GoogleMap keeps in memory
 * what it is given.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(Color.rgb(0xa8, 0xc8, 0xa0));
		return view;
	}

	/**
	 * Never null here; Google's getMap gives null while no map is ready.
	 */
	public final GoogleMap getMap() {
		return map;
	}
}
