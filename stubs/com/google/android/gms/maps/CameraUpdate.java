/*
 * Stand-in for Google Maps' CameraUpdate: the map renderer and service are not rebuilt here (see
 * README). It holds the camera's target; nothing draws the zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
