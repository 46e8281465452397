/*
 * Holds one promotion: an id, a link, a title, a description, three image URLs and a nested
 * SNCOptions block. It has only getters, so its fields can be set only from within the class or by
 * reflection-based mapping, and otherwise stay 0 or null. Because SNCOptions is also Serializable,
 * the whole object can go through Java serialization.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;

/**
 * This class represents promotion entity
 */
public class SNCPromotionOLD implements Serializable {
    private int promotionId;
    private String promotionUrl;
    private String title;
    private String description;
    private String imageUrl;
    private SNCOptions options;
    private String imageSmallUrl;
    private String imageLargeUrl;

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SNCOptions getOptions() {
        return options;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }
}
