/*
 * A Robolectric shadow of LocationManager. It keeps GpsStatus listeners in a list and answers
 * getGpsStatus from the last GnssStatus given to uydular. uydular stores the new status before
 * notifying, so a listener that calls getGpsStatus inside its callback reads the new satellites.
 */
package com.velsavan.compass;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a device that still gives the legacy GpsStatus calls to an app that targets SDK 19:
 * the host's SDK 35 refuses them. The satellites come from a GnssStatus. Every test runs with it
 * (robolectric.properties).
 */
@Implements(LocationManager.class)
public class UyduGolgesi extends ShadowLocationManager {
	private final List<GpsStatus.Listener> dinleyiciler = new ArrayList<GpsStatus.Listener>();
	private GnssStatus durum = new GnssStatus.Builder().build();

	@Implementation
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener dinleyici) {
		dinleyiciler.add(dinleyici);
		// Always accepts the listener. Adding the same one twice lists it twice, and each remove
		// takes out one entry.
		return true;
	}

	@Implementation
	@Override
	protected void removeGpsStatusListener(GpsStatus.Listener dinleyici) {
		dinleyiciler.remove(dinleyici);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus eski) {
		// Builds a new GpsStatus on each call from the stored status and ignores eski.
		return GpsStatus.create(durum, 0);
	}

	/** The device reports these satellites. */
	void uydular(GnssStatus yeni) {
		durum = yeni;
		// Notifies on the calling thread, so the app's handling has finished when uydular returns.
		for (GpsStatus.Listener d : dinleyiciler) d.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}
}
