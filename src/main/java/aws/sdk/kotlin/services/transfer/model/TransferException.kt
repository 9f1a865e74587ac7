package aws.sdk.kotlin.services.transfer.model

import aws.sdk.kotlin.runtime.AwsServiceException

/** Base of every error the Transfer service answers with; an error code not modelled below is thrown as this class. */
open class TransferException(message: String?, cause: Throwable? = null) : AwsServiceException(message, cause)

/**
 * Subclasses take only a message, so their cause is always null. Response metadata is attached
 * separately after construction.
 */
class AccessDeniedException(message: String?) : TransferException(message)

class InternalServiceError(message: String?) : TransferException(message)

class InvalidNextTokenException(message: String?) : TransferException(message)

class InvalidRequestException(message: String?) : TransferException(message)

class ResourceExistsException(message: String?) : TransferException(message)

class ResourceNotFoundException(message: String?) : TransferException(message)

class ServiceUnavailableException(message: String?) : TransferException(message)
