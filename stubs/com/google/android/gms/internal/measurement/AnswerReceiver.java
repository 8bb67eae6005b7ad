// Stand-in for the Play services receiver of a measurement service's answer.
package com.google.android.gms.internal.measurement;

public interface AnswerReceiver {
    void receive(Object answer);
}
