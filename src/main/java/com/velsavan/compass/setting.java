/*
 * A settings screen that deletes stored records through Veri and starts or stops the arkaplan
 * service. Before starting the service it saves the two spinner positions to the "eometer"
 * preferences. onCreate restores those positions, then sets the status text and button image from
 * whether the service is running now. startAlarm and stopAlarm schedule and cancel a half-hourly
 * start of the same service.
 */
package com.velsavan.compass;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class setting extends Activity {
    Button reset;
    Button b_servis;
    Spinner run_time, run_meter;
    Context cntx;
    TextView durum;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayar);
        cntx = this;

        durum = (TextView) findViewById(R.id.durum);
        run_time = (Spinner) findViewById(R.id.run_time);
        run_meter = (Spinner) findViewById(R.id.run_meter);
        reset = (Button)findViewById(R.id.b_reset);
        // Veri is opened, emptied and closed before the confirmation dialog shows.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Veri db = new Veri(reset.getContext());
                db.delRecords();
                db.close();
                alert(genel.GetString(getBaseContext(),"delOk"));
            }
        });
        b_servis = (Button) findViewById(R.id.b_servis);
        b_servis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The choice depends on the live service list, checked on each click, not on a stored
            // flag.
            if(isMyServiceRunning(arkaplan.class)){
                stopService(new Intent(getApplicationContext(),arkaplan.class));
                durum.setText(genel.GetString(getBaseContext(), "servisOff"));
                b_servis.setBackgroundResource(R.drawable.s1);
            } else {
                // The spinner choices are saved before startService, so the preferences hold the
                // current picks when the service starts.
                saveData();
                startService(new Intent(getApplicationContext(),arkaplan.class));
                durum.setText(genel.GetString(getBaseContext(), "servisOn"));
                b_servis.setBackgroundResource(R.drawable.s2);
            }
            }
        });
        Button bexit = (Button)findViewById(R.id.b_exit);
        bexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // loadData must run after the spinners are found, or setSelection would hit null fields.
        loadData();
        if(isMyServiceRunning(arkaplan.class)){
            durum.setText(genel.GetString(getBaseContext(), "servisRuning"));
            b_servis.setBackgroundResource(R.drawable.s2);
        } else{
            b_servis.setBackgroundResource(R.drawable.s1);
            durum.setText(genel.GetString(getBaseContext(), "servisStop"));
        }
    }
    /**
     * Services are matched by fully qualified class name; Integer.MAX_VALUE asks for every entry,
     * and on newer Android releases the list covers only the app's own services, which is enough
     * here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    public void onDestroy(){
        super.onDestroy();
    }
    void startAlarm(){
        AlarmManager scheduler = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Create a PendingIntent object so the Alarm Manager knows what to run.
        Intent intent = new Intent(getApplicationContext(), arkaplan.class);
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and its extras
        // are replaced.
        PendingIntent scheduledIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A 30 minute inexact repeat starting now; RTC_WAKEUP wakes the device for it.
        scheduler.setInexactRepeating(AlarmManager.RTC_WAKEUP ,System.currentTimeMillis(),AlarmManager.INTERVAL_HALF_HOUR, scheduledIntent);
    }
    void stopAlarm(){
        AlarmManager scheduler = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, arkaplan.class);
        // The same component and request code 0 yield a PendingIntent equal to the one from
        // startAlarm, so cancel removes that alarm even though the Intent here is built from this
        // activity.
        PendingIntent scheduledIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        scheduler.cancel(scheduledIntent);
    }
    void alert(String alertMesaji)
    {
        AlertDialog.Builder bldr= new AlertDialog.Builder(this);
        bldr.setMessage(alertMesaji);
        // A null listener means OK only dismisses the dialog.
        bldr.setNeutralButton("OK", null);
        AlertDialog dlg = bldr.create();
        dlg.show();
    }
    /**
     * Spinner positions, not item values, are stored, so reordering the spinner entries changes
     * what a saved index means.
     */
    void saveData(){
        SharedPreferences currentinfo = getSharedPreferences("eometer",MODE_PRIVATE);
        SharedPreferences.Editor editor = currentinfo.edit();
        editor.putInt("runtime",run_time.getSelectedItemPosition());
        editor.putInt("runmeter", run_meter.getSelectedItemPosition());
        editor.commit();//commits your edits
    }
    void removeData(){
        SharedPreferences currentinfo = getSharedPreferences("eometer",MODE_PRIVATE);
        SharedPreferences.Editor editor = currentinfo.edit();
        // This writes only the "premium" key and leaves the spinner keys untouched.
        editor.putBoolean("premium",false);
        editor.commit();//commits your edits
    }
    void loadData(){
        SharedPreferences currentinfo = getSharedPreferences("eometer",MODE_PRIVATE);
        // With no saved value the default 0 selects the first item.
        run_time.setSelection(currentinfo.getInt("runtime",0));
        run_meter.setSelection(currentinfo.getInt("runmeter", 0));
    }
}
