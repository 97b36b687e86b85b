/*
 * Exposes the current company's name, address, contact details and tax identifiers as getters.
 * Each getter calls CompanyData.getCompany() again, so nothing is cached here and every value
 * reflects that record at the moment it is read.
 */
package ReportPrint;

import Company.localdb.CompanyData;

public class CompanyDetail {
    
    public CompanyDetail() {
        //do nothing
    }

    public String getCompanyName() {
        return CompanyData.getCompany().getCompanyName();
    }

    public String getAddress()  {
        return CompanyData.getCompany().getAddress();
    }

    public String getCity() {
        return CompanyData.getCompany().getCity();
    }

    public String getState() {
        return CompanyData.getCompany().getState();
    }

    public String getZip() {
        return CompanyData.getCompany().getZip();
    }

    /**
     * The getter names here do not always match the company record's own accessor names, for
     * example getPhone reads getPhoneNo.
     */
    public String getPhone() {
        return CompanyData.getCompany().getPhoneNo();
    }

    public String getEmail() {
        return CompanyData.getCompany().getEmail();
    }

    public String getGSTN() {
        return CompanyData.getCompany().getGstn();
    }

    public String getTIN() {
        return CompanyData.getCompany().getTinNo();
    }

    public String getPAN() {
        return CompanyData.getCompany().getPanNo();
    }
}
