/*
 * Describes the exam database schema to Room's open helper. It creates and drops the five entity
 * tables, forwards create, open and destructive-migration events to the callbacks registered on
 * the database, and checks an existing database against the expected layout. Subject is the root:
 * Chapter refers to Subject, Question to Chapter, and QuestionAnswer and QuestionOption to
 * Question, with deletes cascading from a chapter down to its questions and their answers and
 * options. Every hook reaches the database given to the constructor through static
 * ExamDatabase_Impl helpers, and onOpen also hands it the opened connection. onValidateSchema
 * checks one table at a time and stops at the first mismatch.
 */
package app.database.schema;

import com.sytanor.highschoolexam.data.database.ExamDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ExamSchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * The database whose callbacks, support database and invalidation tracker these hooks read or
     * set.
     */
    public final ExamDatabase_Impl database;

    public ExamSchemaCallback(ExamDatabase_Impl database, int version) {
        // The version is handed to RoomOpenHelper.Delegate unchanged.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Chapter is created before the Subject table it references; SQLite checks foreign key
        // targets only when rows are written, so creation order here does not matter. IF NOT
        // EXISTS keeps each statement harmless when its table or index is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chapter` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT, `subject_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`subject_id`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chapter_subject_id` ON `Chapter` (`subject_id`)");
        // ON DELETE CASCADE means deleting a chapter deletes its questions, and through the tables
        // below their answers and options too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` TEXT NOT NULL, `questionNumber` TEXT NOT NULL, `question` TEXT NOT NULL, `questionType` INTEGER NOT NULL, `year` INTEGER NOT NULL, `explanation` TEXT, `chapter_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`chapter_id`) REFERENCES `Chapter`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_chapter_id` ON `Question` (`chapter_id`)");
        // AUTOINCREMENT keeps ids from being reused after deletes; the DAO's nullif(?, 0) relies
        // on this column to generate ids for new answers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAnswer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL, `label` TEXT, `question_id` TEXT NOT NULL, FOREIGN KEY(`question_id`) REFERENCES `Question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionAnswer_question_id` ON `QuestionAnswer` (`question_id`)");
        // Same shape and cascade rule as QuestionAnswer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionOption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL, `label` TEXT, `question_id` TEXT NOT NULL, FOREIGN KEY(`question_id`) REFERENCES `Question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionOption_question_id` ON `QuestionOption` (`question_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT, PRIMARY KEY(`id`))");
        // A single row with id 42 holds the schema identity hash, which Room compares on later
        // opens to detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547efd858de6ad2d753b4bf5d0ea54d6')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table in place; callbacks hear
        // about the destructive migration only after all drops have run.
        db.execSQL("DROP TABLE IF EXISTS `Chapter`");
        db.execSQL("DROP TABLE IF EXISTS `Question`");
        db.execSQL("DROP TABLE IF EXISTS `QuestionAnswer`");
        db.execSQL("DROP TABLE IF EXISTS `QuestionOption`");
        db.execSQL("DROP TABLE IF EXISTS `Subject`");
        // A null list means no callback runs; each entry is cast to RoomDatabase.Callback, so an
        // entry of any other type throws ClassCastException.
        List callbacks = ExamDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Only forwards the newly created database to each registered callback.
        List callbacks = ExamDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database first, so the tracker and the callbacks that
        // follow work with the opened connection.
        ExamDatabase_Impl.setSupportDatabase(database, db);
        // SQLite starts each connection with foreign key enforcement off, so it is switched on at
        // every open; without it the references and CASCADE deletes declared above would not be
        // enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Callbacks run only after the connection is stored, foreign keys are on and the tracker
        // is initialized.
        ExamDatabase_Impl.initInvalidationTracker(database, db);
        List callbacks = ExamDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns are built by hand; each Column takes the name, declared type, NOT NULL
        // flag, position in the primary key (1 for id, 0 otherwise) and default value. The map is
        // sized to Chapter's 4 columns.
        HashMap<String, TableInfo.Column> columnsChapter =
                new HashMap<String, TableInfo.Column>(4);
        columnsChapter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columnsChapter.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columnsChapter.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        columnsChapter.put("subject_id", new TableInfo.Column("subject_id", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysChapter =
                new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns; NO ACTION for both matches the CREATE TABLE
        // statement.
        foreignKeysChapter.add(new TableInfo.ForeignKey("Subject", "NO ACTION", "NO ACTION", Arrays.asList("subject_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> indicesChapter =
                new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching CREATE INDEX without UNIQUE.
        indicesChapter.add(new TableInfo.Index("index_Chapter_subject_id", false, Arrays.asList("subject_id")));
        TableInfo infoChapter =
                new TableInfo("Chapter", columnsChapter, foreignKeysChapter, indicesChapter);
        // Reads the table as it actually exists in db; equals then compares its columns, foreign
        // keys and indices with the expected ones.
        TableInfo existingChapter =
                TableInfo.read(db, "Chapter");
        // The first mismatch returns an invalid result with both layouts in the message, and later
        // tables are not checked; for example, if Chapter lacks iconUrl, Question is never
        // examined.
        if (!infoChapter.equals(existingChapter)) {
            return new RoomOpenHelper.ValidationResult(false, "Chapter(com.sytanor.highschoolexam.data.database.entities.Chapter).\n"
                    + " Expected:\n" + infoChapter + "\n"
                    + " Found:\n" + existingChapter);
        }
        HashMap<String, TableInfo.Column> columnsQuestion =
                new HashMap<String, TableInfo.Column>(7);
        columnsQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columnsQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "TEXT", true, 0, null, 1));
        columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        columnsQuestion.put("questionType", new TableInfo.Column("questionType", "INTEGER", true, 0, null, 1));
        columnsQuestion.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        columnsQuestion.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, 1));
        columnsQuestion.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysQuestion =
                new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE is the on-delete action, matching ON DELETE CASCADE in createAllTables; changing
        // one without the other makes every open fail validation.
        foreignKeysQuestion.add(new TableInfo.ForeignKey("Chapter", "CASCADE", "NO ACTION", Arrays.asList("chapter_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> indicesQuestion =
                new HashSet<TableInfo.Index>(1);
        indicesQuestion.add(new TableInfo.Index("index_Question_chapter_id", false, Arrays.asList("chapter_id")));
        TableInfo infoQuestion =
                new TableInfo("Question", columnsQuestion, foreignKeysQuestion, indicesQuestion);
        TableInfo existingQuestion =
                TableInfo.read(db, "Question");
        if (!infoQuestion.equals(existingQuestion)) {
            return new RoomOpenHelper.ValidationResult(false, "Question(com.sytanor.highschoolexam.data.database.entities.Question).\n"
                    + " Expected:\n" + infoQuestion + "\n"
                    + " Found:\n" + existingQuestion);
        }
        HashMap<String, TableInfo.Column> columnsQuestionAnswer =
                new HashMap<String, TableInfo.Column>(4);
        // As in the DDL, id is INTEGER and the single primary key column, at position 1.
        columnsQuestionAnswer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsQuestionAnswer.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        columnsQuestionAnswer.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        columnsQuestionAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysQuestionAnswer =
                new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a question cascades to its answers here and to its options below.
        foreignKeysQuestionAnswer.add(new TableInfo.ForeignKey("Question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> indicesQuestionAnswer =
                new HashSet<TableInfo.Index>(1);
        indicesQuestionAnswer.add(new TableInfo.Index("index_QuestionAnswer_question_id", false, Arrays.asList("question_id")));
        TableInfo infoQuestionAnswer =
                new TableInfo("QuestionAnswer", columnsQuestionAnswer, foreignKeysQuestionAnswer, indicesQuestionAnswer);
        TableInfo existingQuestionAnswer =
                TableInfo.read(db, "QuestionAnswer");
        if (!infoQuestionAnswer.equals(existingQuestionAnswer)) {
            return new RoomOpenHelper.ValidationResult(false, "QuestionAnswer(com.sytanor.highschoolexam.data.database.entities.QuestionAnswer).\n"
                    + " Expected:\n" + infoQuestionAnswer + "\n"
                    + " Found:\n" + existingQuestionAnswer);
        }
        HashMap<String, TableInfo.Column> columnsQuestionOption =
                new HashMap<String, TableInfo.Column>(4);
        // Expected to match QuestionAnswer column for column.
        columnsQuestionOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsQuestionOption.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        columnsQuestionOption.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        columnsQuestionOption.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysQuestionOption =
                new HashSet<TableInfo.ForeignKey>(1);
        foreignKeysQuestionOption.add(new TableInfo.ForeignKey("Question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> indicesQuestionOption =
                new HashSet<TableInfo.Index>(1);
        indicesQuestionOption.add(new TableInfo.Index("index_QuestionOption_question_id", false, Arrays.asList("question_id")));
        TableInfo infoQuestionOption =
                new TableInfo("QuestionOption", columnsQuestionOption, foreignKeysQuestionOption, indicesQuestionOption);
        TableInfo existingQuestionOption =
                TableInfo.read(db, "QuestionOption");
        if (!infoQuestionOption.equals(existingQuestionOption)) {
            return new RoomOpenHelper.ValidationResult(false, "QuestionOption(com.sytanor.highschoolexam.data.database.entities.QuestionOption).\n"
                    + " Expected:\n" + infoQuestionOption + "\n"
                    + " Found:\n" + existingQuestionOption);
        }
        HashMap<String, TableInfo.Column> columnsSubject =
                new HashMap<String, TableInfo.Column>(3);
        columnsSubject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columnsSubject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsSubject.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysSubject =
                new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> indicesSubject =
                new HashSet<TableInfo.Index>(0);
        TableInfo infoSubject =
                new TableInfo("Subject", columnsSubject, foreignKeysSubject, indicesSubject);
        TableInfo existingSubject =
                TableInfo.read(db, "Subject");
        if (!infoSubject.equals(existingSubject)) {
            return new RoomOpenHelper.ValidationResult(false, "Subject(com.sytanor.highschoolexam.data.database.entities.Subject).\n"
                    + " Expected:\n" + infoSubject + "\n"
                    + " Found:\n" + existingSubject);
        }
        // Reached only when all five tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

}
