/*
 * Activity that plots recorded values from the last 30 days as a line graph. The five buttons set
 * a grouping key passed to Veri.getRecords, and the spinner picks which value of each record is
 * plotted. Every change calls goster, which runs the query, builds the points and replaces the
 * graph in the layout. An intent extra "type" preselects the spinner before the first plot.
 */
package com.velsavan.compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.ArrayList;
import java.util.Date;

public class grafik extends Activity { 
	
	LinearLayout Glayout;
	Button b_an;
	Button b_saat;
	Button b_gun;
	Button b_ay;
	Button b_yil;
	Spinner ltype;
	String gtype="";
	int type=0;
	
    @Override 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState); 
    	setContentView(R.layout.graphs);	    	
	
		Glayout = (LinearLayout) findViewById(R.id.graph1);
 
		b_an= (Button) findViewById(R.id.b_an);
		b_an.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gtype="";
				goster();				
			}
		});

		b_saat= (Button) findViewById(R.id.b_saat);
		b_saat.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gtype="H";
				goster();				
			}
		});
		

		b_gun= (Button) findViewById(R.id.b_gun);
		b_gun.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gtype="d";
				goster();				
			}
		});
		
		b_ay= (Button) findViewById(R.id.b_ay);
		b_ay.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gtype="m";
				goster();				
			}
		});
		
		b_yil= (Button) findViewById(R.id.b_yil);
		b_yil.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gtype="Y";
				goster();				
			}
		});
		
		ltype = (Spinner) findViewById(R.id.types);
		ltype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener () {
			 @Override
			 public void onItemSelected(AdapterView adapter, View view, int position,long id) {
				 type= position;
				 goster();				
			 }
			 @Override
			 public void onNothingSelected(AdapterView<?> parentView) {
			 }
		});	
		
    	Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
        	// setSelection can also trigger onItemSelected, so goster may run more than once at
        	// startup; each run simply rebuilds the graph.
        	type = extras.getInt("type");
        	ltype.setSelection(type);
        }
		
		gtype="";
		goster();				
    }
    
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Queries the window from 30 days before now up to now, using the current grouping key. The
	 * database is closed before the result is used, and a null result leaves the previous graph in
	 * place.
	 */
	void goster() {
		Date tdate = new Date();
		Date fdate = genel.addDays(tdate, -30);
				
		Veri db = new Veri(this);
		ArrayList<satellite> msats = db.getRecords(fdate, tdate, gtype);
		db.close();
		
		if (msats==null) return;

		GraphView.GraphViewData[] data = new GraphView.GraphViewData[msats.size()];		
		for (int i=0;i<msats.size();i++) {			
			// X is the record's index rather than its time, so points are evenly spaced, and Y is
			// rounded to a whole number.
			float fx = Math.round(msats.get(i).getData(this.type));
			data[i]=new GraphView.GraphViewData(i, fx);
        }
		
		String xadi = SABIT.SensorAdi(this.type, true);
		
		GraphViewSeries seri1 = new GraphViewSeries(xadi,new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(200, 50, 0), 3),data);		
        // The title joins the description of the grouping key, the name of the plotted value and a
        // fixed suffix.
        String baslik = SABIT.getAck(this.gtype) +" "+ SABIT.SensorAdi(this.type, true) + " Grafiği";
        GraphView graphView;
		graphView = new LineGraphView(this, baslik);
        graphView.addSeries(seri1);
        graphView.setScalable(true);
               
        // Removing the old views first keeps only one graph in the layout.
        Glayout.removeAllViews();
        Glayout.addView(graphView);			
	}

	private Context getContext() {
		return null;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
 
}
