/*
 * Stand-in for Google Maps' BitmapDescriptor: the map renderer and service are not rebuilt here
 * (see README). It names the drawable resource of a marker's icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Google's BitmapDescriptor exposes no resource id.
	 */
	public int getResourceId() {
		return resourceId;
	}
}
