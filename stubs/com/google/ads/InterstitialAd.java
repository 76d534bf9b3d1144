// Stand-in for the Google AdMob SDK (not served by a registry): every load is received, on the
// main thread after loadAd returns; show() only counts that it was called.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	
	private AdListener listener;
	private int shown;
	
	public InterstitialAd(Activity activity, String adUnitId){
	}
	
	public void setAdListener(AdListener listener){
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}
	
	public void show(){
		shown++;
	}
	
	public int getShownCount(){
		return shown;
	}
}
