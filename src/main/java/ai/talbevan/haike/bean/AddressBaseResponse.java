/*
 * Fixes BaseResponse's payload type to a list of AddressDictionaryBean entries.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class AddressBaseResponse extends BaseResponse<List<AddressDictionaryBean>> {
}
