/*
 * Wraps LocationManager for GPS and network location. getLocation checks the providers, registers
 * this object for location updates and, for GPS-only requests, for satellite status updates, and
 * seeds SABIT.GPSsats from the last known fix. Each new fix or status update is written into
 * SABIT.GPSsats and announced through GPSChanged to the owning screen, which is Ana or arkaplan
 * depending on the context it was built with. onLocationChanged also derives the distance and
 * seconds since the previous fix from oldLocation, and stopUsingGPS removes both registrations.
 */
package com.velsavan.compass;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class GPSTracker extends Service implements LocationListener,GpsStatus.Listener{

    private final Context mContext;
    
    /**
     * 0 sends callbacks to Ana and 1 to arkaplan. The cast in each callback relies on the context
     * really being that class.
     */
    int ptype=0; // 0 ana, 1 arkaplan
    // flag for GPS status
    public boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;



 // The minimum distance to change Updates in meters
    private  long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    // The minimum time between updates in milliseconds
    private  long MIN_TIME_BW_UPDATES = 0;
    
    // flag for GPS status
    boolean canGetLocation = false;

    Location glocation; // location
    double latitude; // latitude
    double longitude; // longitude
    double altitude; // height
    double acuracy;
    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * ptype is chosen from the context's toString, so any context whose string contains arkaplan
     * is treated as arkaplan.
     */
    public GPSTracker(Context context) { // ana or arkaplan
        this.mContext = context;	
        if(this.mContext.toString().contains("arkaplan"))ptype=1;
    }
    
    /**
     * Starts at latitude 0, which onLocationChanged reads as having no previous fix.
     */
    Location oldLocation = new Location("gps");

    /**
     * time and distance become the minimum interval and movement between updates, with 0 meaning
     * every update. Returns the last known fix found here; otherwise it returns the previous
     * glocation, or null, when no fix is found or an exception is caught.
     */
    public Location getLocation(boolean useNetwork,long time,long distance) {
    	MIN_DISTANCE_CHANGE_FOR_UPDATES=distance;
        MIN_TIME_BW_UPDATES=time;
    	try {
            locationManager = (LocationManager) mContext
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, nothing is registered and canGetLocation keeps its previous
            // value.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled && useNetwork) {
                		// The network provider is used only when it is both requested and enabled.
                		locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            glocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (glocation != null) {
                            	SABIT.GPSsats.setGpsData(glocation.getLatitude(),glocation.getLongitude(),
                            			glocation.getAltitude(),glocation.getAccuracy(),
                            			glocation.getSpeed(),0,0);
                            	if(ptype==0)((Ana)mContext).GPSChanged();
                            	else ((arkaplan)mContext).GPSChanged();
                            }
                        }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                   // GPS is registered when the network gave no fix or was not requested. The
                   // satellite list is cleared before new status updates arrive, and the status
                   // listener is added only for GPS-only requests.
                   if(glocation==null || !useNetwork){
                		 SABIT.GPSsats.sats.clear();
                		locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this); 
                        Log.d("GPS Enabled", MIN_TIME_BW_UPDATES+" ,"+MIN_DISTANCE_CHANGE_FOR_UPDATES);
                        if(!useNetwork)locationManager.addGpsStatusListener(this);
                        if (locationManager != null) {
                            glocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (glocation != null) {
                            	SABIT.GPSsats.setGpsData(glocation.getLatitude(),glocation.getLongitude(),
                            			glocation.getAltitude(),glocation.getAccuracy(),
                            			glocation.getSpeed(),0,0);
                            	if(ptype==0)((Ana)mContext).GPSChanged();
                            	else ((arkaplan)mContext).GPSChanged();
                            }
                        }
                    }
                }
                else {
                	// gps kapalı, uyarı ver
                	showSettingsAlert();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return glocation;
    }
     
     
   
	/**
	 * Refreshes the status into mStatus and stores it in SABIT.GPSsats. It then passes each
	 * satellite's PRN, azimuth, SNR, elevation and fix use to addsat before notifying the screen.
	 */
	public void onGpsStatusChanged(int event) {
		mStatus = locationManager.getGpsStatus(mStatus);
		SABIT.GPSsats.status=mStatus;
		for(GpsSatellite sat:locationManager.getGpsStatus(null).getSatellites()){
			SABIT.GPSsats.addsat(sat.getPrn(), sat.getAzimuth(), sat.getSnr(),
					sat.getElevation(), sat.usedInFix());
		}
		if(ptype==0)((Ana)mContext).GPSChanged();
		else ((arkaplan)mContext).GPSChanged();
	}
	
	private GpsStatus mStatus;
    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        // locationManager is only set by getLocation, so this does nothing before the first
        // getLocation call.
        if(locationManager != null){
            locationManager.removeUpdates(this);
            locationManager.removeGpsStatusListener(this);
        }       
    }
    
    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     * */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }
    
    /**
     * Shows a toast telling that GPS is off
     * */
    public void showSettingsAlert(){
    	Toast.makeText(mContext, genel.GetString(mContext, "noGPS")   , Toast.LENGTH_LONG).show();
      }
    
	
	@Override
	public void onLocationChanged(Location location) {
		float time = 0;
		float birkm = 0;
		// Deltas need a previous fix. oldLocation starts at latitude 0, so the first fix reports 0
		// metres and 0 seconds. The millisecond difference is divided as a long before it becomes
		// a float, so fixes 2500 ms apart give a time of 2, not 2.5.
		if(oldLocation!=null && location!=null && oldLocation.getLatitude()!=0){
		// Get the distance delta since the last fix
			 birkm = location.distanceTo(oldLocation);
			// Seconds since the last fix
			time =  (location.getTime() - oldLocation.getTime())/1000;
		}
		// set copies the fix into oldLocation's own object, so the next call compares against this
		// fix.
		if(location!=null)oldLocation.set(location);
	
		
	 	
	 	SABIT.GPSsats.setGpsData(location.getLatitude(),location.getLongitude(),
        			location.getAltitude(),location.getAccuracy(),
        			location.getSpeed(),
        			time,
        			birkm);
        	if(ptype==0)((Ana)mContext).GPSChanged();
        	else ((arkaplan)mContext).GPSChanged();
        	
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means nothing can bind to this service.
		return null;
	}

    
}
