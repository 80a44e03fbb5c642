/*
 * Shows the sign-in web page in a WebView and checks the cookie store after every page load. When
 * both session cookies are present, LoginViewModel stores them and the activity reports RESULT_OK.
 * It then opens HomeActivity itself, or, when it was started for a result, leaves that to the
 * caller. Loads that finish before sign-in find no cookies and change nothing.
 */
package com.dorrorel.ig.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.binding.LoginWebBinding
import app.di.HiltEntryActivity
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Signs in through the service's web page; once the page has set the session cookies, the
 * session is saved and Home opens (a caller waiting for the result opens it itself).
 */
@AndroidEntryPoint
class LoginActivity : HiltEntryActivity<LoginWebBinding>() {

    override val layoutResId: Int get() = R.layout.activity_login

    private val viewModel: LoginViewModel by viewModels()

    /** The sign-in page; the setting ig.loginUrl points it elsewhere. */
    private val loginUrl = System.getProperty("ig.loginUrl", "https://www.instagram.com/accounts/login/")!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.webView) {
            // JavaScript is enabled for the loaded page; the SuppressLint on onCreate silences the
            // lint warning for this setting.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Runs after every finished page, redirects included, so the early loads
                    // before sign-in return at the first missing cookie.
                    readSession()
                }
            }
            loadUrl(loginUrl)
        }
    }

    /** Saves the session once the cookies ds_user_id and sessionid are there. */
    private fun readSession() {
        val cookies = CookieManager.getInstance().getCookie(loginUrl) ?: return
        // Each pair is trimmed and split at its first '=' only. For " sessionid=ab=c" the key is
        // "sessionid" and the value is "ab=c". When a name appears twice, associate keeps the last
        // one.
        val values = cookies.split(";").associate { it.trim().substringBefore("=") to it.substringAfter("=") }
        val userId = values["ds_user_id"] ?: return
        val sessionId = values["sessionid"] ?: return
        viewModel.saveSession(userId, sessionId)
        setResult(RESULT_OK)
        // callingActivity is non-null only when the activity was started for a result, so such a
        // caller gets RESULT_OK and chooses the next screen itself.
        if (callingActivity == null) startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
