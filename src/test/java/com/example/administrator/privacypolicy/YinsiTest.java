/*
 * Checks under Robolectric the consent screen yinsi and the two document screens it links to. Each
 * test launches yinsi, reads the consent dialog through ShadowDialog, and then checks two things:
 * which Activity was started, taken from the shadow's queue of started intents, and what was
 * written to the "share_data" preferences that MySharedPreferences also uses. Consent is expected
 * to be stored as sp_privacy with sp_version_code, and a stored code that differs from the one the
 * first test expects (1) must bring the dialog back.
 */
package com.example.administrator.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YinsiTest {

    /**
     * Opens the same file name as MySharedPreferences, so tests can seed what yinsi reads and
     * inspect what it wrote; Robolectric gives each test a fresh application, so this starts
     * empty.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * setup() drives the Activity through create, start and resume, so yinsi's choice between
     * dialog and game is already made when this returns.
     */
    private yinsi launch() {
        return Robolectric.buildActivity(yinsi.class).setup().get();
    }

    /**
     * The latest dialog stays reachable after it is dismissed, so only a showing one counts; a
     * closed dialog reads as null here.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls see successive
     * starts, and null means nothing (more) was started.
     */
    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsDialogAndAgreeStartsGameAndStoresConsent() {
        yinsi activity = launch();
        Dialog dialog = shownDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(ResourceUtils.getId(activity, "tv_title"))).getText().toString());
        assertTrue(((TextView) dialog.findViewById(ResourceUtils.getId(activity, "tv_content"))).getText().toString().contains("《用户协议》和《隐私政策》"));

        // Agreeing must start the game, finish yinsi and store consent together with version code
        // 1.
        dialog.findViewById(ResourceUtils.getId(activity, "btn_agree")).performClick();

        assertEquals("com.xz.ljzm.zc.MainActivity", startedClass(activity));
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean("sp_privacy", false));
        assertEquals(1L, prefs().getLong("sp_version_code", 0));
    }

    @Test
    public void consentForThisVersionGoesStraightToGame() {
        // commit() writes before the launch below, so yinsi sees consent for version 1 when it
        // starts.
        prefs().edit().putBoolean("sp_privacy", true).putLong("sp_version_code", 1L).commit();
        yinsi activity = launch();
        assertNull(shownDialog());
        assertEquals("com.xz.ljzm.zc.MainActivity", startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentForAnotherVersionAsksAgain() {
        // A stored code of 99 does not match 1, so the earlier consent no longer counts and no
        // game start is expected.
        prefs().edit().putBoolean("sp_privacy", true).putLong("sp_version_code", 99L).commit();
        yinsi activity = launch();
        assertTrue(shownDialog() != null);
        assertNull(startedClass(activity));
    }

    @Test
    public void disagreeOnlyCloses() {
        yinsi activity = launch();
        shownDialog().findViewById(ResourceUtils.getId(activity, "btn_disagree")).performClick();
        assertTrue(activity.isFinishing());
        assertNull(startedClass(activity));
        // Disagreeing must leave the preferences empty, so the next launch asks again.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void linksOpenTermsAndPrivacyScreens() {
        yinsi activity = launch();
        TextView content = shownDialog().findViewById(ResourceUtils.getId(activity, "tv_content"));
        Spanned text = (Spanned) content.getText();
        // Exactly two clickable spans are expected, and the first must open TermsActivity and the
        // second PrivacyPolicyActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        assertEquals(TermsActivity.class.getName(), startedClass(activity));
        links[1].onClick(content);
        assertEquals(PrivacyPolicyActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void termsAndPrivacyScreensShowTheirDocumentAndCanBeLeft() {
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("用户协议", ((TextView) terms.findViewById(ResourceUtils.getId(terms, "text_privacy_title"))).getText().toString());
        assertTrue(((TextView) terms.findViewById(ResourceUtils.getId(terms, "tv_content"))).getText().length() > 0);
        // The view with id "button" is the back button whose click must call finish.
        terms.findViewById(ResourceUtils.getId(terms, "button")).performClick();
        assertTrue(terms.isFinishing());

        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(ResourceUtils.getId(privacy, "text_privacy_title"))).getText().toString());
        // A fresh privacy screen must stay open until its back button or back key is used.
        assertFalse(privacy.isFinishing());
    }
}
