// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3.exception;

/**
 * A failed backend call: an error code and a message.
 */
public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BmobException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
