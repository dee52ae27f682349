/*
 * Stores an amount, category id, date, id and number_plat value as private strings alongside a
 * selection flag, all reachable only through the accessors below.
 */
package com.valderen.get_set;

@SuppressWarnings("ALL")
public class Model {
    private String Amount;
    private String CategoryId;
    private String date;
    private String id;

    private String number_plat;

    /**
     * isSelected starts false for every new instance and is read through getSelected and written
     * through setSelected rather than through an isSelected accessor.
     */
    private boolean isSelected;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }

    /**
     * Accessor names here are lowercase after get or set (getid, getdate, getnumber_plat), so
     * callers and any name-based lookup must use these exact spellings.
     */
    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }


    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getnumber_plat() {
        return number_plat;
    }

    public void setnumber_plat(String number_plat) {
        this.number_plat = number_plat;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
