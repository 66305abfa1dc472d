/*
 * Stand-in for the reply envelope of the maker's HTTP library (yc.com.rthttplibrary), which can't be had:
 * every server reply carries a code, a message and its data.
 */
package yc.com.rthttplibrary.bean;

public class ResultInfo<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
