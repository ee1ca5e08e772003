/*
 * An Activity that loads the stored records from the last 30 days and shows them on a Google map.
 * Each record becomes a marker, and a green polyline joins them in the order they were returned.
 * Buttons switch the map type, reload the map, or delete the marker whose info window is open. A
 * premium user can also send the same records as a KMZ and a CSV file through a send intent. Each
 * marker's title holds "id@desc", and the info window adapter stores the shown marker in Cmarker,
 * so deleting depends on both.
 */
package com.velsavan.compass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class harita extends Activity
{
	/**
	 * Set in onCreate from the MapFragment, before the first harita() call, because the button
	 * handlers and harita() all call methods on it.
	 */
	GoogleMap map;
	/**
	 * Used as the export file base name, the KML name and description, and the mail subject.
	 */
	String mapdesc="ZenKmz";
	/**
	 * Filter passed to getRecords by harita, createCSV and createKMZ, so the map and both exports
	 * show the same set of records.
	 */
	String gtype="";
	int type=0;
	LinearLayout Mlayout;
	Button b_an,b_saat,b_sil,b_send,b_refresh;
	/**
	 * Reassigned each time an info window is drawn; DeletePoint acts on it only while its window
	 * is still showing.
	 */
	Marker Cmarker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps);
		Mlayout=(LinearLayout)findViewById(R.id.lmap);
		
		b_an=(Button)findViewById(R.id.b_an);
        b_an.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	   map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
    });
		
        b_saat=(Button)findViewById(R.id.b_saat);
        b_saat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	   map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
    });
        
        b_refresh=(Button)findViewById(R.id.b_refresh);
        b_refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	  harita();
            }
    });
       
        b_sil=(Button)findViewById(R.id.b_sil);
        b_sil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	DeletePoint();
            }
    });
        
        
        b_send=(Button)findViewById(R.id.b_send);
        b_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The flag comes from the private "eometer" preferences and defaults to false, so
            	// with no stored value the user is sent to SatinAl instead.
            	boolean mIsPremium= getSharedPreferences("eometer",MODE_PRIVATE).getBoolean("premium", false);
				if(mIsPremium)  {
					sendMail();
				}
                 else {
                	 Toast.makeText(getBaseContext(), genel.GetString(getBaseContext(), "buynow"), Toast.LENGTH_LONG).show();
    				 Intent myIntent = new Intent(getBaseContext(), SatinAl.class);
    				 myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    					startActivityForResult(myIntent, 0);
                 	}
            }
    });
		
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			gtype="";
			type=0;
			harita();
		
	}
	/**
	 * Clears the map and rebuilds every marker and the polyline from the database, so a refresh
	 * also shows any records deleted or added since the last build.
	 */
	void harita(){
		
		map.clear();
		Date tdate=new Date();
		// The window runs from 30 days before now up to now.
		Date fdate=genel.addDays(tdate,-30);
		Veri db = new Veri(this);
		ArrayList<satellite> msats=db.getRecords(fdate,tdate,gtype);
		db.close();
		// On null the map stays cleared and the camera is not moved.
		if (msats==null) return;
		PolylineOptions pathx;
		pathx=new PolylineOptions();
		// topm and tops are running totals of distance and time up to the current record, and ohiz
		// is the average speed computed from them.
		double topm=0,tops=0,ohiz=0;
		// If the list is empty, the loop never runs and the camera moves to this point.
		LatLng konum=new LatLng(36,36);
		for(int i=0;i<msats.size();i++){
			String desc="";
			desc+=genel.GetString(getBaseContext(), "date")+" : <b>"+genel.format(msats.get(i).tarih,"dd/MM/yyyy HH:mm:ss")+" </b><br>";
			desc+=genel.GetString(getBaseContext(), "alti")+" (Bar) : <b>"+genel.format(msats.get(i).bar_altitude,"#0")+" m </b><br>";
			desc+=genel.GetString(getBaseContext(), "alti")+" (GPS) : <b>"+genel.format((float)msats.get(i).altitude,"#0")+" m </b><br>";
			desc+=genel.GetString(getBaseContext(), "isi")+" : <b>"+genel.format(msats.get(i).isi1,"#0.0")+" C </b><br>";
			desc+=genel.GetString(getBaseContext(), "nem")+" : <b>"+genel.format(msats.get(i).nem1,"#0.0")+" % </b><br>";
			desc+=genel.GetString(getBaseContext(), "basinc")+" : <b>"+genel.format(msats.get(i).basinc,"#0.0")+" hPA </b><br>";
			desc+=genel.GetString(getBaseContext(), "loc")+" : <b>"+genel.format((float)msats.get(i).lat,"#0.0000")+"N , "+genel.format((float)msats.get(i).lon,"#0.0000")+"E</b><br>";
			topm+=msats.get(i).distance;
			tops+=msats.get(i).time;
			// The guard avoids dividing by zero; until tops turns positive, ohiz stays 0. Example:
			// topm 2.5 and tops 1800 give 2.5 / (1800/3600) = 5, which is shown with a km/h label.
			if(tops>0)ohiz=topm/(tops/3600);
			desc+=genel.GetString(getBaseContext(), "distance")+" : <b>"+genel.format(msats.get(i).distance,"#0.00")+" km ★ "+genel.format((float)topm,"#0.00")+"km </b><br>";
			desc+=genel.GetString(getBaseContext(), "duration")+" : <b>"+genel.SaniyeToZaman((long)msats.get(i).time)+" ★ "+genel.SaniyeToZaman((long)tops)+"</b><br>";
			desc+=genel.GetString(getBaseContext(), "speed")+" : <b>"+genel.format(msats.get(i).speed,"#0.0")+" km/h ★ "+genel.format((float)ohiz,"#0.0")+" km/h</b>";
			konum=new LatLng(msats.get(i).lat,msats.get(i).lon);
	         
			 map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			      @Override
			      public View getInfoWindow(Marker arg0) {
			         return null;
			      }

			      @Override
			      public View getInfoContents(Marker marker) {
			    	  View v = getLayoutInflater().inflate(R.layout.marker, null);
			    	  TextView info=(TextView)v.findViewById(R.id.info);
			    	  TextView title=(TextView)v.findViewById(R.id.title);
			    	  // The title is split on @, so a desc that itself contains @ is shown only up
			    	  // to that character. The -1 keeps an empty desc as an empty part.
			    	  String s[]=marker.getTitle().split("@",-1);
			    	  Spanned itext = Html.fromHtml( marker.getSnippet());
			    	  info.setText(itext);
			    	  // Every title built below has an "@" after the id, so s[1] exists.
			    	  title.setText(s[1]);
			    	  // Records which marker's window is open so the delete button knows what to
			    	  // remove.
			    	  Cmarker=marker;
			         return v;
			      }
			   });
			   
			 map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				 
			     @Override
			     public void onInfoWindowClick(Marker marker) {
			     }
			 });

			 // With two or more records, the first gets the start pin, the last gets the stop pin,
			 // and the rest stay yellow; for example, three records give start, yellow, stop. A
			 // single record stays yellow.
			 int pin=R.drawable.yellowpin;
			 if(msats.size()>1)
			 {
				 if(i==0) pin=R.drawable.start;
				 else
					 if(i==msats.size()-1) pin=R.drawable.stop;
			 }
			 // The title carries the database id before the "@", which DeletePoint parses back out
			 // to delete the row.
			 map.addMarker(new MarkerOptions()
             .title(msats.get(i).id+"@"+msats.get(i).desc)
             .snippet(desc )
             .icon(BitmapDescriptorFactory.fromResource(pin))
             .position(konum));
			 pathx.add(konum);
			 pathx.width(6);
			 pathx.color(genel.renk("#5EE340"));
		}
		
		map.addPolyline(pathx);
		map.setMyLocationEnabled(true);
		// Centres on the last record at zoom 15.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(konum, 15));
		
	}
	/**
	 * Deletes the database row and the marker only when an info window is open; the polyline keeps
	 * its vertex until the next refresh rebuilds it.
	 */
	private void DeletePoint()
	{
		   if(Cmarker!=null && Cmarker.isInfoWindowShown())
	       {
		    	int id;
		    	String s[]=Cmarker.getTitle().split("@");
		    	id=Integer.parseInt(s[0]);
		    	Veri db = new Veri(this);
		  		db.delRecord(id);
		  		db.close();
		    	Cmarker.remove();
						
			}
	}
	void showR() {

		LayoutInflater alertDialogLayout = LayoutInflater.from(this);
		View alertDialogView = alertDialogLayout.inflate(R.layout.dialog, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertDialogView);
		AlertDialog dialog = builder.create();

		// Sets zero spacing around the custom view.
		dialog.setView(alertDialogView, 0, 0, 0, 0);

		final Button b_sil = (Button) findViewById(R.id.b_sil);	
		b_sil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});
		final Button button = (Button) findViewById(R.id.b_send);	
		b_sil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});

		dialog.show();
	}
	/**
	 * Writes the same 30-day, gtype-filtered records as semicolon-separated UTF-8 text: a header
	 * of 14 columns, then one row of the matching 14 fields per record, with every field followed
	 * by ";". Any Throwable, including one from a null record list, shows a toast and returns
	 * false.
	 */
	private boolean  createCSV(String strFile) {
		try {
			Date tdate=new Date();
			Date fdate=genel.addDays(tdate,-30);
			Veri db = new Veri(this);
			ArrayList<satellite> msats=db.getRecords(fdate,tdate,gtype);
			db.close();
			FileOutputStream fos = new FileOutputStream(strFile);
			Writer out =new OutputStreamWriter(fos,"UTF-8");

			String data="";
			data+="Location;";
			data+="Date;";
			data+="Latitude;";
			data+="Longtitude;";
			data+="GPS Altitude;";
			data+="Barometrical Altitude;";
			data+="Pressure;";
			data+="Temperature;";
			data+="Humidity;";
			data+=" Photo;";
			data+="Satellite;";
			data+="Accuracy;";
			data+="Distance;";
			data+="Duration;";
			data+="\n";

			// The whole file is built in one string and written in a single call.
			for (int i=0; i<msats.size(); i++) {
			data+=msats.get(i).desc+";";
			data+=genel.format(msats.get(i).tarih,"dd/MM/yyyy HH:mm:ss")+";";
			data+=msats.get(i).lat+";";
			data+=msats.get(i).lon+";";
			data+=msats.get(i).altitude+";";
			data+=msats.get(i).bar_altitude+";";
			data+=msats.get(i).basinc+";";
			data+=msats.get(i).isi1+";";
			data+=msats.get(i).nem1+";";
			data+=msats.get(i).isik1+";";
			data+=msats.get(i).uydu+";";
			data+=msats.get(i).accuracy+";";
			data+=msats.get(i).distance+";";
			data+=msats.get(i).time+";";
			data+="\n";
			}
			out.write(data);
			out.flush();
			out.close();
			return true;
		} catch (Throwable t) {
			Toast.makeText(this, "Create File failed: " + t.toString(),
					Toast.LENGTH_LONG).show();
		}
		return false;
	}
	/**
	 * Writes one LineString through all records with a fixed altitude of 1, as UTF-8 text in the
	 * archive's doc.kml. It returns false after a toast on any failure.
	 */
	private boolean  createKMZ(String strFile) {
	try {
	    Date tdate=new Date();
		Date fdate=genel.addDays(tdate,-30);
		Veri db = new Veri(this);
		ArrayList<satellite> msats=db.getRecords(fdate,tdate,gtype);
		db.close();
		ZipOutputStream fos = new ZipOutputStream(new FileOutputStream(strFile));
		// The entry must be opened before anything is written, so the KML text lands inside the
		// archive as doc.kml.
		fos.putNextEntry(new ZipEntry("doc.kml"));
		Writer out =new OutputStreamWriter(fos,"UTF-8");

		String data="";
		
		data+="<?xml version='1.0' encoding='UTF-8'?>";
		data+="<kml xmlns='http://www.opengis.net/kml/2.2'> <Document>";
		data+="<name>"+mapdesc+"</name>";
		data+="<description>"+mapdesc+" Path </description>";
		data+="<Style id='RedPoly'><LineStyle><color>A40201A4</color><width>4</width></LineStyle>"+
				"<PolyStyle><color>7f00ff00</color></PolyStyle></Style>";
		
		data+="<Placemark><name>"+mapdesc+"</name><styleUrl>#RedPoly</styleUrl>";
		data+="<LineString><extrude>1</extrude><tessellate>1</tessellate>";
		data+="<coordinates>";	
		for (int i=0; i<msats.size(); i++) {  
			// KML takes longitude first, then latitude, then altitude, with tuples separated by
			// spaces.
			data+=msats.get(i).lon +","+ msats.get(i).lat+","+"1"+" ";
	    }
		data+="</coordinates>";
		data+="</LineString> </Placemark></Document> </kml>";
		out.write(data);
		out.flush();
		// Closing the writer also closes the ZipOutputStream, which finishes the entry and the
		// archive.
		out.close();
		return true;
	} catch (Throwable t) {
		Toast.makeText(this, "Create File failed: " + t.toString(),Toast.LENGTH_LONG).show();
	}
	return false;
	}

	/**
	 * Writes the KMZ and the CSV under the external storage "temp" folder, then opens a chooser
	 * for an ACTION_SEND_MULTIPLE intent with both files attached. Failures show a toast.
	 */
	public void sendMail() {
	try {	
		String strFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/temp";
		File file = new File(strFile);
		file.mkdirs();   
		if (!file.exists()) 
		{
			file.mkdirs();
		}
		strFile=strFile+"/"+mapdesc+".kmz";
		String csvFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/temp";
		csvFile=csvFile+"/"+mapdesc+".csv";
	    
		// The && short-circuits, so the CSV is written only if the KMZ succeeded, and the mail
		// opens only if both did.
		if(createKMZ(strFile) && createCSV(csvFile))
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
			String address = "";
			String subject = mapdesc+" Route ";
			String emailtext = "Please check the attached file !";
			emailIntent.setType("*/*");
			// A single empty address leaves the recipient for the user to fill in.
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			ArrayList <Uri> uris = new  ArrayList<Uri>();
					
			// The URIs rebuild the same paths as strFile and csvFile from the storage root.
			uris.add(Uri.parse("file://"+Environment.getExternalStorageDirectory().getPath()+"/temp/"+mapdesc+".kmz"));
			
			uris.add(Uri.parse("file://"+Environment.getExternalStorageDirectory().getPath()+"/temp/"+mapdesc+".csv"));
			
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			emailIntent.putExtra(Intent.EXTRA_TEXT,emailtext );
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
	} catch (Throwable t) {
		Toast.makeText(this,"Request failed: " + t.toString(),Toast.LENGTH_LONG).show();
	}
	}
	@Override
    protected void onPause() {
        super.onPause();
       
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }
}
