package com.telmeno.core.privacyAgreement;

/**
 * Callback of the privacy agreement ({@link PrivacyAgreement#check}).
 */
public interface IPrivacyAgreementCallback {
    /** declined on the agreement dialog: the reminder is shown */
    int STATUS_DECLINED = 0;
    /** the user went back from the reminder to the agreement */
    int STATUS_REREAD = 1;
    /** declined again on the reminder: the page that asked is closed */
    int STATUS_EXIT = 2;

    /** the user has agreed (now or before): the app may go on */
    void onAgreed();

    /** a step of declining: {@link #STATUS_DECLINED}, {@link #STATUS_REREAD} or {@link #STATUS_EXIT} */
    void onDeclineStep(int status);
}
