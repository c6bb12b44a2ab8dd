/*
 * Dialog click listener that resumes a paused Dexter permission request through its token; a null
 * token throws when clicked.
 */
package app.exam.view

import android.content.DialogInterface
import com.karumi.dexter.PermissionToken

class PermissionRetryListener(val token: PermissionToken?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            token!!.continuePermissionRequest()
        }
    }
