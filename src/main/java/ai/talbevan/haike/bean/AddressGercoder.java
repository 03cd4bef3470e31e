/*
 * Serializable holder exposing one public list of AddressBean entries, pois.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

public class AddressGercoder implements Serializable {
    public List<AddressBean> pois;
}
