/*
 * Read-only record of a dictionary country; nothing in this class writes its three fields, so any
 * of its getters may return null.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A country of the address dictionary.
 */
public class AddressDictionaryBean implements Serializable {

    private String countryCnName;
    private String phoneCode;
    private String codeTwo;

    public String getCountryCnName() {
        return countryCnName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getCodeTwo() {
        return codeTwo;
    }
}
