/*
 * Holds one record as public strings: the vehicle with its owner or driver and licence, the
 * employee with the station, division and zone, the violation type, penalty type and amount, four
 * image slots and three comment slots, dispute and dumpyard details, and payment data such as
 * transaction ids, UpiString, QRImage, bank and billing references, terminal, card holder, invoice
 * and batch numbers. Each getter and setter only returns or assigns its field, so reading the
 * field directly gives the same value. No value is parsed, checked or derived from another, and
 * all start as null.
 */
package com.valderen.get_set;

@SuppressWarnings("ALL")
public class dump_get_set {
    /**
     * VehicleNo and VehicleId are independent fields; setting one neither fills in nor checks the
     * other.
     */
    public String VehicleNo;
    /**
     * Coordinates are kept as strings and never parsed here, so a non-numeric or null value is
     * stored and returned as is.
     */
    public String Latitude;
    public String Longitude;
    public String EmployeeId;
    public String BuckleNo;
    public String EmployeeName;
    public String PoliceStationId;
    public String PoliceStationName;
    public String DivisionId;
    public String DivisionName;
    public String ZoneId;
    public String ZoneName;
    public String VehicleId;
    /**
     * IsPayment is a string, not a boolean, so its meaning depends entirely on the text the
     * producer supplies; the class applies no default and returns null until it is set.
     */
    public String IsPayment;
    public String BharatpeTransactionId;
    /**
     * Unlike the fields around it, paymentTxnId starts with a lowercase letter, while its
     * accessors read getPaymentTxnId and setPaymentTxnId.
     */
    public String paymentTxnId;
    public String PaymentTypeId;
    /**
     * TransactionDate and TransDate are two separate fields with their own accessors; updating one
     * leaves the other unchanged, so code that needs both must set both.
     */
    public String TransactionDate;
    public String TransDate;
    public String DisputeImage;
    public String DisputeId;
    public String DumpyardId;
    public String LicenceNo;
    public String OwnerName;
    public String OwnerContactNo;
    public String VehicleTypeId;
    public String IfNotOwner;
    public String DriverName;
    public String DriverAddress;
    public String ViolationTypeId;
    /**
     * Amount is text, so arithmetic on it requires the caller to parse it first, and a null or
     * empty value is returned unchanged.
     */
    public String Amount;
    /**
     * Image1 to Image4 are four fixed, independent slots with no count or list behind them; unused
     * slots stay null, and the accessors for Image1 sit further down than those for the other
     * three.
     */
    public String Image1;
    public String Image2;
    public String Image3;
    public String Image4;
    /**
     * Comment1 to Comment3 are likewise three fixed, independent slots that default to null.
     */
    public String Comment1;
    public String Comment2;
    public String Comment3;
    /**
     * The field is named PenaltyType, but its accessors are getPaneltyType and setPaneltyType, so
     * a search by the field's name will not find them.
     */
    public String PenaltyType;
    public String UpiString;
    public String QRImage;
    public String BankReferenceNo;
    public String BillingReferenceNo;
    public String TerminalId;
    public String CardHolderName;
    public String TransactionTime;
    public String InvoiceNumber;
    public String BatchNumber;
    /**
     * all_data is stored on its own and is never assembled from the other fields; whatever string
     * a caller sets comes back as is, even if it disagrees with the individual fields.
     */
    public String all_data;
    /**
     * DumpYardName and DumpyardId are separate; setting the id does not look up or fill in the
     * name.
     */
    public String DumpYardName;

    public String getDumpYardName() {
        return DumpYardName;
    }

    /**
     * Setters in this class assign the argument directly, so passing null clears the field.
     */
    public void setDumpYardName(String dumpyardname) {
        DumpYardName = dumpyardname;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeId) {
        EmployeeId = employeId;
    }

    public String getBuckleNo() {
        return BuckleNo;
    }

    public void setBuckleNo(String buckleno) {
        BuckleNo = buckleno;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeename) {
        EmployeeName = employeename;
    }

    public String getPoliceStationId() {
        return PoliceStationId;
    }

    public void setPoliceStationId(String policestationid) {
        PoliceStationId = policestationid;
    }

    public String getPoliceStationName() {
        return PoliceStationName;
    }

    public void setPoliceStationName(String policestationname) {
        PoliceStationName = policestationname;
    }

    public String getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(String divisionid) {
        DivisionId = divisionid;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionname) {
        DivisionName = divisionname;
    }

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneid) {
        ZoneId = zoneid;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zonename) {
        ZoneName = zonename;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleno) {
        VehicleNo = vehicleno;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getImage4() {
        return Image4;
    }

    public void setImage4(String image4) {
        Image4 = image4;
    }

    public String getIsPayment() {
        return IsPayment;
    }

    public void setIsPayment(String ispayment) {
        IsPayment = ispayment;
    }

    public String getBharatpeTransactionId() {
        return BharatpeTransactionId;
    }

    public void setBharatpeTransactionId(String bharatpetransactionid) {
        BharatpeTransactionId = bharatpetransactionid;
    }

    public String getPaymentTxnId() {
        return paymentTxnId;
    }

    public void setPaymentTxnId(String paymentTxnId) {
        this.paymentTxnId = paymentTxnId;
    }

    public String getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(String paymenttypeid) {
        PaymentTypeId = paymenttypeid;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactiondate) {
        TransactionDate = transactiondate;
    }

    public String getDisputeImage() {
        return DisputeImage;
    }

    public void setDisputeImage(String disputeimage) {
        DisputeImage = disputeimage;
    }

    public String getDisputeId() {
        return DisputeId;
    }

    public void setDisputeId(String disputeid) {
        DisputeId = disputeid;
    }

    public String getDumpyardId() {
        return DumpyardId;
    }

    public void setDumpyardId(String dumpyardid) {
        DumpyardId = dumpyardid;
    }

    public String getLicenceNo() {
        return LicenceNo;
    }

    public void setLicenceNo(String licenceno) {
        LicenceNo = licenceno;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleid) {
        VehicleId = vehicleid;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownername) {
        OwnerName = ownername;
    }

    public String getOwnerContactNo() {
        return OwnerContactNo;
    }

    public void setOwnerContactNo(String ownercontactno) {
        OwnerContactNo = ownercontactno;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String vehicletypeid) {
        VehicleTypeId = vehicletypeid;
    }

    public String getIfNotOwner() {
        return IfNotOwner;
    }

    public void setIfNotOwner(String ifnotowner) {
        IfNotOwner = ifnotowner;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String drivername) {
        DriverName = drivername;
    }

    public String getDriverAddress() {
        return DriverAddress;
    }

    public void setDriverAddress(String driveraddress) {
        DriverAddress = driveraddress;
    }

    public String getViolationTypeId() {
        return ViolationTypeId;
    }

    public void setViolationTypeId(String violationtypeid) {
        ViolationTypeId = violationtypeid;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getComment1() {
        return Comment1;
    }

    public void setComment1(String comment1) {
        Comment1 = comment1;
    }

    public String getComment2() {
        return Comment2;
    }

    public void setComment2(String comment2) {
        Comment2 = comment2;
    }

    public String getComment3() {
        return Comment3;
    }

    public void setComment3(String comment3) {
        Comment3 = comment3;
    }

    public String getUpiString() {
        return UpiString;
    }

    public void setUpiString(String upistring) {
        UpiString = upistring;
    }

    public String getQRImage() {
        return QRImage;
    }

    public void setQRImage(String qrimage) {
        QRImage = qrimage;
    }

    public String getBankReferenceNo() {
        return BankReferenceNo;
    }

    public void setBankReferenceNo(String bankreferenceno) {
        BankReferenceNo = bankreferenceno;
    }

    public String getBillingReferenceNo() {
        return BillingReferenceNo;
    }

    public void setBillingReferenceNo(String billingreferenceno) {
        BillingReferenceNo = billingreferenceno;
    }

    public String getTerminalId() {
        return TerminalId;
    }

    public void setTerminalId(String terminalid) {
        TerminalId = terminalid;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setCardHolderName(String cardholdername) {
        CardHolderName = cardholdername;
    }

    public String getTransactionTime() {
        return TransactionTime;
    }

    public void setTransactionTime(String transactiontime) {
        TransactionTime = transactiontime;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceno) {
        InvoiceNumber = invoiceno;
    }

    public String getBatchNumber() {
        return BatchNumber;
    }

    public void setBatchNumber(String batchno) {
        BatchNumber = batchno;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transdate) {
        TransDate = transdate;
    }

    public String getPaneltyType() {
        return PenaltyType;
    }

    /**
     * Writes PenaltyType; lock_get_set has a field of the same name but exposes it through
     * getPenaltyType and setPenaltyType, so code copying between the two classes must use each
     * class's own accessor names.
     */
    public void setPaneltyType(String PeneltyType) {
        PenaltyType = PeneltyType;
    }

    public String getAll_data() {
        return all_data;
    }

    public void setAll_data(String all_data) {
        this.all_data = all_data;
    }
}
