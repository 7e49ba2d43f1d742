// The stand-in for the app's backend server: an error answer, sent as the envelope's code and msg.
package standin;

final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
