package ca.lannotia.utils;

/**
 * Final class with no fields or methods.
 */
public final class GPSTracker {
}
