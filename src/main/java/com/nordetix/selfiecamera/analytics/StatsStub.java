/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.nordetix.selfiecamera.analytics;

public class StatsStub {
}
