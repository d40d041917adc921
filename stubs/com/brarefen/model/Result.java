// Stand-in for the AR platform's call result (com.brarefen.model), which is not served.
package com.brarefen.model;

public class Result {
    private final boolean success;
    private final Object data;
    private final String error;

    public Result(boolean success, Object data, String error) {
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
