package com.pritania.http;

/**
 * The backend's other reply form: code 1 is success.
 */
public class Result2<T> {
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
