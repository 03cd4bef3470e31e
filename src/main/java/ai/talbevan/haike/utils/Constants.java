/*
 * Holds a source type code, a product code, the four audit status codes and key names for country,
 * province and city.
 */
package ai.talbevan.haike.utils;

public class Constants {
    public static final String SOURCETYPE = "SUT02";
    public static final String PRODUCTCODE = "PRD002";
    /**
     * Same strings as the audit codes in ConstantUtils.
     */
    public static final String AuditStatus_WAIT="AUDIT-00";//待审核
    public static final String AuditStatus_PASS="AUDIT-01";//通过
    public static final String AuditStatus_NOPASS="AUDIT-02";//未通过
    public static final String AuditStatus_EDIT="AUDIT-03";//修改中
    public static final String  COUNTRY = "country";
    public static final String  PROVINCE = "province";
    public static final String  CITY = "city";

}
