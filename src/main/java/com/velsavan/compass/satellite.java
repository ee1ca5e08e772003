/*
 * Holds one snapshot of position, sensor readings and per-satellite state. setGpsData stores the
 * latest fix and adds each distance and time step to the running totals mesafe and sure. reset
 * zeroes those totals and empties the satellite list. addsat inserts a satellite or updates it by
 * id.
 */
package com.velsavan.compass;

import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.Date;

public class satellite {
    long uydu;
    long id;
    Date tarih;
    GpsStatus status;
    double altitude,lat,lon;
    float gravity_x,gravity_y,gravity_z,ivme_x,ivme_y,ivme_z;
    float accuracy;
    float mesafe, time, sure, distance,speed;
    float bar_altitude,basinc,nem1,isi1,isik1,nem2,isi2,isik2,compass;
    String desc="";
    public satellite(){}
    /**
     * lat, lon, time and the sensor fields are left as they are.
     */
    public void reset(){
        mesafe = 0;
        sure = 0;
        distance = 0;
        speed = 0;
        accuracy = 0;
        altitude = 0;
        clear();
    }
    /**
     * tur 0 to 3 selects a field; any other value returns the default of basinc set first.
     */
    public float getData(int tur){
        float rd = basinc;
        switch(tur){
            case 0: rd = bar_altitude; break;
            case 1: rd = isi1; break;
            case 2: rd = nem1; break;
            case 3: rd = basinc; break;
        }
        return rd;
    }
    public void setGpsData(double lat2,double lon2, double alt, float acur, float speed2, float sure2, float mesafe2){
        altitude = alt;
        accuracy = acur;
        // The speed is multiplied by 3.6, so 10 becomes 36.
        speed = speed2 * 3.6f;
        // The step is divided by 1000, so 1500 becomes 1.5, and it is added to the running total
        // mesafe.
        distance = mesafe2 / 1000f;
        mesafe += distance;
        time = sure2;
        sure += time;
        lat = lat2;
        lon = lon2;
    }

    /**
     * sat is an inner class, so each instance belongs to the satellite that creates it.
     */
    public class sat{
        int id;
        float aci,sinyal,elevation;
        boolean fix;
    }
    public ArrayList<sat> sats = new ArrayList<>();
    /**
     * The linear search keeps ids unique: a known id is updated in place and keeps its list
     * position, and a new id is appended.
     */
    public void addsat(int id, float aci, float sinyal, float elevation,boolean fix){
        sat nsat = null;
        for (sat s : sats){
            if (s.id == id){
                nsat = s;
                break;
            }
        }
        boolean ekle = false;
        if (nsat==null){
            nsat = new sat();
            nsat.id = id;
            ekle = true;
        }
        nsat.aci = aci;
        nsat.sinyal = sinyal;
        nsat.elevation = elevation;
        nsat.fix = fix;
        if(ekle) sats.add(nsat);
    }
    public void clear(){
        sats.clear();
    }
}
