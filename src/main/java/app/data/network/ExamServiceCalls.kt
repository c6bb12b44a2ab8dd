package app.data.network

import com.sytanor.highschoolexam.data.network.requests.Device
import com.sytanor.highschoolexam.data.network.responses.QuestionWrapper
import com.sytanor.highschoolexam.data.network.responses.Register
import com.sytanor.highschoolexam.data.network.responses.SubjectWrapper
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ExamService is declared in Java with a Continuation last parameter, which Retrofit runs as a suspend
// function but Kotlin does not call as one: these are the suspend calls the Kotlin callers make.

suspend fun ExamService.getSubjects(authorization: String): Response<SubjectWrapper> =
    suspendCoroutineUninterceptedOrReturn { getSubjects(authorization, it) }

suspend fun ExamService.registerClient(device: Device): Response<Register> =
    suspendCoroutineUninterceptedOrReturn { registerClient(device, it) }

suspend fun ExamService.getQuestions(authorization: String, subject: String, chapter: String, limit: Int = 10, skip: Int = 0): Response<QuestionWrapper> =
    suspendCoroutineUninterceptedOrReturn { getQuestions(authorization, subject, chapter, limit, skip, it) }
