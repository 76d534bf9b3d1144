// Stand-in for the Google AdMob SDK (not served by a registry): a banner placeholder that
// shows the word Ad and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	
	public AdView(Activity activity, AdSize size, String adUnitId){
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
	
	public void loadAd(AdRequest request){
	}
}
