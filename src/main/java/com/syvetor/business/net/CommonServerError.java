package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * The backend answered, but with a status or error code other than success.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
