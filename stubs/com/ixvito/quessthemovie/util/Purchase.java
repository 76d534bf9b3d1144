// Stand-in for the in-app billing v3 helper: one purchase of a SKU.
package com.ixvito.quessthemovie.util;

public class Purchase {
	
	private final String sku;
	
	public Purchase(String sku){
		this.sku = sku;
	}
	
	public String getSku(){
		return sku;
	}
}
