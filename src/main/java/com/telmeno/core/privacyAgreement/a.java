package com.telmeno.core.privacyAgreement;

/**
 * Callback of the privacy agreement dialog ({@link PrivacyAgreement#check}).
 */
public interface a {
    int STATUS_SHOWN = 0;
    int STATUS_AGREED = 1;
    int STATUS_DECLINED = 2;

    /** the user has agreed (now or before): the app may go on */
    void a();

    /** a step of the dialog: {@link #STATUS_SHOWN}, {@link #STATUS_AGREED} or {@link #STATUS_DECLINED} */
    void a(int status);
}
