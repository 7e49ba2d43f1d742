/*
 * Each request passes through onBeforeRequest before it is sent, and each response body goes
 * through the parse methods. On bad or null text the parse methods fall back to -1 or an empty
 * string instead of throwing.
 */
package app.network.sign;

import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.ResponseParser;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's envelope, {"code":200,"msg":"","data":...}, and the signature every request carries:
 * the logged-in user's id joins the params, and sign is SignUtils.signParams over all of them. A
 * download has no body to parse (null): its code is -1.
 */
public class RequestSignInterceptor implements ResponseParser {
    private static final int SUCCESS = 200;

    @Override
    public boolean isSuccess(int code) {
        // Only exactly 200 counts as success; any other code, including the -1 fallback, is a
        // failure.
        return code == SUCCESS;
    }

    @Override
    public int parseCode(String result) {
        try {
            // getInt fails on a missing or non-numeric code, which gives -1. A code sent as the
            // string "200" is coerced and still parses.
            return new JSONObject(result).getInt("code");
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }

    @Override
    public String parseMessage(String result) {
        try {
            return new JSONObject(result).optString("msg");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /**
     * The data as JSON text; "" when the envelope has none.
     */
    @Override
    public String parseData(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // isNull is true for both a missing key and JSON null. Objects and arrays come back as
            // JSON text, and a string comes back as its bare value.
            return json.isNull("data") ? "" : String.valueOf(json.get("data"));
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    @Override
    public void onBeforeRequest(HttpRequest request) {
        // The old sign is dropped first so a resent request is not signed over its previous
        // signature. sign is added last so that it covers user_id and every other param.
        request.getParams().remove("sign");
        if (CommonPrefs.hasUserId()) {
            request.addParam("user_id", String.valueOf(CommonPrefs.getUserId()));
        }
        request.addParam("sign", SignUtils.signParams(request.getParams()));
    }
}
