/*
 * Stand-in for Google Maps' Marker: the map renderer and service are not rebuilt here (see README).
 * A tap on the pin is showInfoWindow(): it asks the map's InfoWindowAdapter for the window and
 * marks it shown; only one window is open at a time.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap map;
	private final MarkerOptions options;
	private boolean infoWindowShown;
	private View infoWindow;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public void showInfoWindow() {
		if (!map.getMarkers().contains(this)) return;
		for (Marker other : map.getMarkers()) other.hideInfoWindow();
		GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
		// With no adapter, or with both calls giving null, no view is built here; Google Maps
		// shows its default title-and-snippet window then.
		if (adapter != null) {
			infoWindow = adapter.getInfoWindow(this);
			if (infoWindow == null) infoWindow = adapter.getInfoContents(this);
		}
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		infoWindow = null;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	/** The window that showInfoWindow built, or null while none is shown. */
	public View getInfoWindow() {
		return infoWindow;
	}

	public void remove() {
		hideInfoWindow();
		map.getMarkers().remove(this);
	}
}
