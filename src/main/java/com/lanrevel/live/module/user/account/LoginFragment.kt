/*
 * Runs the login screen, which offers Google, Facebook and account-and-password sign-in. The first
 * two are delegated to the presenter built in createPresenter, and results come back through the
 * LoginView callbacks. A successful login, whether reported by the presenter or by the account
 * dialog's callback, goes through navigationToHome and then backs out of the host activity.
 * Activity results are forwarded to the presenter. renderPolicy turns the terms and privacy
 * phrases inside the policy sentence into tappable orange links.
 */
package com.lanrevel.live.module.user.account

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.databinding.FragmentLoginBinding
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.UiUtils

class LoginFragment : BaseFragment<LoginPresenterContract>(), LoginView {

    private lateinit var mFragmentLoginBinding : FragmentLoginBinding

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false)
        return mFragmentLoginBinding.root
    }

    override fun createPresenter(): LoginPresenterContract? = LoginPresenter(this)

    private fun onClickAccountLogin() {
        // The dialog is shown on the child fragment manager, and its callback runs the same
        // navigate-then-back sequence as onLoginSuccess.
        AccountLoginFragment().apply {
            setCallback {
                navigationToHome()
                // The label makes mActivity resolve to this login fragment rather than to a member
                // of the AccountLoginFragment receiver of the apply block.
                this@LoginFragment.mActivity?.onBackPressed()
            }
        }.show(childFragmentManager, "AccountLoginFragment")
    }

    private fun onClickClose() {
        mActivity?.onBackPressed()
    }

    private fun onClickGoogle() {
        mPresenter?.signInWithGoogle()
    }

    private fun onClickFaceBook() {
        mPresenter?.loginWithFacebook()
    }

    private fun renderPolicy() {
        val termsOfService = ResourceUtils.getStringRes(R.string.term_of_service)
        val privacyPolicy = ResourceUtils.getStringRes(R.string.privacy_policy)
        val loginPolicy = ResourceUtils.getStringRes(R.string.login_policy)
        val spannable = SpannableString(loginPolicy)
        // indexOf returns -1 when a phrase is absent from the policy sentence, and the guards
        // below then skip that span. Example: in "Agree to Terms and Privacy", "Terms" found at 9
        // gives a span of 9..14.
        val indexOfTos = loginPolicy.indexOf(termsOfService)
        val indexOfPrivacy = loginPolicy.indexOf(privacyPolicy)
        if (indexOfTos >= 0 && indexOfTos + termsOfService.length <= loginPolicy.length) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UiUtils.openUrl(context, "https://app.example/terms")
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // The orange colour and underline are set after super so they replace the
                    // default link styling.
                    textPaint.color = ResourceUtils.getColor(R.color.common_orange_ffa04d)
                    textPaint.isUnderlineText = true
                }

            }, indexOfTos, indexOfTos + termsOfService.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (indexOfPrivacy >= 0 && indexOfPrivacy + privacyPolicy.length <= loginPolicy.length) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UiUtils.openUrl(context, "https://app.example/privacy")
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.color = ResourceUtils.getColor(R.color.common_orange_ffa04d)
                    textPaint.isUnderlineText = true
                }

            }, indexOfPrivacy, indexOfPrivacy + privacyPolicy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // neither link would open.
        mFragmentLoginBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        mFragmentLoginBinding.tvPolicy.text = spannable
    }

    override fun showProgress() {
        showProgress(ResourceUtils.getStringRes(R.string.loading), false)
    }

    override fun hideProgress() {
        super.hideProgress()
    }

    override fun onLoginFailed(string: String) {
        // Results can arrive after the fragment has left its activity, and then nothing is shown
        // or dismissed.
        if (mActivity == null) return
        hideProgress()
        ToastHelper.showShortToast(context, string)
    }

    override fun onLoginSuccess() {
        if (mActivity == null) return
        hideProgress()
        ToastHelper.showShortToastRes(context, R.string.toast_login_success)
        // Navigation starts before the back press so the next screen is launched while this
        // activity is still present.
        navigationToHome()
        mActivity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFragmentLoginBinding.loginLogo.setOnClickListener {

        }

        mFragmentLoginBinding.loginClose.setOnClickListener {
            onClickClose()
        }

        mFragmentLoginBinding.btnGoogle.setOnClickListener {
            onClickGoogle()
        }

        mFragmentLoginBinding.btnFacebook.setOnClickListener {
            onClickFaceBook()
        }

        mFragmentLoginBinding.viewAccountLogin.setOnClickListener {
            onClickAccountLogin()
        }

        renderPolicy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result reaching this fragment is passed on, and the presenter decides
        // which request codes it handles.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    // When opened from the splash screen with a deep link, open that link instead of the home screen
    private fun navigationToHome() {
        // The host activity's intent is checked: when its "from" extra equals "SplashActivity" and
        // its data has any scheme, the method returns without opening home. Only data whose scheme
        // matches the literal is opened with ACTION_VIEW. In every other case it falls through to
        // HomeActivity.
        val intent = mActivity?.intent
        intent?.extras?.getString("from")?.let {
            if ("SplashActivity" == it) {
                intent.data?.scheme?.let {
                    if ("haku" == intent.data?.scheme) {
                        startActivity(Intent(Intent.ACTION_VIEW, intent.data))
                    }
                    return
                }
            }
        }
        // The home screen is started with null, the path taken for any launch not coming from the
        // splash screen with link data.
        HomeActivity.start(requireContext(), null)
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?) : Fragment {
            return LoginFragment().apply { arguments = bundle }
        }

        @JvmStatic
        fun createArgument(from: String?): Bundle {
            // The "from" key here matches the extra that navigationToHome reads, though that
            // method reads it from the activity's intent, not from these fragment arguments.
            return Bundle().apply { putString("from", from) }
        }

    }

}
