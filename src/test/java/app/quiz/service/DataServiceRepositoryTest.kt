/*
 * Robolectric tests that run the real ExamService and DataServiceRepository against
 * LocalExamServer, one server for the whole class. They cover token registration, the subject
 * cache, and loading a chapter's question pages grouped by year. They also check how a failed
 * request leaves the preference flags, so that a later call fetches again.
 */
package app.quiz.service

import android.content.Context
import android.net.ConnectivityManager
import app.coroutines.NoInternetException
import app.coroutines.PreferenceStore
import app.coroutines.UnauthorizedException
import app.data.network.ExamService
import app.data.network.getSubjects
import app.data.network.registerClient
import com.sytanor.highschoolexam.data.database.ExamDatabase
import com.sytanor.highschoolexam.data.network.requests.Device
import examserver.LocalExamServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataServiceRepositoryTest {

    companion object {
        const val SUBJECT = "5f8a1c2e9b3d4a0001000001"
        const val CHAPTER = "5f8a1c2e9b3d4a0002000001"    // 25 questions in the data file: 3 pages
        /**
         * Flag key a cached chapter sets, matching the "CHAPTER_" prefix that MainActivity's
         * refresh clears.
         */
        const val KEY = "CHAPTER_${CHAPTER}_$SUBJECT"

        @ClassRule @JvmField
        val examServer = LocalExamServer()
    }

    /**
     * Shared by all tests; failRequests stays set until reset clears it.
     */
    private val server = examServer.server()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val pref = PreferenceStore(context)
    private val service = ExamService.FACTORY.createService(context)

    @After
    fun reset() {
        server.failRequests(null)
        // Closes and drops the database singleton, so the next test opens a fresh one.
        ExamDatabase.INSTANCE?.close()
        ExamDatabase.INSTANCE = null
    }

    /**
     * Without a token, registers with the server for a real one; a given token, such as
     * "not-issued", is stored unchanged under MainActivity.TOKEN_KEY's literal.
     */
    private fun register(token: String? = null) = runBlocking {
        val issued = token ?: service.registerClient(Device("serial", "device", "guid")).body()!!.token
        pref.getSharedPreferences().edit().putString("com.exampledev.highschoolexam.authtoken", issued).commit()
        DataServiceRepository(pref, context)
    }

    @Test
    fun theServiceTalksTlsToTheServerAndReadsTheAnnotatedNames() = runBlocking {
        val token = service.registerClient(Device("serial", "device", "guid")).body()!!.token
        val subject = service.getSubjects(token).body()!!.subjects[0]
        assertEquals(SUBJECT, subject.id)    // JSON "_id"
        assertEquals(3, subject.chapters.size)
        // An unknown token gives a 401 reply here, not an exception.
        assertEquals(401, service.getSubjects("not-issued").code())
    }

    @Test
    fun withoutNetworkTheServiceThrowsNoInternetException() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertThrows(NoInternetException::class.java) { runBlocking { service.getSubjects("any") } }
    }

    @Test
    fun getSubjectsFetchesOnceThenReadsTheCache() = runBlocking {
        val repository = register()
        val fetched = repository.getSubjects()
        assertEquals(3, fetched.size)
        server.failRequests("subjects")    // a second fetch would fail
        val cached = repository.getSubjects()
        // Equal ids and chapters show the second list came from the cache, not the server.
        assertEquals(fetched.map { it.id }, cached.map { it.id })
        assertEquals(fetched[0].chapters, cached[0].chapters)
    }

    @Test
    fun getSubjectsWithATokenTheServerDidNotIssueThrowsUnauthorized() {
        val repository = register("not-issued")
        // The repository turns the 401 into UnauthorizedException.
        assertThrows(UnauthorizedException::class.java) { runBlocking { repository.getSubjects() } }
    }

    @Test
    fun getQuestionsLoadsEveryPageAndGroupsThemByYear() = runBlocking {
        val repository = register()
        repository.getSubjects()
        val list = repository.getQuestions("Limits", SUBJECT, CHAPTER)
        // One header per year, titled "<name> - <year>", in ascending year order.
        assertEquals(listOf("Limits - 2019", "Limits - 2020", "Limits - 2021"), list.filter { it.isHeader }.map { it.headerTitle })
        val questions = list.filter { !it.isHeader }
        // 9 + 8 + 8 = 25 questions, the chapter's total; with the three headers the list holds 28.
        assertEquals(listOf(9, 8, 8), listOf(2019, 2020, 2021).map { year -> questions.count { it.year == year } })
        // questionCounter restarts at 1 in each year.
        assertEquals((1..8).toList(), questions.filter { it.year == 2020 }.map { it.questionCounter })
        assertTrue(pref.contains(KEY))

        val first = repository.getQuestion(questions[0].id)    // server type 0 is shown as type 1
        assertEquals(listOf(1, listOf(3), 4), listOf(first.questionType, first.answers.map { it.value }, first.answerOptionModels.size))
        // Argument 2 finds the same question as index 2 of the 2020 list, whose counter is 3.
        assertEquals(questions.filter { it.year == 2020 }[2].id, repository.getQuestion(CHAPTER, 2, 2020).id)
    }

    @Test
    fun aFailedPageLeavesTheChapterUncached() = runBlocking {
        val repository = register()
        repository.getSubjects()
        // Fails only the third page, the one whose query has skip=20.
        server.failRequests("skip=20")
        // One failed page empties the whole result and leaves KEY unset, so the next call fetches
        // every page again.
        assertTrue(repository.getQuestions("Limits", SUBJECT, CHAPTER).isEmpty())
        assertFalse(pref.contains(KEY))
    }

    @Test
    fun aCachedChapterIsFetchedAgainOnlyAfterItsFlagIsRemoved() = runBlocking {
        val repository = register()
        repository.getSubjects()
        repository.getQuestions("Limits", SUBJECT, CHAPTER)
        server.failRequests("questions")
        // 28 = 25 questions + 3 year headers, served although every questions request now fails.
        assertEquals(28, repository.getQuestions("Limits", SUBJECT, CHAPTER).size)    // from the cache
        pref.remove(KEY)
        assertTrue(repository.getQuestions("Limits", SUBJECT, CHAPTER).isEmpty())    // fetched again: the failed reply empties it
    }
}
