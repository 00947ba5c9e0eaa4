// Stand-in for Google Play services' "not available" exception (obfuscated name).
package com.google.android.gms.common;

public class g extends Exception {
}
