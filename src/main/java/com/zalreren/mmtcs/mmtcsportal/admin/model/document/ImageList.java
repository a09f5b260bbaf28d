package com.zalreren.mmtcs.mmtcsportal.admin.model.document;

/**
 * One titled document picture shown in the document pager.
 */
public class ImageList {

    private String title;
    private String imageUrl;

    public ImageList(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
