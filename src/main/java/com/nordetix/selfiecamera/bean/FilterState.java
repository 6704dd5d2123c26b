/*
 * Empty class passed as the state argument of filter changes; holds no data.
 */
package com.nordetix.selfiecamera.bean;

public class FilterState{
	
}
