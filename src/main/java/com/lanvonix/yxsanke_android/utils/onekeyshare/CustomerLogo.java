/*
 * Holds a text label, a bitmap and a click listener as one mutable record with public fields.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;	
    public CustomerLogo() {
		super();
	}
}
