/*
 * Holds a cart item count, a countdown, and a screen position derived from display metrics.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.gson.annotations.Expose;

import java.util.Calendar;

public class FloatCart {
	@Expose
	private int num;
	@Expose
	private long time;
	@Expose
	private long timestamp;
	private int px;
	private int py;
	
	public FloatCart(){
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();  
		float density = dm.density;
        // Adding 0.5 before the cast rounds dp to pixels: at density 2.0 and width 1080, 75 dp
        // becomes 150 and px is 1080 - 150 = 930.
        px = dm.widthPixels    - (int)(75 * density + 0.5f);
        py = dm.heightPixels/2 - (int)((47 * density) + 0.5f);
	}
	
	
	public long getLeftTime(){
		long timestamp = Calendar.getInstance().getTimeInMillis();
		// Field timestamp is in ms and time is in seconds. With time 900 and 120500 ms elapsed,
		// integer division gives 120 s, so 780 is returned; once elapsed time reaches time, 0 is
		// returned.
		long seconds = (timestamp - this.timestamp)/1000;
		if(seconds>=time){
			seconds = 0;
		}
		else{
			seconds = time - seconds;
		}
		return seconds;
		
	}
	
	public int getNum() {
		return num;
	}

	public int getPX() {
		return px;
	}

	public int getPY() {
		return py;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPX(int px) {
		this.px = px;
	}

	public void setPY(int py) {
		this.py = py;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	
}
