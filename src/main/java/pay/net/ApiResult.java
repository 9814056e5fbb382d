package pay.net;

/** One gateway answer: the status, its text, the raw body, the decrypted JSON and the parsed model. */
public final class ApiResult {
    public boolean success;
    public String code;
    public String message;
    // raw response text, read by PayHttpClient.parseResult
    public Object body;
    // decrypted "message" JSON
    public String responseJson;
    // the model the handler parsed from responseJson
    public Object data;
}
