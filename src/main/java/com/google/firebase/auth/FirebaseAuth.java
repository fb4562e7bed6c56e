/*
 * Holds the signed-in user for one FirebaseApp, restores it from switch_ storage when constructed,
 * and sends sign-in, credential and token requests to the zzte client, each with a u2c8, u2c9 or
 * u2c6 built from this instance. super__2 is the central state change: it installs or merges the
 * user, optionally persists it, and decides whether ID token listeners (final__2) and auth state
 * listeners (const__2) are told. Both notifiers post work to the extends_ executor. catch__2
 * undoes the state, clearing storage and notifying both kinds with null. The tenant id in break__2
 * is sent with sign-in calls and checked against email links.
 */
package com.google.firebase.auth;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzte;
import com.google.android.gms.internal.firebase_auth_api.zzti;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.abstract_;
import com.google.firebase.auth.internal.default_;
import com.google.firebase.auth.internal.extends_;
import com.google.firebase.auth.internal.private_;
import com.google.firebase.auth.internal.switch_;
import com.google.firebase.auth.internal.while_;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entry point of the Firebase Authentication SDK.
 *
 * <p>You can get an instance by calling {@link FirebaseAuth#getInstance()}.
 */
public abstract class FirebaseAuth implements com.google.firebase.auth.internal.if_ {
    /**
     * Copy-on-write, like for__4 and new__4, so a list can be iterated on the executor thread
     * while entries are added or removed; the three lists are handed out through the static
     * accessors this__2, break__2 and goto__3.
     */
    private final List if__3;
    private final List for__4;
    private List new__4;
    private zzte try__4;
    private FirebaseApp do__4;
    /**
     * Lock held while new__4() reads goto__3.
     */
    private final Object else__4;
    private final switch_ catch__2;
    private final private_ class__2;
    @Nullable
    private FirebaseUser case__4;
    /**
     * Stays null until public__2 first creates it; else__4 checks for null rather than creating
     * it.
     */
    private default_ final__2;
    private extends_ super__2;
    private String goto__3;
    /**
     * Lock held while try__4 writes break__2.
     */
    private final Object this__2;
    /**
     * Null until try__4 is called; null and a link without a tenant compare equal in throw__2.
     */
    private String break__2;
    private final com.google.firebase.break_.if_ const__2;

    public FirebaseAuth(@NonNull FirebaseApp firebaseApp, @NonNull com.google.firebase.break_.if_ providerConfig) {
        this.if__3 = new CopyOnWriteArrayList();
        this.for__4 = new CopyOnWriteArrayList();
        this.new__4 = new CopyOnWriteArrayList();
        this.else__4 = new Object();
        this.this__2 = new Object();
        this.super__2 = extends_.do__4();
        // checkNotNull throws NullPointerException on a null app, so construction fails before any
        // storage is opened.
        this.do__4 = Preconditions.checkNotNull(firebaseApp);
        zzte apiClient = new zzte(firebaseApp);
        this.try__4 = Preconditions.checkNotNull(apiClient);
        // Storage is keyed by the app context and the app's persistence key, so apps with
        // different keys keep separate saved users.
        switch_ authStorage = new switch_(firebaseApp.getApplicationContext(), firebaseApp.getPersistenceKey());
        this.catch__2 = Preconditions.checkNotNull(authStorage);
        private_ authRegistry = private_.do__4();
        this.class__2 = Preconditions.checkNotNull(authRegistry);
        abstract_ authConfigProvider = abstract_.do__4();
        Preconditions.checkNotNull(authConfigProvider);
        this.const__2 = providerConfig;
        // Restores the persisted user and its token response, if any.
        this.case__4 = this.catch__2.do__4();
        if (this.case__4 != null) {
            zzwe storedTokenResponse = this.catch__2.if__3(this.case__4);
            if (storedTokenResponse != null) {
                // case__4 already holds the restored user, so super__2 takes the same-uid branch:
                // userChanged is false and only ID token listeners can be told, and only if the
                // stored response's zze() differs from the user's own; persist is false because
                // the data came from storage.
                super__2(this, this.case__4, storedTokenResponse, false, false);
            }
        }
        // Runs last, after the user and token state are restored.
        authRegistry.for__4(this);
    }

    /**
     * Notifies all auth state listeners on the given firebase auth object regarding the user provided
     * in the argument.
     */
    public static void const__2(
            @NonNull FirebaseAuth firebaseAuth, @Nullable FirebaseUser user) {
        if (user != null) {
            String uid = user.getUid();
            // Sizes the builder from the uid length; String.valueOf turns a null uid into "null",
            // counted as 4 characters.
            StringBuilder sb = new StringBuilder(String.valueOf(uid).length() + 44);
            sb.append("Notifying auth state listeners about user ( ");
            sb.append(uid);
            sb.append(" ).");
            Log.d("FirebaseAuth", sb.toString());
        } else {
            Log.d("FirebaseAuth", "Notifying auth state listeners about a sign-out event.");
        }

        firebaseAuth.super__2.execute(new u2bf(firebaseAuth));
    }

    /**
     * Notifies all ID token listeners on the given firebase auth object regarding the user provided
     * in the argument.
     */
    public static void final__2(
            @NonNull FirebaseAuth firebaseAuth, @Nullable FirebaseUser user) {
        if (user != null) {
            String uid = user.getUid();
            StringBuilder sb = new StringBuilder(String.valueOf(uid).length() + 45);
            sb.append("Notifying id token listeners about user ( ");
            sb.append(uid);
            sb.append(" ).");
            Log.d("FirebaseAuth", sb.toString());
        } else {
            Log.d("FirebaseAuth", "Notifying id token listeners about a sign-out event.");
        }

        // A null user gives a null token, which is how a sign-out reaches ID token listeners
        // through u2be.
        String accessToken = user != null ? user.zze() : null;
        com.google.firebase.catch_.if_ tokenResult = new com.google.firebase.catch_.if_(accessToken);

        firebaseAuth.super__2.execute(new u2be(firebaseAuth, tokenResult));
    }

    @Keep
    @NonNull
    public static FirebaseAuth getInstance() {
        // FirebaseApp.getInstance() throws IllegalStateException when no default app has been
        // initialized.
        return FirebaseApp.getInstance().get(FirebaseAuth.class);
    }

    // Lazily creates the token manager for the given auth instance.
    public static default_ public__2(FirebaseAuth firebaseAuth) {
        // Not created in the constructor; the first call builds it for the same FirebaseApp and
        // later calls return that object.
        if (firebaseAuth.final__2 == null) {
            FirebaseApp firebaseApp = Preconditions.checkNotNull(firebaseAuth.do__4);
            firebaseAuth.final__2 = new default_(firebaseApp);
        }
        return firebaseAuth.final__2;
    }

    /**
     * Replaces or updates the current user with the given one and its token response, optionally
     * persisting them, and notifies the listeners whose state changed.
     */
    @VisibleForTesting
    static void super__2(FirebaseAuth firebaseAuth, FirebaseUser user, zzwe tokenResponse, boolean persist, boolean sameUserOnly) {
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(tokenResponse);
        // False when no user is held, so a first sign-in counts as a different user.
        boolean sameUser = firebaseAuth.case__4 != null
                && user.getUid().equals(firebaseAuth.case__4.getUid());

        boolean tokenChanged = !sameUser;
        // With sameUserOnly set, a different uid or no held user leaves everything unchanged; for
        // example held uid "a" and given uid "b" returns here.
        if (tokenChanged && sameUserOnly) {
            return;
        }

        boolean userChanged;
        // First user ever held: both listener kinds are notified.
        if (firebaseAuth.case__4 == null) {
            tokenChanged = true;
            userChanged = true;
        } else {
            // Traced cases: same uid and equal zze() gives no notification; same uid with a new
            // zze() notifies only ID token listeners; a different uid notifies both.
            boolean tokenDiffers = !firebaseAuth.case__4.ˉ().zze().equals(tokenResponse.zze());
            boolean differentUser = !sameUser;
            userChanged = differentUser;
            if (differentUser || tokenDiffers) {
                tokenChanged = true;
            } else tokenChanged = false;
        }

        Preconditions.checkNotNull(user);
        // For the same uid, the held FirebaseUser object is kept and updated in place, so
        // references handed out earlier stay current. A first sign-in or a different uid installs
        // the given object.
        if (firebaseAuth.case__4 == null || !sameUser) {
            firebaseAuth.case__4 = user;
        } else {
            firebaseAuth.case__4.ˈ(user.ʻ());
            if (!user.ʾ())
                firebaseAuth.case__4.ˆ();
            List<import_> userInfos = user.instanceof__2().do__4();
            firebaseAuth.case__4.ˎ(userInfos);
        }
        // The held user is written before listeners run, so a listener reading storage sees the
        // new user.
        if (persist) {
            firebaseAuth.catch__2.new__4(firebaseAuth.case__4);
        }

        if (tokenChanged) {
            // ˋ is applied before final__2 reads zze() from the same held user.
            if (firebaseAuth.case__4 != null) {
                FirebaseUser current = firebaseAuth.case__4;
                current.ˋ(tokenResponse);
            }

            final__2(firebaseAuth, firebaseAuth.case__4);
        }

        if (userChanged) {
            const__2(firebaseAuth, firebaseAuth.case__4);
        }

        if (persist) {
            // The token response is stored under the given user, after listeners were scheduled.
            firebaseAuth.catch__2.try__4(user, tokenResponse);
        }

        if (firebaseAuth.case__4 != null) {
            FirebaseUser current = firebaseAuth.case__4;
            // Reached on every path that did not return early, even when nothing changed, so the
            // token manager always receives the held user's current response.
            default_ tokenManager = public__2(firebaseAuth);
            zzwe currentTokenResponse = current.ˉ();
            tokenManager.new__4(currentTokenResponse);
        }
    }

    // True if the link parses and belongs to another tenant than the one set on this instance.
    private final boolean throw__2(String emailLink) {
        // An unparseable link yields null and is accepted; for example tenant "t1" with a link for
        // "t2" returns true and the caller fails with status 17072.
        try__2 parsedLink = try__2.if__3(emailLink);
        return (parsedLink != null) && !TextUtils.equals(this.break__2, parsedLink.for__4());
    }

    // Signs in with the given credential.
    @NonNull
    public Task<Object> case__4(@NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        // Unwrapped first so the type checks below see the concrete credential.
        AuthCredential unwrapped = credential.instanceof__2();
        if (unwrapped instanceof EmailAuthCredential) {
            EmailAuthCredential emailCredential = (EmailAuthCredential) unwrapped;
            // When zzg() is false the request goes to zzA; checkNotEmpty throws
            // IllegalArgumentException if zze() is null or empty.
            if (!emailCredential.zzg()) {
                return this.try__4.zzA(this.do__4, emailCredential.zzd(),
                        Preconditions.checkNotEmpty(emailCredential.zze()), this.break__2, new u2c8(this));
            }
            String emailLink = Preconditions.checkNotEmpty(emailCredential.zzf());
            // A tenant mismatch fails the task locally without calling the client.
            return throw__2(emailLink) ? Tasks.forException(zzti.zza(new Status(17072))) : this.try__4.zzB(this.do__4, emailCredential, new u2c8(this));
        } else if (unwrapped instanceof static_) {
            static_ phoneCredential = (static_) unwrapped;
            return this.try__4.zzC(this.do__4, phoneCredential, this.break__2, new u2c8(this));
        } else {
            return this.try__4.zzy(this.do__4, unwrapped, this.break__2, new u2c8(this));
        }
    }

    // Removes the stored user and token response and notifies listeners of the sign-out.
    public final void catch__2() {
        Preconditions.checkNotNull(this.catch__2);
        if (this.case__4 != null) {
            switch_ authStorage = this.catch__2;
            FirebaseUser currentUser = this.case__4;
            Preconditions.checkNotNull(currentUser);
            // For uid "abc" the key is "com.google.firebase.auth.GET_TOKEN_RESPONSE.abc".
            String format = String.format("com.google.firebase.auth.GET_TOKEN_RESPONSE.%s", currentUser.getUid());
            authStorage.for__4(format);
            this.case__4 = null;
        }
        // Removed even when no user is held, so stale stored data is cleared either way.
        this.catch__2.for__4("com.google.firebase.auth.FIREBASE_USER");
        // ID token listeners are scheduled before auth state listeners, both with null.
        final__2(this, null);
        const__2(this, null);
    }

    public final void class__2(FirebaseUser user, zzwe tokenResponse, boolean userInfo) {
        // Always persists and has no same-uid restriction, so a different user replaces the held
        // one.
        super__2(this, user, tokenResponse, true, false);
    }

    @NonNull
    public final Task do__4(boolean forceRefresh) {
        // Fails with status 17495 when signed out, since case__4 is then null.
        return while__2(case__4, forceRefresh);
    }

    public void else__4() {
        // Signs out first; for__4 is then called only on a token manager that already exists, none
        // is created here.
        catch__2();
        default_ tokenManager = this.final__2;
        if (tokenManager != null) {
            tokenManager.for__4();
        }
    }

    @NonNull
    public final Task import__2(@NonNull FirebaseUser user, @NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        Preconditions.checkNotNull(user);
        // Unlike native__2, there is no type dispatch or tenant check; the unwrapped credential
        // goes straight to zzj.
        return this.try__4.zzj(this.do__4, user, credential.instanceof__2(), new u2c9(this));
    }

    @NonNull
    public final Task native__2(@NonNull FirebaseUser user, @NonNull AuthCredential credential) {
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(credential);
        AuthCredential unwrapped = credential.instanceof__2();
        if (unwrapped instanceof EmailAuthCredential) {
            EmailAuthCredential emailCredential = (EmailAuthCredential) unwrapped;
            // The branch tests synchronized__2() rather than zzg() as case__4 does;
            // "password".equals also copes with a null result.
            if ("password".equals(emailCredential.synchronized__2())) {
                return this.try__4.zzp(this.do__4, user, emailCredential.zzd(), Preconditions.checkNotEmpty(emailCredential.zze()), user.ʼ(),
                        new u2c9(this));
            }
            String emailLink = Preconditions.checkNotEmpty(emailCredential.zzf());
            // Same tenant check as case__4: a mismatching link fails locally with status 17072.
            return throw__2(emailLink) ? Tasks.forException(zzti.zza(new Status(17072))) : this.try__4.zzn(this.do__4, user, emailCredential, new u2c9(this));
        } else if (unwrapped instanceof static_) {
            static_ phoneCredential = (static_) unwrapped;
            return this.try__4.zzr(this.do__4, user, phoneCredential, this.break__2, new u2c9(this));
        }
        return this.try__4.zzl(this.do__4, user, unwrapped, user.ʼ(), new u2c9(this));
    }

    @Nullable
    public String new__4() {
        String str;
        synchronized (this.else__4) {
            str = this.goto__3;
        }
        return str;
    }

    public void try__4(@NonNull String tenantId) {
        // Rejects null or empty ids with an exception before the lock is taken.
        Preconditions.checkNotEmpty(tenantId);
        synchronized (this.this__2) {
            this.break__2 = tenantId;
        }
    }

    // Returns the cached token if it is still valid and no refresh is forced, otherwise refreshes it.
    @NonNull
    public final Task while__2(@Nullable FirebaseUser firebaseUser, boolean forceRefresh) {
        zzte apiClient;
        String refreshToken;
        if (firebaseUser == null) {
            // Without a user the task fails with status 17495 and no request is made.
            return Tasks.forException(zzti.zza(new Status(17495)));
        }
        zzwe tokenResponse = firebaseUser.ˉ();
        refreshToken = tokenResponse.zzf();
        // When zzj() is true and no refresh is forced, the task completes at once from the cached
        // zze(); forceRefresh true always goes to the client if a refresh token exists.
        if (tokenResponse.zzj() && !forceRefresh) {
            return Tasks.forResult(while_.do__4(tokenResponse.zze()));
        }
        if (refreshToken != null) {
            apiClient = this.try__4;
            return apiClient.zzi(this.do__4, firebaseUser, refreshToken, new u2c6(this));
        }
        // Reached when a refresh is needed but no refresh token is stored: status 17096.
        return Tasks.forException(zzti.zza(new Status(17096)));
    }

    @Keep
    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp firebaseApp) {
        // Resolves the instance held by the given app's components, so each app has its own auth
        // state.
        return firebaseApp.get(FirebaseAuth.class);
    }

    /**
     * Package-level static accessors give other classes in this package the listener lists, which
     * are not copied.
     */
    static List break__2(FirebaseAuth firebaseAuth) {
        return firebaseAuth.for__4;
    }

    static List goto__3(FirebaseAuth firebaseAuth) {
        return firebaseAuth.new__4;
    }

    static List this__2(FirebaseAuth firebaseAuth) {
        return firebaseAuth.if__3;
    }

    @Nullable
    public FirebaseUser for__4() {
        return this.case__4;
    }

    @NonNull
    public FirebaseApp if__3() {
        return this.do__4;
    }

    @NonNull
    public final com.google.firebase.break_.if_ return__2() {
        return this.const__2;
    }

    public interface do_ {
        void do__4(@NonNull FirebaseAuth firebaseAuth);
    }

    public interface if_ {
        void do__4(@NonNull FirebaseAuth firebaseAuth);
    }
}
