/* Stand-in for the Xiaomi mediation SDK's MMAdError (com.xiaomi.ad.mediation): an error code with its texts. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** What the stand-in answers for a load with an empty ad unit id. */
    public static final int ERROR_EMPTY_ID = -300;
    public int errorCode;
    public String errorMessage = "";
    public String externalErrorCode = "";

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
    }

    public MMAdError(int errorCode, String externalErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
