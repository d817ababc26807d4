package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import b.b.b.c.b.a.e.c.a_2;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google sign-in's options, a sign-in service: holds what ReferralActivity passes on.
 */
public class GoogleSignInOptions {
    public static final Scope s = new Scope("openid");
    public static final Scope t = new Scope("profile");
    public static final Scope u = new Scope("games_lite");
    public static final Scope v = new Scope("games");
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(), null,
            false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> h;
    public final Account i;
    public final boolean k;
    public final boolean l;
    public final String m;
    public final String n;
    public final ArrayList<a_2> o;
    public final String p;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, a_2> extensions,
                               String logSessionId) {
        h = scopes;
        i = account;
        k = serverAuthCodeRequested;
        l = forceCodeForRefreshToken;
        m = serverClientId;
        n = hostedDomain;
        o = new ArrayList<>(extensions.values());
        p = logSessionId;
    }

    public static Map<Integer, a_2> t(List<a_2> extensions) {
        Map<Integer, a_2> map = new HashMap<>();
        for (a_2 extension : extensions) {
            map.put(map.size(), extension);
        }
        return map;
    }
}
