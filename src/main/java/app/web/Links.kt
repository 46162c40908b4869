package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the link in the app that handles it. */
fun Context.openLink(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
