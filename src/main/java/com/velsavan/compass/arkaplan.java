/*
 * Background service that, at an interval chosen in preferences, records one snapshot of location
 * and sensor readings into the Veri database. onStart starts GPS updates through GPSTracker and
 * schedules gpsTask on a Timer. Each tick is posted to gpsHandler, which registers the sensor
 * listener and schedules StopSensor one second later; its handler calls kaydet to unregister the
 * sensors and store the snapshot. The listener and kaydet share the static SABIT.GPSsats: the
 * listener writes readings into it, and kaydet saves it and clears its latitude.
 */
package com.velsavan.compass;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;


public class arkaplan extends Service { 
  Context cntx; 
  boolean mRun=false,sRun=false;
  
  
  private SensorManager mSensorManager;
  long lastSensorControl ; 
  
  
  /**
   * Milliseconds between recording cycles; onStart replaces this default.
   */
  private int min_time=5000;
  /**
   * Minimum distance in metres passed with each GPS request.
   */
  private int min_meter=0; 
  /**
   * Runs both the periodic gpsTask and each one-shot StopSensor on one background thread.
   */
  private Timer timer = new Timer();
  private Timer timergps = new Timer();
  private TimerTask gorev;
  private final String TAG = "ZenMapService";

  public GPSTracker gps;

  @Override public IBinder onBind(Intent intent) {  return null;  }
  
  
  @Override public void onCreate()
  {
	   
    cntx = this;
    gps = new GPSTracker(this);
    mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
    
   
    
    
  
    // Writes the latest values into the shared SABIT.GPSsats. Pressure, humidity and temperature
    // unregister after their first event, so each cycle takes one reading of each. Light,
    // pressure, humidity and temperature sensors report a single value.
    listener = new SensorEventListener() {
    	 public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    	@Override
    	  public void onSensorChanged(SensorEvent event) {
    	        Sensor sensor = event.sensor;
    	        switch (sensor.getType()) {
    	            case Sensor.TYPE_LIGHT:
    	            	SABIT.GPSsats.isik1=event.values[0];
    	            	if(event.values.length>1) SABIT.GPSsats.isik2=event.values[1];
    	                break;
    	            case Sensor.TYPE_ORIENTATION:
    	            	SABIT.GPSsats.compass=event.values[0];
    	   	        break;
    	            case Sensor.TYPE_LINEAR_ACCELERATION:
    	            	SABIT.GPSsats.ivme_x=event.values[0];
    	            	SABIT.GPSsats.ivme_y=event.values[1];
    	            	SABIT.GPSsats.ivme_z=event.values[2];
    	                break;
    	            case Sensor.TYPE_GRAVITY:
    	            	SABIT.GPSsats.gravity_x=event.values[0];
                        SABIT.GPSsats.gravity_y=event.values[1];
                        SABIT.GPSsats.gravity_z=event.values[2];
    	                break;
    	            case Sensor.TYPE_PRESSURE:
    	            	float mAltitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
    	         	    SABIT.GPSsats.basinc=event.values[0];
    	         	    SABIT.GPSsats.bar_altitude=mAltitude;
    	         	   mSensorManager.unregisterListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE));
                        break;
    	            case Sensor.TYPE_RELATIVE_HUMIDITY:
    	              	SABIT.GPSsats.nem1=event.values[0];
    	            	if(event.values.length>1) SABIT.GPSsats.nem2=event.values[1];
    	            	mSensorManager.unregisterListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY));
                        break;
                    case Sensor.TYPE_AMBIENT_TEMPERATURE:
                        SABIT.GPSsats.isi1=event.values[0];
                        if(event.values.length>1) SABIT.GPSsats.isi2=event.values[1];
                        mSensorManager.unregisterListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE));
                        break;

    	        }
    	    }
    	}; 
   
  }
  
  /**
   * Ends a cycle: unregisters every sensor, then saves SABIT.GPSsats only when both lat and lon
   * are non-zero, opening and closing a Veri for that one insert.
   */
  void kaydet()
  {
	basla(false); 
	  
 
	if(SABIT.GPSsats.lat!=0 && SABIT.GPSsats.lon!=0 )
	{
		
		      
		 Veri veri = new Veri(cntx); 
		 veri.AddRecord(SABIT.GPSsats); 
		 veri.close();
		 
		 // Clearing lat means later cycles save nothing until a new latitude is written into
		 // SABIT.GPSsats.
		 SABIT.GPSsats.lat=0;
	     mRun = false;
	}
   
  }
  
   
  /**
   * true registers temperature, pressure and humidity at the fastest rate; false removes the
   * listener from every sensor it is registered with.
   */
  void basla(boolean opt)
  {
	  if(opt)
	  {
		  mSensorManager.registerListener(listener, mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_FASTEST);  
		  mSensorManager.registerListener(listener, mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_FASTEST);
		  mSensorManager.registerListener(listener, mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY), SensorManager.SENSOR_DELAY_FASTEST);
	  }
	  else
		  mSensorManager.unregisterListener(listener); 
  }
  
  
  public void GPSChanged()
  {
	  
  }
   
  
private  SensorEventListener listener;
  
  /**
   * Turns two setting indices from the "eometer" preferences into min_meter and min_time; for
   * example runmeter 4 with runtime 3 asks for GPS updates 10 m and 60000 ms apart and starts a
   * cycle every minute. A missing key reads as 0, and an index outside 0 to 7 keeps the earlier
   * value.
   */
  @Override  public void onStart(Intent intent,int startId )
  { 
	   SharedPreferences currentinfo = getSharedPreferences("eometer", MODE_PRIVATE);  
	   
	   int run_time=currentinfo.getInt("runtime", 0);
	   int run_meter=currentinfo.getInt("runmeter", 0); 
	   switch(run_meter)
		{
		case 0: min_meter=0 ;break;
		case 1: min_meter=1 ;break;
		case 2: min_meter=3 ;break;
		case 3: min_meter=5 ;break;
		case 4: min_meter=10 ;break;
		case 5: min_meter=30 ;break;
		case 6: min_meter=100 ;break;
		case 7: min_meter=500 ;break;
		 
		}
	   switch(run_time)
	   {
	   case 0: min_time=0 ;break;
	   case 1: min_time=1*10*1000 ;break;
	   case 2: min_time=1*30*1000 ;break;
	   case 3: min_time=1*60*1000 ;break;
	   case 4: min_time=5*60*1000 ;break;
	   case 5: min_time=10*60*1000 ;break;
	   case 6: min_time=30*60*1000 ;break;
	   case 7: min_time=60*60*1000 ;break;
	   }
	      // An interval of 0 schedules nothing. Another onStart call replaces the repeating task
	      // that an earlier one added.
	      if(min_time!=0)
	      {   
	    	  gps.getLocation(false,min_time,min_meter);  
	   	    	    sRun = false; 
	    		mRun = false;
	    	    if(gorev!=null) gorev.cancel();
	    	    gorev=new gpsTask();
	    	    // Delay 0 runs the first cycle at once.
	    	    timer.scheduleAtFixedRate(gorev, 0, min_time );
	      } 
  }
  
   
  /**
   * Each step sits in its own try, so a failure in one still lets the later ones run.
   */
  @Override public void onDestroy(){  
	  super.onDestroy(); 
     try{
	  gps.stopUsingGPS();
	  }catch (Exception e) { }  
	 try{
	  basla(false);
	  }catch (Exception e) { } 
	 try{
   	if(timer!=null) timer.cancel();
   	// A run that the timer has already posted would schedule on the cancelled timer.
   	gpsHandler.removeMessages(0);
    }catch (Exception e) { }   
	try{
	  timergps.cancel();
	 }catch (Exception e) { }  
	 
 }
   
  /**
   * Runs on the timer thread and only posts to the handler, which was created on the service's
   * main thread, so kaydet runs there.
   */
  private class StopSensor extends TimerTask { public void run() { StopSensorHandler.sendEmptyMessage(0); } }
  private final Handler StopSensorHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) { 
	      kaydet();
	    }
	};
	/**
	 * Each fixed-rate tick is moved to the main thread the same way, through gpsHandler.
	 */
	private class gpsTask extends TimerTask {public void run() {  gpsHandler.sendEmptyMessage(0); } } 
    private final Handler gpsHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {  
	    	  // Requests location updates again when the tracker reports GPS as disabled.
	    	  if(!gps.isGPSEnabled)
		      { 
		       gps.getLocation(false,min_time,min_meter); 
		      }
		      
		        basla(true); 
		      // The sensors get one second to report before StopSensor saves; with a 10 s interval
		      // each cycle reads for about 1 s and idles for 9 s.
		      timer.schedule(new StopSensor(), 1*1000);
		      
		        
	    }
   };

}
