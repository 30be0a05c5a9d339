// Stand-in for Firebase encoders' EncodingException.
package encoding;

public class PayloadEncodingException extends Exception {
    public PayloadEncodingException(String message) {
        super(message);
    }

    public PayloadEncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
