/*
 * Empty class with no members, so it holds no constants or state.
 */
package com.nordetix.adlibrary;

public class AdConstants {
}
