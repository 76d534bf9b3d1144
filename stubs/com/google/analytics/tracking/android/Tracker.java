// Stand-in for Google Analytics (not served by a registry): a tracker that sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {
}
