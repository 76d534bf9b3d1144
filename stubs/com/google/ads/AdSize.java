// Stand-in for the Google AdMob SDK (not served by a registry): the size of a banner.
package com.google.ads;

public enum AdSize { BANNER }
