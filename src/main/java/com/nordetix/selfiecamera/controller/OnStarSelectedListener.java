/*
 * Receives the zero-based position of the clicked star among those added.
 */
package com.nordetix.selfiecamera.controller;

public interface OnStarSelectedListener {
    void onStarSelected(int position);
}
