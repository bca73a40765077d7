package com.facebook.ads;

/** Stand-in for the Audience Network ad type (ad services are not rebuilt here). */
public interface Ad {
}
