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

import g.u.h_2;
import g.u.i_2;
import g.u.j_2;
import g.u.k_2;
import g.u.m_2;
import g.u.p;

import java.util.concurrent.Executor;

import k.p.c.g_2;

import net.sqlcipher.database.SupportFactory;

public abstract class ExamDatabase extends j_2 {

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
        byte[] passphrase = secretString.getBytes(k.u.a.a);
        g_2.a(passphrase, "(this as java.lang.String).getBytes(charset)");
        SupportFactory factory = new SupportFactory(passphrase);

        Context appContext = context.getApplicationContext();

        String databaseName = "exam_db.db";
        if (databaseName.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }

        j_2.b journalMode = j_2.b.AUTOMATIC;
        j_2.c_2 migrationContainer = new j_2.c_2();
        if (appContext == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = g.c.a.a.a.d;
        if (journalMode == null) {
            throw null;
        }
        if (journalMode == j_2.b.AUTOMATIC) {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && (Build.VERSION.SDK_INT >= 19 ? !am.isLowRamDevice() : true)) {
                journalMode = j_2.b.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = j_2.b.TRUNCATE;
            }
        }

        g.u.c_2 config = new g.u.c_2(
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
            String message = c.c.a.a.a.a("cannot find implementation for ").append(ExamDatabase.class.getCanonicalName())
                    .append(". ").append(implName).append(" does not exist").toString();
            throw new RuntimeException(message);
        } catch (IllegalAccessException e) {
            String message = c.c.a.a.a.a("Cannot access the constructor").append(ExamDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        } catch (InstantiationException e) {
            String message = c.c.a.a.a.a("Failed to create an instance of ").append(ExamDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        }

        j_2 database = (j_2) instance;
        if (database == null) {
            throw null;
        }
        ExamDatabase_Impl impl = (ExamDatabase_Impl) database;
        ExamSchemaCallback schemaCallback = new ExamSchemaCallback(impl, 1);
        k_2 openHelperCallback = new k_2(config, schemaCallback, "547efd858de6ad2d753b4bf5d0ea54d6", "f9c29361e3b61f89f019588687f02176");
        Context configContext = config.b;
        String configName = config.c;
        if (configContext == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        g.w.a.c_2.b helperConfiguration = new g.w.a.c_2.b(configContext, configName, openHelperCallback, false);
        g.w.a.c_2 openHelper = config.a.create(helperConfiguration);
        database.d = openHelper;
        if (openHelper instanceof m_2) {
            ((m_2) openHelper).j = config;
        }

        boolean writeAheadLogging = config.g == j_2.b.WRITE_AHEAD_LOGGING;
        database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
        database.h = config.e;
        database.b_3 = config.h;
        Executor transactionExecutor = config.i;
        database.c_4 = new p(transactionExecutor);
        database.f = config.f;
        database.g_4 = writeAheadLogging;
        if (config.j) {
            h_2 invalidationTracker = database.e;
            Context trackerContext = config.b;
            String trackerName = config.c;
            Executor trackerExecutor = invalidationTracker.d.b_3;
            new i_2(trackerContext, trackerName, invalidationTracker, trackerExecutor);
        }

        g_2.a(database, "Room.databaseBuilder(\n  \u2026\n                .build()");
        return (ExamDatabase) database;
    }

    public abstract ChapterDao primaryDao();

    public abstract QuestionAnswerDao secondaryDao();

    public abstract QuestionOptionDao tertiaryDao();

    public abstract QuestionOptionDao2 quaternaryDao();

    public abstract SubjectDao quinaryDao();
}
