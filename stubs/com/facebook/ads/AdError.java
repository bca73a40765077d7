package com.facebook.ads;

/** Stand-in for the Audience Network ad error (ad services are not rebuilt here). */
public class AdError {
}
