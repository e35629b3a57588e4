/*
 * Checks NXIdentityUtility.verifyIdentity on two 18-character ID numbers that differ only in the
 * last (check) digit: one is accepted and the other refused.
 */
package com.alteza.medicalcare.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXIdentityUtilityTest {

    @Test
    public void acceptsAValidNumberAndRefusesAWrongCheckDigit() {
        assertTrue(NXIdentityUtility.verifyIdentity("330106198503151238"));
        assertFalse(NXIdentityUtility.verifyIdentity("330106198503151237"));
    }
}
