/*
 * Fixes BaseResponse's payload type to a plain list of strings.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class PutImagesResponse extends BaseResponse<List<String>> {

}
