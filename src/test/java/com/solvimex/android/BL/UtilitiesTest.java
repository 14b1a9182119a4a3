/*
 * Tests the static helpers in Utilities under Robolectric against a freshly set-up activity. They
 * cover grades from a single short, from a score out of a maximum and from a combined form, two
 * kinds of alert dialog and their buttons, the snackbar, the network check, the soft keyboard and
 * list-to-array conversion. assertGrade unpacks each grade Triplet into label, number and colour.
 */
package com.solvimex.android.BL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvimex.android.Activities.ActivityWebView;
import com.solvimex.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private ActivityWebView activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ActivityWebView.class).setup().get();
    }

    @Test
    public void gradesFollowTheThresholds() {
        // Short form: lower values give better grades. 9 is a 1 and 10 is already a 2, 49 and 69
        // fall in the 3 and 4 bands, and 70 is a 5.
        assertGrade("1", 1, Utilities.LightGreen_1, Utilities.calculateGrade((short) 9));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade((short) 10));
        assertGrade("3", 3, Utilities.DeepYellow_3, Utilities.calculateGrade((short) 49));
        assertGrade("4", 4, Utilities.DeepOrange_4, Utilities.calculateGrade((short) 69));
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade((short) 70));

        // Score-of-maximum form: higher scores give better grades. 9/10 is a 1, 7.5/10 a 2, 5/10 a
        // 3 and 2.5/10 a 4, while 2.4/10 is a 5, so the boundary between 4 and 5 lies between 0.24
        // and 0.25 of the maximum.
        assertGrade("1", 1, Utilities.LightGreen_1, Utilities.calculateGrade(9f, 10));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade(7.5f, 10));
        assertGrade("3", 3, Utilities.DeepYellow_3, Utilities.calculateGrade(5f, 10));
        assertGrade("4", 4, Utilities.DeepOrange_4, Utilities.calculateGrade(2.5f, 10));
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade(2.4f, 10));

        // Combined form with the flag set: a zero score with 100 in the last argument gives the
        // unknown grade ("?", 6, White), and zero shorts follow the ratio bands (8 of 10 is a 2).
        // A 3 in the fourth argument gives a 5, and a negative fourth argument returns null
        // instead of a Triplet.
        assertGrade("?", 6, Utilities.White, Utilities.calculateGrade(true, 0f, 10, (short) 0, (short) 100));
        assertGrade("2", 2, Utilities.YellowGreen_2, Utilities.calculateGrade(true, 8f, 10, (short) 0, (short) 0));
        assertGrade("5", 5, Utilities.DeepRed_5, Utilities.calculateGrade(true, 0f, 10, (short) 3, (short) 0));
        assertNull(Utilities.calculateGrade(true, 0f, 10, (short) -1, (short) 100));
        // With the flag clear, 30 with 100 gives a 3, but raising the last argument to 101 turns
        // the result into the unknown grade.
        assertGrade("3", 3, Utilities.DeepYellow_3, Utilities.calculateGrade(false, 0f, 10, (short) 30, (short) 100));
        assertGrade("?", 6, Utilities.White, Utilities.calculateGrade(false, 0f, 10, (short) 30, (short) 101));
    }

    @Test
    public void dialogsShowTitleAndMessageAndAnswerYesOrNo() {
        // showAlertDialog builds a framework AlertDialog, which is why ShadowAlertDialog finds it,
        // and shows it at once with the given title and message.
        Utilities.showAlertDialog(activity, "Saved", "Your answers are kept");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saved", shadowOf(dialog).getTitle().toString());
        assertEquals("Your answers are kept", shadowOf(dialog).getMessage().toString());

        // showAlertDialog1 asks yes or no. Its negative button shows a "Nothing Happened" toast;
        // the looper is idled so the click handler has run before the toast is read.
        Utilities.showAlertDialog1(activity, "Report", "Send a report?");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send a report?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nothing Happened", ShadowToast.getTextOfLatestToast());

        Utilities.showAlertDialog1(activity, "Report", "Send a report?");
        // The positive button starts an ACTION_SEND intent whose subject is "Subject", and
        // getNextStartedActivity takes that intent from the shadow.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void snackBarShowsTextAndAction() {
        // The snackbar is anchored on the web view, and idling lets it appear. It shows the given
        // text with an action labelled "Action" that is on screen.
        Utilities.snackBar("Saved", activity.findViewById(R.id.webView));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Saved", text.getText().toString());
        assertEquals("Action", action.getText().toString());
        assertTrue(action.isShown());
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network, so the check is true; clearing the
        // active network info makes it false.
        assertTrue(Utilities.isNetworkConnected(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(Utilities.isNetworkConnected(activity));
    }

    @Test
    public void softKeyboardShowsAndHides() {
        EditText field = new EditText(activity);
        // After showSoftKeyboard, the shadow input method manager reports the keyboard as visible.
        Utilities.showSoftKeyboard(activity, field);
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());

        Utilities.hideSoftKeyboard(activity);
        // hideSoftKeyboard sets the window's soft input state to hidden. The mask keeps only the
        // state bits, because softInputMode also carries adjust bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
    }

    @Test
    public void listBecomesArrayInOrder() {
        // The conversion keeps list order, so unsorted input comes out unsorted.
        assertArrayEquals(new int[]{3, 1, 2}, Utilities.listInt2ArrayInt(Arrays.asList(3, 1, 2)));
    }

    /**
     * The Triplet's first, second and third are label, numeric grade and colour; the Integers are
     * unboxed, so this is only for non-null grades, and the null case is asserted directly.
     */
    private static void assertGrade(String label, int score, int colour, Utilities.Triplet<String, Integer, Integer> grade) {
        assertEquals(label, grade.first);
        assertEquals(score, (int) grade.second);
        assertEquals(colour, (int) grade.third);
    }
}
