package com.sytanor.highschoolexam.data.database;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.database.dao.ChapterDao;
import app.database.dao.QuestionAnswerDao;
import app.database.dao.QuestionOptionDao;
import app.database.dao.QuestionOptionDao2;
import app.database.dao.SubjectDao;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;

import k.p.c.g_2;

import net.sqlcipher.database.SupportFactory;

public abstract class ExamDatabase extends RoomDatabase {

    public static final ExamDatabase NONE = null;
    public static final Object LOCK = new Object();

    public static volatile ExamDatabase INSTANCE;

    public static final ExamDatabase getInstance(Context context) {
        if (context == null) {
            g_2.a("context");
            throw null;
        }
        ExamDatabase instance = INSTANCE;
        if (instance == null) {
            synchronized (LOCK) {
                instance = INSTANCE;
                if (instance == null) {
                    instance = buildDatabase(context);
                    INSTANCE = instance;
                }
            }
        }
        return instance;
    }

    public static final ExamDatabase buildDatabase(Context context) {
        if (context == null) {
            g_2.a("context");
            throw null;
        }
        SharedPreferences sPref = context.getApplicationContext().getSharedPreferences("com.sampledev.highschoolexam.pref", Context.MODE_PRIVATE);
        g_2.a(sPref, "context.applicationConte\u2026.highschoolexam.pref\", 0)");
        String secretString = sPref.getString("UN_ID", "default value");
        if (secretString == null) {
            g_2.a();
            throw null;
        }
        byte[] passphrase = secretString.getBytes(kotlin.text.Charsets.UTF_8);
        g_2.a(passphrase, "(this as java.lang.String).getBytes(charset)");
        SupportFactory factory = new SupportFactory(passphrase);

        Context appContext = context.getApplicationContext();

        String databaseName = "exam_db.db";
        if (databaseName.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }

        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        if (appContext == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (journalMode == null) {
            throw null;
        }
        if (journalMode == RoomDatabase.JournalMode.AUTOMATIC) {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && (Build.VERSION.SDK_INT >= 19 ? !am.isLowRamDevice() : true)) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE;
            }
        }

        DatabaseConfiguration config = new DatabaseConfiguration(
                appContext,
                databaseName,
                factory,
                migrationContainer,
                null,
                false,
                journalMode,
                queryExecutor,
                queryExecutor,
                false, true,
                false,
                null,
                null, null);

        // Locate the generated implementation class by name.
        String packageName = ExamDatabase.class.getPackage().getName();
        String canonicalName = ExamDatabase.class.getCanonicalName();
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object instance;
        try {
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            String message = new StringBuilder("cannot find implementation for ").append(ExamDatabase.class.getCanonicalName())
                    .append(". ").append(implName).append(" does not exist").toString();
            throw new RuntimeException(message);
        } catch (IllegalAccessException e) {
            String message = new StringBuilder("Cannot access the constructor").append(ExamDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        } catch (InstantiationException e) {
            String message = new StringBuilder("Failed to create an instance of ").append(ExamDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        }

        RoomDatabase database = (RoomDatabase) instance;
        if (database == null) {
            throw null;
        }
        database.init(config);

        g_2.a(database, "Room.databaseBuilder(\n  \u2026\n                .build()");
        return (ExamDatabase) database;
    }

    public abstract ChapterDao primaryDao();

    public abstract QuestionAnswerDao secondaryDao();

    public abstract QuestionOptionDao tertiaryDao();

    public abstract QuestionOptionDao2 quaternaryDao();

    public abstract SubjectDao quinaryDao();
}
