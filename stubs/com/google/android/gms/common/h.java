// Stand-in for Google Play services' "repairable" exception (obfuscated name).
package com.google.android.gms.common;

public class h extends Exception {
}
