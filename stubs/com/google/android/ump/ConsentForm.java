// Stand-in for Google's User Messaging Platform (UMP), not served by Maven Central: a consent form.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
