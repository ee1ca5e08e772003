/*
 * Stand-in for Google Maps' MarkerOptions: the map renderer and service are not rebuilt here (see
 * README). The pin's position is not kept: nothing draws or reads it.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	String title;
	String snippet;
	BitmapDescriptor icon;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		return this;
	}
}
