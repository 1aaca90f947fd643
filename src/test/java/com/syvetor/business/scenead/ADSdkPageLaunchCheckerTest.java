/*
 * Plain JUnit tests of ADSdkPageLaunchChecker. While intercepting is on, tasks handed to a checker
 * are held, and turning it off runs each held task once. The first test shows the switch and the
 * held tasks are shared across instances: a new checker follows the switch of the one
 * ConfigManager holds.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.utils.ConfigManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class ADSdkPageLaunchCheckerTest {

    @Test
    public void adPageWaitsWhileInterceptingAndStartsWhenReleased() {
        ADSdkPageLaunchChecker shared = (ADSdkPageLaunchChecker) ConfigManager.getInstance().getCallback();
        AtomicInteger runs = new AtomicInteger();
        Runnable launch = runs::incrementAndGet;

        shared.setIsIntercept(true);
        // A new instance already intercepts, because the shared checker's switch is on.
        assertTrue(new ADSdkPageLaunchChecker().interceptRun(launch));
        assertEquals(0, runs.get());

        shared.setIsIntercept(false);
        // Turning off the shared checker runs the task that a different instance was given.
        assertEquals(1, runs.get());
        assertFalse(new ADSdkPageLaunchChecker().interceptRun(launch));
    }

    @Test
    public void taskNobodyElseHoldsStillRunsWhenReleased() {
        ADSdkPageLaunchChecker checker = new ADSdkPageLaunchChecker();
        AtomicInteger runs = new AtomicInteger();
        checker.setIsIntercept(true);
        assertTrue(checker.check(() -> runs.incrementAndGet()));
        // Asks for a collection. The held lambda, which nothing else references, must survive it
        // and still run.
        System.gc();

        checker.setIsIntercept(false);
        assertEquals(1, runs.get());
    }
}
