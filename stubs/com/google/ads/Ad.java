// Stand-in for the Google AdMob SDK (not served by a registry): an ad that a listener hears of.
package com.google.ads;

public interface Ad {
}
