/*
 * Supplies temporary OSS credentials fetched as JSON from a configured auth server URL.
 * getFederationToken reads the response body as UTF-8 and checks its "code" field. A zero code
 * yields a token built from data.credentials; any other code raises an error carrying code and
 * msg. Every failure leaves as a ClientException.
 */
package ai.talbevan.haike.ui.publish.video;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 权限
 */
public class OSSProvider extends OSSAuthCredentialsProvider {

    /**
     * Address that getFederationToken requests on every call.
     */
    private String mAuthServerUrl;

    public OSSProvider(String authServerUrl) {
        super(authServerUrl);
        this.mAuthServerUrl = authServerUrl;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            URL stsUrl = new URL(mAuthServerUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            // Connect timeout of 10,000 ms.
            conn.setConnectTimeout(10 * 1000);
            InputStream input = conn.getInputStream();
            String jsonText = IOUtils.readStreamAsString(input, "utf-8");
            JSONObject jsonObjs = new JSONObject(jsonText);
            int code = jsonObjs.getInt("code");
            // For code 1 with msg "denied" the message is "ErrorCode: 1| ErrorMessage: denied".
            if (code != 0) {
                String ossCode = jsonObjs.getString("code");
                String errorMessage = jsonObjs.getString("msg");
                throw new ClientException("ErrorCode: " + ossCode + "| ErrorMessage: " + errorMessage);
            } else {

                // Expects data.credentials to hold accessKeyId, accessKeySecret, securityToken and
                // expiration; a missing key throws a JSONException, which the catch below wraps.
                JSONObject dataObj = jsonObjs.getJSONObject("data");
                JSONObject credentials = dataObj.getJSONObject("credentials");
                String ak = credentials.getString("accessKeyId");
                String sk = credentials.getString("accessKeySecret");
                String token = credentials.getString("securityToken");
                String expiration = credentials.getString("expiration");
                return new OSSFederationToken(ak, sk, token, expiration);
            }
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}
