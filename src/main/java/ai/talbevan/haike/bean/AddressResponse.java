/*
 * Wraps a list of AddressBean entries, which Gson fills from the JSON key items or from its
 * alternate key data.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressResponse implements Serializable {

    private static final long serialVersionUID = 51531696408827978L;

    @SerializedName(value = "items", alternate = "data")
    public List<AddressBean> items;
}
