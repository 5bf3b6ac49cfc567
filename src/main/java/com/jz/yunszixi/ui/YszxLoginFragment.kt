/*
 * Drives a phone-number login screen: the user enters an 11-character phone number, requests an
 * SMS code through UserViewModel, then submits a 4-character code once the agreement box is
 * checked. Button taps only validate input and call the view model. Results come back through four
 * LiveData observers registered in onFirstShow. They start the 60-second resend countdown,
 * re-enable buttons after errors, or clear the form and navigate back after login. The countdown
 * coroutine is kept in countDownJob so that login success and view destruction can cancel it.
 */
package com.jz.yunszixi.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.appsdk.core.ui.kit.config.AgreementUrls
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.databinding.YszxFragmentLoginBinding
import com.jz.yunszixi.network.user.model.UserInfo
import com.jz.yunszixi.network.user.viewmodel.UserViewModel
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.data.AppData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ARouter registers this fragment under this route path.
 */
@Route(path = "/module_flavors/login")
class YszxLoginFragment : CMBaseFragment() {

    private val viewModel by viewModels<UserViewModel>()
    /**
     * Holds the running resend countdown so onDestroyView and onLoginSuccess can cancel it; it
     * stays null until a code send succeeds.
     */
    private var countDownJob: Job? = null
    /**
     * Assigned in onCreateView, and every other method reads it, so they must run after the view
     * exists.
     */
    private lateinit var binding: YszxFragmentLoginBinding

    // Sends the user to the home screen instead of leaving the login page.
    override fun onBackPressed(): Boolean {
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        startActivity(homeIntent)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = YszxFragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
    }

    /**
     * Listeners and observers are attached here, after binding has been inflated in onCreateView.
     */
    override fun onFirstShow() {
        super.onFirstShow()
        initView()
        setClickListeners()
        observeViewModel()
    }

    private fun initView() {
        setupAgreementText()
    }

    private fun setupAgreementText() {
        val fullText = "请先勾选用户协议和隐私政策"
        val spannable = SpannableString(fullText)

        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigator.navigate("/module_mine/index/secrets_hw",
                    mapOf("url" to AgreementUrls.getFirstUrl())
                )
            }

            // The super call applies the default link styling; the lines after it replace the
            // color and drop the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1A8ED7")
                ds.isUnderlineText = false
            }
        }

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigator.navigate("/module_mine/index/secrets_hw",
                    mapOf("url" to AgreementUrls.getSecondUrl())
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1A8ED7")
                ds.isUnderlineText = false
            }
        }

        // For this text the spans cover the user agreement at [4, 8) and the privacy policy at [9,
        // 13). Both phrases must appear in fullText, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        val userAgreementStart = fullText.indexOf("用户协议")
        val privacyPolicyStart = fullText.indexOf("隐私政策")

        spannable.setSpan(
            userAgreementClick, userAgreementStart,
            userAgreementStart + "用户协议".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            privacyPolicyClick, privacyPolicyStart,
            privacyPolicyStart + "隐私政策".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementText.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans. The
        // transparent highlight hides the background drawn behind a tapped span.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.highlightColor = Color.TRANSPARENT
    }

    private fun setClickListeners() {
        binding.sendCodeBtn.setOnClickListener {
            sendVerificationCode()
        }

        binding.loginBtn.setOnClickListener {
            performLogin()
        }
    }

    private fun sendVerificationCode() {
        val phone = binding.phoneEdt.text.toString().trim()

        // Only the length is checked, so any 11 characters pass.
        if (phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }

        // The countdown does not start here but only when smsCodeSent fires, so a failed send
        // leaves the button usable.
        binding.codeEdt.text?.clear()
        viewModel.sendSmsCode(phone)
    }

    private fun startCountDown() {
        binding.sendCodeBtn.isEnabled = false

        // Runs 60 one-second ticks showing 60s down to 1s, then restores the label after about 60
        // seconds. It writes to views, so it is cancelled in onDestroyView.
        countDownJob = lifecycleScope.launch {
            for (i in 60 downTo 1) {
                binding.sendCodeBtn.text = "${i}s"
                delay(1000)
            }
            binding.sendCodeBtn.text = "获取验证码"
            binding.sendCodeBtn.isEnabled = true
        }
    }

    private fun performLogin() {
        // The checks run in this order, so the agreement message is shown first when several
        // inputs are wrong.
        if (!binding.agreeCheck.isChecked) {
            showToast("请勾选用户协议")
            return
        }

        val phone = binding.phoneEdt.text.toString().trim()
        if (phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }

        val code = binding.codeEdt.text.toString().trim()
        if (code.length != 4) {
            showToast("请输入正确的验证码")
            return
        }

        // Stays disabled until userInfo or loginErrorMessage fires, and both paths end in
        // resetLoginButton.
        binding.loginBtn.isEnabled = false
        binding.loginBtn.text = "登录中..."

        viewModel.phoneLogin(phone, code)
    }

    private fun observeViewModel() {
        viewModel.smsCodeSent.observe(this) {
            showToast("验证码发送成功")
            startCountDown()
        }

        viewModel.smsErrorMessage.observe(this) { message ->
            resetCodeButton(message)
        }

        viewModel.userInfo.observe(this) { userInfo ->
            onLoginSuccess(userInfo)
        }

        viewModel.loginErrorMessage.observe(this) { message ->
            resetLoginButton(message)
        }
    }

    private fun onLoginSuccess(userInfo: UserInfo) {
        // Posts to the loginSuccess channel with an empty string as payload, then refreshes
        // AppData before the form is reset.
        LiveEventBus.get<String>("loginSuccess").post("")
        AppData.refresh()

        binding.codeEdt.text?.clear()
        binding.phoneEdt.text?.clear()
        binding.agreeCheck.isChecked = false
        // Cancelling before the label is reset keeps a still-running countdown from writing a
        // seconds value over it.
        countDownJob?.cancel()
        binding.sendCodeBtn.text = "获取验证码"
        binding.sendCodeBtn.isEnabled = true
        resetLoginButton(null)

        navigator.back()
    }

    /**
     * Restores the send button after a failed SMS request so the user can retry at once.
     */
    private fun resetCodeButton(message: String?) {
        binding.sendCodeBtn.isEnabled = true
        binding.sendCodeBtn.text = "获取验证码"
    }

    private fun resetLoginButton(message: String?) {
        binding.loginBtn.isEnabled = true
        binding.loginBtn.text = "登录"
    }
}
