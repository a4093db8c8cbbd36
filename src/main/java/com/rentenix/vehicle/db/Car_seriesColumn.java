/*
 * Declares an empty public class that has no members or behavior.
 */
package com.rentenix.vehicle.db;

public class Car_seriesColumn {
}
