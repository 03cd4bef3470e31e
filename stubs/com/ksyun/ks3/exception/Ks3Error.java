// Stand-in for the KSYun KS3 SDK: the error handed to a failed upload.
package com.ksyun.ks3.exception;

public class Ks3Error {

    private final String message;

    public Ks3Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Ks3Error: " + message;
    }
}
