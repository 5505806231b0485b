package com.raltedex.library.adapter.http.model;

/**
 * Outcome of one HTTP request: the raw response text, or the error that ended it.
 */
public class SDResponse {

    private String result;
    private Throwable throwable;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
