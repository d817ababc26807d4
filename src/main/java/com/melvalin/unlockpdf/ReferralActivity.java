/*
 * Runs the referral screen, first restoring a User from JSON saved in preferences and then
 * branching on Firebase sign-in state. When signed out, it builds Google sign-in options, signs
 * out any stored Google account, and hands a sign-in client and a result launcher to the click
 * listener. When signed in, loadUserData keeps a live listener on the user's database record: each
 * change replaces the user, saves it back to preferences and redraws the screen. updateUi sets
 * which views show by auth state and always fills points, ad-free days, last redeem time and the
 * link from the shared user field. The listener objects receive the activity itself, so its public
 * fields and methods are reachable from them.
 */
package com.melvalin.unlockpdf;

import androidx.appcompat.app.AppCompatActivity;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import pdf.unlock.app.CopyLinkClickListener;
import pdf.unlock.app.InviteClickListener;
import pdf.unlock.app.RedeemClickListener;
import pdf.unlock.app.ReferralCodeQueryListener;
import pdf.unlock.app.SignInClickListener;
import pdf.unlock.app.SignInResultCallback;
import pdf.unlock.app.User;

/**
 * Screen for the referral program. A user is restored from preferences first, then replaced by the
 * database copy when auth.currentUser is not null. The screen shows points, ad-free days left
 * and the referral link.
 */
public class ReferralActivity extends AppCompatActivity {

    public static final int RC_SIGN_IN = 0;

    /**
     * Current user shown on screen: set in onCreate from preferences or as a new User, then
     * replaced on every database change; updateUi reads it on each call.
     */
    public User user;

    public FirebaseAuth auth;
    public TextView refLinkView;
    public TextView pointsView;
    public TextView disableAdsView;
    /**
     * Rebuilt from the user's referral code in both onDataChange and updateUi.
     */
    public String refLink ;

    /**
     * Kept at zero or above by the clamp in updateUi.
     */
    public int daysLeft=0;
    /**
     * Private preference file whose "User" key holds the Gson JSON written by save_user and read
     * back in onCreate.
     */
    public SharedPreferences prefs;

    /**
     * The listeners are wired before the auth.currentUser branch, so they exist in both states. Only
     * the null branch attaches the sign-in button listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("trace--","on create--");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        prefs= getSharedPreferences("MyPreference", MODE_PRIVATE);
        auth = FirebaseAuth.getInstance();

        Gson gson = new Gson();
        // The empty default stands for no saved user and leads to the length check below.
        String userJson= prefs.getString("User","");
        Log.v("trace--","json length : "+userJson.length());
        if(userJson.length()<1){
            Log.v("trace--","user from new ");
            user=new User();
        }
        else{
            Log.v("trace--","user from pref ");
            // This restored copy is what the screen shows until a database read replaces it.
            user = gson.fromJson(userJson,User.class);
            Log.v("trace--","user : " +user);
            Log.v("trace--","json : " +userJson);
            Log.v("trace--",user.getName()+","+user.getReferralCode()+","+ user.getReferredBy()+","+user.getReferralPoints()+","+user.getLastRedeemTime()+","+user.getNoAdsExpiry());
        }



        refLinkView=findViewById(R.id.tv_ref_link);
        pointsView=findViewById(R.id.tv_points);
        disableAdsView=findViewById(R.id.tv_disable_ads);

        // Each listener gets the activity itself, so it can use the public fields and methods
        // here.
        findViewById(R.id.btn_invite_friends)
                .setOnClickListener(new InviteClickListener(this));
        findViewById(R.id.btn_copy_link)
                .setOnClickListener(new CopyLinkClickListener(this));

        findViewById(R.id.btn_redeem)
                .setOnClickListener(new RedeemClickListener(this));



        Log.v("trace--","login check");
        if(auth.currentUser==null){
            Log.v("trace--","update UI fb current user ==null :"+auth.currentUser);
            Log.v("trace--","init login ");

            // sign-in options: the defaults plus an ID token for the web client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            Objects.requireNonNull(defaultOptions, "null reference");
            // The scopes go into a new HashSet so they can be added and removed without touching
            // the shared default options.
            HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
            boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
            boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
            String serverClientId = defaultOptions.serverClientId;
            Account account = defaultOptions.account;
            String hostedDomain = defaultOptions.hostedDomain;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.toExtensionMap(defaultOptions.extensions);
            String logSessionId = defaultOptions.logSessionId;
            String clientId = getString(R.string.default_web_client_id2);
            // Fails at once if the client id string resource is empty.
            Preconditions.checkNotEmpty(clientId);
            // Throws with this message when the defaults already carry a different server client
            // id.
            Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
            scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
            // When the full games scope is present, the lite games scope is removed.
            if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            // SCOPE_EMAIL, added above, keeps scopes non-empty, so SCOPE_OPENID is always added.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.SCOPE_OPENID);
            }
            // clientId fills the server client id slot, and the other values copied from the
            // defaults pass through unchanged.
            GoogleSignInOptions gOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
            GoogleSignInClient gClient = new GoogleSignInClient(this, gOptions);

            // sign out an account that is still stored as signed in
            Storage signInStorage = Storage.getInstance(this);
            GoogleSignInAccount lastAccount;
            // Reads the saved account under the storage object's own lock.
            synchronized (signInStorage) {
                lastAccount = signInStorage.savedAccount;
            }
            // The client is only signed out when a saved account was found.
            if (lastAccount != null) {
                gClient.signOut();
            }

            // AndroidX requires registerForActivityResult before the activity reaches STARTED, so
            // it is done here in onCreate and not in the click handler.
            ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultCallback(this));

            findViewById(R.id.btn_get_referral_code)
                    .setOnClickListener(new SignInClickListener(this, gClient, activityResultLauncher));


            // In the signed-out state this hides the referral views but still fills their texts
            // from the restored or new user.
            updateUi();
        }
        else{
            Log.v("trace--","update UI fb current user != null : "+auth.currentUser.getDisplayName());
            // The database read is asynchronous, so updateUi first draws the preferences copy and
            // onDataChange redraws when the record arrives.
            loadUserData();
            updateUi();
        }

    }

    /**
     * Picks length characters uniformly from 36 lower-case letters and digits using SecureRandom,
     * upper-cases them, and queries for users already holding that code. For example, length 6
     * gives a code such as "Q7M2XA". The result of the query goes to ReferralCodeQueryListener
     * together with the code.
     */
    public void generateReferralCode(int length){
        Log.v("trace--","--------------------------create random code 2");
        String charSet = "abcdefghijklmnopqrstuvwxyz1234567890";
        char[] randChar = charSet.toCharArray();
        StringBuilder str = new StringBuilder();
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // nextInt(36) returns an index from 0 to 35, covering every character in the set.
            str.append(randChar[rand.nextInt(randChar.length)]);
        }
        // Upper-casing changes only the letters, so codes are built from A–Z and 0–9.
        String reffCode=str.toString().toUpperCase();
        Log.v("trace--","--------------------------check reff_code :"+reffCode);
        //check reff code
        Query  usersRef= FirebaseDatabase.getInstance().getReference()
                .child("users")
                .orderByChild("referral_code")
                .equalTo(reffCode);

        // The listener is given the activity and the code it is checking.
        ReferralCodeQueryListener codeListener = new ReferralCodeQueryListener(this,reffCode);
        // one-time listener on the users with this referral code
        usersRef.addListenerForSingleValueEvent(codeListener);
    }
    /**
     * Only called when auth.currentUser is not null, since its uid forms the path. The error
     * callback is empty, so a failed read leaves the user and UI as they were.
     */
    public final void loadUserData(){
        // record of the signed-in user
        Query  userRef= FirebaseDatabase.getInstance().getReference("users/" + auth.currentUser.getUid());
        ValueEventListener listener =new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError error) {}
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole user object is replaced by the database copy, and the restored
                // preferences values are not merged into it.
                user=dataSnapshot.getValue(User.class);
                refLink="https://play.google.com/store/apps/details?id=com.melvalin.unlockpdf&referrer="+user.getReferralCode();
                Log.v("trace--","read db user ref_link:" + refLink);
                //save in user pref
                save_user(user);
                updateUi();
            }
        };
        // addValueEventListener stays attached after the first result, so every later change to
        // the record re-saves the user and redraws the screen.
        userRef.addValueEventListener(listener);
    }
    /**
     * Stores the user as Gson JSON under the same "User" key that onCreate reads.
     */
    private void save_user(User user){
        Log.v("trace--",  "save user data to pref");
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String userJson;
        // serialize the user, writing a JSON null when there is none
        if (user == null) {
            // A null user is written as the JSON literal null instead of the key being removed.
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(jsonNull, gson.newJsonWriter(writer));
            } catch (IOException e) {
                // JsonIOException is thrown without a throws clause, so it is unchecked and callers need no
                // IOException handling.
                throw new JsonIOException(e);
            }
            userJson = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(user, User.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            userJson = writer.toString();
        }
        prefsEditor.putString("User", userJson);
        // apply writes in the background without blocking the UI thread, unlike commit.
        prefsEditor.apply();
    }

    /**
     * First sets view visibility from auth state, then always fills the texts from the user field,
     * so user must be set before any call.
     */
    public final void updateUi(){
        Log.v("trace--","=================updateUI=========================");
        if(auth.currentUser ==null){
            Log.v("trace--","update UI fb current user ==null :" + auth.currentUser);

            findViewById(R.id.btn_get_referral_code).setVisibility(View.VISIBLE);

            findViewById(R.id.btn_invite_friends).setVisibility(View.GONE);
            findViewById(R.id.btn_copy_link).setVisibility(View.GONE);

            // INVISIBLE keeps the space of the text views in the layout, while the buttons and
            // other views use GONE and collapse.
            findViewById(R.id.tv_points).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_disable_ads).setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_redeem).setVisibility(View.GONE);
            findViewById(R.id.tv_ref_link).setVisibility(View.GONE);
            findViewById(R.id.tv_redeem_info).setVisibility(View.GONE);

        }
        else{
            Log.v("trace--","update UI fb current user != null : " + auth.currentUser.getDisplayName());

            findViewById(R.id.btn_get_referral_code).setVisibility(View.GONE);

            findViewById(R.id.btn_invite_friends).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_copy_link).setVisibility(View.VISIBLE);
            //show refer link
            findViewById(R.id.tv_ref_link).setVisibility(View.VISIBLE);

            findViewById(R.id.tv_points).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_disable_ads).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_redeem).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_ref_link).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_redeem_info).setVisibility(View.VISIBLE);

        }

        Log.v("trace--","==========================================");
        Log.v("trace--","calculate days left");

        // Adds one day (86,400,000 ms) to the ad-free expiry before subtracting now. For example,
        // an expiry 36 hours ahead gives 60 hours, which is 2 days. An expiry 1 hour past gives 23
        // hours, which is 0 days. An expiry 50 hours past gives −26 hours, which is −1 before the
        // clamp.
        long dif=1*24*60*60*1000+user.getNoAdsExpiry()-   new Date().getTime();
        // Integer division truncates toward zero, so partial days are dropped and −6 hours becomes
        // 0.
        int days= (int)(dif/(1000*60*60*24));
        // Negative results from long-expired periods are shown as 0 days.
        daysLeft=days>=0? days:0 ;
        pointsView.setText("Reward Points : " + user.getReferralPoints());

        disableAdsView.setText("Disable ads : " + daysLeft + " days left");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm");
        // A last redeem time of 0 counts as no record in the text below, while this log line still
        // formats it as a date.
        Log.v("trace--","redeem time : "+simpleDateFormat.format(new Date(user.getLastRedeemTime())));
        ((TextView)findViewById(R.id.tv_redeem_info)).setText(user.getLastRedeemTime()==0? "no redeem record"
                : "Last redeem time : "+simpleDateFormat.format(new Date(user.getLastRedeemTime())));

        // The Play Store listing link carries the user's referral code as its referrer parameter.
        refLink="https://play.google.com/store/apps/details?id=com.melvalin.unlockpdf&referrer="+user.getReferralCode();
        Log.v("trace--","read db user ref_link:" + refLink);
        refLinkView.setText(refLink);
    }



}
