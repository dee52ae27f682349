/*
 * Holds a vehicle's id, number, type id, penalty type and amount as public strings with accessors
 * that only read or write them; values start null and nothing is checked or converted.
 */
package com.valderen.get_set;

@SuppressWarnings("ALL")
public class lock_get_set {
    public String VehicleId;
    public String VehicleNo;
    public String VehicleTypeId;
    public String PenaltyType;
    /**
     * Amount is kept as text, so any calculation with it needs the caller to parse it first.
     */
    public String Amount;

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String value) {
        this.VehicleId = value;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String value) {
        this.VehicleNo = value;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String value) {
        this.VehicleTypeId = value;
    }

    public String getPenaltyType() {
        return PenaltyType;
    }

    public void setPenaltyType(String value) {
        this.PenaltyType = value;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }
}
