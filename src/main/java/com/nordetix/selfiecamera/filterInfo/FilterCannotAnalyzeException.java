/*
 * Signals that a filter entry in a config cannot be turned into an OpenGLFilter; the message is
 * always the same.
 */
package com.nordetix.selfiecamera.filterInfo;

public class FilterCannotAnalyzeException extends Exception {

    @Override
    public String getMessage() {
        return "Filter Cannot analyzed.Please check your config files";
    }
}
