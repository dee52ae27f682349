/*
 * Holds one notification's title, body, image URL, date, device id and flag, plus an int id. The
 * only constructor fills id, title, body, image_ur and n_date, leaving deviceid and flag null
 * until their setters run; because a constructor is declared, there is no no-argument constructor.
 */
package com.valderen.get_set;

@SuppressWarnings("ALL")
public class notification_get_set {
    public String title;
    public int id;
    public String body;
    public String n_date;
    public String deviceid;
    public String image_ur;
    public String flag;

    public String getImage_ur() {
        return image_ur;
    }

    public void setImage_ur(String image_ur) {
        this.image_ur = image_ur;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getBody() {

        return body;
    }

    public void setBody(String body) {

        this.body = body;
    }

    public String getN_date() {

        return n_date;
    }

    public void setN_date(String n_date) {

        this.n_date = n_date;
    }

    public String getDeviceid() {

        return deviceid;
    }

    public void setDeviceid(String deviceid) {

        this.deviceid = deviceid;
    }

    public String getFlag() {

        return flag;
    }

    public void setFlag(String flag) {

        this.flag = flag;
    }

    /**
     * The long id is cast to int, which keeps only its low 32 bits: 5L stays 5, but 2147483648L
     * becomes -2147483648.
     */
    public notification_get_set(long id, String title, String body, String image_ur, String n_date) {
        this.title = title;
        this.id = (int) id;
        this.body = body;
        this.image_ur=image_ur;
        this.n_date = n_date;
    }
}
