package com.rentenix.android.cache.image;

/**
 * Options of one ImageManager load; the callers set none, so a job uses the defaults.
 */
public class JobOptions {
}
