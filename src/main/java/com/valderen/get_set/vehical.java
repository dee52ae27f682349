/*
 * Describes a vehicle through public string fields: Vehicle_no, Name, S_Address, Vehicle_type,
 * Make_of_Vehicle, Vehicle_model, Engine_no, Vin_no, Color, RTO_id and an all_data string. Each
 * accessor only returns or assigns its field, so direct field access and accessor calls see the
 * same value, and every field is null until set.
 */
package com.valderen.get_set;

@SuppressWarnings("ALL")
public class vehical {
    /**
     * Values are stored exactly as given, and nothing normalises case or spacing, so "AB 12" and
     * "ab12" remain different strings when compared.
     */
    public String Vehicle_no;
    public String Name;
    public String S_Address;
    public String Vehicle_type;
    public String Make_of_Vehicle;
    public String Vehicle_model;
    public String Engine_no;
    public String Vin_no;
    public String Color;
    public String RTO_id;
    /**
     * all_data is independent of the other fields and is neither built from them nor parsed into
     * them, so a caller that sets it must keep it consistent itself.
     */
    public String all_data;


    public String getVehicle_no() {
        return Vehicle_no;
    }
    public void setVehicle_no(String value) {
        this.Vehicle_no = value;
    }
    public String getName() {
        return Name;
    }
    public void setName(String value) {
        this.Name = value;
    }
    public String getS_Address() {
        return S_Address;
    }
    public void setS_Address(String value) {
        this.S_Address = value;
    }

    public String getVehicle_type() {
        return Vehicle_type;
    }
    public void setVehicle_type(String value) {
        this.Vehicle_type = value;
    }
    public String getMake_of_Vehicle() {
        return Make_of_Vehicle;
    }
    /**
     * The space before the parameter list in several setters does not change their behaviour: each
     * one still just assigns the value, null included.
     */
    public void setMake_of_Vehicle (String value) {
        this.Make_of_Vehicle = value;
    }
    public String getVehicle_model() {
        return Vehicle_model;
    }
    public void setVehicle_model (String value) {
        this.Vehicle_model = value;
    }
    public String getEngine_no() {
        return Engine_no;
    }
    public void setEngine_no (String value) {
        this.Engine_no = value;
    }

    public String getVin_no() {
        return Vin_no;
    }
    public void setVin_no(String value) {
        this.Vin_no = value;
    }
    public String getColor() {
        return Color;
    }
    public void setColor (String value) {
        this.Color = value;
    }
    public String getRTO_id() {
        return RTO_id;
    }
    public void setRTO_id (String value) {
        this.RTO_id = value;
    }

    public String getAll_data() {
        return all_data;
    }
    public void setAll_data(String all_data) {
        this.all_data = all_data;
    }


}
