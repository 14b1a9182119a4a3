/*
 * Static helpers shared across the app's screens: ARGB color constants, a network check,
 * soft-keyboard control, grade calculation, list conversion, dialogs and a snackbar. The grade
 * overloads turn a completion value or earned points into a grade from 1 to 5, its score and one
 * of five grade colors, packed in a Triplet. The five-argument overload chooses between them or
 * returns a "?" placeholder. The static preference fields and the calendar are process-wide state
 * that every caller shares.
 */
package com.solvimex.android.BL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.List;

public final class Utilities {

    /**
     * Holds three values in final fields set once by the constructor; the grade methods fill it
     * with label, score and ARGB color, in that order.
     */
    public static class Triplet<F, S, T>
    {
        public final F first;
        public final S second;
        public final T third;
        public Triplet(F first, S second, T third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static long DefaultDeadline = 1609459200L;

    /**
     * Each color is a packed ARGB int with alpha in the top byte: 0xFF there is opaque and 0x00
     * fully transparent.
     */
    public static final int Transparent  = 0x00000000;//прозрачный цвет
    public static final int Black        = 0xFF000000;//черный цвет
    public static final int White        = 0xFFFFFFFF;//белый цвет
    public static final int MaskBlue     = 0x000000FF;//Blue color в виде битовой маски
    public static final int MaskGreen    = 0x0000FF00;//Green color в виде битовой маски
    public static final int SharpGreenText = 0xFF0FCA02;
    public static final int DarkGreenText = 0xFF285200;
    public static final int TextGrey_1   = 0xFF788392;
    public static final int LightBlue    = 0xFF66FFFF;
    public static final int Yellow       = 0xFFFFFF00;//Yellow color
    /**
     * These five colors mark grades 1 to 5 in calculateGrade, green for 1 through red for 5;
     * DeepRed_5 also sets the notification channel's light.
     */
    public static final int LightGreen_1 = 0xFF12FE06;//Light Green #1
    public static final int LightGreen   = 0xFFB2FF66;//Light Green color
    public static final int DeepYellow_3 = 0xFFFEF606;//Deep Yellow #3
    public static final int DeepOrange_4 = 0xFFFEB006;//Deep Orange #4
    public static final int DeepRed_5 = 0xFFFE1A06;//Deep Red #5
    public static final int YellowGreen_2 = 0xFFACFA58;//Yellow Green #2

    public static final int BackgndRowGreen_1 = 0xFFDAFFBC;//фон строки 1
    public static final int BackgndRowGreen_2 = 0xFFE0FF9A;//фон строки 2
    public static final int BackgndRowGrey_1  = 0xFFF6F6F6;//фон строки 1
    public static final int BackgndRowGrey_2  = 0xFFE5E5E4;//фон строки 2
    public static final int BackgndRowBlue_1 = 0xFFE2FFFF;//фон строки 1
    public static final int BackgndRowBlue_2 = 0xFFC0FFFF;//фон строки 2

    public static final int ButtonBkgndBlue  = 0xFF0080FF;//фон кнопки голубой
    public static final int ButtonTextSnowWhite = 0xFFFFFFFF; //белый цвет
    public static final int ButtonTextWhite  = 0xFF050505;//почти черный цвет
    public static final int ButtonTextYellow = 0xFFFFFF33;//бледно желтый цвет
    public static final int ButtonTextRed    = 0xFFFF0000;//красный цвет
    public static final int ButtonTextDarkRed = 0xFFD50000;//очень красный цвет
    public static final int ButtonTextGreen  = 0xFF66FF66;//зеленый цвет
    public static final int ButtonTextBlack  = 0xFF000000;//черный цвет

    /**
     * Alpha 0x3A gives partial transparency; TransparentRed has alpha 0, so it draws nothing
     * despite its red channel.
     */
    public static final int FloatButtonTransparentGreen  = 0x3A33FF33; //полупрозрачный зеленый
    public static final int TransparentRed               = 0x00FF0000; //прозрачный красный

    /**
     * Nothing in this class assigns these, so they stay null until a caller stores a preferences
     * object and its editor.
     */
    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor spEditor;

    /**
     * Captured once when the class is initialized and shared as a mutable object; nothing here
     * refreshes it, so it keeps that moment's date.
     */
    public static final Calendar _todayCalendar = Calendar.getInstance();
    //-------------------------------------------------------------------------------------------------
    static public boolean isNetworkConnected(Activity act) {
        ConnectivityManager cm  = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is true whenever the system reports an active network entry; that entry's
        // connected state is not checked.
        NetworkInfo activeInfo  = cm.getActiveNetworkInfo();
        return activeInfo != null;
    }
    //-------------------------------------------------------------------------------------------------
    static public void showSoftKeyboard(Activity act, EditText ed) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(ed, InputMethodManager.SHOW_FORCED);
    }
    //-------------------------------------------------------------------------------------------------
    static public void hideSoftKeyboard(Activity act) {
        // Sets the window's soft-input hint instead of calling the input method manager, so the
        // hiding applies when the user navigates forward to the window, not necessarily at once.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    //-------------------------------------------------------------------------------------------------
    static public Triplet<String, Integer, Integer> calculateGrade(short comp)
    {
        String gradeLet;
        int score, color;
        // Lower values give better grades: up to 9 gives 1, 10 to 29 gives 2, 30 to 49 gives 3, 50
        // to 69 gives 4, and 70 or more gives 5; negative values also land in grade 1.
        if (comp <= 9) {
            score = 1;
            gradeLet = "1";
            color = LightGreen_1;
        } else if (comp <= 29) {
            score = 2;
            gradeLet = "2";
            color = YellowGreen_2;
        } else if (comp <= 49) {
            score = 3;
            gradeLet = "3";
            color = DeepYellow_3;
        } else if (comp <= 69) {
            score = 4;
            gradeLet = "4";
            color = DeepOrange_4;
        } else {
            score = 5;
            gradeLet = "5";
            color = DeepRed_5;
        }

        return new Utilities.Triplet<>(/*first*/gradeLet, /*second*/score, /*third*/color); //изображение оценки
    }

    //-------------------------------------------------------------------------------------------------
    static public Triplet<String, Integer, Integer> calculateGrade(float points, long maxPoints) {
        String gradeLet;
        int score, color;
        // The division is done in double, so 7.5 of 10 gives 75.0 and grade 2. With maxPoints 0,
        // positive points give Infinity and grade 1, while zero points give NaN, which fails every
        // test and lands in grade 5.
        double percentage = (points * 100.0) / maxPoints;

        if (percentage >= 90) {
            score = 1;
            gradeLet = "1";
            color = LightGreen_1;
        } else if (percentage >= 75) {
            score = 2;
            gradeLet = "2";
            color = YellowGreen_2;
        } else if (percentage >= 50) {
            score = 3;
            gradeLet = "3";
            color = DeepYellow_3;
        } else if (percentage >= 25) {
            score = 4;
            gradeLet = "4";
            color = DeepOrange_4;
        } else {
            score = 5;
            gradeLet = "5";
            color = DeepRed_5;
        }

        return new Utilities.Triplet<>(/*first*/gradeLet, /*second*/score, /*third*/color); //изображение оценки
    }

    /**
     * Points mode grades by percentage of b_maxPoints; otherwise b_score is graded once
     * b_completed is exactly 100. Cases not ready to grade get the "?" placeholder with score 6
     * and white.
     */
    static public Triplet<String, Integer, Integer>
    calculateGrade(boolean showPointsInstead, float b_points, long b_maxPoints, short b_score, short b_completed) {
        Triplet<String, Integer, Integer> gradeDescription = null;
        if (showPointsInstead) {
            // No points and a zero score mean there is nothing to grade yet.
            if (b_points <= 0.0f && b_score == 0) {
                gradeDescription = new Utilities.Triplet<>(/*first*/"?", /*second*/6, /*third*/Utilities.White); //изображение оценки
            } else {
                // A positive score with no points is still graded by points, so 0 of 10 gives 0
                // percent and grade 5. Points at or below zero with a negative score fall through
                // to the null return.
                if (b_points > 0 || b_score > 0) {
                    gradeDescription = calculateGrade(b_points, b_maxPoints);
                } else {
                    return null;
                }
            }
        } else {
            // Only exactly 100 counts; 99 gives the placeholder.
            if (b_completed == 100)
                gradeDescription = calculateGrade(b_score);
            else
                gradeDescription = new Utilities.Triplet<>(/*first*/"?", /*second*/6, /*third*/Utilities.White); //изображение оценки
        }
        return gradeDescription;
    }
    //-------------------------------------------------------------------------------------------------
    static public int[] listInt2ArrayInt(List<Integer> intList) {
        // An empty list gives an empty array; a null element throws when it is unboxed.
        int[] ia = new int[intList.size()];
        int i = 0;
        for (Integer n : intList)
            ia[i++] = n;
        return ia;
    }
    //-------------------------------------------------------------------------------------------------
    public static void showAlertDialog1(final Context context, String title, String text) {
        // A platform dialog, shown at once: Yes starts an ACTION_SEND intent with a fixed subject
        // and body and no chooser, and No only shows a toast.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/html");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "emailaddress@emailaddress.com");
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I'm email body.");
                        context.startActivity(emailIntent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "Nothing Happened", Toast.LENGTH_LONG).show();
                    }
                })

                .show();
    }
    //-------------------------------------------------------------------------------------------------
    public static void showAlertDialog(final Context context, String title, String text) {
        // The built dialog has no buttons, so it closes only by back press or an outside touch,
        // since platform dialogs are cancelable by default.
        AlertDialog alertDialog = buildAlertDialog(context, title, text);
        alertDialog.show();
    }
    //-------------------------------------------------------------------------------------------------
    public static AlertDialog buildAlertDialog(final Context context, String title, String text) {
        // create() returns a dialog that is not yet shown, so callers of buildAlertDialog can add
        // buttons before showing it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(text);
        return alertDialog;
    }
    //-------------------------------------------------------------------------------------------------
    public static void snackBar(CharSequence txt, View view) {
        // The "Action" button's listener does nothing, so it only closes the snackbar.
        Snackbar.make(view, txt, Snackbar.LENGTH_LONG)
                .setAction("Action", v -> { }).show();
    }

}
