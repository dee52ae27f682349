package com.valderen.get_set;

/**
 * One tile of the home grid: its title, its drawable resource id and the service id that picks the
 * screen it opens.
 */
public class Services_home {
    public String name;
    public int imageUrl;
    public int serviceid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }
}
