/*
 * Creates AppMeasurementJobService under Robolectric and starts a job with null parameters.
 * onStartJob is expected to return true, and the shadow is expected to record the job as finished
 * with no reschedule requested.
 */
package com.google.android.gms.measurement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The measurement job service takes a job and finishes it. */
@RunWith(RobolectricTestRunner.class)
public class AppMeasurementJobServiceTest {

    @Test
    public void startedJobIsFinishedWithoutReschedule() {
        AppMeasurementJobService service = Robolectric.buildService(AppMeasurementJobService.class).create().get();
        assertTrue(service.onStartJob(null));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
