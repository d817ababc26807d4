package pdf.unlock.app;

import b.b.c.o.b_2;
import b.b.c.o.c_2;
import b.b.c.o.h;
import b.b.c.o.q;

import com.melvalin.unlockpdf.ReferralActivity;

/**
 * Hears which users hold a drawn referral code: a free code goes to the signed-in user, whose
 * record is written and then loaded; a code already held leads to a new draw.
 */
public class ReferralCodeQueryListener implements q {
    private final ReferralActivity activity;
    private final String code;

    public ReferralCodeQueryListener(ReferralActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void a(c_2 error) {}

    @Override
    public void b(b_2 dataSnapshot) {
        if (dataSnapshot.a.g.getValue() != null) {
            activity.generateReferralCode(6);
            return;
        }
        activity.user.referral_code = code;
        activity.user.name = activity.auth.currentUser.getDisplayName();
        h.b().d("users/" + activity.auth.currentUser.getUid()).setValue(activity.user);
        activity.loadUserData();
    }
}
