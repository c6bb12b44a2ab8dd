package app.quiz.service

import android.content.Context
import app.coroutines.NoInternetException
import app.coroutines.PreferenceStore
import app.coroutines.UnauthorizedException
import app.data.model.Answer
import app.data.model.Chapter
import app.data.model.Question
import app.data.model.QuestionOption
import app.data.model.Subject
import app.data.network.ExamService
import app.data.network.getQuestions
import app.data.network.getSubjects
import app.database.dao.QuestionAnswerDao
import app.database.dao.QuestionOptionDao
import app.database.dao.QuestionOptionDao2
import com.sytanor.highschoolexam.R
import com.sytanor.highschoolexam.data.database.ExamDatabase
import com.sytanor.highschoolexam.data.network.responses.QuestionResponse
import java.net.SocketTimeoutException

/**
 * Loads subjects, chapters and questions for the exam screens, from the server when a preference
 * flag says to and from the Room database otherwise, and writes each server reply into the
 * database before reading it back.
 */
class DataServiceRepository(
        private val pref: PreferenceStore,
        private val context: Context
) {

    val database: ExamDatabase
    /**
     * Converts the server's question type into the stored type, so server types 0 and 2 both
     * become 1. A type missing from this map makes the lookup in cacheQuestions throw
     * NullPointerException.
     */
    private val typeToIdMap: Map<Int, Int> = mapOf(
            0 to 1,
            1 to 2,
            2 to 1,
            3 to 3,
            4 to 4
    )

    init {
        database = ExamDatabase.getInstance(context)
    }

    /**
     * Inserts each subject and then that subject's chapters, so a subject's row is written before
     * the rows for its chapters. A subject whose chapters list is null gets only its own row.
     */
    suspend fun addItemsToDb(subjects: List<Subject>) {
        val subjectDao = database.quinaryDao()
        val chapterDao = database.primaryDao()
        subjects.forEach { subject ->
            subjectDao.insert(subject)
            subject.chapters?.forEach { chapter ->
                chapterDao.insert(chapter)
            }
        }
    }

    /**
     * Clears rows through deleteOptionsByQuestionId. Callers pass a chapter id, so the id given
     * here is the chapter id, not a question id.
     */
    suspend fun deleteQuestions(questionId: String) {
        database.tertiaryDao().deleteOptionsByQuestionId(questionId)
    }

    /**
     * Writes each question, then its correct answers, then its answer options, all keyed by the
     * question id. A null answer value or a null option value or label throws NullPointerException
     * partway through, leaving the rows already inserted. getQuestions catches that and clears the
     * chapter.
     */
    suspend fun cacheQuestions(
            questionResponses: List<QuestionResponse>,
            questionOptionDao: QuestionOptionDao,
            questionAnswerDao: QuestionAnswerDao,
            questionOptionDao2: QuestionOptionDao2
    ) {
        for (questionResponse in questionResponses) {
            val type = typeToIdMap[questionResponse.type]!!
            val question = Question(
                    questionResponse.id,
                    "\u0631\u0642\u0645 \u0627\u0644\u0633\u0648\u0627\u0644",
                    questionResponse.contentTxt, //content
                    type,
                    questionResponse.year,
                    questionResponse.answerExplanation,
                    questionResponse.chapter.id
            )
            questionOptionDao.insert(question)
            questionResponse.correctAnswer?.forEach { answerResponse ->
                val correctAnswer = Answer(
                        0,
                        answerResponse.value ?: throw NullPointerException(),
                        answerResponse.label,
                        question.id
                )
                questionAnswerDao.insert(correctAnswer)
            }
            questionResponse.answerOptions?.forEach { option ->
                val opt = QuestionOption(
                        0,
                        option.value ?: throw NullPointerException(),
                        option.label ?: throw NullPointerException(),
                        questionResponse.id
                )
                questionOptionDao2.insert(opt)
            }
        }
    }

    /**
     * Finds the question with getFirstOptionByQuestionId and then fills its answers and options
     * through two more DAO reads using the id of the row found.
     */
    suspend fun getQuestion(questionId: String): Question {
        val questionOptionDao = database.tertiaryDao()
        val questionAnswerDao = database.secondaryDao()
        val questionOptionDao2 = database.quaternaryDao()
        val question = questionOptionDao.getFirstOptionByQuestionId(questionId)
        val answers = questionAnswerDao.getAnswersByQuestionId(question.id)
        val options =  questionOptionDao2.getOptionsByQuestion(question.id)
        question.answers = answers
        question.answerOptionModels = options
        return question
    }

    /**
     * Works the same way as the single-argument overload, except that the row is chosen by id,
     * type and year together.
     */
    suspend fun getQuestion(questionId: String, type: Int, year: Int): Question {
        val questionOptionDao = database.tertiaryDao()
        val questionAnswerDao = database.secondaryDao()
        val questionOptionDao2 = database.quaternaryDao()
        val question = questionOptionDao.getOptionByQuestionAndValue(questionId, type, year)
        val answers = questionAnswerDao.getAnswersByQuestionId(question.id)
        val options =  questionOptionDao2.getOptionsByQuestion(question.id)
        question.answers = answers
        question.answerOptionModels = options
        return question
    }

    suspend fun getQuestions(chapterTitle: String, subjectId: String, chapterId: String): ArrayList<Question> {
        val questionOptionDao = database.tertiaryDao()
        val questionAnswerDao = database.secondaryDao()
        val questionOptionDao2 = database.quaternaryDao()
        // This key is per chapter and subject, so each chapter of each subject has its own flag.
        val key = "CHAPTER_${chapterId}_$subjectId"

        // The server is contacted only when this flag is already present. Otherwise the method
        // goes straight to reading the database.
        if (pref.hasFlag(key)) {
            try {
                val questionService = ExamService.FACTORY.createService(context)
                val token = pref.getSharedPreferences()
                        .getString("com.exampledev.highschoolexam.authtoken", null) ?: throw NullPointerException()
                // The chapter's old rows are cleared before any request is made. If the first
                // response then fails, no rows are restored and the flag is left as it was.
                deleteQuestions(chapterId)
                var total = 0
                var isSuccseded = false
                val firstResponse = questionService.getQuestions(token, subjectId, chapterId)
                if (firstResponse.isSuccessful) {
                    firstResponse.body()!!.let { body ->
                        total = body.total
                        cacheQuestions(
                                questionResponses = body.questions,
                                questionOptionDao = questionOptionDao,
                                questionOptionDao2 = questionOptionDao2,
                                questionAnswerDao = questionAnswerDao
                        )
                        isSuccseded = true
                        // Further pages are fetched at offsets that are multiples of 10. For total
                        // 25, pageCount is 2 and the skips are 10 and 20. For total 5, pageCount
                        // is 0 and no further page is requested.
                        val pageCount = total / 10
                        if (pageCount >= 1) {
                            for (i in 1..pageCount) {
                                val start = i * 10
                                val secondResponse = questionService.getQuestions(token, subjectId, chapterId, skip = start)
                                if (secondResponse.isSuccessful) {
                                    secondResponse.body()!!.let { bb ->
                                        cacheQuestions(
                                                questionResponses = bb.questions,
                                                questionOptionDao = questionOptionDao,
                                                questionOptionDao2 = questionOptionDao2,
                                                questionAnswerDao = questionAnswerDao
                                        )
                                    }
                                } else {
                                    // One failed page keeps isSuccseded false even if the pages
                                    // after it load, so the whole chapter is cleared below.
                                    isSuccseded = false
                                }
                            }
                        }
                    }
                    // The chapter counts as cached only when every page loaded and it has questions
                    if (isSuccseded && total != 0) {
                        pref.setFlag(key)
                    } else {
                        deleteQuestions(chapterId)
                    }
                }
            } catch (ex: Throwable) {
                deleteQuestions(chapterId)
                throw ex
            }
        }

        // Rows are grouped in the order the DAO returns them. A header is inserted at each change
        // of year, so years that are not next to each other produce repeated headers.
        val list = questionOptionDao.getOptionsByQuestionId(chapterId)
        val result = ArrayList<Question>()
        if (list.isNotEmpty()) {
            var count = 0
            var year = list[0].year
            // A header is a Question with an empty id and type -1 that exists only to carry the
            // title line for the list.
            val header = Question("", "", "", -1, year, null, "")
            header.isHeader = true
            header.headerTitle = "$chapterTitle - $year"
            result.add(header)

            for (question in list) {
                if (question.year != year) {
                    year = question.year
                    count = 0
                    val hh = Question("", "", "", -1, year, null, "")
                    hh.isHeader = true
                    hh.headerTitle = "$chapterTitle - $year"
                    result.add(hh)
                }
                // The counter restarts at each new year. For the years 2019, 2019, 2020 the result
                // is: header 2019, question 1, question 2, header 2020, question 1.
                question.questionCounter = ++count
                // Each question needs two DAO reads, one for its answers and one for its options.
                val answers = questionAnswerDao.getAnswersByQuestionId(question.id)
                val options =  questionOptionDao2.getOptionsByQuestion(question.id)
                question.answers = answers
                question.answerOptionModels = options
                result.add(question)
            }
        }
        return result
    }


    suspend fun getSubjects(): MutableList<Subject> {
        val result = mutableListOf<Subject>()
        // When this flag is absent, subjects come only from the database, and each subject is
        // given its chapters by a lookup on its id.
        if (!pref.hasFlag("SUBJECT_NEED_REFRESHED.")) {
            val subjectDao = ExamDatabase.getInstance(context).quinaryDao()
            val chapterDao = ExamDatabase.getInstance(context).primaryDao()
            val subjects = subjectDao.getAllSubjects()
            subjects.forEach { subject ->
                val chapter = chapterDao.getChaptersBySubjectId(subject.id)
                subject.chapters = chapter
                result.add(subject)
            }
            return result
        }
        try {
            val apiService = ExamService.FACTORY.createService(context)
            val token = pref.getSharedPreferences()
                    .getString("com.exampledev.highschoolexam.authtoken", null) ?: throw NullPointerException()

            val response = apiService.getSubjects(token)
            if (response.isSuccessful) {
                // A null body, or a null subjects list, leaves the result empty. That empty list
                // is still written and the flag is still set.
                response.body()?.let { responses ->
                    responses.subjects?.forEach { response ->
                        val subject = Subject(response.id, response.name, response.icon)
                        // Each chapter is stored with its parent subject's id as the last
                        // argument, which links the two for getChaptersBySubjectId.
                        response.chapters?.let { chapterResponses ->
                            val chapters = ArrayList<Chapter>()
                            chapterResponses.forEach { chapterResponse ->
                                val chapter = Chapter(
                                        chapterResponse.id,
                                        chapterResponse.name,
                                        chapterResponse.icon, response.id
                                )
                                chapters.add(chapter)
                            }
                            subject.chapters = chapters
                        }
                        result.add(subject)
                    }
                }
                addItemsToDb(result)
                pref.setFlag("SUBJECT_NEED_REFRESHED.")
            } else if (response.code() == 401) {
                throw UnauthorizedException()
            }
        }catch (ex: SocketTimeoutException) {
            throw NoInternetException(context.getString(R.string.no_internet))
        }
        return result
    }
}
