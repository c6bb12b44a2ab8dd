/*
 * Base activity that puts an up arrow on the action bar and handles a shared options menu. Up
 * finishes the screen, share opens a text chooser, and the about, contact and subscribe items
 * start their screens. setupViews and initLayout only call setupUi, and shareExam only calls
 * share.
 */
package app.exam.view

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.sytanor.highschoolexam.AboutActivity
import com.sytanor.highschoolexam.ContactActivity
import com.sytanor.highschoolexam.R
import com.sytanor.highschoolexam.SubscribeActivity

open class BaseActivity : AppCompatActivity() {

    // Called after setSupportActionBar: shows the up arrow, which finishes the screen
    fun setupUi() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupViews() = setupUi()

    fun initLayout() = setupUi()

    // Shares the app with a text intent
    fun share() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The shared text is the app name followed by a store page link built from packageName.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + packageName)
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
    }

    fun shareExam() = share()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.share_menu_item -> share()
            R.id.about_menu_item -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.contact_menu_item -> startActivity(Intent(this, ContactActivity::class.java))
            R.id.subscribe_menu_item -> startActivity(Intent(this, SubscribeActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true; any other id goes to the superclass.
        return true
    }
}
