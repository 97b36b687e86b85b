/*
 * Holds one print-setup record: the company it belongs to, a voucher-type key and the report file
 * name chosen for that voucher type. The static strings are the voucher-type keys, one per kind of
 * document.
 */
package printDb;

import conf.Application;

public class PrintSetup {
    
    private long CompanyId;
    private String VoucherType;
    private String FileName;
    
    /**
     * A new instance starts with the current Application.COMPANY_ID and empty strings.
     * PrintSetup_Loader returns such an instance unchanged when no row is found, so callers get an
     * empty file name rather than null.
     */
    public PrintSetup(){
        CompanyId        = Application.COMPANY_ID;
        VoucherType      = "";
        FileName         = "";
    }
    
    public static String TAX_INVOICE        = "invoice";
    public static String PURCHASE_INVOICE   = "purchase_inv";
    public static String SALE_RETURN        = "sale_return_inv";
    public static String PURCHASE_RETURN    = "purchase_return_inv";
    public static String SALE_ORDER         = "sale_order";
    public static String PURCHASE_ORDER     = "purchase_order";
    public static String CHALLAN            = "challan";
    public static String PROFORMA           = "proforma";
    public static String QUOTATION          = "quotation";
    
    public long getCompanyId(){
        return CompanyId;
    }
    
    public String getVoucherType(){
        return VoucherType;
    }
    
    public String getFileName(){
        return FileName;
    }
    
    public void setCompanyId(long CompanyId){
        this.CompanyId = CompanyId;
    }
    
    public void setVoucherType(String VoucherType){
        this.VoucherType = VoucherType;
    }
    
    public void setFileName(String FileName){
        this.FileName = FileName;
    }
    
}
