/*
 * Carries a backend refusal as a Volley error: status and error code are set after construction
 * and stay 0 until then.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * The backend's refusal of a request: its status, error code and message.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // A message from setMessage wins; otherwise the detail given to the constructor is
        // returned.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
