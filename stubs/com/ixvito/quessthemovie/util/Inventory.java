// Stand-in for the in-app billing v3 helper: the purchases owned and not yet consumed.
package com.ixvito.quessthemovie.util;

import java.util.HashMap;

public class Inventory {
	
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();
	
	void add(Purchase purchase){
		purchases.put(purchase.getSku(), purchase);
	}
	
	boolean remove(Purchase purchase){
		return purchases.remove(purchase.getSku(), purchase);
	}
	
	public Purchase getPurchase(String sku){
		return purchases.get(sku);
	}
}
