/*
 * Stand-in for Google Maps' BitmapDescriptorFactory: the map renderer and service are not rebuilt
 * here (see README).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
