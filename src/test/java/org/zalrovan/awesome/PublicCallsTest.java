/*
 * Calls the SDK's remaining public methods directly after a launch. These cover the owner's
 * profile name, a blocking alert, manifest meta-data lookups, and billing's part in activity
 * results and teardown. Profile answers contacts queries with one fixed row.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The SDK's other public calls. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest extends AppTest {

    @Test
    public void nameIsTheOwnersProfileNameOrEmpty() {
        launch();
        // Before any contacts provider is registered, the name is empty, not null.
        assertEquals("", sdk.getName());
        // Registers Profile under the contacts authority, so the SDK's profile query gets its row.
        Robolectric.setupContentProvider(Profile.class, ContactsContract.AUTHORITY);
        assertEquals("Rudolph", sdk.getName());
    }

    @Test
    public void authenticationAlertPausesTheGameUntilOk() {
        launch();
        sdk.showAuthentificationAlert();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The alert cannot be cancelled, and showing it logs the game going to the background;
        // only the OK button brings the game back to the foreground.
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals(1, logged("App went to background"));
        assertEquals(0, logged("App went to foreground"));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertEquals(1, logged("App went to foreground"));
    }

    @Test
    public void metaDataTakesStoreSuffixAndMissingIsEmpty() {
        launch();
        // Meta-data read for a key takes the store suffix, as the test name has it, and a key with
        // no meta-data gives an empty string.
        assertEquals("com.landatia.moreapps", sdk.getMetaData("ad_more"));
        assertEquals("", sdk.getMetaData("ad_fb_id"));
        assertEquals("remove_ads", sdk.getMetaData("sku_no_ads"));
    }

    @Test
    public void activityResultGoesToBillingAndDestroyReleasesIt() {
        launch();
        assertTrue(sdk.getBp().isInitialized());
        // Billing does not claim request code 1, so the activity passes it on to its superclass.
        assertFalse(sdk.handleActivityResult(1, 0, null));
        // A full teardown runs the activity's onDestroy, which has the SDK release billing.
        activityController.pause().stop().destroy();
        assertFalse(sdk.getBp().isInitialized());
    }

    /** The device owner's profile, as the contacts provider gives it. */
    public static class Profile extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Whatever the uri, projection or selection, the cursor holds one DISPLAY_NAME row.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Rudolph"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // There is no type and there are no writes: insert gives null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
