// Stand-in for the measurement library's callback interface of its job service (not served).
package com.google.android.gms.internal;

import android.app.job.JobParameters;
import android.content.Intent;

public interface aes {
    void a(JobParameters jobParameters, boolean z);

    void a(Intent intent);

    boolean a(int i);
}
