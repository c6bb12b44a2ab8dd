package app.database.schema;

import com.sytanor.highschoolexam.data.database.ExamDatabase_Impl;

import g.u.k_2;
import g.u.r.c_2;
import g.w.a.b;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class ExamSchemaCallback extends k_2.a {
    public final ExamDatabase_Impl database;

    public ExamSchemaCallback(ExamDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(b db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chapter` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT, `subject_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`subject_id`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chapter_subject_id` ON `Chapter` (`subject_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` TEXT NOT NULL, `questionNumber` TEXT NOT NULL, `question` TEXT NOT NULL, `questionType` INTEGER NOT NULL, `year` INTEGER NOT NULL, `explanation` TEXT, `chapter_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`chapter_id`) REFERENCES `Chapter`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_chapter_id` ON `Question` (`chapter_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAnswer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL, `label` TEXT, `question_id` TEXT NOT NULL, FOREIGN KEY(`question_id`) REFERENCES `Question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionAnswer_question_id` ON `QuestionAnswer` (`question_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionOption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL, `label` TEXT, `question_id` TEXT NOT NULL, FOREIGN KEY(`question_id`) REFERENCES `Question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionOption_question_id` ON `QuestionOption` (`question_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547efd858de6ad2d753b4bf5d0ea54d6')");
    }

    @Override
    public k_2.b b(b db) {
        HashMap<String, c_2.a> columnsChapter =
                new HashMap<String, c_2.a>(4);
        columnsChapter.put("id", new c_2.a("id", "TEXT", true, 1, null, 1));
        columnsChapter.put("title", new c_2.a("title", "TEXT", true, 0, null, 1));
        columnsChapter.put("iconUrl", new c_2.a("iconUrl", "TEXT", false, 0, null, 1));
        columnsChapter.put("subject_id", new c_2.a("subject_id", "TEXT", true, 0, null, 1));
        HashSet<c_2.b> foreignKeysChapter =
                new HashSet<c_2.b>(1);
        foreignKeysChapter.add(new c_2.b("Subject", "NO ACTION", "NO ACTION", Arrays.asList("subject_id"), Arrays.asList("id")));
        HashSet<c_2.d> indicesChapter =
                new HashSet<c_2.d>(1);
        indicesChapter.add(new c_2.d("index_Chapter_subject_id", false, Arrays.asList("subject_id")));
        c_2 infoChapter =
                new c_2("Chapter", columnsChapter, foreignKeysChapter, indicesChapter);
        c_2 existingChapter =
                c_2.a(db, "Chapter");
        if (!infoChapter.equals(existingChapter)) {
            return new k_2.b(false, "Chapter(com.sytanor.highschoolexam.data.database.entities.Chapter).\n"
                    + " Expected:\n" + infoChapter + "\n"
                    + " Found:\n" + existingChapter);
        }
        HashMap<String, c_2.a> columnsQuestion =
                new HashMap<String, c_2.a>(7);
        columnsQuestion.put("id", new c_2.a("id", "TEXT", true, 1, null, 1));
        columnsQuestion.put("questionNumber", new c_2.a("questionNumber", "TEXT", true, 0, null, 1));
        columnsQuestion.put("question", new c_2.a("question", "TEXT", true, 0, null, 1));
        columnsQuestion.put("questionType", new c_2.a("questionType", "INTEGER", true, 0, null, 1));
        columnsQuestion.put("year", new c_2.a("year", "INTEGER", true, 0, null, 1));
        columnsQuestion.put("explanation", new c_2.a("explanation", "TEXT", false, 0, null, 1));
        columnsQuestion.put("chapter_id", new c_2.a("chapter_id", "TEXT", true, 0, null, 1));
        HashSet<c_2.b> foreignKeysQuestion =
                new HashSet<c_2.b>(1);
        foreignKeysQuestion.add(new c_2.b("Chapter", "CASCADE", "NO ACTION", Arrays.asList("chapter_id"), Arrays.asList("id")));
        HashSet<c_2.d> indicesQuestion =
                new HashSet<c_2.d>(1);
        indicesQuestion.add(new c_2.d("index_Question_chapter_id", false, Arrays.asList("chapter_id")));
        c_2 infoQuestion =
                new c_2("Question", columnsQuestion, foreignKeysQuestion, indicesQuestion);
        c_2 existingQuestion =
                c_2.a(db, "Question");
        if (!infoQuestion.equals(existingQuestion)) {
            return new k_2.b(false, "Question(com.sytanor.highschoolexam.data.database.entities.Question).\n"
                    + " Expected:\n" + infoQuestion + "\n"
                    + " Found:\n" + existingQuestion);
        }
        HashMap<String, c_2.a> columnsQuestionAnswer =
                new HashMap<String, c_2.a>(4);
        columnsQuestionAnswer.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        columnsQuestionAnswer.put("value", new c_2.a("value", "INTEGER", true, 0, null, 1));
        columnsQuestionAnswer.put("label", new c_2.a("label", "TEXT", false, 0, null, 1));
        columnsQuestionAnswer.put("question_id", new c_2.a("question_id", "TEXT", true, 0, null, 1));
        HashSet<c_2.b> foreignKeysQuestionAnswer =
                new HashSet<c_2.b>(1);
        foreignKeysQuestionAnswer.add(new c_2.b("Question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        HashSet<c_2.d> indicesQuestionAnswer =
                new HashSet<c_2.d>(1);
        indicesQuestionAnswer.add(new c_2.d("index_QuestionAnswer_question_id", false, Arrays.asList("question_id")));
        c_2 infoQuestionAnswer =
                new c_2("QuestionAnswer", columnsQuestionAnswer, foreignKeysQuestionAnswer, indicesQuestionAnswer);
        c_2 existingQuestionAnswer =
                c_2.a(db, "QuestionAnswer");
        if (!infoQuestionAnswer.equals(existingQuestionAnswer)) {
            return new k_2.b(false, "QuestionAnswer(com.sytanor.highschoolexam.data.database.entities.QuestionAnswer).\n"
                    + " Expected:\n" + infoQuestionAnswer + "\n"
                    + " Found:\n" + existingQuestionAnswer);
        }
        HashMap<String, c_2.a> columnsQuestionOption =
                new HashMap<String, c_2.a>(4);
        columnsQuestionOption.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        columnsQuestionOption.put("value", new c_2.a("value", "INTEGER", true, 0, null, 1));
        columnsQuestionOption.put("label", new c_2.a("label", "TEXT", false, 0, null, 1));
        columnsQuestionOption.put("question_id", new c_2.a("question_id", "TEXT", true, 0, null, 1));
        HashSet<c_2.b> foreignKeysQuestionOption =
                new HashSet<c_2.b>(1);
        foreignKeysQuestionOption.add(new c_2.b("Question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        HashSet<c_2.d> indicesQuestionOption =
                new HashSet<c_2.d>(1);
        indicesQuestionOption.add(new c_2.d("index_QuestionOption_question_id", false, Arrays.asList("question_id")));
        c_2 infoQuestionOption =
                new c_2("QuestionOption", columnsQuestionOption, foreignKeysQuestionOption, indicesQuestionOption);
        c_2 existingQuestionOption =
                c_2.a(db, "QuestionOption");
        if (!infoQuestionOption.equals(existingQuestionOption)) {
            return new k_2.b(false, "QuestionOption(com.sytanor.highschoolexam.data.database.entities.QuestionOption).\n"
                    + " Expected:\n" + infoQuestionOption + "\n"
                    + " Found:\n" + existingQuestionOption);
        }
        HashMap<String, c_2.a> columnsSubject =
                new HashMap<String, c_2.a>(3);
        columnsSubject.put("id", new c_2.a("id", "TEXT", true, 1, null, 1));
        columnsSubject.put("name", new c_2.a("name", "TEXT", true, 0, null, 1));
        columnsSubject.put("iconUrl", new c_2.a("iconUrl", "TEXT", false, 0, null, 1));
        HashSet<c_2.b> foreignKeysSubject =
                new HashSet<c_2.b>(0);
        HashSet<c_2.d> indicesSubject =
                new HashSet<c_2.d>(0);
        c_2 infoSubject =
                new c_2("Subject", columnsSubject, foreignKeysSubject, indicesSubject);
        c_2 existingSubject =
                c_2.a(db, "Subject");
        if (!infoSubject.equals(existingSubject)) {
            return new k_2.b(false, "Subject(com.sytanor.highschoolexam.data.database.entities.Subject).\n"
                    + " Expected:\n" + infoSubject + "\n"
                    + " Found:\n" + existingSubject);
        }
        return new k_2.b(true, null);
    }

}
