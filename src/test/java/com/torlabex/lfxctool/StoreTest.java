/*
 * Tests the store screen, Billing_activity, opened through the main screen's Go Pro button, with
 * LocalFirebase rooted in a new temporary folder for each test. One test signs in by handing a
 * Google account back as the sign-in activity's result and checks the labels that follow. The
 * other checks the screen when billing never becomes ready.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.LocalFirebase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void dropRoot() {
        // Clearing the root stops later tests from reading a temporary folder that JUnit has
        // already deleted.
        LocalFirebase.setRoot(null);
    }

    // The store, opened from the main screen's "Go Pro".
    Billing_activity store() {
        Centerpage c = Nav.center();
        Nav.click(c, "Go Pro");
        // The store is built from the intent that Go Pro started, so it receives whatever extras
        // the main screen put there.
        Billing_activity b = Robolectric.buildActivity(Billing_activity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        Nav.idle(0);
        return b;
    }

    @Test
    public void googleSignInShowsAccountAndProState() throws Exception {
        // UserData is keyed by the account id g1 and holds the email the screen is expected to
        // show after sign-in.
        Files.write(new File(tmp.getRoot(), "database.json").toPath(), "{\"UserData\":{\"g1\":{\"Email\":\"ann@x.org\"}}}".getBytes());
        LocalFirebase.setRoot(tmp.getRoot());
        Billing_activity b = store();
        assertEquals(View.VISIBLE, b.signInButton.getVisibility());
        assertEquals(View.GONE, b.nameLabel.getVisibility());

        // The sign-in button's first child takes the click. The activity result is then delivered
        // by hand, with the account stored under the googleSignInAccount extra.
        b.signInButton.getChildAt(0).performClick();
        Intent data = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("g1", "ann@x.org", "Ann"));
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        Nav.idle(0);
        assertEquals(Nav.s(R.string.nz40), Nav.toast());
        assertEquals(View.GONE, b.signInButton.getVisibility());
        assertEquals(View.VISIBLE, b.nameLabel.getVisibility());
        assertEquals("ann@x.org", b.nameLabel.getText().toString());
        assertEquals(Nav.s(R.string.nz37), b.detailLabel.getText().toString());
        assertFalse(b.purchaseButton.isEnabled());
    }

    @Test
    public void billingAnswersUnpaid() {
        LocalFirebase.setRoot(tmp.getRoot());
        Billing_activity b = store();
        // The connection state is still 0, disconnected, after setup, and no SKU details have
        // arrived.
        assertEquals(0, ((com.android.billingclient.api.BillingClientImpl) b.billingClient).connectionState);
        assertNull(b.skuDetails);
        assertFalse(b.purchaseButton.isEnabled());
        // performClick runs the listener even on a disabled view, so the toast for an unavailable
        // purchase can still be checked.
        b.purchaseButton.performClick();
        assertEquals(Nav.s(R.string.nz36), Nav.toast());
    }
}
