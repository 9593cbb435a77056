package lib.alipay;

/**
 * The answer of PayTask.pay, a string of the form
 * resultStatus={9000};memo={...};result={...}. A part that is missing reads as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that ends the part (the one before the next ";" or the
     * last one), so braces inside the value stay.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
