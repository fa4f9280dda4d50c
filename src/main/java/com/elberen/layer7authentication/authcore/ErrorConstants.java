package com.elberen.layer7authentication.authcore;

public class ErrorConstants {

    public enum AuthCoreErrorCode {
        INVALID_HOST_NAME(1001, "Host name is not valid");

        private int code;
        private String message;

        AuthCoreErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
