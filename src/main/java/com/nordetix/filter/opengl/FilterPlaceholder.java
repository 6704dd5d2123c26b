/*
 * Empty package-private class with no members or behavior.
 */
package com.nordetix.filter.opengl;

class FilterPlaceholder {
}
