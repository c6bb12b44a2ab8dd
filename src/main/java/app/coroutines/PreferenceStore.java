package app.coroutines;

import android.content.Context;
import android.content.SharedPreferences;

// The app's preference file; a flag is "up" while its key has not been set yet (the data still has to be loaded)
public final class PreferenceStore {

    public final SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("com.sampledev.highschoolexam.pref", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean hasFlag(String key) {
        return !sharedPreferences.contains(key);
    }

    public void setFlag(String key) {
        sharedPreferences.edit().putBoolean(key, true).apply();
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }
}
