/*
 * Carries one assignment record as plain strings: an allocation with its date, the junction with
 * its location and coordinates, the police station, zone, sector and division it falls under, the
 * employee with designation and contact number, and the shift. Each field is public and paired
 * with a getter and setter that only read or write it, so code may use either path and will see
 * the same value. Nothing is computed, checked or converted, and every field starts as null until
 * assigned.
 */
package com.valderen.get_set;

public class Attandance_get_set {
    /**
     * Identifier fields such as this one are held as text, so ordering them compares characters,
     * not numbers: "10" sorts before "9".
     */
    public String AllocationId;
    public String FromDate;
    public String JunctionId;
    public String JunctionName;
    public String LocationName;
    /**
     * Latitude and Longitude stay as strings; a caller needing coordinates has to parse them
     * itself, and a null or non-numeric value reaches that caller unchanged.
     */
    public String Latitude;
    public String Longitude;
    public String PoliceStationId;
    public String PoliceStationName;
    public String ZoneId;
    public String ZoneName;
    public String DesignationId;
    /**
     * The accessors for this field keep the same spelling, getDesginationName and
     * setDesginationName, so any lookup by name must match it exactly.
     */
    public String DesginationName;
    public String SectorId;
    public String SectorName;
    public String DivisionId;
    public String DivisionName;
    public String EmployeeId;
    public String BuckleNo;
    public String EmployeeName;
    public String ContactNo;
    public String ShiftId;
    public String ShiftName;
    /**
     * From_To is one string; the class does not split it into separate start and end values.
     */
    public String From_To;

    /**
     * Returns the field as stored, which is null if neither this setter nor a direct assignment
     * has run.
     */
    public String getAllocationId() {
        return AllocationId;
    }

    /**
     * Setters store the argument exactly as given, including null or an empty string, with no
     * trimming or validation, and every setter in this class behaves the same way.
     */
    public void setAllocationId(String value) {
        this.AllocationId = value;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String value) {
        this.FromDate = value;
    }

    public String getJunctionId() {
        return JunctionId;
    }

    public void setJunctionId(String value) {
        this.JunctionId = value;
    }

    public String getJunctionName() {
        return JunctionName;
    }

    public void setJunctionName(String value) {
        this.JunctionName = value;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String value) {
        this.LocationName = value;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String value) {
        this.Latitude = value;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String value) {
        this.Longitude = value;
    }

    public String getPoliceStationId() {
        return PoliceStationId;
    }

    public void setPoliceStationId(String value) {
        this.PoliceStationId = value;
    }

    public String getPoliceStationName() {
        return PoliceStationName;
    }

    public void setPoliceStationName(String value) {
        this.PoliceStationName = value;
    }

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String value) {
        this.ZoneId = value;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String value) {
        this.ZoneName = value;
    }

    public String getDesignationId() {
        return DesignationId;
    }

    public void setDesignationId(String value) {
        this.DesignationId = value;
    }

    public String getDesginationName() {
        return DesginationName;
    }

    public void setDesginationName(String value) {
        this.DesginationName = value;
    }

    public String getSectorId() {
        return SectorId;
    }

    public void setSectorId(String value) {
        this.SectorId = value;
    }

    public String getSectorName() {
        return SectorName;
    }

    public void setSectorName(String value) {
        this.SectorName = value;
    }

    public String getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(String value) {
        this.DivisionId = value;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String value) {
        this.DivisionName = value;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String value) {
        this.EmployeeId = value;
    }

    public String getBuckleNo() {
        return BuckleNo;
    }

    public void setBuckleNo(String value) {
        this.BuckleNo = value;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String value) {
        this.EmployeeName = value;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String value) {
        this.ContactNo = value;
    }

    public String getShiftId() {
        return ShiftId;
    }

    public void setShiftId(String value) {
        this.ShiftId = value;
    }

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String value) {
        this.ShiftName = value;
    }

    public String getFrom_To() {
        return From_To;
    }

    public void setFrom_To(String value) {
        this.From_To = value;
    }
}
