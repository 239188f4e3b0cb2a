/*
 * Checked exception that carries an integer code alongside its message; the code stays changeable
 * through the public field and setCode.
 */
package cn.galtator.cloudphone.ex;

public class CloudPhoneException extends Exception {
    public int code;

    public CloudPhoneException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
