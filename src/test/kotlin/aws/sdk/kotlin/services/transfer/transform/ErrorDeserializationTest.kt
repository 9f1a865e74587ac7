/*
 * Feeds HTTP 400 responses with hand-written bodies and headers into throwCreateUserError. Each
 * test checks which TransferException class comes out, with what message and error code.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ResourceExistsException
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull

class ErrorDeserializationTest {
    /**
     * assertFailsWith fails the test unless throwCreateUserError throws a TransferException, and
     * it returns that exception for the checks.
     */
    private fun fail(body: String, headers: Headers = Headers()): TransferException = assertFailsWith<TransferException> {
        runBlocking { throwCreateUserError(ExecutionContext("CreateUser"), HttpResponse(HttpStatusCode(400), headers, ByteArrayContent(body.toByteArray()))) }
    }

    @Test
    fun knownCodeMapsToItsClassWithTheBodysMessage() {
        // The aws.transfer# namespace is cut from __type, which leaves the bare code
        // ResourceExistsException.
        val ex = fail("""{"__type":"aws.transfer#ResourceExistsException","Message":"User exists"}""")
        assertEquals(ResourceExistsException::class, ex::class)
        assertEquals("User exists", ex.message)
        assertEquals("ResourceExistsException", ex.errorCode)
    }

    @Test
    fun errorTypeHeaderWinsAndItsSuffixIsCutOff() {
        val headers = Headers().apply { this["X-Amzn-ErrorType"] = "ResourceExistsException:http://internal/" }
        val ex = fail("""{"__type":"ThrottlingException","message":"exists"}""", headers)
        assertEquals(ResourceExistsException::class, ex::class)
        assertEquals("exists", ex.message)
    }

    @Test
    fun unknownCodeFallsBackToTransferException() {
        val ex = fail("""{"__type":"SomethingNewException","Message":"new"}""")
        assertEquals(TransferException::class, ex::class)
        assertEquals("new", ex.message)
        assertEquals("SomethingNewException", ex.errorCode)
    }

    @Test
    fun unparseableBodyIsWrappedWithItsCause() {
        // A body that is not JSON cannot be read, so a plain TransferException is expected,
        // carrying a cause and still holding the response.
        val ex = fail("<html>bad gateway</html>")
        assertEquals(TransferException::class, ex::class)
        assertNotNull(ex.cause)
        assertNotNull(ex.httpResponse)
    }
}
