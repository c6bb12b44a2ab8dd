/*
 * Sets up a right-to-left onboarding slider of four numbered slides and, when the user finishes
 * it, records a flag in shared preferences and hands over to MainActivity. All setup in onCreate
 * runs inside runCatching, so any exception while styling or adding slides skips the intro and
 * opens MainActivity straight away. onDonePressed writes the flag on an IO coroutine and then
 * returns to the main thread to start the next screen.
 */
package com.sytanor.highschoolexam

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.coroutines.PreferenceStore
import app.ui.number.NumberFourFragment
import app.ui.number.NumberOneFragment
import app.ui.number.NumberThreeFragment
import app.ui.number.NumberTwoFragment
import com.github.paolorotolo.appintro.AppIntro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroActivity : AppIntro() {
    /**
     * Assigned as the first step of the runCatching block in onCreate and read again in
     * onDonePressed.
     */
    lateinit var pref : PreferenceStore
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        kotlin.runCatching {
            pref = PreferenceStore(this)
            // To set the app RTL
            val decorView = window.decorView
            // Forces the whole window to lay out right to left, so the slides and the pager
            // controls mirror.
            val direction = View.LAYOUT_DIRECTION_RTL
            decorView.layoutDirection = direction
            //AppIntro SetUp
            setDoneTextTypeface(R.font.droid_naskh_regular)
            setImageNextButton(ContextCompat.getDrawable(this, R.drawable.ic_arrow_left))
            // With skip hidden, pressing Done on the last slide is the only way the intro moves on
            // to MainActivity.
            showSkipButton(false)
            setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            setSeparatorColor(ContextCompat.getColor(this, R.color.colorWhite))
            //AppIntro Slides
            addSlide(NumberOneFragment())
            addSlide(NumberTwoFragment())
            addSlide(NumberThreeFragment())
            addSlide(NumberFourFragment())
        }.onFailure {
            // Reached if any setup step throws; the intro is abandoned and the user lands on the
            // main screen.
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }



    }

    override fun onDonePressed(currentFragment: Fragment?) {
        CoroutineScope(Dispatchers.IO).launch {
            val editor = pref.sharedPreferences.edit()
            // Stores false under this key so the intro is marked as seen.
            editor.putBoolean("com.sampledev.highschoolexam.showintro",false)
            editor.apply()
            // startActivity and finish run on the main thread, and only after apply() has queued
            // the preference write.
            withContext(Dispatchers.Main){
                startActivity(Intent(this@IntroActivity,MainActivity::class.java))
                finish()
            }
        }
    }
}
