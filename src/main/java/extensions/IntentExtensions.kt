package extensions

import android.content.Context
import android.content.Intent
import com.dorrorel.ig.ui.login.LoginActivity

/** The intent that opens the login screen. */
fun Context.createLoginIntent(): Intent = Intent(this, LoginActivity::class.java)
