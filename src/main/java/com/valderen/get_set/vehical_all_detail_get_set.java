/*
 * Every field is a public String, ids, amounts and flags included, so any comparison or arithmetic
 * needs parsing first. Only seven fields have getters; the rest are read directly.
 */
package com.valderen.get_set;

/**
 * One challan record of the employee-wise history, as the server sends it; all_data joins the
 * fields for the search filter.
 */
@SuppressWarnings("ALL")
public class vehical_all_detail_get_set {
    public String VehicleTypeId, VehicleTypeName, VehicleId, VehicleNo, LicenceNo, OwnerName, OwnerContactNo;
    public String IfNotOwner, DriverName, DriverAddress, ViolationTypeId, Amount;
    public String Image1, Image2, Image3, Image4, Comment1, Comment2, Comment3, IsActive, IsPayment;
    public String BharatpeTransactionId, paymentTxnId, PaymentTypeId, TransactionDate, UpiString, QRImage, BankReferenceNo;
    public String Latitude, Longitude, PoliceStationId, PoliceStationName, DivisionId, DivisionName, ZoneId, ZoneName;
    public String SectorId, SectorName, DesignationId, DesginationName, EmployeeId, BuckleNo, EmployeeName, ContactNo;
    public String PaymentType, PaymentStatus, DisputeImage;
    /**
     * Nothing in this class fills all_data, so it stays null until assigned from outside and must
     * be set before a record is searched.
     */
    public String all_data;

    public String getVehicleId() {
        return VehicleId;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public String getOwnerContactNo() {
        return OwnerContactNo;
    }

    public String getDriverAddress() {
        return DriverAddress;
    }

    public String getAmount() {
        return Amount;
    }

    /**
     * E_challan_Activity sends "3" here, while payment_Activity sends the payment spinner position
     * plus one.
     */
    public String getPaymentTypeId() {
        return PaymentTypeId;
    }
}
