// Stand-in for the in-app billing v3 helper and the store behind it (billing is not rebuilt
// here). It answers unpaid: setup succeeds, a purchase fails and nothing is owned. Only a test's
// own call to markPaid pays for one purchase of a SKU; that purchase is then owned until it is
// consumed.
package com.ixvito.quessthemovie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public class IabHelper {
	
	private static final HashSet<String> paid = new HashSet<String>();
	private final Inventory inventory = new Inventory();
	
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}
	
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}
	
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}
	
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
	
	public static void markPaid(String sku){
		paid.add(sku);
	}
	
	public IabHelper(Context context, String base64PublicKey){
	}
	
	public void startSetup(OnIabSetupFinishedListener listener){
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}
	
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData){
		if(paid.remove(sku)){
			Purchase purchase = new Purchase(sku);
			inventory.add(purchase);
			listener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), purchase);
		}
		else{
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase not paid."), null);
		}
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		return false;
	}
	
	/**
	 * Calls back before returning, unlike the real helper, whose async calls finish on a worker
	 * thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener){
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
	}
	
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener){
		boolean owned = purchase != null && inventory.remove(purchase);
		listener.onConsumeFinished(purchase, new IabResult(owned, owned ? "Consumed." : "Item not owned."));
	}
}
