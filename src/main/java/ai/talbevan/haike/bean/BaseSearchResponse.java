/*
 * Fixes BaseResponse's payload type to a list of BaseSearchBean results.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class BaseSearchResponse extends BaseResponse<List<BaseSearchBean>> {

}
