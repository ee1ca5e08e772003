/*
 * Hosts the main sensor screen: a drawer menu picks a measurement, GetSensor swaps the registered
 * sensors and GPS to match, and one shared SensorEventListener copies each reading into
 * SABIT.GPSsats and hands it to the ekrana view. GPSTracker reports back through GPSChanged, which
 * forwards to the same view. The chosen sensor, secondary sensor and GPS flag are kept in fields
 * so onResume can register them again after onPause or onDestroy released them; when ekran.type is
 * 30, setSum is toggled instead. Non-premium users get an interstitial ad on every second launch,
 * and a WebView overlays per-screen help pages.
 */
package com.velsavan.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class Ana extends Activity  {
	
	/**
	 * These defaults are orientation, with gravity as the secondary sensor, and no GPS. They make
	 * the first onResume after onCreate register the same sensors that the initial SetCompass
	 * screen shows.
	 */
	int c_sensor=Sensor.TYPE_ORIENTATION,c_sensor2=Sensor.TYPE_GRAVITY;
	boolean c_gps=false;
	boolean mIsPremium=false;
	/**
	 * Checked at the top of onSensorChanged; while it is false, every sensor event is ignored.
	 */
	Boolean sRun=true;
	Context mContext;

	private String[] mPlanetTitles;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Static so the static basla method can register and unregister sensors. Both fields are only
	 * set in onCreate, so basla needs an activity to have been created first.
	 */
	private static SensorManager mSensorManager;
	private static SensorEventListener listener;
	ekrana ekran;
	/**
	 * Static so basla can start and stop it. It is built with this activity as its context, so
	 * GPSTracker sends its callbacks to Ana.GPSChanged.
	 */
	public static GPSTracker gps;
	
	public static LinearLayout input;
	public static EditText konumadi;
	private float currentDegree = 0f;

	Intent Grafik;
	Intent Harita;
	private WebView yardim;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_main);
  

		 mContext = this;
	 	// Exposes this activity through a static SABIT field, so code outside the activity can
	 	// reach it.
	 	SABIT.AnaPro = this;
	 	
		 // Only a Turkish default locale keeps its language code; any other locale sets lang to
		 // the empty string.
		 SABIT.lang =Locale.getDefault().getISO3Language();
		  if(!SABIT.lang.equals("tur"))SABIT.lang="";
	  
		 LinearLayout frame =(LinearLayout) findViewById(R.id.frame1);
		 input=(LinearLayout) findViewById(R.id.input);
		 konumadi=(EditText) findViewById(R.id.konumadi);
		 yardim=(WebView) findViewById(R.id.yardim);
		 yardim.setBackgroundColor(Color.parseColor("#0020353C"));
		 yardim.setVisibility(View.INVISIBLE);
		  // Premium status comes from the same eometer preferences file that getReklam uses.
		  // Premium users never get the ad set up.
		  mIsPremium=getSharedPreferences("eometer", MODE_PRIVATE).getBoolean(
					"premium", false);
		  
		  if(!mIsPremium){
			  AdRequest adRequest = new AdRequest.Builder().build();
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				// The ad is shown as soon as it finishes loading, with no separate trigger.
				interstitial.setAdListener(new AdListener() {
			        @Override
			        public void onAdLoaded() {
			        	interstitial.show();
			        }
			    });
				// getReklam flips a stored counter on each call, so the ad is requested only on
				// every second non-premium launch.
				if(getReklam())interstitial.loadAd(adRequest);
			}
		 
		ekran = new ekrana(this);
		frame.addView(ekran);
		
		gps = new GPSTracker(this);
		 mSensorManager =  (SensorManager)getSystemService(Context.SENSOR_SERVICE); 
		 // One listener serves every sensor. It branches on the event's sensor type, stores the
		 // values in SABIT.GPSsats and pushes them to ekran, so whatever GetSensor or basla
		 // registers is handled here.
		 listener = new SensorEventListener(){
			public void onAccuracyChanged(Sensor arg0, int arg1) {
				// Forwards the accuracy level of whichever registered sensor reported it; the
				// sensor itself is not checked.
				ekran.setacu(arg1);
			}

			public void onSensorChanged(SensorEvent event) {
				if(sRun){
				Sensor sensor=event.sensor;
				// Temperature, humidity, light and pressure report a single value.
				switch (sensor.getType()){
				case Sensor.TYPE_AMBIENT_TEMPERATURE:
					SABIT.GPSsats.isi1=event.values[0];
					// The second value is stored only when the event carries one, which keeps the
					// read inside the values array.
					if(event.values.length>1) SABIT.GPSsats.isi2=event.values[1];
					ekran.SetDeger(event.values[0], 0,  0);
					break;
				case Sensor.TYPE_RELATIVE_HUMIDITY:
					SABIT.GPSsats.nem1=event.values[0];
					if(event.values.length>1) SABIT.GPSsats.nem2=event.values[1];
					ekran.SetDeger(event.values[0], 0,  0);
					break;
				case Sensor.TYPE_LIGHT:
					SABIT.GPSsats.isik1=event.values[0];
					if(event.values.length>1) SABIT.GPSsats.isik2=event.values[1];
					ekran.SetDeger(event.values[0], 0,  0);
					break;
				case Sensor.TYPE_PRESSURE:
					
					// Converts the pressure in hPa to metres against standard sea-level pressure;
					// a reading exactly at standard pressure gives an altitude of 0.
					float yukseklik=SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE,event.values[0]);
					SABIT.GPSsats.basinc=event.values[0];
					SABIT.GPSsats.bar_altitude=yukseklik;
					
					ekran.SetDeger(event.values[0], yukseklik,  0);
					break;
				case Sensor.TYPE_LINEAR_ACCELERATION:  // ivme 
					// Linear acceleration and gravity are read as three axes, with values 0, 1 and
					// 2 being x, y and z.
					SABIT.GPSsats.ivme_x=event.values[0];
					SABIT.GPSsats.ivme_y=event.values[1];
					SABIT.GPSsats.ivme_z=event.values[2];
					ekran.SetDeger(event.values[0], event.values[1],  event.values[2]);
					break;
				case Sensor.TYPE_GRAVITY:
					SABIT.GPSsats.gravity_x=event.values[0];
					SABIT.GPSsats.gravity_y=event.values[1];
					SABIT.GPSsats.gravity_z=event.values[2];
					ekran.SetGravity(event.values[0], event.values[1],  event.values[2]);
					break;
				case Sensor.TYPE_ORIENTATION: // 3		
					// Only the displayed heading is rounded to a whole degree. For example, 123.6
					// is shown as 124, while compass keeps 123.6.
					float degree = Math.round(event.values[0]);
					SABIT.GPSsats.compass=event.values[0];
					ekran.SetDeger(degree, 0,  0);
					break;
					}
				 }
				};
		 }; 

		
		
		 // The chart and map intents are built once and reused. CLEAR_TOP with SINGLE_TOP brings
		 // an existing instance forward instead of stacking a new one.
		 Grafik = new Intent(this,grafik.class);
		 Grafik.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |      Intent.FLAG_ACTIVITY_SINGLE_TOP);

		 Harita = new Intent(this,harita.class);
		 Harita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |      Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 
		 // The drawer must be set up here because onPostCreate calls syncState on mDrawerToggle,
		 // which menu creates.
		 menu();
		 ekran.SetCompass();
	}
	
	/**
	 * Turns GPS and all supported sensors on or off together. With true, it starts GPS without the
	 * network provider and registers seven sensor types at the normal rate. With false, it stops
	 * GPS and unregisters the listener from every sensor. It leaves the c_ fields unchanged, so
	 * the next onResume restores the selected screen's sensors unless ekran.type is 30.
	 */
	public static void basla(boolean gps_sensor){
		if(gps_sensor){
			gps.getLocation(false,0,0);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),SensorManager.SENSOR_DELAY_NORMAL);
		     mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),SensorManager.SENSOR_DELAY_NORMAL);
		}
		else {
			gps.stopUsingGPS();
			mSensorManager.unregisterListener(listener);
		}
		
	}
	
	  public void GPSChanged(){
		  ekran.GPSChanged();
	  }
	  
	  /**
	   * Makes the listener serve only the given sensors. It saves the choice for onResume, removes
	   * every registration, starts or stops GPS, then registers sens and subsens at the game rate.
	   * A value of -1 skips a sensor, and subsens is only considered when sens is not -1. A
	   * missing sensor produces a toast built from the given title and the sersorNone string.
	   */
	  void GetSensor(int sens,boolean gps_sensor,String baslik,int subsens,String altbaslik){
			
		  c_sensor=sens;
		  c_gps=gps_sensor;
		  c_sensor2=subsens;
		  // sensörleri kapat
		  mSensorManager.unregisterListener(listener);
		  if(gps_sensor){
		   // getLocation(false,0,0) uses GPS only, with no minimum time or distance between
		   // updates, and also attaches the satellite status listener.
		   gps.getLocation(false,0,0);
		  }
		  else {
				gps.stopUsingGPS();
			}
		
		  if(sens!=-1){
		  if((mSensorManager.getDefaultSensor(sens) != null)){
		    	mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(sens),SensorManager.SENSOR_DELAY_GAME);
		    }
		  else {
				Toast.makeText(mContext, baslik + " " +genel.GetString(getBaseContext(), "sersorNone"),Toast.LENGTH_SHORT).show();
			}
		  if(subsens!=-1)
	    {
		      if((mSensorManager.getDefaultSensor(subsens) != null)){
		    	  mSensorManager.registerListener(listener,mSensorManager.getDefaultSensor(subsens),SensorManager.SENSOR_DELAY_GAME);
		      }
		      else {
					Toast.makeText(mContext, altbaslik + " " +genel.GetString(getBaseContext(), "sersorNone"),Toast.LENGTH_SHORT).show();
				}
	    }
	  }
	}

	/**
	 * Re-applies the saved sensor choice with empty titles, so a missing-sensor toast then shows
	 * only the sersorNone text.
	 */
	protected void onResume(){
		super.onResume();
		 if(ekran.type==30)ekran.setSum(true);
		 else {
				 GetSensor(c_sensor, c_gps,"",c_sensor2,"");
			}
		 }
	
	/**
	 * Releases the sensors and GPS while the activity is not in front; onResume registers them
	 * again.
	 */
	protected void onPause(){
		super.onPause();
		 if(ekran.type==30)ekran.setSum(false);
		 else {
		 mSensorManager.unregisterListener(listener);
		 gps.stopUsingGPS();
		 }
		 }
	
	protected void onDestroy(){
		super.onDestroy();
		 if(ekran.type==30)ekran.setSum(false);
		 else {
		 mSensorManager.unregisterListener(listener);
		 gps.stopUsingGPS();
		   }
		 }

	private InterstitialAd interstitial;
	/**
	 * Toggles a stored counter between 0 and 1 and returns true when it lands on 0. With a stored
	 * 0, the call saves 1 and returns false; the next call saves 0 and returns true. commit writes
	 * synchronously, so the new value is saved before the result is used.
	 */
	boolean getReklam(){
		SharedPreferences currentinfo = getSharedPreferences("eometer",MODE_PRIVATE);
        int reklam=currentinfo.getInt("reklam", 0);
        reklam=(reklam+1)%2;
        SharedPreferences.Editor editor = currentinfo.edit();
    	editor.putInt("reklam", reklam);
        editor.commit();	
		return reklam==0;
	}
	
	 /**
	  * Passes the tapped drawer row's position to selectItem.
	  */
	 private class DrawerItemClickListener implements ListView.OnItemClickListener {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            selectItem(position);
	        }
	    }

	
	/**
	 * Fills the drawer from the planets_array resource, whose order must match the position cases
	 * in selectItem.
	 */
	void menu(){
        mPlanetTitles = getResources().getStringArray(R.array.planets_array);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // set up the drawer's list view with items and click listener
        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.drawer_list_item, mPlanetTitles));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
       

        // enable ActionBar app icon to behave as action to toggle nav drawer
        
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
                ) {
            // Both drawer callbacks invalidate the options menu so the action bar menu is rebuilt
            // after the drawer moves.
            public void onDrawerClosed(View view) {
                // creates call to onPrepareOptionsMenu()
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                // creates call to onPrepareOptionsMenu()
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	 MenuInflater inflater = getMenuInflater();
		  // The close menu is used while the help page is visible; otherwise the help menu is
		  // used.
		  if(yardim.isShown()) inflater.inflate(R.menu.close, menu);

		  else
		 
		  inflater.inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /* Called whenever we call invalidateOptionsMenu() */
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the options menu displayed after each invalidateOptionsMenu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action buttons
        switch(item.getItemId()) {
            case R.id.yardim: 
            // Toggles help. Hiding it loads bos.html over the shown page; showing it loads, from
            // the app assets, the page that SABIT.getHelp names for the current ekran.type.
            if(yardim.isShown()){
           item.setIcon(R.drawable.hint);
           yardim.setVisibility(View.INVISIBLE);
            yardim.loadUrl("file:///android_asset/bos.html");
            }
            else {
            	item.setIcon(R.drawable.undo);
				yardim.loadUrl("file:///android_asset/"+ SABIT.getHelp(ekran.type)+".html");
            	yardim.setVisibility(View.VISIBLE);
            }
           return true;
        default:
            return super.onOptionsItemSelected(item);
        }

    }
    /* The click listner for ListView in the navigation drawer */

    
    private void selectItem(int position) {
    	// Every drawer choice first hides the help page and the name input; only position 0 shows
    	// the input again.
    	yardim.setVisibility(View.INVISIBLE);
    	input.setVisibility(View.INVISIBLE);
    	String basl =mPlanetTitles[position];

        mDrawerList.setItemChecked(position, true);
        setTitle(basl);
        mDrawerLayout.closeDrawer(mDrawerList);
        
        // Positions follow the order of planets_array. Positions 1 to 8 switch sensors and the
        // view in place, with GPS on for 2, 7 and 8. Positions 9 to 12 open other activities with
        // request code 0 and leave the saved sensor choice unchanged, so onResume restores it when
        // they return.
        switch(position){
        case 0:
        	konumadi.setText("");
        	  input.setVisibility(View.VISIBLE);
        	  ekran.setSum(true);
        	break;
        case 1: //Compass
        	// The compass pairs orientation with gravity; the fixed Yerçekimi title appears only
        	// when no gravity sensor exists.
        	GetSensor(Sensor.TYPE_ORIENTATION, false,basl,Sensor.TYPE_GRAVITY,"Yerçekimi");
        	ekran.SetCompass();
        break;
        case 2://Altimetre
   
        	GetSensor(Sensor.TYPE_PRESSURE, true,basl,-1,"");
        	ekran.SetAlti();
            break ;
        case 3: //presure
        	GetSensor(Sensor.TYPE_PRESSURE, false,basl,-1,"");
        	ekran.SetPresure();
            break;
        case 4:
        	GetSensor(Sensor.TYPE_AMBIENT_TEMPERATURE, false,basl,-1,"");
        	ekran.SetIsı();
        break;
        case 5:
        	 GetSensor(Sensor.TYPE_RELATIVE_HUMIDITY, false,basl,-1,"");
          	ekran.SetNem();
      break;
        case 6:
        	GetSensor(Sensor.TYPE_LIGHT, false,basl,-1,"");
        	ekran.SetIsık();
        	
        	break;
        case 7:
        	GetSensor(Sensor.TYPE_LINEAR_ACCELERATION, true,basl,-1,"");
        	ekran.SetOdo();
        	break;
        case 8:
        	// -1 registers no sensor, so only GPS runs.
        	GetSensor(-1, true,"",-1,"");
        	ekran.SetGps();
            break;	
        case 9:
        	Harita.putExtra("type",  0);
            startActivityForResult(Harita, 0);
        break;
        case 10:
        	Grafik.putExtra("type",  0);
            startActivityForResult(Grafik, 0);
        break;
        case 11:
        	Intent myset = new Intent(mContext,setting.class);
        	myset.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |      Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	 startActivityForResult(myset, 0);
        	break;
        case 12:
        	Intent myIntent = new Intent(mContext,SatinAl.class);
        	myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |      Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(myIntent, 0);
        	break;
        }
        
    }

   
    /**
     * Stores the title in mTitle and shows it in the action bar.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
}
