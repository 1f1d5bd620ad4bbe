/*
 * Holds one server reply: a numeric code, message and payload; 200 means success, 102 asks for
 * re-login.
 */
package com.miberex.edu.net;

public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return 200 == this.code;
    }

    public boolean isReLoginRequired() {
        return 102 == this.code;
    }
}
