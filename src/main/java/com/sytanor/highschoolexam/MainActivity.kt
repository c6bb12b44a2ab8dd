/*
 * Home screen listing the subjects. onCreate builds a right-to-left two-column list and calls
 * runSetupIds. setupIds registers the install with the server once, after asking for the
 * phone-state permission, and stores the issued token; loadSubjects then fills the list through
 * DataServiceRepository on an IO coroutine. Tapping a subject opens ChapterActivity, and any
 * failure ends in showError, whose snackbar retry goes back through runSetupIds.
 */
package com.sytanor.highschoolexam

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coroutines.NoInternetException
import app.coroutines.PreferenceStore
import app.data.model.Subject
import app.data.network.ExamService
import app.data.network.registerClient
import app.exam.adapter.SubjectAdapter
import app.exam.view.BaseActivity
import app.exam.view.MainSnackbarListener
import app.exam.view.PermissionRetryListener
import app.exam.view.util.hide
import app.exam.view.util.show
import app.quiz.service.DataServiceRepository
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.sytanor.highschoolexam.data.network.requests.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class MainActivity : BaseActivity() {

    private lateinit var pref: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Forces right-to-left layout for the whole window, whatever the device locale.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Must be set before runSetupIds below, which reads it through setupIds.
        pref = PreferenceStore(this)

        findViewById<RecyclerView>(R.id.subject_recycler_view).layoutManager = GridLayoutManager(this, 2)
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            pref.remove(SUBJECTS_FLAG)     // fetch the subjects from the server again
            // storing the chapters again drops their questions (ON DELETE CASCADE): fetch those again too
            pref.sharedPreferences.all.keys.filter { it.startsWith("CHAPTER_") }.forEach { pref.remove(it) }
            loadSubjects()
            // Cleared at once: loadSubjects only launches its coroutine, and the progress bar
            // shows the load instead.
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
        }

        runSetupIds(this)
    }

    // Registers this install once (the permission first), then lists the subjects
    private fun setupIds() {
        // A stored token means registration already succeeded, so the permission is not asked
        // again.
        if (pref.contains(TOKEN_KEY)) {
            loadSubjects()
            return
        }
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_PHONE_STATE)
            .withListener(object : PermissionListener {
                // Granting lets register read the real serial.
                override fun onPermissionGranted(response: PermissionGrantedResponse) = register()

                // the serial stays unknown without the permission
                override fun onPermissionDenied(response: PermissionDeniedResponse) = register()

                // The dialog cannot be dismissed: the positive button asks again through
                // PermissionRetryListener, the negative one cancels the request.
                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                    AlertDialog.Builder(this@MainActivity)
                        .setMessage("يحتاج التطبيق إلى هذا الإذن لتسجيل الجهاز")
                        .setPositiveButton("موافق", PermissionRetryListener(token))
                        .setNegativeButton("إلغاء") { _, _ -> token.cancelPermissionRequest() }
                        .setCancelable(false)
                        .show()
                }
            })
            .check()
    }

    private fun register() {
        findViewById<ProgressBar>(R.id.progress).show()
        // Runs on an IO coroutine of the activity's lifecycle scope, which is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val preferences = pref.getSharedPreferences()
                // the database passphrase: set before the database is first opened
                if (!pref.contains("UN_ID")) {
                    // commit writes synchronously, so the id is on disk before the request and any
                    // later database open.
                    preferences.edit().putString("UN_ID", UUID.randomUUID().toString()).commit()
                }
                val serial = try {
                    // Throws SecurityException when the permission was denied; the device then
                    // registers as Build.UNKNOWN.
                    Build.getSerial()
                } catch (e: SecurityException) {
                    Build.UNKNOWN
                }
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                // Sends the serial, ANDROID_ID and the stored UN_ID.
                val response = ExamService.FACTORY.createService(this@MainActivity)
                    .registerClient(Device(serial, deviceId, preferences.getString("UN_ID", null)))
                val token = response.body()?.token
                // A non-2xx reply or a body without a token fails with the HTTP code, e.g.
                // "register: 500"; nothing is stored, so a retry registers again.
                if (!response.isSuccessful || token == null) {
                    throw IllegalStateException("register: " + response.code())
                }
                // Stored before loadSubjects, whose DataServiceRepository is created afterwards
                // from the same preferences.
                preferences.edit().putString(TOKEN_KEY, token).commit()
                withContext(Dispatchers.Main) { loadSubjects() }
            } catch (e: Throwable) {
                // Every failure, such as NoInternetException, reaches showError on the main
                // thread, since it touches views.
                withContext(Dispatchers.Main) { showError(e) }
            }
        }
    }

    private fun loadSubjects() {
        findViewById<ProgressBar>(R.id.progress).show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val subjects = DataServiceRepository(pref, this@MainActivity).getSubjects()
                withContext(Dispatchers.Main) {
                    // Replaces the adapter on each load, so a retry or refresh rebuilds the list.
                    findViewById<RecyclerView>(R.id.subject_recycler_view).adapter =
                        SubjectAdapter(subjects, this@MainActivity) { subject -> openChapters(subject) }
                    findViewById<ProgressBar>(R.id.progress).hide()
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { showError(e) }
            }
        }
    }

    private fun openChapters(subject: Subject) {
        val intent = Intent(this, ChapterActivity::class.java)
        // The whole Subject goes under "EXTRA_SUBJECTS", the key ChapterActivity reads, as its
        // tests show.
        intent.putExtra("EXTRA_SUBJECTS", subject)
        startActivity(intent)
    }

    private fun showError(e: Throwable) {
        findViewById<ProgressBar>(R.id.progress).hide()
        // NoInternetException gets its own text; every other error gets the generic one.
        val message = getString(if (e is NoInternetException) R.string.no_internet else R.string.some_error_happend)
        // LENGTH_INDEFINITE keeps the snackbar up until its action is used or it is dismissed.
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.main_root_layout), message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("اعادة محاول", MainSnackbarListener(snackbar, this))
        snackbar.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    companion object {
        /**
         * The repository tests write the token under this same literal.
         */
        const val TOKEN_KEY = "com.exampledev.highschoolexam.authtoken"
        const val SUBJECTS_FLAG = "SUBJECT_NEED_REFRESHED."

        // Called from Java (MainSnackbarListener's retry)
        @JvmStatic
        fun runSetupIds(activity: MainActivity) {
            // A companion function may call the private setupIds of the instance it is given.
            activity.setupIds()
        }
    }
}
