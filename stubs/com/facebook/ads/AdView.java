// Stand-in for the ad service SDK: only the members the app calls; no ad ever loads.
package com.facebook.ads;

public class AdView {
}
