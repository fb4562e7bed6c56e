/*
 * Drives third-party sign-in for a LoginView: Google through a sign-in intent and Facebook through
 * the SDK's LoginManager, each exchanged for a Firebase credential. After Firebase sign-in,
 * loginToServer posts a fresh ID token and the user's profile to the server. The returned
 * LoginUser is stored, then fetchMainInfo claims the stored referral value and loads the main
 * info, and the outcome is reported to the view. Activity results must be forwarded through
 * onActivityResult, which handles the Google request code and hands every other code to the
 * Facebook callback manager.
 */
package com.lanrevel.live.module.user.account;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lanrevel.live.R;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.module.base.AutoDisposeHost;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginPresenter implements LoginPresenterContract {
    private static final String TAG = "LoginPresenter";
    /**
     * Request code that marks the Google sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    private LoginView view;

    /**
     * Taken from the host fragment or activity and left null for any other host type; every string
     * lookup here depends on it.
     */
    private Context context;

    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;
    /**
     * Receives the Facebook results forwarded from onActivityResult; the callback below is
     * registered against this instance.
     */
    private final CallbackManager callbackManager;

    public LoginPresenter(LoginView view) {
        this.view = view;

        // The context is resolved first because the Google options need it to read the web client
        // id.
        AutoDisposeHost host = view.getViewer();
        if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else if (host instanceof AppCompatActivity) {
            context = (AppCompatActivity) host;
        }

        // Requests an ID token for the configured web client id plus the email;
        // firebaseAuthWithGoogle turns that token into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(context, gso);

        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = CallbackManager.Factory.create();
        // Logs out any existing Facebook session before registering, so a later login starts
        // without one.
        LoginManager.getInstance().logOut();
        // Success passes the access token on to Firebase; cancel and error both end in
        // onLoginFailed, each with its own message.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Logger.d(TAG, "facebook:onSuccess:" + loginResult);
                        firebaseAuthWithFacebook(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        view.onLoginFailed(context.getString(R.string.login_cancel));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.e(TAG, "facebook:onError", error);
                        view.onLoginFailed(context.getString(R.string.server_no_response));
                    }
                });
    }

    /**
     * Claims the referral reward first and requests the main info only when that reply has no API
     * error. Otherwise it emits an IllegalArgumentException, so onMainInfoError reports the
     * failure.
     */
    private void fetchMainInfo() {
        String referral = ConfigStore.getInstance().getString("install_referer");
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .claimReferralReward(referral)
                .flatMap(new Function<ApiResponse<String>, ObservableSource<ApiResponse<MainInfoResponse>>>() {
                    @Override
                    public ObservableSource<ApiResponse<MainInfoResponse>> apply(ApiResponse<String> apiResponse) throws Throwable {
                        if (!ApiResponseHandler.handleApiError(apiResponse)) {
                            return RetrofitClient.getRetrofit().create(ApiService.class).fetchMainInfo();
                        }
                        return Observable.error(new IllegalArgumentException("error"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindAutoDispose())
                .subscribe(apiResponse -> onMainInfoResponse(apiResponse), throwable -> onMainInfoError(throwable));

    }

    /**
     * Shows progress, then signs in to Firebase using only the Google ID token; the access-token
     * argument is null.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        view.showProgress();

        Logger.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, fetch an ID token and log in to the server
                            final FirebaseUser user = firebaseAuth.getCurrentUser();
                            // forceRefresh true asks Firebase for a newly issued token. A null
                            // token result sends an empty token, and a missing photo sends an
                            // empty avatar.
                            user.getIdToken(/* forceRefresh */ true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                @Override
                                public void onComplete(@NonNull Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        loginToServer(
                                                user.getUid(), task.getResult() == null ? "" : task.getResult().getToken(),
                                                user.getDisplayName(),
                                                user.getPhoneNumber(),
                                                user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString(),
                                                user.getEmail(),
                                                "google"
                                        );
                                    } else {
                                        view.onLoginFailed(context.getString(R.string.server_no_response));
                                    }
                                }
                            });
                        } else {
                            // If sign in fails, display a message to the user.
                            view.onLoginFailed(task.getException() == null ? "error" : task.getException().getMessage());
                        }
                    }
                });
    }

    private void firebaseAuthWithFacebook(AccessToken token) {
        view.showProgress();
        // The access token is kept because the avatar URL built after Firebase sign-in also needs
        // it.
        final AccessToken accessToken = token;
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> onFacebookCredentialSignedIn(accessToken, task));
    }

    /**
     * Final step: stores the main info and reports success; an API error or empty data reports the
     * server's message instead.
     */
    private void onMainInfoResponse(ApiResponse apiResponse) throws Throwable {
        if (!ApiResponseHandler.handleApiError(apiResponse)) {
            if (apiResponse.getData() != null) {
                SessionManager.getInstance().setMainInfo((MainInfoResponse) apiResponse.getData());
                view.onLoginSuccess();
                return;
            }
        }
        view.onLoginFailed(apiResponse.getMsg());
    }

    /**
     * Network errors and the IllegalArgumentException from a rejected referral claim all report
     * the generic no-response message.
     */
    private void onMainInfoError(Throwable throwable) throws Throwable {
        view.onLoginFailed(context.getString(R.string.server_no_response));
    }

    /**
     * Stores the user before the main-info chain starts; an API error or empty data shows the
     * server message and stops the chain.
     */
    private void onServerLoginResponse(ApiResponse apiResponse) throws Throwable {
        if (!ApiResponseHandler.handleApiError(apiResponse)) {
            if (apiResponse.getData() != null) {
                LoginUser user = (LoginUser) apiResponse.getData();
                SessionManager.getInstance().setLoginUser(user);
                fetchMainInfo();
                return;
            }
        }
        view.onLoginFailed(apiResponse.getMsg());
    }

    private void onServerLoginError(Throwable throwable) throws Throwable {
        view.onLoginFailed(context.getString(R.string.server_no_response));
    }

    /**
     * Sends the Firebase uid as jid, together with the token and profile fields; two parameters
     * are passed as null, and via names the provider.
     */
    private void loginToServer(
            String jid, String idToken,
            String name, String phone, String avatar, String email, String via) {
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .authenticate(jid, idToken, name, phone, avatar, email, null, null, via)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindAutoDispose())
                .subscribe(apiResponse -> onServerLoginResponse(apiResponse), throwable -> onServerLoginError(throwable));
    }

    /**
     * Matches the Google path except for the avatar. Example: photo URL p and access token t give
     * p?height=500&access_token=t, and with no photo URL the string starts at ?height=500.
     */
    private void onFacebookCredentialSignedIn(AccessToken accessToken, Task task) {
        if (task.isSuccessful()) {
            // Sign in success, fetch an ID token and log in to the server
            Logger.d(TAG, "signInWithCredential:success");
            final FirebaseUser user = firebaseAuth.getCurrentUser();
            user.getIdToken(/* forceRefresh */ true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        loginToServer(
                                user.getUid(), task.getResult() == null ? "" : task.getResult().getToken(),
                                user.getDisplayName(),
                                user.getPhoneNumber(),
                                String.format("%s?height=500&access_token=%s",
                                        user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "",
                                        accessToken.getToken()),
                                user.getEmail(),
                                "facebook"
                        );
                    } else {
                        view.onLoginFailed(context.getString(R.string.server_no_response));
                    }
                }
            });
        } else {
            // If sign in fails, display a message to the user.
            view.onLoginFailed(task.getException() == null ? "" : task.getException().getMessage());
        }
    }

    @Override
    public void loginWithFacebook() {
        // Casts the viewer to Fragment, so this path needs a Fragment host; the result returns
        // through onActivityResult and callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(
                (Fragment) view.getViewer(),
                Arrays.asList("email", "public_profile"));
    }

    @Override
    public void signInWithGoogle() {
        view.showProgress();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The view starts the intent, so the result reaches the view's onActivityResult, which
        // must pass it on to this presenter.
        view.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when Google sign-in failed or was cancelled, and both
            // cases show the generic message.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                view.onLoginFailed(context.getString(R.string.server_no_response));
            }
        } else {
            // Every request code other than RC_SIGN_IN is handed to the Facebook callback manager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
