/*
 * One fetched ad: the ImageAd that requested it, its click link and its image URL.
 */
package com.nordetix.adlibrary;

class AdInfo {
    final ImageAd owner;
    final String link;
    final String imageUrl;

    AdInfo(ImageAd owner, String link, String imageUrl) {
        this.owner = owner;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
