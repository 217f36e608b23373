// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): the error a back-end call answers with.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
