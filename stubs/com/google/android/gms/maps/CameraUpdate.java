/*
 * Stand-in for Google Maps' CameraUpdate: the map renderer and service are not rebuilt here (see
 * README). It holds the camera's target and zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
