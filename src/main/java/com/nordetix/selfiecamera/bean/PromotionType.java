package com.nordetix.selfiecamera.bean;

/**
 * Kinds of promotion entry (PromotionBuilder.build ignores it).
 */
public enum PromotionType {
    COVER
}
