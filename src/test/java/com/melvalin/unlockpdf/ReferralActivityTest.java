package com.melvalin.unlockpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pdf.unlock.app.ReferralCodeQueryListener;
import pdf.unlock.app.User;

@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ReferralActivity open() {
        ReferralActivity activity = Robolectric.setupActivity(ReferralActivity.class);
        idle();
        return activity;
    }

    private static ReferralActivity signedIn(String uid, String code, int points, long expiry) {
        User user = new User();
        user.referral_code = code;
        user.referralPoints = points;
        user.noAdsExpiry = expiry;
        FirebaseDatabase.getInstance().getReference("users/" + uid).setValue(user);
        FirebaseAuth.getInstance().currentUser = new FirebaseUser(uid, "Ann");
        return open();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutShowsOnlyTheGetCodeButtonAndTheSavedUser() {
        FirebaseAuth.getInstance().currentUser = null;
        User saved = new User();
        saved.referralPoints = 4;
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putString("User", new Gson().toJson(saved)).commit();
        ReferralActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_get_referral_code).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_redeem).getVisibility());
        assertEquals("Reward Points : 4", text(activity, R.id.tv_points));
    }

    @Test
    public void signInMakesARecordWithANewCodeUnlessCancelled() {
        FirebaseAuth.getInstance().currentUser = null;
        ReferralActivity activity = open();
        activity.findViewById(R.id.btn_get_referral_code).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.auth.currentUser);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_get_referral_code).getVisibility());

        activity.findViewById(R.id.btn_get_referral_code).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("uid-7", "Bea")));
        idle();
        assertEquals("uid-7", activity.auth.currentUser.getUid());
        assertEquals("Bea", activity.user.getName());
        assertTrue(activity.user.getReferralCode().matches("[A-Z0-9]{6}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_invite_friends).getVisibility());
    }

    @Test
    public void signedInShowsTheRecordAndItsLaterWrites() {
        ReferralActivity activity = signedIn("uid-8", "CODE08", 2, 0);
        assertEquals("Reward Points : 2", text(activity, R.id.tv_points));
        assertTrue(activity.prefs.getString("User", "").contains("CODE08"));
        activity.user.referralPoints = 5;
        FirebaseDatabase.getInstance().getReference("users/uid-8").setValue(activity.user);
        idle();
        assertEquals("Reward Points : 5", text(activity, R.id.tv_points));
    }

    @Test
    public void inviteSharesAndCopyLinkCopiesTheLink() {
        ReferralActivity activity = signedIn("uid-9", "CODE09", 0, 0);
        activity.findViewById(R.id.btn_invite_friends).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("referrer=CODE09"));

        activity.findViewById(R.id.btn_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.refLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemAddsADayAPointAfterTheCurrentExpiry() {
        long expiry = System.currentTimeMillis() + 2 * DAY;
        ReferralActivity activity = signedIn("uid-11", "CODE11", 3, expiry);
        activity.findViewById(R.id.btn_redeem).performClick();
        idle();
        assertEquals(0, activity.user.getReferralPoints());
        assertEquals(expiry + 3 * DAY, activity.user.getNoAdsExpiry());
        assertEquals("Disable ads : 5 days left", text(activity, R.id.tv_disable_ads));

        activity.findViewById(R.id.btn_redeem).performClick();
        assertEquals("No points to redeem", ShadowToast.getTextOfLatestToast());
        assertEquals(expiry + 3 * DAY, activity.user.getNoAdsExpiry());
    }

    @Test
    public void aCodeHeldByAnotherUserIsDrawnAgain() {
        User other = new User();
        other.referral_code = "TAKEN1";
        FirebaseDatabase.getInstance().getReference("users/uid-other").setValue(other);
        ReferralActivity activity = signedIn("uid-12", null, 0, 0);
        FirebaseDatabase.getInstance().getReference().child("users").orderByChild("referral_code").equalTo("TAKEN1")
                .addListenerForSingleValueEvent(new ReferralCodeQueryListener(activity, "TAKEN1"));
        idle();
        assertNotEquals("TAKEN1", activity.user.getReferralCode());
        assertTrue(activity.user.getReferralCode().matches("[A-Z0-9]{6}"));
    }
}
