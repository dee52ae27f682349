/*
 * Pairs a banner image URL with a page URL as plain strings and implements Serializable so whole
 * instances can pass through Java serialization.
 */
package com.valderen.get_set;

import java.io.Serializable;

public class Banner_data implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    public String banner_image_url;
    public String banner_page_url;

    public String getBanner_image_url() {
        return banner_image_url;
    }

    public void setBanner_image_url(String banner_image_url) {
        this.banner_image_url = banner_image_url;
    }

    public String getBanner_page_url() {
        return banner_page_url;
    }

    public void setBanner_page_url(String banner_page_url) {
        this.banner_page_url = banner_page_url;
    }
}
