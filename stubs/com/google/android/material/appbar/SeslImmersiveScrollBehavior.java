// Stand-in for the vendor Material fork's SeslImmersiveScrollBehavior.
package com.google.android.material.appbar;

public class SeslImmersiveScrollBehavior {
}
