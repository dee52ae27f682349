package com.valderen.get_set;

/**
 * A tow or lock challan record: a challan record with the receipt's print text and the penalty type
 * ("1" lock, "2" tow).
 */
@SuppressWarnings("ALL")
public class vehical_all_detail_tow_get_set extends vehical_all_detail_get_set {
    public String Print;
    public String PaneltyType;

    public String getPaneltyType() {
        return PaneltyType;
    }
}
