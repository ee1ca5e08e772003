/*
 * Stand-in for Google Maps' Polyline: the map renderer and service are not rebuilt here (see
 * README). It keeps the points it was drawn through.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final List<LatLng> points;

	public Polyline(PolylineOptions options) {
		points = new ArrayList<LatLng>(options.points);
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
