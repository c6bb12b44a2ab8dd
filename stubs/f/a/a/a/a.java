package f.a.a.a;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stand-in for the shrinker's merge of static helpers that the app's decompiled DAOs call by this
 * name, which no registry serves: hands on to Room's CursorUtil.
 */
public final class a {

    private a() {
    }

    /** CursorUtil.getColumnIndexOrThrow */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
